/*
 * Binds picture files to grid cells and holds the check state in two lists it does not own. The
 * public constructor passes PictrueActivity's static lists, so checks made here are seen there and
 * outlive the adapter. A tap updates both lists before the listener hears of it, so the listener
 * already sees the new selection.
 */
package com.dalvitro.p2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.mine.PictrueActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The gallery's grid of pictures. A tap or long press on a picture goes to the listener; while
 * setVisible(true) shows the check boxes, a tap also checks or unchecks the picture in
 * PictrueActivity's PicFile and checkPicFile, which share and delete act on.
 */
public class picAdapter extends RecyclerView.Adapter<picAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<File> files;
    private final OnItemOnclickListenter listener;
    private final int layout, imageId;
    /**
     * Each checked File sits here and its path sits in checkedPaths. Every toggle and clear here
     * changes both lists together, so they name the same pictures.
     */
    private final ArrayList<File> checkedFiles;
    private final ArrayList<String> checkedPaths;
    private boolean visible;

    public picAdapter(Context context, ArrayList<File> files, OnItemOnclickListenter listener) {
        this(context, files, listener, R.layout.item_pic, R.id.iv_pic, PictrueActivity.PicFile, PictrueActivity.checkPicFile);
    }

    /**
     * The layout given here must still hold a view with id cb_check, because ViewHolder looks that
     * id up.
     */
    picAdapter(Context context, ArrayList<File> files, OnItemOnclickListenter listener, int layout, int imageId,
               ArrayList<File> checkedFiles, ArrayList<String> checkedPaths) {
        this.context = context;
        this.files = files;
        this.listener = listener;
        this.layout = layout;
        this.imageId = imageId;
        this.checkedFiles = checkedFiles;
        this.checkedPaths = checkedPaths;
    }

    /** Shows or hides the check boxes; hiding them clears what was checked. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            checkedFiles.clear();
            checkedPaths.clear();
        }
        // Rebinds every cell so each check box picks up the new visibility and, after hiding, its
        // cleared state.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false), imageId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File file = files.get(position);
        // The signature keys Glide's cache on the file's modified time, so a picture rewritten at
        // the same path is loaded again instead of taken from the cache.
        Glide.with(context).load(file).signature(new ObjectKey(file.lastModified())).into(holder.image);
        holder.check.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checkedFiles.contains(file));
        holder.image.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from the bound position, which
            // goes stale once items move after binding.
            int at = holder.getAdapterPosition();
            if (visible) {
                File item = files.get(at);
                // remove returns true only if the file was checked, so this one branch toggles: a
                // checked picture becomes unchecked and the other way round.
                if (checkedFiles.remove(item)) {
                    checkedPaths.remove(item.getPath());
                } else {
                    checkedFiles.add(item);
                    checkedPaths.add(item.getPath());
                }
                holder.check.setChecked(checkedFiles.contains(item));
            }
            listener.onClick(v, at);
        });
        holder.image.setOnLongClickListener(v -> {
            listener.onLongClick(v, holder.getAdapterPosition());
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        ViewHolder(View itemView, int imageId) {
            super(itemView);
            image = itemView.findViewById(imageId);
            check = itemView.findViewById(R.id.cb_check);
        }
    }

    public interface OnItemOnclickListenter {
        void onClick(View v, int position);

        void onLongClick(View v, int position);
    }
}
