/*
 * Draws a vertical speed scale in km/h that scrolls with the current GPS speed, building on
 * ScaleLineView's value, tickCount, paints and path. A LocationUtil listener converts each fix's
 * speed from m/s to km/h and passes it to setValues, skipping changes under 0.1 km/h. onLayout
 * works out the x positions of the scale and the pointer arrow, and onDraw uses them to draw the
 * frame, the arrow, the speed text and ticks labelled in steps of 5 around the current value.
 * Tracking starts when the view becomes visible, and the listener is removed when it is hidden or
 * detached.
 */
package com.obrotro.p2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.DisplayUtil;
import com.obrotro.modulebasetool.Util.LocationUtil;
import com.obrotro.modulecommon.view.ScaleLineView;
import com.orhanobut.logger.Logger;

public class SpeedView extends ScaleLineView {


    LocationUtil locationUtil;
    /**
     * The x positions below are set in onLayout and read in onDraw, so nothing meaningful is drawn
     * before the first layout.
     */
    int leftX;
    int rightX;
    int labelX;
    int arrowBaseX;
    int arrowTipX;

    LocationUtil.LocationChangeListener locationListener=new LocationUtil.LocationChangeListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Speed is given in m/s, so multiplying by 3.6 yields km/h: 10 m/s gives 36.0.
            double speed=location.getSpeed()*3.6;
            // value is an int, so with value 36 a speed of 36.05 is skipped. The cast below
            // truncates, so 10.5 m/s (37.8 km/h) is stored as 37.
            if(Math.abs(value-speed )<0.1){
                return;
            }
            setValues((int) (location.getSpeed()*3.6));
            Logger.d("speed="+location.getSpeed());
        }
    };

    public SpeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    private void startTracking(){
        locationUtil=LocationUtil.getInstance();
        locationUtil.startUpdates(ModuleBaseApplication.getAppContext());
        locationUtil.addListener(locationListener);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        StringBuilder speedText=new StringBuilder();
        speedText.append(value+"km/h");
        // Ticks are spread over the height left after a 100 px margin at the top and at the
        // bottom.
        float perIunit=(getHeight()-100-100)/tickCount;
        long t0 = System.currentTimeMillis();
        canvas.drawPath(path, strokePaint);
        canvas.drawLine(leftX-10,getHeight()/2,rightX,getHeight()/2, strokePaint);
        // The speed text is right-aligned to end 5 px left of the arrow tip, with its baseline 7
        // px below the vertical centre.
        canvas.drawText(speedText.toString(), arrowTipX-DisplayUtil.measureTextWidth(speedText.toString(), leftTextPaint)-5,getHeight()/2+7, leftTextPaint);

        t0 = System.currentTimeMillis();
        int intScale = value / 10;
        int intR = value % 10;
        // The usable height is split into 50 units. offset moves the ticks up by value mod 5
        // units, so the scale scrolls between multiples of 5: at height 700, DISTANCE is 10 and
        // value 37 gives offset 20.
        int DISTANCE=(getHeight()-200)/50;
        int offset=value%5 * DISTANCE;
        int base = value;
        // 将基准值对齐到 5 的倍数
        if (intR > 0) {
            if (intR >= 5) {
                if (intR > 5) {
                    base = intScale * 10 + 5;
                }
            } else {
                base = intScale * 10;
            }
        } else if (intR < 0) {
            if (intR <= -5) {
                if (intR < -5) {
                    base = intScale * 10 - 5;
                }
            } else {
                base = intScale * 10;
            }
        }
        // The frame runs down the left column to y 75, slants to the right column at y 100, runs
        // down to 100 px from the bottom, slants back, and finishes at the bottom edge.
        canvas.drawLine(leftX,0,leftX,75,shortGradientPaint);
        // 绘制装饰线
        canvas.drawLine(leftX,75,rightX,100,linePaint);
        canvas.drawLine(rightX,100,rightX,getHeight()-100,linePaint);
        canvas.drawLine(rightX,getHeight()-100,leftX,getHeight()-75,linePaint);
        canvas.drawLine(leftX,getHeight()-75,leftX,getHeight(),longGradientPaint);
        // 绘制刻度线
        for(int i= 0; i< tickCount; i++){
            // Only ticks between the top and bottom margins are drawn; the others are skipped, but
            // their minor ticks below are still tried.
            float y=0+i*perIunit-offset+100;
            if(y<100||y>getHeight()-100){

            }else {
                canvas.drawLine(leftX - 10, y, rightX, y, linePaint);
                // The label counts in steps of 5 from base minus half the tick range. With
                // tickCount 10 and base 35, tick 0 reads 10 and tick 5 reads 35. Labels within 15
                // px of the centre, where the speed text sits, and negative labels are not drawn.
                int yest=i*5+base-ScaleLineView.tickCount*5/2;
                if ((y > getHeight() / 2 + 15 || y < getHeight() / 2 - 15) && yest >= 0) {
                    canvas.drawText(String.valueOf(yest), labelX, y + 7, centerTextPaint);
                }
            }
                // Four minor ticks split each major gap into fifths. They start at leftX rather
                // than leftX - 10, so they are shorter than major ticks.
                for (int j = 1; j < 5; j++) {
                    float y0 = y + (perIunit / 5) * j;
                    if (y0 < 100 || y0 > getHeight() - 100) {
                    } else {
                        canvas.drawLine(leftX, y0, rightX, y0, linePaint);
                    }

            }
        }


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With width 200 and scaleMargin 10: rightX 190, leftX 170, arrowBaseX and labelX 155,
        // arrowTipX 150. The arrow is a triangle with its point at the base x on the centre line
        // and its 10 px wide side at the tip x.
        rightX=getWidth()-scaleMargin;
        leftX=rightX-20;
        arrowBaseX=leftX-15;
        arrowTipX=leftX-20;
        labelX=arrowBaseX;
        path.reset();
        path.moveTo(arrowBaseX,getHeight()/2);
        path.lineTo(arrowTipX,getHeight()/2-5);
        path.lineTo(arrowTipX,getHeight()/2+5);
        path.close();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility==View.VISIBLE){
            startTracking();
        }else if(locationUtil!=null){
            locationUtil.removeListener(locationListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(locationUtil!=null){
            locationUtil.removeListener(locationListener);
        }
    }

    @Override
    public void setValues(int value) {
        super.setValues(value);
    }
}
