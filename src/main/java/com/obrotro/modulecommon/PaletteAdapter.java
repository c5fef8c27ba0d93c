/*
 * RecyclerView adapter for a palette of options, one per icon in a resource array, each paired by
 * index with a name from a string array. selectedStates holds one flag per item; onBindViewHolder
 * reads it to draw the highlight, applies the shared rotation and click listener, and tags each
 * view with its position. setRotation redraws at once, while selectItem only updates the flags, so
 * its change shows on the next bind.
 */
package com.obrotro.modulecommon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotro.modulecommon.view.CornerImageView;

import java.util.Arrays;

/**
 * 调色板适配器
 */
public class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder> {

    //是否显示标题,和图标
    boolean showTitles = false;
    boolean showIcons = true;

    //是否选择标记
    public Boolean[] selectedStates;
    private View.OnClickListener clickListener = null;


    int rotation;//旋转角度
    Context context;
    int[] iconIds;
    String[] names;

    public PaletteAdapter(Context context) {
        this.context = context;
        iconIds = obtainResourceIds(context, R.array.advanced_selfie_filter_icons);
        // names is indexed by the same positions as iconIds, so it needs at least as many entries
        // as the icon array.
        this.names = this.context.getResources().getStringArray(R.array.palette_name);


        selectedStates = new Boolean[iconIds.length];
        // A new Boolean array holds nulls, and unboxing one in onBindViewHolder would throw, so
        // every flag starts as false.
        Arrays.fill(selectedStates, false);
    }

    //读取资源数组中的各资源id
    public static int[] obtainResourceIds(Context context, int resourcesId) {
        // -1 yields an empty array, so the adapter shows no items; an entry that is not a resource
        // gives 0.
        if (resourcesId == -1) return new int[0];
        TypedArray typedArray = context.getResources().obtainTypedArray(resourcesId);
        int[] resourceIds = new int[typedArray.length()];
        for (int i = 0; i < resourceIds.length; i++) {
            resourceIds[i] = typedArray.getResourceId(i, 0);
        }
        // Releases the TypedArray once the ids are copied out.
        typedArray.recycle();
        return resourceIds;
    }

    @Override
    public void onBindViewHolder(@NonNull PaletteViewHolder holder, int position) {
        // The position is stored as a tag on the container, icon and title so the shared click
        // listener can tell which item was tapped.
        holder.container.setTag(position);
        holder.container.setRotation(rotation);//修改选项方向
        holder.container.setOnClickListener(clickListener);
        holder.icon.setImageResource(iconIds[position]);
        holder.icon.setAdjustViewBounds(true);
        holder.icon.setTag(position);
        holder.title.setText(names[position]);
        holder.title.setTag(position);

        if (selectedStates[position]) {
            holder.background.setBackgroundResource(R.drawable.background_border);
            holder.icon.setSelected(true);
            holder.title.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.home_live_color, context.getTheme()));

        } else {
            // 0 clears the highlight border that a recycled holder may still carry from a selected
            // item.
            holder.background.setBackgroundResource(0);
            holder.icon.setSelected(false);
            holder.title.setTextColor(Color.WHITE);
        }


        if(showIcons){
            holder.icon.setVisibility(View.VISIBLE);
        }else{
            holder.icon.setVisibility(View.GONE);
        }

        if(showTitles){
            holder.title.setVisibility(View.VISIBLE);
        }else{
            holder.title.setVisibility(View.GONE);
        }




        // Zero is MeasureSpec UNSPECIFIED, so the container measures at its wanted size.
        holder.container.measure(0, 0);
        holder.icon.getWidth();
        holder.icon.getHeight();
    }

    @NonNull
    @Override
    public PaletteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_palette_recycleview, parent, false);
        return new PaletteViewHolder(itemView);
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        notifyDataSetChanged();
    }

    /**
     * 如果外部对item设置了点击事件，每个item原有的点击事件将被覆盖
     *
     * @param listener 点击事件
     */
    public void setItemClickListener(View.OnClickListener listener) {
        // Applied only in onBindViewHolder, so items already bound keep the old listener until
        // they are rebound.
        this.clickListener = listener;
    }

    //选择一个选项
    public void selectItem(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            selectedStates[i] = false;
        }
        // A position at or past the end clears every flag and selects none.
        if (position<selectedStates.length) {
            selectedStates[position] = true;
        }
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    public class PaletteViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public CornerImageView icon;
        public TextView title;
        public LinearLayout background;

        public PaletteViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.advanced_selfie_scroll);
            background = itemView.findViewById(R.id.palette_button_bg);
            icon = itemView.findViewById(R.id.palette_button);
            title = itemView.findViewById(R.id.palette_title_view);

        }
    }
}
