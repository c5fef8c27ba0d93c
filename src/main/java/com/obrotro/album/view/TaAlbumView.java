/*
 * A square grid cell for one album item, with a thumbnail, a play icon, a selection checkbox with
 * a dim mask, and a flag image. Thumbnail loading goes through the AlbumHelper singleton. A new
 * cell starts with the play icon and the checkbox hidden, and its default checkbox listener shows
 * the mask only while the box is checked. Callers switch the icon, checkbox, flag and checked
 * state through the setters.
 */
package com.obrotro.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrotro.album.AlbumHelper;
import com.obrotro.album.R;

/**
 * 单张相片item视图
 */
public class TaAlbumView extends FrameLayout {

    /**
     * Public field. setLocal shows it only for items that are not local, and
     * setDownloadFlagClickListener attaches its click handler.
     */
    public ImageView flagView;

    private ImageView thumbView;
    private ImageView playIcon;
    private CheckBox checkBox;
    private View maskView;

    public TaAlbumView(@NonNull Context context) {
        this(context, null);
    }

    public TaAlbumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_media, this);
        initViews();
    }

    private void initViews() {
        thumbView = findViewById(R.id.iv_thumb);
        playIcon = findViewById(R.id.iv_play);
        checkBox = findViewById(R.id.cb_check);
        maskView = findViewById(R.id.v_mask);
        flagView = findViewById(R.id.ivFlag);

        setStyle(0);
        setChooseStyle(false);
        // The CheckBox holds a single listener, so a later setOnCheckedChangeListener call
        // replaces this mask toggling.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                maskView.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });
    }

    public boolean isCheckboxVisible() {
        return checkBox.getVisibility() == VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // With a bounded width, the larger of the two spec sizes becomes both sides with EXACTLY.
        // A 270 px grid column with a height spec size of 0 yields a 270 by 270 cell. The height
        // mode is not checked, and an UNSPECIFIED width falls through to normal measuring.
        if (modeWidth == MeasureSpec.AT_MOST || modeWidth == MeasureSpec.EXACTLY) {
            width = width > height ? width : height;
            int spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(spec, spec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setLocal(boolean isLocal) {
        if (isLocal) {
            flagView.setVisibility(GONE);
        } else {
            flagView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置样式
     *
     * @param flag 0:隐藏播放图标，其他:显示播放图标
     */
    public void setStyle(int flag) {
        // Only 0 hides the icon; any other value shows it.
        if (flag == 0) {
            playIcon.setVisibility(GONE);
        } else {
            playIcon.setVisibility(VISIBLE);
        }
    }

    public void setDownloadFlagClickListener(OnClickListener onClickListener) {
        flagView.setOnClickListener(onClickListener);
    }

    public void loadThumbnail(String filePath) {
        AlbumHelper.getInstance().loadOverrideImage(filePath, thumbView);
    }

    /**
     * 选择模式
     *
     * @param show true:显示选择样式
     */
    public void setChooseStyle(boolean show) {
        // Only the checkbox is hidden or shown here; the mask's visibility is left as it is.
        checkBox.setVisibility(show ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        // A change of state fires whichever listener is set on the checkbox, which by default
        // updates the mask.
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }
}
