/*
 * A movable cross-hair image whose size and position are kept in preferences. The first measure
 * that finds a parent records the parent's size as the movement bounds, then loads the saved
 * rectangle or centres a new one and saves it. setParentOffsetInX and setFullLocation shift that
 * rectangle horizontally without saving it, and any non-zero degree reloads the saved one.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulebasetool.Util.DisplayUtil;

/**
 * @ClassName CrossView
 * @Description 十字对位
 */
public class CrossView extends RemovableImageView {

    int offsetX;

    public CrossView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //计算十字视图的宽度
    private int getSize() {
        int size = DisplayUtil.dpToPx(getContext(), 140.0F);
        // A stored size overrides the 140 dp default.
        return (int) PreferenceUtil.getPreference(getContext(), "cross_view_size", size);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            borderRight = parent.getWidth();
            borderBottom = parent.getHeight();
            // The null check makes the location load only once per instance; later measures only
            // refresh the bounds.
            if (locationRect == null)
                initLocation();
        }
    }

    //读取保存的位置，没有则居中显示
    public void initLocation() {
        int size = getSize();
        setViewSize(size);
        String data = (String) PreferenceUtil.getPreference(getContext(), "cross_location", null);
        locationRect = JSON.parseObject(data, Rect.class);
        if (locationRect == null) {
            // The new rectangle is centred in the bounds: a 1080x1920 parent and a 420 px size
            // give 330, 750, 750, 1170.
            locationRect = new Rect((borderRight - size) / 2, (borderBottom - size) / 2, (borderRight - size) / 2 + size, (borderBottom - size) / 2 + size);
            saveLocation(locationRect);
        }
        setPosition(locationRect.left, locationRect.top, locationRect.right, locationRect.bottom);
    }

    //按水平偏移量调整视图位置
    public void setFullLocation() {
        // The shift is applied to the saved rectangle each time, so repeated calls do not add up.
        Rect nRect = new Rect(locationRect.left + offsetX, locationRect.top, locationRect.right + offsetX, locationRect.bottom);
        setPosition(nRect.left, nRect.top, nRect.right, nRect.bottom);
        Log.i("RemovableImageView", "setFullLocation: " + nRect.toString());
    }

    //矫正位置
    @Override
    public void setDegree(int degree) {
        super.setDegree(degree);
        if (degree != 0)
            initLocation();
    }

    //设置偏移量
    public void setParentOffsetInX(int offsetX) {
        // The status bar height is subtracted: an offset of 100 with a 63 px bar stores 37.
        this.offsetX = offsetX - DisplayUtil.getStatusBarHeight(context);
    }
}
