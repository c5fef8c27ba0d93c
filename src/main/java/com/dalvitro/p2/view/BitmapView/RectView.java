/*
 * An editable rectangle marker centred on the base point, with round handles on its four corners
 * while focused. checkTouch records whether a corner or the body was hit. onMove then either drags
 * that corner's two edges, clamped to a minimum size and the parent bounds, or shifts the whole
 * rectangle if it stays inside.
 */
package com.dalvitro.p2.view.BitmapView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import com.dalvitro.p2.viewutils.DensityUtil;

public class RectView extends BaseMeasureTemperatureView {

    private int halfWidth;

    private int halfHeight;

    /**
     * Drag mode chosen by checkTouch; it starts at 0, which is Touch.MOVE.
     */
    private int mTouchMode;

    private int radius;

    /**
     * Built by field initialisers, which run after the base constructor has called init(), so
     * init() must not use mRect.
     */
    private Rect mRect = new Rect();

    /**
     * Scratch value shared by the four edge methods, recomputed at the start of each.
     */
    private int minOffset;


    public RectView(ParentControlView parentView) {
        super(parentView);
    }

    /**
     * init() already ran inside super() and set the default half sizes; the assignments below
     * overwrite them.
     */
    public RectView(ParentControlView parentView, int halfWidth, int halfHeight) {
        super(parentView);
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
    }

    @Override
    public void init() {
        halfWidth = DensityUtil.dp2px(context, 50);
        halfHeight = DensityUtil.dp2px(context, 80);
        radius = DensityUtil.dp2px(context, 5);
    }


    /**
     * The shared paint is reset for every draw because onDrawLabel leaves it in FILL mode with the
     * label colour. The corner handles, each radius wide, appear only while focused.
     */
    @Override
    public void onDrawView(Canvas canvas) {
        changeLinePaint();
        canvas.drawRect(mRect, paint);
        /* draw 4 points radius*/
        if (isFocus) {
            changePointPaint();
            canvas.drawOval(mRect.left - radius, mRect.top - radius, mRect.left + radius, mRect.top + radius, paint);
            canvas.drawOval(mRect.right - radius, mRect.top - radius, mRect.right + radius, mRect.top + radius, paint);
            canvas.drawOval(mRect.left - radius, mRect.bottom - radius, mRect.left + radius, mRect.bottom + radius, paint);
            canvas.drawOval(mRect.right - radius, mRect.bottom - radius, mRect.right + radius, mRect.bottom + radius, paint);
        }
    }

    /**
     * Centres the label horizontally and places it half the label height plus 5 dp above the top
     * edge.
     */
    @Override
    public Point getBaseLabelPoint(float labelWidth, float labelHeight) {
        int xa = mRect.left + (int) ((mRect.right - mRect.left) / 2f);
        int ya = (int) (mRect.top - labelHeight / 2 - DensityUtil.dp2px(context, 5));
        return new Point(xa, ya);
    }

    public Rect getRect() {
        return mRect;
    }

    /**
     * Stores the values as half sizes, and only the next setBasePoint applies them; e.g.
     * setRect(40, 20) then setBasePoint(100, 100) gives left 60, right 140.
     */
    public void setRect(int width, int height) {
        halfWidth = width;
        halfHeight = height;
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

    /**
     * Rebuilds the whole rectangle from the centre, which drops any earlier corner resizing.
     */
    @Override
    public void setBasePoint(int x, int y) {
        super.setBasePoint(x, y);
        mRect.left = x - halfWidth;
        mRect.right = x + halfWidth;
        mRect.top = y - halfHeight;
        mRect.bottom = y + halfHeight;
    }

    @Override
    public void onMove(int dx, int dy) {
        // mBasePoint always shifts by the full delta, even when the rectangle below is clamped or
        // left in place.
        super.onMove(dx, dy);
        switch (mTouchMode) {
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
            case Touch.MOVE:
            default:
                onDefaultTouch(dx, dy);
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
     * Keeps left at least 2*radius short of right and no lower than radius; e.g. radius 10 and
     * right 200 give minOffset 180, so leftTmp 190 becomes 180 and leftTmp 5 becomes 10.
     */
    private void getLeftOffset(int dx) {
        minOffset = mRect.right - this.radius * 2;
        int leftTmp = mRect.left - dx;
        if (leftTmp >= minOffset) {
            mRect.left = minOffset;
        } else {
            if (leftTmp <= this.radius) {
                mRect.left = this.radius;
            } else {
                mRect.left = leftTmp;
            }
        }
    }

    /**
     * Mirror of the left edge: right stays at least 2*radius past left and at most parent width
     * minus radius.
     */
    private void getRightOffset(int dx) {
        minOffset = mRect.left + this.radius * 2;
        int rightTmp = mRect.right - dx;
        if (rightTmp <= minOffset) {
            mRect.right = minOffset;
        } else {
            if (rightTmp >= parentView.getWidth() - this.radius) {
                mRect.right = parentView.getWidth() - this.radius;
            } else {
                mRect.right = rightTmp;
            }
        }
    }

    /**
     * Same rule as the left edge on the vertical axis, with bottom as the fixed side.
     */
    private void getTopOffset(int dy) {
        minOffset = mRect.bottom - this.radius * 2;
        int topTmp = mRect.top - dy;
        if (topTmp >= minOffset) {
            mRect.top = minOffset;
        } else {
            if (topTmp <= this.radius) {
                mRect.top = this.radius;
            } else {
                mRect.top = topTmp;
            }
        }
    }

    /**
     * bottom stays at least 2*radius below top and at most parent height minus radius.
     */
    private void getBottomOffset(int dy) {
        minOffset = mRect.top + this.radius * 2;
        int bottomTmp = mRect.bottom - dy;
        if (bottomTmp <= minOffset) {
            mRect.bottom = minOffset;
        } else {
            if (bottomTmp >= parentView.getHeight() - this.radius) {
                mRect.bottom = parentView.getHeight() - this.radius;
            } else {
                mRect.bottom = bottomTmp;
            }
        }
    }

    /**
     * Any edge landing within radius of a parent edge rejects the whole move on both axes; e.g.
     * radius 10, left 15 and dx 6 give 9, so nothing moves.
     */
    private void onDefaultTouch(int dx, int dy) {
        if (mRect.left - dx <= radius) {
            return;
        }
        if (mRect.top - dy <= radius) {
            return;
        }
        if (mRect.right - dx >= parentView.getWidth() - radius) {
            return;
        }
        if (mRect.bottom - dy >= parentView.getHeight() - radius) {
            return;
        }

        mRect.left -= dx;
        mRect.right -= dx;
        mRect.top -= dy;
        mRect.bottom -= dy;
    }

    /**
     * The hit area is the rectangle grown by radius on every side, so the corner handles that
     * stick out still count.
     */
    @Override
    public boolean checkTouch(int x, int y) {
        Rect rect = new Rect();
        rect.left = mRect.left - radius;
        rect.right = mRect.right + radius;
        rect.top = mRect.top - radius;
        rect.bottom = mRect.bottom + radius;
        if (rect.contains(x, y)) {
            Rect top_left = getTouchRect(mRect.left, mRect.top);
            Rect top_Right = getTouchRect(mRect.right, mRect.top);
            Rect bottom_left = getTouchRect(mRect.left, mRect.bottom);
            Rect bottom_Right = getTouchRect(mRect.right, mRect.bottom);
            // The order decides ties: when the rectangle is only 2*radius wide the corner squares
            // overlap, and the earlier check wins. Rect.contains excludes the right and bottom
            // edges.
            if (top_left.contains(x, y)) {
                mTouchMode = Touch.TOP_LEFT;
            } else if (top_Right.contains(x, y)) {
                mTouchMode = Touch.TOP_RIGHT;
            } else if (bottom_left.contains(x, y)) {
                mTouchMode = Touch.BOTTOM_LEFT;
            } else if (bottom_Right.contains(x, y)) {
                mTouchMode = Touch.BOTTOM_RIGHT;
            } else {
                mTouchMode = Touch.MOVE;
            }
            return true;
        }
        return false;
    }


    /**
     * A 2*radius square centred on a corner, matching the drawn handle's bounds.
     */
    private Rect getTouchRect(int x, int y) {
        Rect rect = new Rect();
        rect.left = x - radius;
        rect.right = x + radius;
        rect.top = y - radius;
        rect.bottom = y + radius;
        return rect;
    }


    /**
     * Drag modes for mTouchMode; MOVE is 0, so it is also the default before any touch.
     */
    static class Touch {
        static final int MOVE = 0;
        static final int TOP_LEFT = 1;
        static final int TOP_RIGHT = 2;
        static final int BOTTOM_LEFT = 3;
        static final int BOTTOM_RIGHT = 4;
    }
}
