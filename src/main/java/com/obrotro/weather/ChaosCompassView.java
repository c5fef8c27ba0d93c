package com.obrotro.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Compass dial of the compass screen: a ring whose red north mark turns against the heading, a
 * fixed mark at the top for the way the device points, and the heading in degrees (0-359) in the
 * middle. setVal takes the heading in degrees as SensorUtil reports it (-180 to 180).
 */
public class ChaosCompassView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mark = new Path();
    private float val;

    public ChaosCompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVal(float val) {
        this.val = val;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 30);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawLine(cx, cy - r * 1.2f, cx, cy - r * 1.05f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 3);
        canvas.drawText(Math.round((val + 360) % 360) % 360 + "°", cx, cy + r / 9, paint);

        canvas.save();
        canvas.rotate(-val, cx, cy);
        mark.reset();
        mark.moveTo(cx, cy - r * 0.95f);
        mark.lineTo(cx - r / 8, cy - r * 0.65f);
        mark.lineTo(cx + r / 8, cy - r * 0.65f);
        mark.close();
        paint.setColor(Color.RED);
        canvas.drawPath(mark, paint);
        canvas.restore();
    }
}
