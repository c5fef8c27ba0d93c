/*
 * A compound panel that inflates a layout holding an auto button, two temperature labels and a
 * vertical double-slider seek bar. Moving the range switches to manual mode, stores min and max,
 * and reports them through the listener. Pressing auto while in manual mode resets the slider and
 * reports auto as on. Both callbacks call the listener without a check, so it must be set before
 * the user interacts.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrotro.modulebasetool.Util.NumberUtil;
import com.obrotro.modulecommon.R;

public class TempWidthView extends ConstraintLayout {
    Button autoButton;
    TextView maxTempView,minTempView ;
    DoubleSlideSeekBarVertical seekBar;

    /**
     * Starts in auto mode with the labels hidden.
     */
    boolean autoMode = true, showTempLabels = false;

    public interface onVerticalRangeListener{
        void onAutoChanged(boolean isOn);
        void onVerticalRange(float min, float max);
    }
    private onVerticalRangeListener listener;

    /**
     * Defaults returned by getValue until the slider reports its first range.
     */
    private float minTemp = 0, maxTemp = 100;

    public TempWidthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.popupwindow_temperature_width, this, true);
        autoButton = findViewById(R.id.btn_auto);
        maxTempView = findViewById(R.id.tv_temp_max);
        minTempView = findViewById(R.id.tv_temp_min);
        seekBar = findViewById(R.id.dsb_vertical);
        // showTempLabels is always false at this point, and a later setTemp only changes the flag,
        // so the labels stay hidden.
        if(!showTempLabels) {
            maxTempView.setVisibility(View.GONE);
            minTempView.setVisibility(View.GONE);
        }
        autoButton.setBackgroundResource(R.drawable.btn_auto_unlocked);
        autoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the button while already in auto mode does nothing.
                if(!autoMode) {
                    autoMode = true;
                    v.setBackgroundResource(R.drawable.btn_auto_unlocked);
                    seekBar.reset();
                    listener.onAutoChanged(autoMode);
                }
            }
        });
        seekBar.setOnRangeListener(new DoubleSlideSeekBarVertical.onRangeListener() {
            @Override
            public void onRange(float min, float max) {
                float min_temp = min;
                // Any range change leaves auto mode and shows the locked icon.
                autoMode = false;
                autoButton.setBackgroundResource(R.drawable.btn_auto_locked);
                float max_temp = max;
                minTemp = min_temp;
                maxTemp = max_temp;
                listener.onVerticalRange(min_temp,max_temp);
            }
        });
    }

    /**
     * Returns a new two-element array: min first, then max.
     */
    public float[] getValue() {
        return new float[]{minTemp, maxTemp};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAuto(boolean mode) {
        // Changes only the flag; the button background is left as it was.
        autoMode = mode;
    }

    public void setDsbVerticalColor(int color) {
        // The colour passes through NumberUtil.decrementNonNegative before it reaches the seek
        // bar.
        seekBar.setColors(NumberUtil.decrementNonNegative(color));
    }

    public void setOnVerticalRangeListener(onVerticalRangeListener listener) {
        this.listener = listener;
    }

    public void setTemp(boolean b) {
        showTempLabels = b;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

}
