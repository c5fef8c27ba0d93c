/*
 * Draws a white plus-shaped marker centred on the base point, with the shared label above it. A
 * drag moves the whole cross only when the moved cross stays fully inside the parent view. Touches
 * count inside the square the two arms span.
 */
package com.dalvitro.p2.view.BitmapView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import com.dalvitro.p2.viewutils.DensityUtil;
import android.view.View;

/**
 * @description: Cross marker view
 */
public class CrossView extends BaseMeasureTemperatureView {

    /**
     * Arm length in pixels from the centre to each tip, set to 15 dp by init() during the base
     * constructor.
     */
    private int halfWidth;


    public CrossView(View context) {
        super(context);
    }


    @Override
    public void onMove(int dx, int dy) {
        // Both axes are checked before either changes, so a drag that would push any arm past a
        // parent edge is dropped whole; e.g. with halfWidth 30, x 40 and dx 15, 40-15-30 = -5
        // fails.
        if (mBasePoint.x - dx - halfWidth > 0 && mBasePoint.x - dx + halfWidth < parentView.getWidth()) {
            if (mBasePoint.y - dy - halfWidth > 0 && mBasePoint.y - dy + halfWidth < parentView.getHeight()) {
                mBasePoint.x -= dx;
                mBasePoint.y -= dy;
            }
        }


    }

    @Override
    public void init() {
        halfWidth = DensityUtil.dp2px(context, 15);
    }

    @Override
    public void onDrawView(Canvas canvas) {
        changeViewPaint();
        canvas.drawLine(mBasePoint.x, mBasePoint.y - halfWidth, mBasePoint.x, mBasePoint.y + halfWidth, paint);
        canvas.drawLine(mBasePoint.x - halfWidth, mBasePoint.y, mBasePoint.x + halfWidth, mBasePoint.y, paint);
    }

    /**
     * change cross paint. white
     */
    private void changeViewPaint() {
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStrokeWidth(DensityUtil.dp2px(context, 2));
    }

    @Override
    public Point getBaseLabelPoint(float labelWidth, float labelHeight) {
        int xa = mBasePoint.x;
        // Centres the label above the top tip: half the label height plus a 5 dp gap.
        int ya = (int) (mBasePoint.y - halfWidth - labelHeight / 2 - DensityUtil.dp2px(context, 5));
        return new Point(xa, ya);
    }

    /**
     * 用于判断使用触摸的点位置
     *
     * @param x event.getX
     * @param y event.getY
     * @return
     */
    @Override
    public boolean checkTouch(int x, int y) {
        if (x >= mBasePoint.x - halfWidth && x <= mBasePoint.x + halfWidth &&
                y >= mBasePoint.y - halfWidth && y <= mBasePoint.y + halfWidth) {
            return true;
        }
        return false;
    }

}
