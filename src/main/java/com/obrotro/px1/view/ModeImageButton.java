/*
 * An image button that draws an optional white text label over its lower part. It reports a height
 * 16 px taller than its normal measure to make room for the label.
 */
package com.obrotro.px1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.dalvitro.usbCamera.R;

public class ModeImageButton extends AppCompatImageButton {
    private String text = null;
    protected int textSize = 35;
    protected Paint paint = new Paint();

    public ModeImageButton(Context context) {
        super(context);
    }

    public ModeImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModeImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(textSize);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        int paddingLeft = 2;
        int paddingTop = 2;
        int width = getWidth();
        int height = getHeight();

        Log.d("dongdong","canvas getWidth : getHeight = " + getWidth() + " : " + getHeight());
        // The label is centred horizontally and pushed 76 px below the centred position. For
        // example, with a 120 px wide view and 40 px wide text, x is 2 + (120 − 2 − 2 − 40) / 2 =
        // 40.
        if (text != null) {
            float textWidth = paint.measureText(text);
            float textHeight = paint.getFontSpacing();
            float baseline = -paint.ascent();
            canvas.drawText(text, paddingLeft + (width - paddingLeft - paddingTop - textWidth) / 2,
                    baseline + (height - 5 - paddingTop - textHeight) / 2 + 76,
                    paint);
        }

    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    /**
     * Does not invalidate, so the new text appears on the next redraw. Call it before the first
     * layout or follow it with invalidate.
     */
    public void setText(String text) {
        this.text = text;
    }
    public void setColor(int textStateList) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.d("dongdong"," getMeasuredWidth : getMeasuredHeight = " + getMeasuredWidth() + " : " + getMeasuredHeight());
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + 16);
    }
}
