/*
 * Draws a direction ruler on top of the inherited ScaleLineView state. The name from
 * WeatherApi.getWindDirection for value sits centred under a small triangle, its previous and next
 * names sit near the edges, and ticks scroll across a raised band between x = 100 and width − 100.
 * initLayout, run from the constructor, sets the vertical positions from topMargin. onLayout
 * derives tick spacing and the triangle path from the width, and onDraw uses both.
 */
package com.obrotro.p2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obrotro.modulebasetool.Util.DisplayUtil;
import com.obrotro.modulecommon.view.ScaleLineView;
import com.obrotro.weather.WeatherApi;

public class AngleView extends ScaleLineView {
    // 针对p2表盘,多了表顶的两个转角三角形，和一个中心的指示三角形。
    int topLine; // 顶线，也就是收盘后距离顶部的线，也是左右两个三角形的高出来的部分；
    int baseLine;// 左右两个三角形一样要高的大小出来，然后在这个基础线上生长；
    int midLine; // 中心线
    int labelY;//底部的目录字符的y轴；
    int arrowTop;//中间指示三角形的上定点
    int arrowBottom;//中间指示三角形的底部两个端点y轴
    int tickStep;

    float tickSpacing;

    public AngleView(Context context) {
        this(context, null);
    }

    public AngleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 计算
        initLayout();
    }

    protected void initLayout() {

        // With topMargin t this gives baseLine t+20, midLine t+30, labelY t+55, arrowTop t+40 and
        // arrowBottom t+50, so the triangle sits below the ticks.
        topLine = topMargin;
        baseLine = topLine + 20;


        midLine = baseLine + 10;
        labelY = midLine + 25;

        arrowTop = baseLine + 20;
        arrowBottom = baseLine + 30;

        tickStep = 50;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 获取可以看到
        int max = ((getWidth() - 200) / 50) * (value % 5);


        // 中间指向方向的指示小三角
        canvas.drawPath(path, strokePaint);

        // The centre needle runs from topLine to midLine, the same length as a major tick.
        canvas.drawLine(getWidth() / 2, topLine, getWidth() / 2, midLine, strokePaint);


        String windDirection = WeatherApi.getWindDirection(value, getContext());
        // The name is centred by subtracting half its measured width because leftTextPaint is
        // left-aligned; it is drawn 30 px below the triangle's base.
        canvas.drawText("" + windDirection,
                (float) (getWidth() / 2) - (DisplayUtil.measureTextWidth(windDirection, leftTextPaint) / 2.0f), arrowBottom + 30,
                leftTextPaint);

        // 类似地，再写出来左右两侧的
        String windDirectionLeft = WeatherApi.getPrevDirection(windDirection, getContext());

        // The left neighbour starts at x = 75 and the right one ends at width − 75, where the
        // frame's sloped corners begin.
        canvas.drawText(windDirectionLeft, 75.0f, labelY, leftTextPaint);

        String windDirectionRight = WeatherApi.getNextDirection(windDirection, getContext());

        canvas.drawText(windDirectionRight, (float) ((getWidth() - 0) - 75) - DisplayUtil.measureTextWidth(windDirectionRight, leftTextPaint), labelY, leftTextPaint);

        // Frame: flat gradient segments at baseLine out to x = 75 on each side rise to topLine by
        // x = 100, and a straight line along topLine joins them.
        canvas.drawLine(0.0f, baseLine, 75.0f, baseLine, shortGradientPaint);
        canvas.drawLine(75.0f, baseLine, 100.0f, topLine, linePaint);

        canvas.drawLine(100.0f, (float) topLine, (float) ((getWidth() - 0) - 100), (float) topLine, linePaint);
        canvas.drawLine(((getWidth() - 0) - 100), topLine, (getWidth()-0)-75, baseLine, linePaint);
        canvas.drawLine((getWidth() -0)-75, baseLine, getWidth(), baseLine, longGradientPaint);
        int tick = 0;
        while (tick < tickCount) {
            float bandEnd = getWidth() - 0 - 100;
            // tickX shifts left by max = ((width − 200) / 50) × (value % 5) with integer division.
            // E.g. width 700 and value 13 give 10 × 3 = 30, so tick 0 lands at 70 and is skipped
            // while tick 1 lands at 170. A negative value gives a negative remainder and shifts
            // the ticks right.
            float tickX = (tick * this.tickSpacing) + 0.0f - max + 100.0f;
            // Only positions inside [100, width − 100] are drawn, so ticks never cross the sloped
            // corners. Majors run from topLine to midLine, and the four minors per step stop at
            // the shorter baseLine.
            if (tickX >= 100.0f && tickX <= bandEnd) {
                canvas.drawLine(tickX, (float) topLine, tickX, midLine, linePaint);
            }

            for (int minor = 1; minor < 5; minor++) {
                float minorOffset = minor * (this.tickSpacing / 5.0f);
                if (!(tickX + minorOffset < 100.0f || tickX + minorOffset > bandEnd)) {
                    canvas.drawLine(tickX + minorOffset, (float) topLine, tickX + minorOffset, baseLine, linePaint);
                }
            }

            tick++;


        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // tickCount is reset to 5 on each layout and the spacing uses integer division, e.g. width
        // 700 gives (700 − 200) / 5 = 100.
        tickCount = 5;
        tickSpacing = (getWidth() - 200 + 0) / tickCount;


        // 箭头
        path.reset();
        // The apex is at arrowTop in the centre and the base spans 10 px at arrowBottom; the path
        // is rebuilt on every layout so it follows width changes.
        path.moveTo(getWidth() / 2, arrowTop);
        path.lineTo((getWidth() / 2) - 5, arrowBottom);
        path.lineTo((getWidth() / 2) + 5, arrowBottom);
        path.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
