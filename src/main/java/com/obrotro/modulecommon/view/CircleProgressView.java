/*
 * Draws a circular status badge in one of three modes held in the state field: a progress ring
 * with a percentage or a tick, a filled dot with a tick, or a ring split into two coloured arcs
 * with a percentage. setState switches modes and recolours paints. setProgress and
 * setSectionDegree supply the values each mode draws, and onMeasure sizes strokes and text from
 * the measured width. All geometry is fractions of viewWidth and viewHeight, so a draw before
 * measurement collapses to zero sizes.
 */
package com.obrotro.modulecommon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obrotro.modulecommon.R;

import java.text.DecimalFormat;

public class CircleProgressView extends View {

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint centerDotPaint;
    private Paint textPaint;
    private Paint sectionPaint;
    private int viewWidth;
    private int viewHeight;
    private float progressAngle;
    private final int initialColor;
    private final int finishColor;
    private final int section1Color;
    private final int section2Color;
    boolean isProgressMode = false;
    DecimalFormat percentFormat = new DecimalFormat("00");
    // 绘制模式：0 进度环，1 实心圆，2 分段
    private int state = 1;

    /**
     * Only the first element is read, as the degrees of the first arc from the top. It must be set
     * before mode 2 is drawn.
     */
    private int[] sectionDegrees;

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.crilProgress);

        initialColor = ta.getColor(R.styleable.crilProgress_initialColor, Color.parseColor("#F4F1F4"));
        finishColor = ta.getColor(R.styleable.crilProgress_finishColor, Color.parseColor("#FED942"));
        section1Color = ta.getColor(R.styleable.crilProgress_section1Color, Color.parseColor("#ffffd44b"));
        section2Color = ta.getColor(R.styleable.crilProgress_section2Color, Color.parseColor("#ffff5454"));
        ta.recycle();
        // viewWidth is still 0 here, so stroke and text sizes are 0 until onMeasure sizes the
        // paints.
        initPaints();
    }

    private void updatePaintSizes() {
        // Stroke and text sizes scale with width: at 357 px the stroke is 20 px and the text about
        // 92.7 px.
        float strokeWidth = (float) viewWidth / (float) 17.85;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        centerDotPaint.setStrokeWidth(strokeWidth);
        sectionPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextSize((float) (viewWidth) / (float) (3.85));
    }

    public void initPaints() {
        // Software rendering is set so that the shadow layers on the shape paints below are drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        trackPaint = new Paint();
        trackPaint.setColor(initialColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setFilterBitmap(true);
        trackPaint.setShadowLayer(7.0f, 7.0f, 7.0f, Color.parseColor("#55000000"));

        progressPaint = new Paint();
        progressPaint.setColor(finishColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setFilterBitmap(true);
        progressPaint.setShadowLayer(7.0f, 9.0f, 9.0f, Color.parseColor("#55000000"));

        centerDotPaint = new Paint();
        centerDotPaint.setColor(finishColor);
        centerDotPaint.setAntiAlias(true);
        centerDotPaint.setDither(false);
        centerDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        centerDotPaint.setFilterBitmap(true);
        centerDotPaint.setShadowLayer(7.0f, 9.0f, 9.0f, Color.parseColor("#55000000"));

        textPaint = new Paint();
        textPaint.setColor(finishColor);
        textPaint.setFakeBoldText(true);
        textPaint.setFilterBitmap(true);

        sectionPaint = new Paint();
        sectionPaint.setColor(finishColor);
        sectionPaint.setAntiAlias(true);
        sectionPaint.setDither(true);
        sectionPaint.setStyle(Paint.Style.STROKE);
        sectionPaint.setFilterBitmap(true);
        sectionPaint.setShadowLayer(7.0f, 9.0f, 9.0f, Color.parseColor("#55000000"));
        updatePaintSizes();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc box is inset by viewWidth/12.5 plus 10 px and spans viewWidth/1.2 minus 20 px.
        // For a width of 300 that is 34 to 264, nearly centred. The box is rebuilt on every draw,
        // hence the lint suppression.
        RectF mRectF = new RectF((float) viewWidth / 12.5f + 10,
                (float) viewHeight / 12.5f + 10,
                (float) viewWidth / 12.5f + (float) viewWidth / 1.2f - 10,
                (float) viewHeight / 12.5f + (float) viewHeight / 1.2f - 10);
        if (state == 0) {
            // Outside progress mode the ring shows the full track plus a tick of two lines. All of
            // the tick's coordinates, vertical ones included, derive from viewWidth.
            if (!isProgressMode) {
                canvas.drawArc(mRectF, 90, 360, false, trackPaint);
                canvas.drawLine((float) viewWidth / 4.1f, (float) viewWidth / 1.7f, (float) viewWidth / 2.03f, (float) viewWidth / 1.335f, trackPaint);
                canvas.drawLine((float) viewWidth / 2.1f, (float) viewWidth / 1.38f, (float) viewWidth / 1.38f, (float) viewWidth / 2.77f, trackPaint);
            } else {
                // Arcs start at 90 degrees, the bottom of the circle, and sweep clockwise by
                // progressAngle.
                canvas.drawArc(mRectF, 90, progressAngle, false, progressPaint);
                // The percentage is truncated from the angle: 162 degrees gives 45.
                int percent = (int) ((progressAngle / 360) * 100);
                canvas.drawText(percent + "%", (float) viewHeight / 3.9f + 4, (float) viewHeight / 1.65f - 1, textPaint);
            }
            // Invalidating from onDraw redraws every frame for as long as mode 0 is shown.
            invalidate();
        } else if (state == 1) {
            // The dot's radius is viewHeight/2.7 and it uses the finish colour; the tick is drawn
            // over it with the track paint.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (float) viewHeight / 2.7f, centerDotPaint);
            canvas.drawLine((float) viewWidth / 4.1f, (float) viewWidth / 1.7f, (float) viewWidth / 2.03f, (float) viewWidth / 1.335f, trackPaint);
            canvas.drawLine((float) viewWidth / 2.1f, (float) viewWidth / 1.38f, (float) viewWidth / 1.38f, (float) viewWidth / 2.77f, trackPaint);
        } else if (state == 2) {
            canvas.drawArc(mRectF, -90, sectionDegrees[0], false, trackPaint);
            // The second arc starts where the first ends and covers the rest of the circle, so the
            // two together always make 360 degrees.
            canvas.drawArc(mRectF, sectionDegrees[0] - 90, 360 - sectionDegrees[0], false, sectionPaint);
            // The "00" pattern pads to two digits: 18 degrees is 5 percent and prints as 05, and
            // 90 degrees prints as 25.
            canvas.drawText(percentFormat.format(((float) sectionDegrees[0] / 360) * 100) + "%", (float) viewHeight / 3.9f + 4, (float) viewHeight / 1.65f - 1, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The background is forced transparent on every measure.
        setBackgroundColor(Color.parseColor("#00000000"));
        // Paint sizes follow the measured width; colours set by setState are kept.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Sizes are taken straight from the specs whatever the measure mode, so wrap_content gets
        // the full size the parent offers.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        updatePaintSizes();
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setProgress(float progress) {
        if (isProgressMode) {
            // Progress is a percentage mapped to degrees, so 50 gives 180. Outside progress mode
            // the value is dropped, but a redraw still happens.
            progressAngle = (progress / 100) * 360;
        }
        invalidate();
    }

    public void setSectionDegree(int[] sectionDegree) {
        // The array is kept by reference, so later changes to its elements show on the next draw.
        sectionDegrees = sectionDegree;
        invalidate();
    }

    /**
     * The argument is not the drawing mode: 1 selects the progress ring, 2 the filled dot, 4 the
     * two-part ring. 0 and 3 keep the current mode, and 3 turns the progress and text red until 1
     * restores them. Other values only redraw.
     */
    public void setState(int state) {
        switch (state) {
            case 0:
                isProgressMode = false;
                progressAngle = 0;
                break;
            case 1:
                isProgressMode = true;
                this.state = 0;
                // Entering the ring clears the angle, so it shows 0 percent until setProgress is
                // called.
                progressAngle = 0;
                progressPaint.setColor(finishColor);
                textPaint.setColor(finishColor);
                break;
            case 2:
                isProgressMode = true;
                progressAngle = 361;
                this.state = 1;
                break;
            case 3:
                isProgressMode = true;
                progressPaint.setColor(Color.parseColor("#ff0000"));
                textPaint.setColor(Color.parseColor("#ff0000"));
                break;
            case 4:
                progressAngle = 361;
                this.state = 2;
                // The first arc of the two-part ring uses trackPaint, so the section1 colour stays
                // on that paint from here on, the tick lines included. sectionPaint keeps the
                // finish colour.
                trackPaint.setColor(section1Color);
                progressPaint.setColor(section2Color);
                break;
        }
        invalidate();
    }
}
