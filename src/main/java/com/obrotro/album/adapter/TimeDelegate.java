/*
 * Creates TaTimeView rows and binds each TimeBean to its view together with its position and the
 * shared selectable flag. The flag is applied only when a row is bound, so a change shows only on
 * rows bound afterwards.
 */
package com.obrotro.album.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ibbhub.adapterdelegate.AdapterDelegate;
import com.obrotro.album.bean.TimeBean;
import com.obrotro.album.view.TaTimeView;

import java.util.List;

public class TimeDelegate extends AdapterDelegate<List<TimeBean>> {
    /**
     * False until setSelectable is called; the same value goes to every row bound afterwards.
     */
    boolean selectable = false;

    @Override
    public void onBindViewHolder(@NonNull List<TimeBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        super.onBindViewHolder(items, position, holder, payloads);
        TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
        timeViewHolder.bind(items.get(position));
        // The view receives the bean, the flag and the row position in one call.
        timeViewHolder.view.bind(items.get(position), selectable, position);
    }

    public void setSelectable(boolean b) {
        this.selectable = b;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TaTimeView view = new TaTimeView(parent.getContext());
        return new TimeViewHolder(view);
    }


    static class TimeViewHolder extends RecyclerView.ViewHolder {
        TaTimeView view;

        public TimeViewHolder(TaTimeView v) {
            super(v);
            view = v;

        }

        public void bind(TimeBean timeBean) {

        }
    }
}
