/*
 * Stand-in for P2's fork of the Matisse media picker (the library is not served): the builder the
 * caller chains, handing the choice to the system's document picker (ACTION_GET_CONTENT) with the
 * chosen media types; the result comes back to the activity's onActivityResult. The look settings
 * have nothing to act on there.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.List;
import java.util.Set;

public class P2Matisse {
    private final Activity activity;
    private Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    private P2Matisse(Activity activity) {
        this.activity = activity;
    }

    public static P2Matisse from(Activity activity) {
        return new P2Matisse(activity);
    }

    /**
     * mediaTypeExclusive is ignored, so images and videos can be picked together, unlike Matisse
     * when the flag is true.
     */
    public P2Matisse choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public P2Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public P2Matisse theme(int themeId) {
        return this;
    }

    public P2Matisse countable(boolean countable) {
        return this;
    }

    public P2Matisse addFilter(Filter filter) {
        return this;
    }

    public P2Matisse gridExpectedSize(int size) {
        return this;
    }

    public P2Matisse restrictOrientation(int orientation) {
        return this;
    }

    public P2Matisse thumbnailScale(float scale) {
        return this;
    }

    public P2Matisse imageEngine(GlideEngine imageEngine) {
        return this;
    }

    /**
     * The listener is never called, unlike Matisse, which calls it as the selection changes.
     */
    public P2Matisse setOnSelectedListener(OnSelectedListener listener) {
        return this;
    }

    public P2Matisse showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public P2Matisse originalEnable(boolean enable) {
        return this;
    }

    public P2Matisse maxOriginalSize(int size) {
        return this;
    }

    public P2Matisse autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    public P2Matisse setOnCheckedListener(OnCheckedListener listener) {
        return this;
    }

    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.mimeTypeName;
        }
        // Above 1, maxSelectable only allows several picks; the system picker enforces no upper
        // count, unlike Matisse.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public interface OnSelectedListener {
        void onSelected(List<Uri> uriList, List<String> pathList);
    }

    public interface OnCheckedListener {
        void onCheck(boolean isChecked);
    }
}
