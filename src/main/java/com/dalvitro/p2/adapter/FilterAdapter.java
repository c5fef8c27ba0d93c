/*
 * Binds each FilterNewBean from a list the caller owns, marks one position as selected and reports
 * taps by position. The adapter never changes the selection itself. The listener has to call
 * setSelection for the mark to move, and that call repaints every row.
 */
package com.dalvitro.p2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.p2.R;
import com.dalvitro.p2.bean.FilterNewBean;

import java.util.List;

/**
 * The palette picker's row: each palette's thumbnail and name; a tap reports its position, and
 * the palette set by setSelection shows selected.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private final Context context;
    private final List<FilterNewBean> list;
    private final OnItemOnclickListenter listener;
    /**
     * -1 matches no position, so no row is selected until setSelection is called.
     */
    private int selection = -1;

    public FilterAdapter(Context context, List<FilterNewBean> list, OnItemOnclickListenter listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        // Rebinds all rows, since both the old and the new selected row change.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FilterNewBean bean = list.get(position);
        holder.ivFilter.setImageResource(bean.getImageRes());
        holder.tvName.setText(bean.getName());
        // Sets the row's selected state, which any state selector in item_filter reads.
        holder.itemView.setSelected(position == selection);
        // The position is read at click time, because a held row can be rebound to another
        // position; it is -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivFilter;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivFilter = itemView.findViewById(R.id.iv_filter);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemOnclickListenter {
        void onClick(int position);
    }
}
