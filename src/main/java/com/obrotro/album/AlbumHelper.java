/*
 * Holds state that album screens share through one lazily created instance: the source file list,
 * the adapter and time-album listeners, the choose-mode flag and the date decoration. setSrcFiles
 * must be given a non-empty list before getSrcFiles is called, since getSrcFiles throws on an
 * empty list. setChooseMode, dispatchTimeSelectState and loadOverrideImage forward to the
 * time-album listener when one is set and otherwise skip the callback. release clears both
 * listeners but keeps the files, mode and decoration.
 */
package com.obrotro.album;

import android.widget.ImageView;

import com.obrotro.album.bean.AlbumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumHelper {
    static AlbumHelper instance;
    /**
     * Final and filled by copying, so callers' lists are never stored directly.
     */
    private final List<File> srcFiles = new ArrayList<>();
    public AdapterListener<AlbumBean> adapterListener;
    private TimeAlbumListener timeAlbumListener;
    private boolean chooseMode = false;
    private ITaDecoration taDecoration;


    private AlbumHelper() {

    }


    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AlbumHelper getInstance() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public ITaDecoration getTaDecoration() {
        return taDecoration;
    }

    public List<File> getSrcFiles() {
        if (!srcFiles.isEmpty()) {
            return srcFiles;
        } else {
            throw new IllegalStateException("Please setSrcFiles albumHelper first!!");
        }
    }

    public boolean isChooseMode() {
        return chooseMode;
    }


    public void loadOverrideImage(String path, ImageView imageView) {
        if (timeAlbumListener != null) {
            timeAlbumListener.loadOverrideImage(path, imageView);
        }
    }


    /**
     * The listener is notified before the field changes, so isChooseMode still returns the old
     * value inside the callback.
     */
    public void setChooseMode(boolean chooseMode) {
        if (timeAlbumListener != null) {
            timeAlbumListener.onChooseModeChange(chooseMode);
        }
        this.chooseMode = chooseMode;
    }

    public void dispatchTimeSelectState(boolean state, int hashId) {
        if (timeAlbumListener != null) {
            timeAlbumListener.onTaTimeSelectStateChange(state, hashId);
        }
    }

    public void release() {
        if (timeAlbumListener != null) {
            timeAlbumListener = null;
        }
        if (adapterListener != null) {
            adapterListener = null;
        }
    }

    public void setAdapterListener(AdapterListener<AlbumBean> adapterListener) {
        this.adapterListener = adapterListener;
    }

    public AlbumHelper setTimeAlbumListener(TimeAlbumListener listener) {
        this.timeAlbumListener = listener;
        return this;
    }

    /**
     * Replaces earlier contents with copies of the given elements; passing an empty list makes
     * later getSrcFiles calls throw.
     */
    public AlbumHelper setSrcFiles(List<File> srcFiles) {
        this.srcFiles.clear();
        this.srcFiles.addAll(srcFiles);
        return this;
    }

    public AlbumHelper setTaDecoration(ITaDecoration taDecoration) {
        this.taDecoration = taDecoration;
        return this;
    }

}
