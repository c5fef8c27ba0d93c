package com.dalvitro.p2.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A box in a RelativeLayout that the finger drags, while setMove allows it, by its left and top
 * margins, kept inside the parent's width and the height given to setData. A tap goes to the
 * click listener; each layout reports the box's edges to the RemoveListenter.
 */
public class DragView extends RelativeLayout {
    private OnClickListener clickListener;
    private RemoveListenter removeListenter;
    private boolean move;
    private int parentHeight;
    private float lastX, lastY;
    private final GestureDetector gestureDetector;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(DragView.this);
                }
                return true;
            }
        });
    }

    public void setOnSingleTapUp(OnClickListener clickListener, RemoveListenter removeListenter) {
        this.clickListener = clickListener;
        this.removeListenter = removeListenter;
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    /** The height the box stays within. */
    public void setData(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (move && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Screen coordinates, as the box itself moves under the finger.
            LayoutParams params = (LayoutParams) getLayoutParams();
            int parentWidth = ((View) getParent()).getWidth();
            params.leftMargin = Math.max(0, Math.min(parentWidth - getWidth(), params.leftMargin + Math.round(event.getRawX() - lastX)));
            params.topMargin = Math.max(0, Math.min(parentHeight - getHeight(), params.topMargin + Math.round(event.getRawY() - lastY)));
            setLayoutParams(params);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (removeListenter != null) {
            removeListenter.remove(l, t, r, b);
        }
    }

    public interface RemoveListenter {
        void remove(int left, int top, int right, int bottom);
    }
}
