/*
 * Draws a vertical degree scale for the inherited value: a framed band with 100-pixel margins, a
 * labelled major tick every 5 degrees and four minor ticks between. The ticks shift so the scale
 * scrolls as the value changes, and a left-pointing arrow and the value text sit at the vertical
 * centre. onLayout computes the tick spacing and the arrow path that onDraw relies on, while the x
 * columns are fixed from baseX at construction.
 */
package com.obrotro.p2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obrotro.modulecommon.view.ScaleLineView;

public class DirectionScaleLineView extends ScaleLineView {
    float space;
    int leftX;
    int centerX;
    int rightX;
    int textX;
    int arrowX;
    int arrowTipX;

    public DirectionScaleLineView(Context context) {
        this(context, null);
    }

    public DirectionScaleLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectionScaleLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
    }

    protected void initLayout() {
        // Columns are offsets from baseX: with baseX 10, major ticks span 10 to 40, minor ones 10
        // to 30, labels start at 65 and the arrow spans 50 to 60.
        leftX = baseX;
        centerX = baseX + 20;
        rightX = centerX + 10;
        textX = rightX + 25;

        arrowX = centerX + 20;
        arrowTipX = centerX + 30;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        int remainder = value % 10;
        int quotient = value / 10;
        // Shifts the ticks by a fixed share of the band for each degree past the last multiple of
        // 5. Example: height 700 and value 23 give 500/50*3 = 30 pixels; negative values give a
        // negative remainder and shift the other way.
        int offset = (getHeight() - 200) / 50 * (value % 5);

        //画方向箭头
        canvas.drawPath(path, strokePaint);

        //画水平指示线
        canvas.drawLine(leftX, getHeight()/ 2, rightX, getHeight() / 2, strokePaint);
        canvas.drawText(this.value + "°", arrowTipX + 15, getHeight() / 2 + 7, leftTextPaint);

        //画刻度尺刻度
        int startAngle;
        // startAngle is the degree rounded toward zero to a multiple of 5: 23 gives 20, 27 gives 25,
        // -23 gives -20 and -27 gives -25. Java's % keeps the sign of the degree, hence the negative
        // branches.
        if(remainder > 0){
            if(remainder < 5){
                startAngle= quotient * 10;
            } else if(remainder == 5){
                startAngle = value;
            } else {
                startAngle = quotient * 10 + 5;
            }
        } else if(remainder >= 0){
            startAngle = value;
        } else if(remainder > -5){
            startAngle = quotient * 10;
        } else if(remainder == -5){
            startAngle = value;
        } else {
            startAngle = quotient * 10 - 5;
        }

        // Frame outline: gradient centre lines in the top and bottom 75 pixels, joined by
        // diagonals to a straight segment at leftX along the band.
        canvas.drawLine(centerX, 0, centerX, 75, shortGradientPaint);
        canvas.drawLine(centerX, 75, leftX, 100, linePaint);
        canvas.drawLine(leftX, 100 , leftX, getHeight() - 100 - 0, linePaint);
        canvas.drawLine(leftX, getHeight() - 100 - 0, centerX, getHeight() - 75 - 0, linePaint);
        canvas.drawLine(centerX, getHeight() - 75 - 0, centerX, getHeight(), longGradientPaint);


        for (int i = 0; i < ScaleLineView.tickCount; i++) {
            float vPos = 0 + (i * space) - offset + 100;

            // Only ticks inside the band between the 100-pixel margins are drawn.
            if(vPos >= 100 && vPos <= getHeight() - 100 - 0){
                //draw short line
                canvas.drawLine(leftX, vPos, rightX, vPos, linePaint);
                // Labels count in steps of 5 from startAngle minus half the tick span; e.g. with
                // tickCount 10, tick 0 reads startAngle minus 25.
                int angle = startAngle + (i * 5) - (ScaleLineView.tickCount * 5) / 2;
                // Labels within 15 pixels of the centre are skipped so they do not overlap the
                // value text drawn there.
                if(vPos > getHeight() / 2 + 15 || vPos < getHeight() / 2 - 15){
                    canvas.drawText(String.valueOf(angle), textX, vPos + 7, centerTextPaint);
                }
            }

            // Four shorter ticks at fifths of the spacing follow each major tick, each checked
            // against the band separately.
            for (int j = 1; j < 5; j++) {
                if(!(vPos + (space / 5) * j < 100) && !(vPos + (space / 5) * j > getHeight() - 100 - 0)) {
                    canvas.drawLine(leftX, (vPos + (space / 5) * j),
                            centerX,
                            vPos + (space / 5) * j, linePaint);
                }
            }

        }

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Spreads tickCount ticks over the band between the top and bottom margins.
        space = (getHeight() - 200 + 0) / ScaleLineView.tickCount;
        // arrow path
        path.reset();
        // The arrow's point sits at arrowX, facing the scale, with a 10-pixel base at arrowTipX.
        path.moveTo(arrowX, getHeight()/2);
        path.lineTo(arrowTipX, getHeight()/2 - 5);
        path.lineTo(arrowTipX, getHeight()/2 + 5);
        path.close();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
