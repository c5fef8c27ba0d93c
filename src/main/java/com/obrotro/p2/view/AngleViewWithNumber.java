/*
 * Draws an angle ruler: the signed angle with a degree sign in the centre, the neighbouring
 * direction names near each edge, and eight major ticks that fade toward the ends and scroll with
 * value. setValues folds an angle in 0..360 into −179..180, stores it and invalidates. initLayout,
 * called from the constructor, sets the paints and vertical lines; onLayout derives tickSpacing
 * from the width, and onDraw uses all of them.
 */
package com.obrotro.p2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obrotro.modulebasetool.Util.DisplayUtil;
import com.obrotro.modulecommon.R;
import com.obrotro.weather.WeatherApi;

public class AngleViewWithNumber extends View {

    /**
     * Static, so tickCount and topMargin are shared by every instance and any subclass; changing
     * one changes all rulers.
     */
    protected static int tickCount = 8;
    protected static int topMargin = 30;

    protected Paint linePaint;
    protected Paint gradientPaint;
    protected Paint centerTextPaint;
    protected Paint leftTextPaint;

    int topLine; // 顶线
    int midLine; // 中线
    int baseLine;// 底部线，也就是刻度线
    int labelY;//目录字符
    protected int value;


    float tickSpacing;


    public AngleViewWithNumber(Context context) {
        this(context, null);
    }

    public AngleViewWithNumber(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleViewWithNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 计算
        initLayout();
    }


    private void initPaints() {
        // One colour drives every paint; onDraw later restores linePaint's alpha from this same
        // colour resource.
        int color = ContextCompat.getColor(getContext(), R.color.circularImageColor);
        linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        gradientPaint = new Paint();
        // Both gradient stops share one colour, so this shader fills with that colour alone.
        LinearGradient gradient = new LinearGradient(0, 0, 0, 0,
                new int[]{color, color},
                null,
                Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        gradientPaint.setStrokeWidth(2);
        gradientPaint.setAntiAlias(true);


        centerTextPaint = new Paint();
        centerTextPaint.setColor(color);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setStyle(Paint.Style.FILL);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setStrokeWidth(2);
        centerTextPaint.setTextSize(28);


        leftTextPaint = new Paint();
        leftTextPaint.setColor(color);
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setStyle(Paint.Style.FILL);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);
        leftTextPaint.setStrokeWidth(5);
        leftTextPaint.setTextSize(32);

        // The background is transparent, so only the drawn lines and text show over whatever lies
        // behind the view.
        setBackgroundColor(Color.argb(0, 0, 0, 0));
    }


    /**
     * 计算尺的大小
     */
    protected void initLayout() {
        initPaints();
        // With the default topMargin of 30: midLine 50, baseLine 60, labelY 85; majors span 30 to
        // 60 and minors 35 to 50.
        topLine = topMargin;
        midLine = topLine + 20;

        baseLine = midLine + 10;
        labelY = baseLine + 25;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        StringBuilder stringBuilder = new StringBuilder();
        // 获取可以看到
        int max = ((getWidth() - 0 - 0) / 50) * (value % 5);


        // The centre line is drawn with linePaint before the tick loop changes its alpha, which is
        // why the alpha is restored at the end of onDraw.
        canvas.drawLine(getWidth() / 2, topLine, getWidth() / 2, baseLine, linePaint);


        // The angle text is centred by hand, subtracting half its measured width, because
        // leftTextPaint is left-aligned.
        stringBuilder.append(String.valueOf(value));
        stringBuilder.append("°");

        // 底部中间画上当前的角度
        canvas.drawText(stringBuilder.toString(), (float) (getWidth() / 2) - (DisplayUtil.measureTextWidth(stringBuilder.toString(), leftTextPaint) / 2.0f), labelY, leftTextPaint);


        // 获取中心的字符串
        String windDirection = WeatherApi.getWindDirection(value, getContext());

        // 画上左右两侧的
        String windDirectionLeft = WeatherApi.getPrevDirection(windDirection, getContext());
        // The centre name is only used to look up its neighbours. centerTextPaint is
        // centre-aligned, so x = 40 is the midpoint of the left label.
        canvas.drawText(windDirectionLeft, 40.0f, labelY, centerTextPaint);

        String windDirectionRight = WeatherApi.getNextDirection(windDirection, getContext());

        canvas.drawText(windDirectionRight, (float) ((getWidth() - 0) - 0) - DisplayUtil.measureTextWidth(windDirectionRight, centerTextPaint) - 40, labelY, centerTextPaint);
        // 画刻度线
        for (int tick = 0; tick < tickCount; tick++) {
            float bandEnd = getWidth() - 0 - 0;
            // Ticks shift left by max = (width / 50) × (value % 5) with integer division. E.g.
            // width 400 and value 27 give 8 × 2 = 16 and spacing 400 / 8 = 50, so ticks land at
            // −16 (skipped), 34, 84 and on. A negative value shifts them right.
            float tickX = (tick * this.tickSpacing) + 0.0f - max + 0.0f;

            // Alpha rises from the ends to the middle: ticks 0 to 4 get 20, 70, 120, 170, 220 and
            // ticks 5 to 7 get 170, 120, 70.
            if (tick <= tickCount / 2) {
                linePaint.setAlpha((tick) * 50 + 20);
            } else {
                linePaint.setAlpha((tickCount - tick) * 50 + 20);
            }

            // Only ticks inside 0..width are drawn, and each step's four minors take the same
            // alpha as its major.
            if (tickX >= 0.0f && tickX <= bandEnd) {
                canvas.drawLine(tickX, (float) topLine, tickX, baseLine, linePaint);
            }


            for (int minor = 1; minor < 5; minor++) {
                float minorOffset = minor * (this.tickSpacing / 5.0f);
                if (!(tickX + minorOffset < 0 || tickX + minorOffset > bandEnd)) {
                    canvas.drawLine(tickX + minorOffset, (float) topLine + 5, tickX + minorOffset, midLine, linePaint);
                }
            }
        }
        // Without this reset, the next frame's centre line would keep the last tick's alpha of 70.
        linePaint.setAlpha(Color.alpha(ContextCompat.getColor(getContext(), R.color.circularImageColor)));


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division happens before the float assignment, e.g. width 405 gives 50, not
        // 50.625.
        tickSpacing = (getWidth() + 0 + 0) / tickCount;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 0-360,如果是大于180的就默认是-180-0；
    public void setValues(int value) {
        // E.g. 270 becomes −90, 180 stays 180 and 181 becomes −179; values at or below 180,
        // negatives included, pass unchanged.
        this.value = value > 180 ? value - 360 : value;
        invalidate();
    }
}
