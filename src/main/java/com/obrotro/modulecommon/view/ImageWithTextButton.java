/*
 * Builds a composite button from an inflated layout holding an icon and a caption. The caption
 * comes from the tv_bottom attribute. The icon is set only from code, through setImageResource.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obrotro.modulecommon.R;

/**
 * An icon above a caption, inflated from a layout. The one-argument constructor delegates to the
 * attribute constructor, which creates the child views.
 */
public class ImageWithTextButton extends LinearLayout {

    private ImageView icon;
    private TextView bottomText;


    public ImageWithTextButton(Context context) {
        this(context, null);
    }

    public ImageWithTextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_image_width_text_button, this, true);
        icon = findViewById(R.id.iv_top);
        bottomText = findViewById(R.id.tv_bottom);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageWithTextButton);
        if (typedArray != null) {
            String bt = typedArray.getString(R.styleable.ImageWithTextButton_tv_bottom);
            // An absent or empty attribute leaves the caption as empty text.
            if (!TextUtils.isEmpty(bt)) {
                bottomText.setText(bt);
            }else{
                bottomText.setText("");
            }
            // Recycled once the single caption attribute has been read.
            typedArray.recycle();
        }
    }

    /**
     * Forwards to the inflated icon, so it needs the layout to have been inflated first.
     */
    public void setImageResource(int res) {
        icon.setImageResource(res);
    }
}
