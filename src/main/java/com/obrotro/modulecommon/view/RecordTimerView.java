/*
 * Shows a recording timer. start makes the view visible and counts up from zero. stopAndGetTime
 * hides it, formats the elapsed time, stops the count and resets it. The one-argument constructor
 * does not inflate the layout, so both methods need the attribute constructor.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obrotro.modulebasetool.Util.TimeFormatter;
import com.obrotro.modulecommon.R;

public class RecordTimerView extends LinearLayout {

    private Chronometer timer;

    public RecordTimerView(Context context) {
        super(context);
    }

    public RecordTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_reocrd_timer,this,true);
        timer = findViewById(R.id.recorder_timer);
    }
    public void start(){
        setVisibility(VISIBLE);
        // Setting the base to the current elapsed time makes the display start at zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }
    public String stopAndGetTime(){
        setVisibility(GONE);
        // The formatted time is read before the timer is stopped and its base reset, so it
        // reflects the run that just ended.
        String time = TimeFormatter.parseChronometer(timer);
        timer.stop();
        // Resetting the base here means the next display starts from zero even before start is
        // called again.
        timer.setBase(SystemClock.elapsedRealtime());
        return time;
    }
}
