package com.dalvitro.p2.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live screen's temperature overlay: the editor's overlay, on the main screen, drawing at its
 * own laid-out size.
 */
public class TemperatureView extends EditTemperatureView {

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setViewSize(w, h);
    }
}
