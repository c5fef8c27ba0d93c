/*
 * A RelativeLayout that the user can drag inside a parent area of a given size, and that reports
 * taps and its laid-out edges. A GestureDetector receives every touch: onDown records the raw
 * point and stops the parent from intercepting, onScroll moves the view through handleDrag while
 * movable, and onSingleTapUp calls the click listener. handleDrag turns finger movement into left
 * and top margins, clamped to the bounds passed to setBounds, which need to be set before
 * dragging. After each layout while movable, the RemoveListenter receives the new edges.
 */
package com.obrotro.p2.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.obrotro.modulebasetool.Util.DisplayUtil;

public class DragView extends RelativeLayout {
    private int lastTouchX;
    private int lastTouchY;
    private boolean dragged;
    private GestureDetector gestureDetector;
    private OnClickListener clickListener;
RemoveListenter removeListener;
private int parentHeight;
    private int parentWidth;
    private int maxWidth;
    private int offsetY;
    private int rightEdge;
    private int bottomEdge;
    private int offsetX;
    boolean movable=true;
    /**
     * Movement is taken in raw screen coordinates relative to the previous touch point, so the
     * margins add up the deltas. Clamping example: parentWidth 1000, width 200, offsetX 850 gives
     * rightEdge 1050, which is pulled back to offsetX 800.
     */
    private void handleDrag(MotionEvent event){


        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int dx = (int) event.getRawX() - lastTouchX;
            int dy = (int) event.getRawY() - lastTouchY;
            offsetX += dx;
            offsetY += dy;
            bottomEdge = offsetY + getHeight();
            rightEdge = offsetX + getWidth();
            if (offsetX < 0) {
                offsetX = 0;
                rightEdge = getWidth() + 0;
            }

            if (offsetY < 0) {
                offsetY = 0;
                bottomEdge = 0 + getHeight();
            }
            if (rightEdge > parentWidth) {
                rightEdge = parentWidth;
                offsetX = parentWidth - getWidth();
            }

            if (bottomEdge > parentHeight) {
                bottomEdge = parentHeight;
                offsetY = parentHeight - getHeight();
            }
            // Set once a single move step goes past 30 px on either axis; nothing here resets it.
            if (!dragged) {
                if (Math.abs(dx) > 30 || Math.abs(dy) > 30) {
                    dragged = true;
                }
            }
            // The cast requires the parent to be a RelativeLayout, since these are
            // RelativeLayout's LayoutParams.
            LayoutParams params = (LayoutParams) getLayoutParams();
            params.leftMargin = offsetX;
            params.topMargin =offsetY;
            Log.i("HanderScollView", "dispathEvent: t="+offsetY+" b="+bottomEdge+" bottom="+parentHeight+" dy="+dy);
            setLayoutParams(params);
            // Saved after the margins are applied, so the next move measures only new movement.
            lastTouchX = (int) event.getRawX();
            lastTouchY = (int) event.getRawY();
        }
    }
    public DragView(Context context) {
        super(context);
        init(context);
    }
    private void init(Context context){
        // Width is still 0 during construction, so it is read after the first layout pass and
        // widened by 25 dp.
        post(new Runnable() {
            @Override
            public void run() {
                maxWidth=getWidth();
                maxWidth+= DisplayUtil.dpToPx(context,25);
            }
        });
        DisplayMetrics dm=getResources().getDisplayMetrics();
        int w=dm.widthPixels;
        int h=dm.heightPixels;
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { // 记录按下的位置
                lastTouchX = (int) e.getRawX();
                lastTouchY = (int) e.getRawY();
                // 通知父 ScrollView 不要拦截本次事件

                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true from onDown keeps the detector receiving the gesture; without it
                // no scroll or tap would follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent e2, float distanceX, float distanceY) {
                if(movable){
                    handleDrag(e2);
                    return true; // 表示消费掉
                }

                return false; // 不消费，让 ScrollView 处理
            }
            @Override
            public boolean onSingleTapUp(MotionEvent event){
                Log.w("HanderScollView","onSingleTapUp");
                if(clickListener!=null){
                    clickListener.onClick(DragView.this);
                }
                return true;
            }
        });
    }
    /**
     * Moves the view back to the parent's top-left corner and zeroes the offsets, so the next drag
     * starts from there.
     */
    public void resetLayout(){
        Log.i("HanderScollView", "restoreLayout: l="+offsetX);

        LayoutParams params = (LayoutParams) getLayoutParams();
        params.leftMargin=0;
        params.topMargin=0;
        offsetX=0;
        offsetY=0;
        setLayoutParams(params);
    }
    /**
     * Takes height first, then width.
     */
    public void setBounds(int h,int w){
        parentHeight=h;
        parentWidth=w;
    }
    public void setListeners(@Nullable OnClickListener click,RemoveListenter remove){
        clickListener=click;
        removeListener=remove;

    }
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Log.i("HanderScollView", "onLayout: t="+top+" b="+bottom);
        // Reports edges only while dragging is enabled, and only once a listener has been set.
        if(movable&& removeListener!=null){
            removeListener.remove(left,top,right,bottom);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // 返回 true 表示自己处理完毕，不再向上层传递
        return true;
    }

    public void setMove(boolean move) {
        this.movable = move;
    }
    public interface RemoveListenter{
        void remove(int left,int top,int right,int bottom);
    }
    public DragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
