/*
 * Keeps the marker objects in a list and feeds them touches through a GestureDetector. A press
 * picks the marker under the touch point, and each scroll step moves that marker and asks for a
 * redraw.
 */
package com.dalvitro.p2.view.BitmapView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MyView extends TextureView {

    //所有的组件集合
    private List<BaseMeasureTemperatureView> mChildViews = new ArrayList<>();

    //当前处于操作的组件
    private BaseMeasureTemperatureView mCurrentView;

    private GestureDetector detector;

    public MyView(Context context) {
        this(context, null);
    }

    public MyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Walks from the last entry down, so later-added markers win where hit areas
                // overlap. checkTouch also sets each marker's drag mode.
                for (int i = mChildViews.size() - 1; i >= 0; i--) {
                    BaseMeasureTemperatureView view = mChildViews.get(i);
                    //如果触点命中子组件则当前组件为该组件，返回true,否则就判断下一个子组件是否命中
                    if (view.checkTouch((int) motionEvent.getX(), (int) motionEvent.getY())) {
                        mCurrentView = mChildViews.get(i);
                        return true;
                    }
                }
                // With false here the down event counts as unhandled, so the view gets no more
                // events of this gesture and mCurrentView keeps its old value.
                return false;
            }

            // distanceX and distanceY are the previous minus the current finger position, so
            // onMove subtracts them to follow the finger. The int cast drops fractions.
            @Override
            public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
                //分发onMove事件
                if (mCurrentView != null) mCurrentView.onMove((int) distanceX, (int) distanceY);
                postInvalidate();
                return super.onScroll(motionEvent1, motionEvent2, distanceX, distanceY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //将触摸事件交给手势检测器处理
        return detector.onTouchEvent(event);
    }
}
