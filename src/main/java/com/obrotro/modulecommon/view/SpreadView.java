/*
 * Draws a filled centre circle with text, plus rings that ripple outward from it, and redraws
 * itself about every 33 ms. Two parallel lists hold each ring's radius offset and alpha at the
 * same index. Each frame, onDraw advances every ring, starts a new one when the newest passes
 * maxRadius, and drops the oldest at eight rings. Styled attributes set the radii, colours and
 * step.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Trace;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obrotro.modulecommon.R;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {
    /**
     * Radius of the centre circle; each ring is drawn at this radius plus its own offset.
     */
    private int  radius = 100; // 中间原型半径
    /**
     * Amount per frame by which a ring's alpha falls and its offset grows.
     */
    private int spreadDistance = 5; // 扩散速度
    /**
     * Offset the newest ring must pass before another ring starts.
     */
    private int maxRadius = 80;//扩散半径距离圆心距离
    private float centerX,centerY;
    /**
     * Seeded with one ring in the constructor, so the newest-ring lookup in onDraw always finds an
     * element.
     */
    private final List<Integer> radii = new ArrayList<>();
    private final List<Integer> alphas = new ArrayList<>();
    private final Paint centerPaint;
    private final Paint textPaint;
    private final Paint spreadPaint;

    public SpreadView(Context context) {
        this(context,null,0);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // 获取自定义属性集合
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.SpreadView,defStyleAttr,0);
        radius = array.getInt(R.styleable.SpreadView_spread_radius,radius);
        maxRadius = array.getInt(R.styleable.SpreadView_spread_max_radius,maxRadius);
        int centerColor = array.getColor(R.styleable.SpreadView_spread_center_color, ContextCompat.getColor(context, R.color.colorAccent));
        int spreadColor = array.getColor(R.styleable.SpreadView_spread_spread_color, ContextCompat.getColor(context, R.color.colorAccent));
        array.getColor(R.styleable.SpreadView_spread_spread_color, ContextCompat.getColor(context, R.color.black));
        spreadDistance = array.getInt(R.styleable.SpreadView_spread_distance,spreadDistance);
        array.recycle();
        // 中心圆画笔
        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);
        //文字画笔
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextSize(40);
        //扩散圆初始数值
        alphas.add(255);
        radii.add(0);
        //扩散圆画笔
        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setAlpha(255);
        spreadPaint.setColor(spreadColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Trace.beginSection("spreadView");
        // 通过不断地绘制圆并更新半径和透明度，实现了波纹扩散效果。
        for (int i = 0; i < radii.size(); i++) {
            int alpha = alphas.get(i);
            spreadPaint.setAlpha(alpha);
            int radius = radii.get(i);
            canvas.drawCircle(centerX,centerY,this.radius+radius,spreadPaint);
            // A ring stops only when its offset reaches 300, because alpha floors at 1 instead of
            // 0. With step 5, alpha reaches 5 after 50 frames and then stays at 1, while the
            // offset reaches 300 after 60 frames.
            if( alpha>0 && radius <300){
                //扩散效果，波纹扩大蛻褪
                alpha = (alpha - spreadDistance) > 0 ? alpha - spreadDistance : 1;
                alphas.set(i,alpha);
                radius += spreadDistance;
                radii.set(i,radius);
            }
        }
        // 添加新的波纹
        if(this.radii.get(this.radii.size()-1)>maxRadius){
            radii.add(0);
            alphas.add(255);
        }
        // 移除过多的波纹
        if(radii.size()>=8){
            alphas.remove(0);
            radii.remove(0);
        }
        // 绘制中心圆
        canvas.drawCircle(centerX,centerY,radius,centerPaint);
        //绘制中心文字
        canvas.drawText(getResources().getString(R.string.device_searching), (getWidth()-textPaint.measureText(getResources().getString(R.string.device_searching)))/2,centerY, textPaint);
        // 刷新
        postInvalidateDelayed(33);
        Trace.endSection();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division happens before the float conversion, so a width of 301 gives 150.
        centerX = w/2;
        centerY = h/2;
    }
}
