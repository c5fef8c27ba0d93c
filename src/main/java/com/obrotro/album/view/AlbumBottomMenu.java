/*
 * A bottom bar of four icon buttons (delete, share, download and upload), inflated from
 * view_album_menu, that forwards each tap to one registered AlubmBottomMenuListener. Until
 * setMenuListener is called, taps do nothing. Each setVisibility call plays a half-second slide,
 * in from below its own bottom edge or out toward it. setDownloadMode swaps which of download and
 * share occupies the layout.
 */
package com.obrotro.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.obrotro.album.R;

/**
 * 相册底部菜单，上传、下载、分享、删除等操作菜单
 */
public class AlbumBottomMenu extends LinearLayout {

    /**
     * Both animations move only vertically, measured in multiples of the bar's own height.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    private ImageWithTextButton deleteButton;
    private ImageWithTextButton shareButton;
    private ImageWithTextButton downloadButton;
    private ImageWithTextButton uploadButton;

    /**
     * Null until setMenuListener is called, which is why every click handler checks it before
     * calling.
     */
    private AlubmBottomMenuListener menuListener;

    public AlbumBottomMenu(Context context) {
        this(context, null);
    }

    public AlbumBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children to this bar, which the
        // findViewById calls in initButtons rely on. So initButtons must run after the inflate.
        LayoutInflater.from(context).inflate(R.layout.view_album_menu, this);
        initAnimations();
        initButtons();
    }

    private void initAnimations() {
        // The y offset runs from 1.0 to 0.0 of its own height: a 120 px tall bar starts 120 px
        // lower and slides up into place.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(500);

        // The reverse move goes from its place down by one full height, taking the same 500 ms as
        // the show animation.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(500);
    }

    private void initButtons() {
        deleteButton = findViewById(R.id.iv_delete);
        shareButton = findViewById(R.id.iv_share);
        downloadButton = findViewById(R.id.iv_download);
        uploadButton = findViewById(R.id.iv_upload);

        // Only icons are set in code. Each label comes from the tv_bottom attribute read by
        // ImageWithTextButton.
        deleteButton.setImageResource(R.drawable.ic_delete);
        shareButton.setImageResource(R.drawable.ic_share);
        downloadButton.setImageResource(R.drawable.ic_download);
        uploadButton.setImageResource(R.drawable.ic_upload);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onDeleteClick();
                }
            }
        });

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onShareClick();
                }
            }
        });

        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onDownloadClick();
                }
            }
        });

        uploadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onUploadClick();
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden button's slot, so the other buttons do not shift
     * in the LinearLayout.
     */
    public void setDownloadMode(boolean downloadMode) {
        if (downloadMode) {
            downloadButton.setVisibility(VISIBLE);
            shareButton.setVisibility(INVISIBLE);
        } else {
            downloadButton.setVisibility(INVISIBLE);
            shareButton.setVisibility(VISIBLE);
        }
    }

    public void setMenuListener(AlubmBottomMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every call starts an animation, even when the visibility is unchanged. INVISIBLE and
        // GONE both play the hide animation.
        if (visibility == VISIBLE) {
            startAnimation(showAnimation);
        } else {
            startAnimation(hideAnimation);
        }
        super.setVisibility(visibility);

    }

    /**
     * One callback per button, called on the UI thread from the click handlers above.
     */
    public interface AlubmBottomMenuListener {

        void onDeleteClick();

        void onShareClick();

        void onDownloadClick();

        void onUploadClick();
    }
}
