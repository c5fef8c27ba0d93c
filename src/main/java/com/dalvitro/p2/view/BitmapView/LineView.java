package com.dalvitro.p2.view.BitmapView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Log;
import com.dalvitro.p2.viewutils.DensityUtil;

/**
 * description: one line view
 */
public class LineView extends BaseMeasureTemperatureView {

    private int halfWidth;
    /**
     * two point, start point and end point
     */
    private Point mStartPoint;

    private Point mEndPoint;

    /**
     * while touch down, save the value
     */
    private int mTouchMode;

    /**
     * radius of line-end point
     */
    private int radius;

    public LineView(ParentControlView parentView) {
        super(parentView);
    }

    @Override
    public void init() {
        // The points are created here rather than as field initializers because init() runs from
        // the base constructor.
        mStartPoint = new Point();
        mEndPoint = new Point();
        // The default line is 100dp long and horizontal, centered on the base point.
        halfWidth = DensityUtil.dp2px(context, 50);
        radius = DensityUtil.dp2px(context, 5);
    }

    /**
     * set new line half width and Points value
     *
     * @param step   half width of line
     * @param start  start point
     * @param end    end point
     */
    public void setLine(int step, Point start, Point end) {
        // Only the end points and width are copied; mBasePoint is left unchanged.
        halfWidth = step;
        mStartPoint.x = start.x;
        mStartPoint.y = start.y;
        mEndPoint.x = end.x;
        mEndPoint.y = end.y;
        changeLinePaint();
    }

    public void setBasePoint(int x, int y) {
        super.setBasePoint(x, y);
        mStartPoint.x = x - halfWidth;
        mEndPoint.x = x + halfWidth;
        mStartPoint.y = mEndPoint.y = y;
    }

    /**
     * while touch the screen to move, this method will produce
     * which kind of touch. MOVE START END
     * MOVE: views move
     * START: start point to move
     * END: end point to move
     */
    @Override
    public void onMove(int dx, int dy) {
        // mBasePoint shifts even when the end-point move below is rejected. Drawing, labels and
        // hit tests here use only the end points.
        super.onMove(dx, dy);
        // mTouchMode comes from the last checkTouch that hit. Its default 0 is MOVE.
        switch (mTouchMode) {
            case Touch.START:
                onStartTouch(dx, dy);
                break;
            case Touch.END:
                onEndTouch(dx, dy);
                break;
            case Touch.MOVE:
            default:
                onDefaultTouch(dx, dy);
                break;
        }
    }

    /**
     * judge how to onMove {start point}
     *
     * @param dx value of x to move
     * @param dy value of y to move
     */
    private void onStartTouch(int dx, int dy) {
        Log.e("dai", "onStartTouch:" + getStartAfterOffset(dx, dy) + "," + radius * 2);
        // Rejects a drag that would bring the ends closer than two radii, where the handle circles
        // would overlap. With radius 10px, the line stays at least 20px long.
        if (getStartAfterOffset(dx, dy) < radius * 2) {
            return;
        }
        if (isOutSide(mStartPoint, dx, dy)) {
            return;
        }
        mStartPoint.x -= dx;
        mStartPoint.y -= dy;
    }

    /**
     * judge how to move the {end point}
     *
     * @param dx value of x to move
     * @param dy value of y to move
     */
    private void onEndTouch(int dx, int dy) {
        Log.e("dai", "onEndTouch:" + getEndAfterOffset(dx, dy) + "," + radius * 2);
        if (getEndAfterOffset(dx, dy) < radius * 2) {
            return;
        }
        if (isOutSide(mEndPoint, dx, dy)) {
            return;
        }
        mEndPoint.x -= dx;
        mEndPoint.y -= dy;
    }

    /**
     * All views follow the movement
     *
     * @param dx
     * @param dy
     */
    private void onDefaultTouch(int dx, int dy) {
        Log.e("dai", "onDefaultTouch");
        // Both ends move or neither does, so a blocked drag keeps the line's length and angle.
        if (isOutSide(mStartPoint, dx, dy) || isOutSide(mEndPoint, dx, dy)) {
            return;
        }
        mStartPoint.x -= dx;
        mStartPoint.y -= dy;
        mEndPoint.x -= dx;
        mEndPoint.y -= dy;
    }

    public Point getStartPoint() {
        return mStartPoint;
    }

    public Point getEndPoint() {
        return mEndPoint;
    }

    private boolean isOutSide(Point startPoint, int dx, int dy) {
        // A point counts as outside when its handle circle would touch or cross a parent edge.
        if (startPoint.x - dx - radius <= 0 || startPoint.x - dx + radius >= parentView.getWidth()) {
            return true;
        }
        if (startPoint.y - dy - radius <= 0 || startPoint.y - dy + radius >= parentView.getHeight()) {
            return true;
        }
        return false;
    }

    private int getStartAfterOffset(int dx, int dy) {
        Point point = new Point();
        point.x = mStartPoint.x - dx;
        point.y = mStartPoint.y - dy;
        int x = Math.abs(point.x - mEndPoint.x);
        int y = Math.abs(point.y - mEndPoint.y);
        // Distance is truncated to whole pixels, e.g. offsets 3 and 4 give 5.
        return (int) Math.sqrt(x * x + y * y);
    }

    private int getEndAfterOffset(int dx, int dy) {
        Point point = new Point();
        point.x = mEndPoint.x - dx;
        point.y = mEndPoint.y - dy;
        int x = Math.abs(mStartPoint.x - point.x);
        int y = Math.abs(mStartPoint.y - point.y);
        return (int) Math.sqrt(x * x + y * y);
    }


    /**
     * draw line view
     *
     * @param canvas
     */
    @Override
    public void onDrawView(Canvas canvas) {
        changeLinePaint();
        canvas.drawLine(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y, paint);
        if (isFocus) {
            changePointPaint();
            //start point
            canvas.drawOval(mStartPoint.x - radius, mStartPoint.y - radius, mStartPoint.x + radius, mStartPoint.y + radius, paint);
            //end point
            canvas.drawOval(mEndPoint.x - radius, mEndPoint.y - radius, mEndPoint.x + radius, mEndPoint.y + radius, paint);
        }
    }

    /**
     * according tou 2 point of line, get the middle point of line as label
     *
     * @param labelWidth
     * @param labelHeight
     * @return
     */
    @Override
    public Point getBaseLabelPoint(float labelWidth, float labelHeight) {
        // Midpoint of the line, e.g. (10,40) and (50,20) give (30,30).
        int maxX = Math.max(mStartPoint.x, mEndPoint.x);
        int minX = Math.min(mStartPoint.x, mEndPoint.x);
        int maxY = Math.max(mStartPoint.y, mEndPoint.y);
        int minY = Math.min(mStartPoint.y, mEndPoint.y);
        int xa = minX + (maxX - minX) / 2;
        int ya = minY + (maxY - minY) / 2;
        return new Point(xa, ya);
    }

    /**
     * change to point paint
     */
    private void changePointPaint() {
        paint.setStyle(Paint.Style.FILL);
        // The shared paint still holds the dash from changeLinePaint, so it is cleared for the
        // handles.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#ff0000"));
    }

    /**
     * change to line paint
     */
    private void changeLinePaint() {
        paint.setStyle(Paint.Style.STROKE);
        // 6dp dashes with 4dp gaps.
        float[] intervals = {DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 4)};
        PathEffect pathEffect = new DashPathEffect(intervals, 0);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        paint.setColor(Color.parseColor("#ffffff"));
    }

    /**
     * check if touched the line; the region is the line widened by radius with rounded ends,
     * and the touch mode depends on whether an end point was hit
     *
     * @param x event.getX
     * @param y event.getY
     * @return
     */
    @Override
    public boolean checkTouch(int x, int y) {
        Region arcRegion = new Region();
        // Angle in degrees with y negated, because screen y grows downward. Start (0,0) and end
        // (10,-10) give 45.
        float rotate = (float) (Math.atan2(mStartPoint.y - mEndPoint.y, mEndPoint.x - mStartPoint.x) * 180 / Math.PI);
        Log.e("dai", "the angle is :" + rotate);
        Path path = new Path();
        // Half circle around the start on the side away from the end, then the opposite half
        // around the end. close() joins them into a capsule 2*radius wide around the line.
        path.arcTo(mStartPoint.x - radius, mStartPoint.y - radius, mStartPoint.x + radius, mStartPoint.y + radius, 90 - rotate, 180, true);
        path.arcTo(mEndPoint.x - radius, mEndPoint.y - radius, mEndPoint.x + radius, mEndPoint.y + radius, 270 - rotate, 180, false);
        path.close();
        int xMin = Math.min(mStartPoint.x, mEndPoint.x) - radius;
        int yMin = Math.min(mStartPoint.y, mEndPoint.y) - radius;
        int xMax = Math.max(mStartPoint.x, mEndPoint.x) + radius;
        int yMax = Math.max(mStartPoint.y, mEndPoint.y) + radius;
        // setPath needs a clip region, so the line's bounding box is padded by radius to hold the
        // whole capsule.
        Region region = new Region(xMin, yMin, xMax, yMax);
        arcRegion.setPath(path, region);
        if (arcRegion.contains(x, y)) {
            Rect startRect = getTouchRect(mStartPoint.x, mStartPoint.y);
            Rect endRect = getTouchRect(mEndPoint.x, mEndPoint.y);
            // The start handle is tested first, so it wins where both handle squares overlap.
            if (startRect.contains(x, y)) {
                mTouchMode = Touch.START;
            } else if (endRect.contains(x, y)) {
                mTouchMode = Touch.END;
            } else {
                mTouchMode = Touch.MOVE;
            }
            return true;
        }
        return false;
    }

    /**
     * Square of side 2*radius around a handle center.
     */
    private Rect getTouchRect(int x, int y) {
        Rect rect = new Rect();
        rect.left = x - radius;
        rect.top = y - radius;
        rect.right = x + radius;
        rect.bottom = y + radius;
        return rect;
    }


    /**
     * touch mode, default touch mode
     */
    static class Touch {
        static final int MOVE = 0;
        static final int START = 1;
        static final int END = 2;
    }

}
