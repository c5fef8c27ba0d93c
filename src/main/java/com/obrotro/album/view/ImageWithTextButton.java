/*
 * A compound button that shows an icon above a label, inflated into this LinearLayout. The label
 * text comes once from the tv_bottom styled attribute at construction, and callers set the icon
 * afterwards through setImageResource.
 */
package com.obrotro.album.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obrotro.album.R;

/**
 * 上面是一个图片、下面是一个文本的按钮
 */
public class ImageWithTextButton extends LinearLayout {

    private ImageView iconView;
    private TextView labelView;

    /**
     * Delegates to the two-argument constructor, which inflates the layout and sets iconView
     * for setImageResource.
     */
    public ImageWithTextButton(Context context) {
        this(context, null);
    }

    public ImageWithTextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaches the inflated children directly to this layout, so the following findViewById
        // calls resolve them.
        LayoutInflater.from(context).inflate(R.layout.layout_image_width_text_button, this, true);
        iconView = findViewById(R.id.iv_top);
        labelView = findViewById(R.id.tv_bottom);

        // 从属性中获取文本的值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageWithTextButton);
        if (a == null) {
            return;
        }
        // A missing or empty tv_bottom attribute sets the label to an empty string, replacing any
        // text the layout file gave it.
        String text = a.getString(R.styleable.ImageWithTextButton_tv_bottom);
        if (!TextUtils.isEmpty(text)) {
            labelView.setText(text);
        } else {
            labelView.setText("");
        }

        // Returns the TypedArray to the framework after reading, as its contract requires.
        a.recycle();
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }
}
