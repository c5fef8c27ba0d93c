/*
 * A text view used as a hold-to-record control. Touching down marks it pressed and calls
 * onRecordStart; lifting or a cancelled gesture clears the press and calls onRecordStop.
 */
package com.obrotro.px1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RecordButton extends AppCompatTextView {
    private OnRecordListener recordListener;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener no touch is consumed. With one, every event is consumed, so the view
        // keeps receiving the gesture to its end, and move events are ignored.
        if (recordListener==null) return false;
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                recordListener.onRecordStart();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                recordListener.onRecordStop();

                break;
        }

        return true;
    }

    public interface OnRecordListener{
        void onRecordStart();
        void onRecordStop();
    }

    public void setOnRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }
}
