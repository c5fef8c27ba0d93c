/*
 * Shows RadiationBean rows and keeps the selected position itself. A tap updates selected, writes
 * the index and the value to shared preferences, repaints all rows and only then calls the
 * listener, so the listener can already read the new preset back. The starting selection comes
 * from the constructor; a value outside the list marks no row.
 */
package com.dalvitro.p2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.p2.R;
import com.dalvitro.p2.bean.RadiationBean;
import com.dalvitro.p2.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * The emissivity presets, each with its name and value; the selected one shows red. A tap selects
 * the preset (stored as "radiationIndex" and its value as "radiationIndexValue") and reports its
 * position.
 */
public class RadiationAdapter extends RecyclerView.Adapter<RadiationAdapter.ViewHolder> {
    private final Context context;
    private final List<RadiationBean> list;
    private final OnItemOnclickListenter listener;
    /**
     * Position of the red row; taps change it, and the caller cannot change it after construction.
     */
    private int selected;

    public RadiationAdapter(Context context, List<RadiationBean> list, OnItemOnclickListenter listener, int selected) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_radiation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RadiationBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvValue.setText(String.valueOf(bean.getValue()));
        // One color serves both name and value, so a row turns red or white as a whole.
        int color = ContextCompat.getColor(context, position == selected ? R.color.red : R.color.white);
        holder.tvName.setTextColor(color);
        holder.tvValue.setTextColor(color);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            selected = clicked;
            // The value is stored as the text String.valueOf gives, next to the index, so readers
            // of "radiationIndexValue" must parse it back from a string.
            SharedPreferencesUtils.saveInt(context, "radiationIndex", clicked);
            SharedPreferencesUtils.saveString(context, "radiationIndexValue", String.valueOf(list.get(clicked).getValue()));
            // Rebinds all rows so the old red row turns white too.
            notifyDataSetChanged();
            listener.onClick(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }

    public interface OnItemOnclickListenter {
        void onClick(int position);
    }
}
