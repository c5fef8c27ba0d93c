package com.ibbhub.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the AdapterDelegates fork com.ibbhub.adapterdelegate (not served by any registry
 * here): makes and binds the rows of one view type. The adapter hands its listener to each
 * delegate as it is added.
 */
public abstract class AdapterDelegate<T> {
    protected AdapterListener<T> listener;

    /**
     * Whether this delegate draws the item at position; by default it draws every item.
     */
    protected boolean isForViewType(@NonNull T items, int position) {
        return true;
    }

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }
}
