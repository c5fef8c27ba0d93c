/*
 * A transparent View that builds a set of paints in one resource colour, plus a path, for a
 * ruler-style scale. It sizes itself with custom measure rules. setValues stores a value and
 * requests a redraw, but onDraw does only the base View drawing. When both layout dimensions are
 * wrap_content, the size is fixed at 200 by 800; otherwise each dimension is measured on its own.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obrotro.modulecommon.R;

public class ScaleLineView extends View {
    /**
     * All paints share the home_line_color colour and differ in stroke width, style, text size and
     * alignment.
     */
    protected Paint linePaint, shortGradientPaint, longGradientPaint,strokePaint,centerTextPaint,leftTextPaint;
    protected int value;
    protected Path path;
    /**
     * Static fields, so they are shared by every ScaleLineView instance.
     */
    protected static int tickSpacing = 6;
    protected static int tickCount = 6;
    /** The ruler's gap from the view's top, left and right edge, in pixels. */
    protected static int topMargin = 30;
    protected static int baseX = 30;
    protected static int scaleMargin = 30;
    /**
     * invalidate schedules onDraw with the new value.
     */
    public void setValues(int value) {
        this.value = value;
        invalidate();

    }

    /**
     * Each constructor chains to the three-argument one, so initPaints runs once.
     */
    public ScaleLineView(Context context) {
        this(context,null);
    }

    public ScaleLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScaleLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    protected void initPaints() {
        int color = ContextCompat.getColor(getContext(),R.color.home_line_color);

        linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        shortGradientPaint = new Paint();
        int[] shortGradientColors = new int[]{color, color};
        // Both gradient stops are the same colour, so the shader paints a solid colour whatever
        // its 50 or 100 px span or tile mode.
        LinearGradient shortGradientShader = new LinearGradient(0, 0,0,50, shortGradientColors, null, Shader.TileMode.CLAMP);
        shortGradientPaint.setShader(shortGradientShader);
        shortGradientPaint.setStrokeWidth(2);
        shortGradientPaint.setAntiAlias(true);

        longGradientPaint = new Paint();
        //颜色数组
        int[] gradientColors = new int[]{color,color};
        LinearGradient gradientShader = new LinearGradient(0, 0, 0, 100, gradientColors, null, Shader.TileMode.REPEAT);
        longGradientPaint.setShader(gradientShader);
        longGradientPaint.setStrokeWidth(2);
        longGradientPaint.setAntiAlias(true);

        centerTextPaint = new Paint();
        centerTextPaint.setColor(color);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setStyle(Paint.Style.FILL);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setStrokeWidth(2);
        // Text sizes and stroke widths are raw pixels, not scaled for density.
        centerTextPaint.setTextSize(24);

        leftTextPaint= new Paint();
        leftTextPaint.setColor(color);
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setStyle(Paint.Style.FILL);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);
        leftTextPaint.setStrokeWidth(5);
        leftTextPaint.setTextSize(30);

        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(4);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        path = new Path();
        // Alpha 0 leaves the view fully transparent behind whatever is drawn.
        setBackgroundColor(Color.argb(0, 0, 0, 0));

    }
    /**
     * EXACTLY uses the spec size; AT_MOST caps it at 75, so a spec of 300 gives 75 and a spec of
     * 40 gives 40; UNSPECIFIED gives 75. The starting 500 is overwritten in every branch.
     */
    protected int measureHeight(int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);   //specSize是在设置的时候水平和竖直方向数值的大小
        int result = 500;
        switch (MeasureSpec.getMode(measureSpec)) {    //specMode是本身的模式，主要有EXACTLY，AT_MOST,UNSPECIFIED三种模式
            case MeasureSpec.EXACTLY:   //一般是设置了明确的值或者是MATCH_PARENT
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:   //表示子布局限制在一个最大值内，一般为WARP_CONTENT
                result = Math.min(75, specSize);
                break;
            case MeasureSpec.UNSPECIFIED: //表示子布局想要多大就多大，很少使用
            default:
                result = 75;
                break;
        }
        return result;
    }

    /**
     * 主要作用就是计算出当向父布局申请的空间大小
     * @param measureSpec
     * @return
     */
    protected int measureWidth(int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);
        // Same three-mode rule as measureHeight; the starting 100 is overwritten in every branch.
        int result = 100;

        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(75, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = 75;
                break;
        }
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reads the layout params directly rather than the spec modes. With width wrap_content and
        // height match_parent inside a 1000 px exact parent, the width gets the AT_MOST cap of 75
        // and the height becomes 1000.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(200, 800);
        } else {
            //给自己指定宽高
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        }
    }
}
