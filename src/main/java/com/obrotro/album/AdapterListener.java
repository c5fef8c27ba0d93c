/*
 * Callbacks an album adapter sends for clicks, long clicks, check changes, downloads and
 * deletions.
 */
package com.obrotro.album;

import android.view.View;

public interface AdapterListener<T> {
    void onItemClick(T t, View view);
    void onItemLongClick(T t, View view);
    void onCheckedChanged(T t, View view);
    void onDownloadClick(T t);
    void onAlubumDelete(T t);
}
