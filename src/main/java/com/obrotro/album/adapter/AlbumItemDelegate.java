/*
 * Builds and binds TaAlbumView rows for album items and routes their clicks, long clicks, checkbox
 * changes and download-flag taps to the AdapterListener held by the AlbumHelper singleton. The
 * listener is fetched when a view holder is created. Each holder keeps the bean from its last
 * bind, so its click handlers act on the item it currently shows. Choose mode, also read from
 * AlbumHelper, decides whether taps toggle selection and whether long presses and checkbox changes
 * are handled.
 */
package com.obrotro.album.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ibbhub.adapterdelegate.AdapterDelegate;
import com.obrotro.album.AdapterListener;
import com.obrotro.album.AlbumHelper;
import com.obrotro.album.bean.AlbumBean;
import com.obrotro.album.view.TaAlbumView;

import java.util.List;

class AlbumItemDelegate extends AdapterDelegate<List<AlbumBean>> {
    /**
     * 相册单个元素的点击监听器
     */
    private AdapterListener<AlbumBean> listener;

    @Override
    public void onBindViewHolder(@NonNull List<AlbumBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        AlbumBean bean = items.get(position);
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        viewHolder.setAlbum(bean);
        // Uses the cover image for the thumbnail when one is set, and otherwise the media path
        // itself.
        if (bean.coverPath != null && !bean.coverPath.isEmpty()) {
            viewHolder.view.loadThumbnail(bean.coverPath);
        } else {
            viewHolder.view.loadThumbnail(bean.path);
        }
        // The style is 0 for paths ending in "jpg" and 1 for anything else. For example, "a.jpg"
        // gives 1 ^ 1 = 0 and "a.mp4" gives 0 ^ 1 = 1.
        int isJpg = bean.getPath().endsWith("jpg") ? 1 : 0;
        viewHolder.view.setStyle(isJpg ^ 1);
        boolean chooseMode = AlbumHelper.getInstance().isChooseMode();
        viewHolder.view.setChooseStyle(chooseMode);
        viewHolder.view.setChecked(bean.checked);
        viewHolder.view.setLocal(bean.getLocal());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Holders read this field at click time, so the latest value fetched here applies to every
        // existing holder as well.
        listener = AlbumHelper.getInstance().adapterListener;
        return new AlbumViewHolder(new TaAlbumView(parent.getContext()));
    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        TaAlbumView view;

        private AlbumBean album;

        public AlbumViewHolder(TaAlbumView v) {
            super(v);
            view = v;
            v.setDownloadFlagClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDownloadClick(album);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AlbumHelper.getInstance().isChooseMode()) {
                        // In choose mode a tap flips the bean's checked flag and mirrors it on the
                        // view before the listener sees the click.
                        album.setChecked(!album.checked);
                        view.setChecked(album.checked);
                    }
                    listener.onItemClick(album, v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false in choose mode leaves the long press unconsumed.
                    if (AlbumHelper.getInstance().isChooseMode()) {
                        return false;
                    }
                    // Outside choose mode, while the checkbox is hidden, a long press is reported
                    // first. The item is then marked checked and reported as a click, in that
                    // order.
                    if (listener != null && !view.isCheckboxVisible()) {
                        listener.onItemLongClick(album, v);
                        album.setChecked(true);
                        view.setChecked(true);
                        listener.onItemClick(album, v);
                    }
                    return true;
                }
            });

            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        // Checkbox changes are forwarded only in choose mode.
                        if (AlbumHelper.getInstance().isChooseMode()) {
                            listener.onCheckedChanged(album, buttonView);
                        }
                    }
                }
            });

        }

        public void setAlbum(AlbumBean b) {
            album = b;
        }
    }
}
