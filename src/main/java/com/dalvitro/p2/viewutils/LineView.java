/*
 * Draws a measuring line segment on a parent view and lets the user drag either end or the whole
 * segment. init creates the two end points and sets the sizes. setBasePoint places a horizontal
 * segment centered on a point. checkTouch hit-tests a rounded band around the segment and records
 * in mTouchMode which part was grabbed. Each later onMove uses that mode to shift one or both
 * points, refusing moves that would push a handle circle to the parent's edge or bring the ends
 * closer than two radii.
 */
package com.dalvitro.p2.viewutils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Log;
import com.dalvitro.p2.view.BitmapView.BaseMeasureTemperatureView;

public class LineView extends BaseMeasureTemperatureView{
    private Point mStartPoint;
    private Point mEndPoint;
    /**
     * Half the segment length in pixels, read only by setBasePoint, so changing it through setLine
     * does not move points already placed.
     */
    private int halfWidth;
    /**
     * Radius of the end handles in pixels; it also sets the edge margin in isOutSide, the hit
     * square in getTouchRect and the minimum end separation of twice this value.
     */
    private int radius;
    /**
     * Which part checkTouch last grabbed, one of the Touch constants; it starts at 0, the same as
     * Touch.MOVE, so moves before any hit shift the whole segment.
     */
    private int mTouchMode;

    public LineView(ParentControlView parentView) {
        super(parentView);
    }

    @Override
    public void init() {
        // The points stay null until init runs, so init must come before setBasePoint, drawing and
        // touch checks.
        mStartPoint = new Point();
        mEndPoint = new Point();
        halfWidth = DensityUtil.dp2px(context,50);
        radius = DensityUtil.dp2px(context, 10);
    }

    public void setLine(int len){
        halfWidth = len;
    }

    @Override
    public void setBasePoint(int x, int y) {
        super.setBasePoint(x, y);
        // Lays the segment out horizontally, centered on (x, y): with halfWidth 150, a base of
        // (400, 300) gives ends (250, 300) and (550, 300).
        mStartPoint.x = x - halfWidth;
        mEndPoint.x = x + halfWidth;
        mStartPoint.y = y;
        mEndPoint.y = y;
    }

    @Override
    public void onMove(int offsetX, int offsetY) {
        super.onMove(offsetX, offsetY);
        // Touch.MOVE has no case of its own and lands in the default branch, which moves both
        // ends.
        switch (mTouchMode){
            case Touch.START:
                onStartTouch(offsetX,offsetY);
                break;
            case Touch.END:
                onEndTouch(offsetX,offsetY);
                break;
            default:
                onDefaultTouch(offsetX,offsetY);
                break;

        }
    }

    private void onStartTouch(int offsetX, int offsetY) {

        Log.e("dai", "onStartTouch:"+getStartAfterOffset(offsetX,offsetY)+","+radius*2);
        // Rejects the drag when the moved start would come within two radii of the end, so the
        // handle circles never overlap; with radius 10, start (100, 100), end (130, 100) and
        // offsetX -12, the start would go to 112, a distance of 18 < 20, so it stays put.
        if(getStartAfterOffset(offsetX,offsetY) < radius*2){//判断一下过了没，刚刚好
            return;
        }
        if(isOutSide(mStartPoint,offsetX,offsetY)){
            return;
        }
        // Offsets are subtracted, so a positive offset moves the point left or up.
        mStartPoint.x-=offsetX;
        mStartPoint.y-=offsetY;
    }

    /**
     * Mirror of onStartTouch for the end point, with the same two-radius separation and edge
     * checks before it moves.
     */
    private void onEndTouch(int offsetX, int offsetY) {
        Log.e("dai", "onEndTouch:"+getEndAfterOffset(offsetX,offsetY)+","+radius*2);
        //因为调转了超出屏幕的边界，计算点到点之间的距离，如果点到点之间的距离超过了两个半径就行
        if(getEndAfterOffset(offsetX,offsetY) < radius*2){//判断一下过了没，刚刚好
            return;
        }
        if(isOutSide(mEndPoint,offsetX,offsetY)){
            return;
        }
        mEndPoint.x-=offsetX;
        mEndPoint.y-=offsetY;
    }

    private void onDefaultTouch(int offsetX, int offsetY) {
        Log.e("dai", "onDefaultTouch");
        //两个点都进行判断
        if(isOutSide(mStartPoint,offsetX,offsetY)||isOutSide(mEndPoint,offsetX,offsetY)){
            return;
        }
        // Both ends move by the same offset only when neither would reach an edge, so the segment
        // keeps its length and angle.
        mStartPoint.x-=offsetX;
        mStartPoint.y-=offsetY;
        mEndPoint.x-=offsetX;
        mEndPoint.y-=offsetY;
    }
    public Point getStartPoint(){
        return mStartPoint;
    }

    public Point getEndPoint(){
        return mEndPoint;
    }
    //判断点是否超出边界
    private boolean isOutSide(Point point,int offsetX,int offsetY) {
        // True when the handle circle of the point, after subtracting the offset, would touch or
        // cross any edge of the parent; with radius 10, x 15 and offsetX 6 the left test gives 15
        // - 6 - 10 = -1, so the move is refused.
        return point.x - offsetX - radius <= 0  //超出左边
                || point.x - offsetX + radius >= parentView.getWidth()  //超出右边
                || point.y - offsetY - radius <= 0  //超出上边
                || point.y - offsetY + radius >= parentView.getHeight();  //超出下边
    }

    //计算移动后两点间的距离
    private int getStartAfterOffset(int offsetX,int offsetY){
        Point point = new Point();
        // Works on a copy so that the start point changes only if the caller accepts the move; the
        // distance is truncated to an int.
        point.x = mStartPoint.x - offsetX;
        point.y = mStartPoint.y - offsetY;
        int x = Math.abs(point.x - mEndPoint.x);
        int y = Math.abs(point.y - mEndPoint.y);
        return (int)Math.sqrt(x*x + y*y);
    }

    //计算移动后两点间的距离
    private int getEndAfterOffset(int offsetX,int offsetY){
        Point point = new Point();
        point.x = mEndPoint.x - offsetX;
        point.y = mEndPoint.y - offsetY;
        int x = Math.abs(mStartPoint.x - point.x);
        int y = Math.abs(mStartPoint.y - point.y);
        return (int)Math.sqrt(x*x + y*y);
    }


    @Override
    public void onDrawView(Canvas canvas) {
        // The paint is shared, and changePointPaint leaves it filled and red, so the dashed line
        // style must be reapplied on every draw before the line.
        changeLinePaint();
        canvas.drawLine(mStartPoint.x,mStartPoint.y,
                mEndPoint.x,mEndPoint.y, paint);
        // End handles are drawn only while the shape has focus.
        if (isFocus){
            changePointPaint();
            canvas.drawOval(mStartPoint.x-radius,mStartPoint.y-radius,
                    mStartPoint.x+radius,mStartPoint.y + radius,paint);
            canvas.drawOval(mEndPoint.x-radius,mEndPoint.y-radius,
                    mEndPoint.x+radius,mEndPoint.y + radius,paint);
        }


    }

    @Override
    public Point getBaseLabelPoint(float zoomScale,float textSize) {
        int maxX = Math.max(mStartPoint.x, mEndPoint.x);
        int minX = Math.min(mStartPoint.x, mEndPoint.x);
        int maxY = Math.max(mStartPoint.y, mEndPoint.y);
        int minY = Math.min(mStartPoint.y, mEndPoint.y);
        // Midpoint of the two ends: start (40, 200) and end (140, 100) give x = 50 + 40 = 90 and y
        // = 50 + 100 = 150.
        int x = (maxX - minX) / 2 + minX;
        int y = (maxY - minY) / 2 + minY;
        return new Point(x,y);
    }
    private void changePointPaint() {
        paint.setStyle(Paint.Style.FILL);
        // Clears the dash set by changeLinePaint so the handles are drawn solid.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#ff0000"));
    }

    private void changeLinePaint() {
        paint.setStyle(Paint.Style.STROKE);
        float[] values = new float[2];
        // Dash pattern of 6 dp drawn and 4 dp gap, on a 2 dp white stroke.
        values[0] = DensityUtil.dp2px(context,6);
        values[1] = DensityUtil.dp2px(context,4);
        DashPathEffect pathEffect = new DashPathEffect(values,0);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(DensityUtil.dp2px(context,2));
        paint.setColor(Color.parseColor("#ffffff"));
    }


    @Override
    public boolean checkTouch(int x, int y) {
        Region region = new Region();
        //计算直线与X轴的角度
        float a = (float)(Math.atan2(mStartPoint.y - mEndPoint.y, mEndPoint.x - mStartPoint.x) * (180 / Math.PI));
        Log.e("dai","the angle is :"+a);
        Path path = new Path();
        //弧线的起点角度,增加到弧线覆盖角度的终点
        float startAngle = 90-a;
        // Path angles run clockwise from the positive x axis on screen, so for a horizontal
        // segment (a = 0) this sweeps from 90 to 270 degrees, the half circle on the start's outer
        // side, and begins a new contour there.
        path.arcTo(mStartPoint.x - radius, mStartPoint.y - radius,
                mStartPoint.x + radius, mStartPoint.y + radius,
                startAngle,180,true);

        //弧线的起点角度,增加到弧线覆盖角度的终点
        float endAngle = 270-a;
        // For a = 0 this sweeps from 270 through 360 to 90 degrees, the outer half of the end
        // circle; a straight edge joins it to the start arc and close adds the opposite edge,
        // giving a band of width 2 * radius around the segment.
        path.arcTo(mEndPoint.x - radius, mEndPoint.y - radius,
                mEndPoint.x + radius, mEndPoint.y + radius,
                endAngle,180,false);
        path.close();
        int left = Math.min(mStartPoint.x, mEndPoint.x) - radius;
        int right = Math.max(mStartPoint.x, mEndPoint.x) + radius;
        int top = Math.min(mStartPoint.y, mEndPoint.y) - radius;
        int bottom = Math.max(mStartPoint.y, mEndPoint.y) + radius;
        // The clip region is the segment's bounding box grown by radius, which encloses the whole
        // band.
        region.setPath(path,new Region(left,top,right,bottom));
        if (region.contains(x,y)){
            // The start square is tested first, so where the two squares overlap the start wins; a
            // hit elsewhere in the band grabs the whole segment.
            if (getTouchRect(mStartPoint.x,mStartPoint.y).contains(x,y)){
                mTouchMode = Touch.START;
            }else if (getTouchRect(mEndPoint.x,mEndPoint.y).contains(x,y)){
                mTouchMode = Touch.END;
            }else {
                mTouchMode = Touch.MOVE;
            }
            return true;
        }
        return false;
    }

    private Rect getTouchRect(int x,int y){
        // Square of side 2 * radius centered on (x, y), which reaches past the drawn circle at its
        // corners.
        Rect rect = new Rect();
        rect.left = x - radius;
        rect.top = y - radius;
        rect.right = x+radius;
        rect.bottom = y+radius;
        return rect;
    }

    /**
     * Values for mTouchMode, set in checkTouch and read in onMove.
     */
    static class Touch{
        final static int MOVE = 0;
        final static int START = 1;
        final static int END = 2;

    }
}
