/*
 * A surface view that registers itself as the callback of its own holder. On each measure it fixes
 * the surface buffer to the view size with width and height swapped.
 */
package com.obrotro.px1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SmallSurfaceView extends SurfaceView implements SurfaceHolder.Callback,Runnable {
    private SurfaceHolder holder;


    public SmallSurfaceView(Context context) {
        this(context,null);
    }

    public SmallSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SmallSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        initHolder();
    }

    private void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The order is swapped, so a 640 × 480 view gets a 480 × 640 buffer. The view itself takes
        // the raw spec sizes in every mode.
        holder.setFixedSize(height, width);
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void run() {

    }
}
