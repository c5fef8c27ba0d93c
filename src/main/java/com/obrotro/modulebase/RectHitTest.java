/*
 * Classifies a touch point against a rectangle: each corner is tested in turn by squared distance,
 * then the interior, and the region code documented on getTouchRegion is returned.
 */
package com.obrotro.modulebase;

import android.graphics.RectF;

public class RectHitTest {
    /**
     * @param tx 触碰位置水平方向x坐标
     * @param ty 触碰位置垂直方向y坐标
     * @param drawRect 判断的矩形区域
     * @return 返回点触碰矩形区域的哪个范围 0：未触碰 1：左上角 2：右上角 3：左下角 4：右下角 5：中间区域
     */
    public static int getTouchRegion(float tx, float ty, RectF drawRect) {
        //矩形区域
        float left = drawRect.left;
        float right = drawRect.right;
        float bottom = drawRect.bottom;
        float top = drawRect.top;

        //到矩形四个角的距离平方：(x-x0)² + (y-y0)²，小于 r 即视为触碰该角
        float leftTopArea = (tx - left) * (tx - left) + (ty - top) * (ty - top);
        float rightTopArea = (tx - right) * (tx - right) + (ty - top) * (ty - top);
        float leftBottomArea = (tx - left) * (tx - left) + (ty - bottom) * (ty - bottom);
        float rightBottomArea = (tx - right) * (tx - right) + (ty - bottom) * (ty - bottom);
        // r is compared with squared distances, so the corner radius is 100 units. Example: a
        // touch 60 right of and 70 below the top-left corner gives 3600+4900=8500 < 10000, so
        // region 1. Corners are tested top-left, top-right, bottom-left, bottom-right, so when
        // corner circles overlap on a small rectangle the earlier one wins. A corner hit may lie
        // just outside the rectangle.
        float r = 10000;
        if(leftTopArea < r){
            return 1;
        }
        else if(rightTopArea < r){
            return 2;
        }
        else if(leftBottomArea < r){
            return 3;
        }
        else if(rightBottomArea < r){
            return 4;
        }else if(drawRect.contains(tx,ty)){
            return 5;
        }else {
            return 0;
        }
    }
}
