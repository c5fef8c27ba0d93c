/*
 * Sizes a TextureView so its measured box keeps a 160:190 width-to-height ratio and fits inside
 * the width and height the parent offers. The constructors only forward to TextureView. onMeasure
 * keeps the offered side that limits the box and derives the other side from the ratio.
 */
package com.dalvitro.p2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.dalvitro.p2.viewutils.DensityUtil;

/**
 * A {@link TextureView} that keeps a fixed 160:190 width-to-height aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The ratio is taken between the two dp2px results, so the box follows the pixel
        // conversion. Example with an offer of 800x800: 800*160/190 gives 673, and 800 < 673 is
        // false, so the else branch sets 673x800.
        if(width < height*DensityUtil.dp2px(getContext(), 160)/DensityUtil.dp2px(getContext(), 190)){
            // Width is the limiting side, so height grows by 190/160. An offer of 300x800 gives
            // 300x356.
            setMeasuredDimension(width,width*DensityUtil.dp2px(getContext(), 190)/DensityUtil.dp2px(getContext(), 160));
        }else{
            setMeasuredDimension(height*DensityUtil.dp2px(getContext(), 160)/DensityUtil.dp2px(getContext(), 190),height);
        }
    }

}
