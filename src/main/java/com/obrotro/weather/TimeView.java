/*
 * Compound view that inflates a layout with a clock text and a speed readout. While time info is
 * visible, a one-thread scheduler formats the current time every second and posts it to the clock
 * text. Hiding the clock or detaching the view shuts that scheduler down. Whenever the view
 * becomes visible, a location listener is attached that turns speed from m/s into km/h, and the
 * listener is removed when the view is hidden. Both the clock thread and the location callback
 * write to views only through post.
 */
package com.obrotro.weather;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrotro.modulebase.NamedThreadFactory;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.LocationUtil;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class  TimeView extends ConstraintLayout
{
    TextView timeText;
    TextView speedText;
    LocationUtil locationUtil;
    /**
     * Runs on the scheduler thread. It creates a new SimpleDateFormat on each tick, so no
     * formatter is shared between threads.
     */
    class TimeUpdateTask implements Runnable
    {

        @Override
        public void run() {
            final  String time= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(System.currentTimeMillis());
            TimeView.this.post(new Runnable() {
                @Override
                public void run() {
                    timeText.setText(time);
                }
            });

        }
    }
    private ScheduledExecutorService timeScheduler;
    public TimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_weather, this, true);
        timeText=findViewById(R.id.tv_topbar_time);
        speedText=findViewById(R.id.tv_speed);
        context.obtainStyledAttributes(attrs, com.obrotro.modulecommon.R.styleable.ImageWithTextButton).recycle();

    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the whole R.id.ll
     * container.
     */
    public void setSpeedValueVisible(int visible)
    {
        this.findViewById(R.id.ll).setVisibility(visible);
    }


    public void setTimeInfoVisible(boolean visible) {
        if(visible)
        {
            timeText.setVisibility(VISIBLE);
            // The null check stops repeated visible calls from starting a second scheduler. The
            // zero initial delay makes the time appear at once.
            if(timeScheduler==null)
            {
                timeScheduler=new ScheduledThreadPoolExecutor(1,new NamedThreadFactory("timeUpdateSchedle"));
                timeScheduler.scheduleAtFixedRate(new TimeUpdateTask(),0,1000, TimeUnit.MILLISECONDS );
            }
        }
        else
        {
            timeText.setVisibility(GONE);
            stopTimeUpdates();

        }
    }
    private  void startLocationUpdates()
    {
        locationUtil = LocationUtil.getInstance();
        locationUtil.startUpdates(ModuleBaseApplication.getAppContext());
        locationUtil.addListener(locationListener);
    }

    private  void stopTimeUpdates()
    {
        // A shut-down executor accepts no new tasks, so the field is cleared to let a later
        // setTimeInfoVisible(true) build a fresh one.
        if(timeScheduler!=null)
        {
            timeScheduler.shutdown();
            timeScheduler=null;
        }
    }
  /**
   * Last displayed speed in whole km/h, truncated from the computed value.
   */
  int  speedValue ;
    private void setValues(int value){
        this.speedValue =value;
        this.post(new Runnable() {
            @Override
            public void run() {
                speedText.setText(String.valueOf(speedValue));
            }
        });
    }

    LocationUtil.LocationChangeListener locationListener = new LocationUtil.LocationChangeListener() {
        @Override
        public void onLocationChanged(Location location) {
            // m/s to km/h
            double v = location.getSpeed() * 3.6;
            // Compares the stored int with the unrounded speed. At 10 m/s, v is 36.0; if 36 is
            // stored, the difference is 0 and the update is skipped. At 10.5 m/s, v is 37.8, so 37
            // is stored.
            if(Math.abs(speedValue -v)<0.1)
                return;
            setValues((int) (location.getSpeed()*3.6));
            Logger.d("speed="+location.getSpeed());
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the clock ticks so the scheduler thread stops posting to a view that has left the
        // window.
        stopTimeUpdates();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility here belongs to changedView, which may be this view or an ancestor. Any value
        // other than VISIBLE removes the listener. locationUtil stays null until the first
        // startLocationUpdates call.
        if(visibility==VISIBLE)
        {
            startLocationUpdates();
        }
        else
        {
            if(locationUtil!=null)
                locationUtil.removeListener(locationListener);
        }
    }
}
