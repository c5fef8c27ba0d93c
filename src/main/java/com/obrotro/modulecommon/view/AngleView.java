/*
 * Animates a searching indicator: a filled centre circle with a caption, surrounded by rings that
 * grow outward and fade, redrawn about every 33 ms. Two parallel lists hold, index for index, each
 * ring's offset beyond the base radius and its alpha. Each onDraw paints the rings, advances them,
 * adds a fresh ring once the newest has moved far enough, and drops the oldest when there are
 * eight. onSizeChanged supplies the centre that every draw uses.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obrotro.modulecommon.R;

import java.util.ArrayList;
import java.util.List;

public class AngleView extends View {

    private float centerX, centerY;

    private int radius = 100;

    private final Paint centerPaint, spreadPaint;

    private int spreadDistance = 5;// 扩散的距离

    private int maxRadius = 80;

    private final List<Integer> radii = new ArrayList<>();

    private final List<Integer> alphas = new ArrayList<>();

    //声明画笔对象
    private final Paint textPaint;

    public AngleView(Context context) {
        this(context, null);
    }

    public AngleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes come from the SpreadView styleable. The base radius, the spawn threshold and
        // the per-frame step are read as integers, and both colours default to the accent colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, defStyleAttr, 0);
        radius = typedArray.getInt(R.styleable.SpreadView_spread_radius, radius);
        maxRadius = typedArray.getInt(R.styleable.SpreadView_spread_max_radius, maxRadius);

        int centerColor = typedArray.getColor(R.styleable.SpreadView_spread_center_color, ContextCompat.getColor(context, R.color.colorAccent));
        int spreadColor = typedArray.getColor(R.styleable.SpreadView_spread_spread_color, ContextCompat.getColor(context, R.color.colorAccent));
        typedArray.getColor(R.styleable.SpreadView_spread_spread_color, ContextCompat.getColor(context, R.color.black));

        spreadDistance = typedArray.getInt(R.styleable.SpreadView_spread_distance, spreadDistance);

        typedArray.recycle();

        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);

        //初始化画笔对象
        textPaint = new Paint();
        //设置字体为白色
        textPaint.setColor(getResources().getColor(R.color.white));
        //设置字体的大小
        textPaint.setTextSize(40);

        // Seeding one ring at offset 0 and full alpha keeps the lists non-empty, which the
        // last-element lookup in onDraw relies on.
        alphas.add(255);
        radii.add(0);

        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setAlpha(255);
        spreadPaint.setColor(spreadColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0, len = radii.size(); i < len; i++) {
            int aa = alphas.get(i);

            spreadPaint.setAlpha(aa);
            int radius = radii.get(i);
            // The local radius is the ring's offset, added to the field radius so that rings start
            // at the edge of the centre circle.
            canvas.drawCircle(centerX, centerY, this.radius + radius, spreadPaint);

            // Each frame a ring gains spreadDistance in offset and loses it in alpha, with alpha
            // floored at 1 so it stays above 0. Movement therefore stops only when the offset
            // reaches 300; with step 5, alpha runs 255, 250, 245 and so on.
            if (aa > 0 && radius < 300) {
                alphas.set(i, aa - spreadDistance > 0 ? aa - spreadDistance : 1);
                radii.set(i, radius + spreadDistance);
            }
        }

        // A new ring starts once the newest exceeds maxRadius. With the defaults 5 and 80 that is
        // after 17 frames, at offset 85.
        if (radii.get(radii.size() - 1) > maxRadius) {
            radii.add(0);
            alphas.add(255);
        }

        // At most one ring is added per frame, so removing the oldest at eight leaves at most
        // seven after each draw.
        if (radii.size() >= 8) {
            alphas.remove(0);
            radii.remove(0);
        }

        canvas.drawCircle(centerX, centerY, radius, centerPaint);

        // The caption is centred horizontally by subtracting its measured width from the view
        // width. centerY is its baseline, so the text sits just above the middle.
        canvas.drawText(getResources().getString(R.string.device_searching), (getWidth() - textPaint.measureText(getResources().getString(R.string.device_searching))) / 2, centerY, textPaint);


        // Scheduling the next frame from onDraw keeps the animation running for as long as the
        // view is drawn.
        postInvalidateDelayed(33);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The division is done in integers before the float assignment, so an odd width of 101
        // gives 50.0.
        centerX = w / 2;
        centerY = h / 2;

    }
}
