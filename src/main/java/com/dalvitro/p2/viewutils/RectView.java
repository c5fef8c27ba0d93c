/*
 * Draws a rectangle that can be moved and resized, and keeps it inside its parent view. checkTouch
 * hit-tests a touch against the box and its four corner handles and stores the result in
 * mTouchMode. onMove then applies each drag delta to the matching edges of mRect. The edges are
 * clamped so the box keeps at least two handle radii of width and height and stays one radius
 * inside the parent. setBasePoint centres the box on a point, and onDrawView outlines it, adding
 * filled corner handles while focused.
 */
package com.dalvitro.p2.viewutils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import com.dalvitro.p2.view.BitmapView.BaseMeasureTemperatureView;

public class RectView extends BaseMeasureTemperatureView {

    /**
     * Current box in parent pixels, read by drawing, hit testing and label placement and changed
     * by every drag step.
     */
    private Rect mRect = new Rect();
    private int halfWidth;
    private int halfHeight;
    /**
     * Handle radius in pixels, which sets handle size, corner hit areas, the margin to the
     * parent's edges and half the minimum box size.
     */
    private int radius;
    /**
     * Part hit by the last checkTouch that returned true; a miss leaves it unchanged, and onMove
     * keeps using it until the next hit.
     */
    private int mTouchMode;
    /**
     * Scratch limit, recomputed by each edge clamp before use.
     */
    private int minOffset;

    public RectView(ParentControlView parentView) {
        super(parentView);
    }

    public RectView(ParentControlView parentView, int halfWidth, int halfHeight) {
        super(parentView);
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
    }

    @Override
    public void init() {
        // Defaults are a 100 by 160 dp box with 10 dp handles, converted to pixels.
        halfWidth = DensityUtil.dp2px(context, 50);
        halfHeight = DensityUtil.dp2px(context, 80);
        radius = DensityUtil.dp2px(context, 10);
    }

    @Override
    public void onDrawView(Canvas canvas) {
        changeLinePaint();
        canvas.drawRect(mRect, paint);
        if (isFocus) {
            changePointPaint();
            // Each oval is a circle of the handle radius centred on one corner.
            canvas.drawOval(mRect.left - radius, mRect.top - radius, mRect.left + radius, mRect.top + radius, paint);
            canvas.drawOval(mRect.right - radius, mRect.top - radius, mRect.right + radius, mRect.top + radius, paint);
            canvas.drawOval(mRect.left - radius, mRect.bottom - radius, mRect.left + radius, mRect.bottom + radius, paint);
            canvas.drawOval(mRect.right - radius, mRect.bottom - radius, mRect.right + radius, mRect.bottom + radius, paint);
        }

    }

    @Override
    public Point getBaseLabelPoint(float labelWidth, float labelHeight) {
        int x = mRect.left + (mRect.right - mRect.left) / 2;
        // The label's centre sits half its height plus 5 dp above the top edge, so its bottom is 5
        // dp above the box.
        int y = (int) (mRect.top - labelHeight / 2 - DensityUtil.dp2px(context, 5));
        return new Point(x, y);
    }


    public Rect getRect() {
        return mRect;
    }

    public void setRect(int halfWidth, int halfHeight) {
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
    }

    private void changePointPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffff00"));
    }

    private void changeLinePaint() {

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        paint.setColor(Color.parseColor("#ff00ff"));
    }


    @Override
    public void setBasePoint(int x, int y) {
        super.setBasePoint(x, y);
        // With halfWidth 50 and x 200, left becomes 150 and right 250.
        mRect.left = x - halfWidth;
        mRect.right = x + halfWidth;
        mRect.top = y - halfHeight;
        mRect.bottom = y + halfHeight;
    }

    @Override
    public void onMove(int dx, int dy) {
        super.onMove(dx, dy);
        // A mode outside the five constants leaves the box unchanged.
        switch (mTouchMode) {
            case Touch.MOVE:
                onDefaultTouch(dx, dy);
                break;
            case Touch.TOP_LEFT:
                onTopLeftTouch(dx, dy);
                break;
            case Touch.TOP_RIGHT:
                onTopRightTouch(dx, dy);
                break;
            case Touch.BOTTOM_LEFT:
                onBottomLeftTouch(dx, dy);
                break;
            case Touch.BOTTOM_RIGHT:
                onBottomRightTouch(dx, dy);
                break;

        }
    }

    private void onTopLeftTouch(int dx, int dy) {
        getLeftOffset(dx);
        getTopOffset(dy);
    }


    private void onTopRightTouch(int dx, int dy) {
        getRightOffset(dx);
        getTopOffset(dy);
    }

    private void onBottomLeftTouch(int dx, int dy) {
        getLeftOffset(dx);
        getBottomOffset(dy);
    }

    private void onBottomRightTouch(int dx, int dy) {
        getRightOffset(dx);
        getBottomOffset(dy);
    }

    /**
     * Moves the left edge by minus dx, keeping it at least two radii left of the right edge and at
     * least one radius from the parent's left side. With right 300, radius 10 and left 100, dx of
     * -250 gives 350, clamped to 280.
     */
    private void getLeftOffset(int dx) {
        minOffset = mRect.right - radius * 2;
        int left = mRect.left - dx;
        if (left >= minOffset) {
            mRect.left = minOffset;
        } else {
            if (left <= radius) {
                mRect.left = radius;
            } else {
                mRect.left = left;
            }

        }
    }

    /**
     * The right edge stays at least two radii right of the left edge and at most one radius short
     * of the parent's width.
     */
    private void getRightOffset(int dx) {
        minOffset = mRect.left + radius * 2;
        int right = mRect.right - dx;
        if (right <= minOffset) {
            mRect.right = minOffset;
        } else {
            if (right >= parentView.getWidth() - radius) {
                mRect.right = parentView.getWidth() - radius;
            } else {
                mRect.right = right;
            }
        }
    }

    /**
     * The top edge stays at least two radii above the bottom and at least one radius below the
     * parent's top.
     */
    private void getTopOffset(int dy) {
        minOffset = mRect.bottom - radius * 2;
        int top = mRect.top - dy;
        if (top >= minOffset) {
            mRect.top = minOffset;
        } else {
            if (top <= radius) {
                mRect.top = radius;
            } else {
                mRect.top = top;
            }

        }
    }

    /**
     * The bottom edge stays at least two radii below the top and at most one radius short of the
     * parent's height.
     */
    private void getBottomOffset(int dy) {
        minOffset = mRect.top + radius * 2;
        int bottom = mRect.bottom - dy;
        if (bottom <= minOffset) {
            mRect.bottom = minOffset;
        } else {
            if (bottom >= parentView.getHeight() - radius) {
                mRect.bottom = parentView.getHeight() - radius;
            } else {
                mRect.bottom = bottom;
            }

        }
    }

    private void onDefaultTouch(int dx, int dy) {
        // The box shifts only if all four edges stay strictly more than one radius inside the
        // parent; otherwise the whole step is dropped, so the box stops rather than sliding along
        // a wall.
        if (mRect.left - dx > radius
                && mRect.top - dy > radius
                && mRect.right - dx < parentView.getWidth() - radius
                && mRect.bottom - dy < parentView.getHeight() - radius) {
            mRect.left -= dx;
            mRect.right -= dx;
            mRect.top -= dy;
            mRect.bottom -= dy;
        }

    }

    @Override
    public boolean checkTouch(int x, int y) {
        // The box is grown by one radius on each side, so touches on the outer half of a handle
        // still count.
        Rect touchRange = new Rect();
        touchRange.left = mRect.left - radius;
        touchRange.right = mRect.right + radius;
        touchRange.top = mRect.top - radius;
        touchRange.bottom = mRect.bottom + radius;
        if (touchRange.contains(x, y)) {
            // Corners are tested in a fixed order and the first match wins; a hit on no handle
            // drags the whole box.
            if (getTouchRect(mRect.left, mRect.top).contains(x, y)) {
                mTouchMode = Touch.TOP_LEFT;
            } else if (getTouchRect(mRect.right, mRect.top).contains(x, y)) {
                mTouchMode = Touch.TOP_RIGHT;
            } else if (getTouchRect(mRect.left, mRect.bottom).contains(x, y)) {
                mTouchMode = Touch.BOTTOM_LEFT;
            } else if (getTouchRect(mRect.right, mRect.bottom).contains(x, y)) {
                mTouchMode = Touch.BOTTOM_RIGHT;
            } else {
                mTouchMode = Touch.MOVE;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the hit square for one handle, 2 radii wide and centred on the corner.
     */
    private Rect getTouchRect(int x, int y) {
        Rect rect = new Rect();
        rect.left = x - radius;
        rect.right = x + radius;
        rect.top = y - radius;
        rect.bottom = y + radius;
        return rect;
    }

     static class Touch {

        static final int MOVE = 0;
        static final int TOP_LEFT = 1;
        static final int TOP_RIGHT = 2;
        static final int BOTTOM_LEFT = 3;
        static final int BOTTOM_RIGHT = 4;

    }
}
