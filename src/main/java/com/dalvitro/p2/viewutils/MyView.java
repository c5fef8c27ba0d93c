/*
 * Hosts a stack of measuring shapes on a TextureView and routes touch gestures to them through a
 * GestureDetector. On a press it picks the topmost shape whose checkTouch accepts the point and
 * keeps it as the current shape. Each scroll step then passes its distance to that shape's onMove
 * and asks for a redraw.
 */
package com.dalvitro.p2.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import com.dalvitro.p2.view.BitmapView.BaseMeasureTemperatureView;

public class MyView extends TextureView {
    private GestureDetector detector;
    /**
     * List order is stacking order: later entries count as above earlier ones during hit testing.
     */
    private List<BaseMeasureTemperatureView> mChildViews = new ArrayList<>();
    /**
     * Shape that receives scroll moves; it is set only when onDown finds a hit.
     */
    private BaseMeasureTemperatureView mCurrentView;

    public MyView(Context context) {
        this(context,null);
    }

    public MyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {//触摸
                boolean isTouch = false;
                int count = mChildViews.size();//从最上层开始寻找发生触摸事件的view，标记为选中
                for (int i = count - 1; i >= 0; i--) {
                    BaseMeasureTemperatureView childView = mChildViews.get(i);
                    isTouch = childView.checkTouch((int) e.getX(), (int) e.getY());
                    if (isTouch){
                        mCurrentView = mChildViews.get(i);
                        break;
                    }
                }
                // Returning false on a miss makes onTouchEvent report the press as unhandled, so
                // Android stops sending the rest of that gesture to this view.
                return isTouch;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mCurrentView!=null){
                    // The distances are the change since the previous scroll event, previous
                    // position minus current, which is why onMove subtracts them to follow the
                    // finger; the cast to int drops fractions.
                    MyView.this.mCurrentView.onMove((int)distanceX,(int)distanceY);//移动
                }
                postInvalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

}
