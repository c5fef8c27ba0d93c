/*
 * Shows two stacked text views inflated from a layout, with text, size and colour read from XML
 * attributes. The top line falls back to a fixed placeholder when no text is given, and the bottom
 * line falls back to empty. Only the attribute constructor inflates the layout and looks up the
 * two views; the one-argument constructor leaves them unset. setTopText and setBottomText replace
 * the text later.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obrotro.modulecommon.R;

public class DoubleTextView extends LinearLayout {

    private TextView topText;
    private TextView bottomText;


    public DoubleTextView(Context context) {
        super(context);

    }

    public DoubleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_double_textview, this, true);
        topText = findViewById(R.id.tv_top);
        bottomText = findViewById(R.id.tv_bottom);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextView);
        if (typedArray != null) {
            String t = typedArray.getString(R.styleable.DoubleTextView_tv_top_text);
            if (!TextUtils.isEmpty(t)) {
                topText.setText(t);
            }else{
                // Used when the attribute is missing or empty.
                topText.setText("1℃/8℃");
            }
            String bt = typedArray.getString(R.styleable.DoubleTextView_tv_bottom_text);
            if (!TextUtils.isEmpty(bt)) {
                bottomText.setText(bt);
            }else{
                bottomText.setText("");
            }
            // The 14 sp fallback is converted to px, matching getDimension, which also returns px.
            // That is why the sizes below are applied with COMPLEX_UNIT_PX, so they are not scaled
            // a second time.
            float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
            topTextSize =(int) typedArray.getDimension(R.styleable.DoubleTextView_top_text_size, defaultTextSize);
            bottomTextSize =(int) typedArray.getDimension(R.styleable.DoubleTextView_bottom_text_size, defaultTextSize);
            // Both colours default to white when the attribute is absent.
            topTextColor = typedArray.getColor(R.styleable.DoubleTextView_top_text_color, Color.WHITE);
            bottomTextColor = typedArray.getColor(R.styleable.DoubleTextView_bottom_text_color, Color.WHITE);
            bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize);
            topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTextSize);
            bottomText.setTextColor(bottomTextColor);
            topText.setTextColor(topTextColor);
            // Recycled only after every attribute has been read.
            typedArray.recycle();
        }
    }

    /**
     * These initializers run before the constructor body reads attributes, so with attributes
     * present they are always replaced by the attribute value or the fallback 14 sp, both in px.
     */
    int topTextSize = 16;
    int bottomTextSize = 16;
    /**
     * Holds the colour applied in the constructor. It is not read again afterwards.
     */
    int topTextColor;
    int bottomTextColor;

    /**
     * Replaces only the bottom line's text. Size and colour stay as set from attributes.
     */
    public void setBottomText(String s) {
        bottomText.setText(s);
    }

    public void setTopText(String s) {
        topText.setText(s);
    }
}
