/*
 * Shows a list of ModeItem rows, each with an icon button and a title inside a container. Binding
 * writes the row position as a tag on both the button and the container, so one shared click
 * listener can tell which item was tapped. A single rotation value is applied to every row, and
 * changing it rebinds the whole list.
 */
package com.obrotro.px1.mode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbCamera.R;

import java.util.ArrayList;

public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ModeViewHolder> {
    private Context context = null;
    private ArrayList<ModeItem> items = null;
    private View.OnTouchListener touchListener = null;
    private View.OnClickListener clickListener = null;
    int rotation;

    /**
     * The third argument is not stored.
     */
    public ModeAdapter(Context context, ArrayList<ModeItem> items, boolean notSureIsTau) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null when no list was given; otherwise an out-of-range position throws from the
     * list.
     */
    public ModeItem getItem(int position){
        return this.items == null ? null : this.items.get(position);}

    @Override
    public void onBindViewHolder(@NonNull ModeAdapter.ModeViewHolder holder, int position) {
        ModeItem item = getItem(position);

        // The position tag is how the shared listener finds the tapped item; it is rewritten on
        // every bind because holders are recycled.
        holder.container.setTag(position);
        holder.button.setTag(position);
        holder.button.setImageResource(item.getIconRes());
        holder.button.setSelected(item.isSelected());

        holder.container.setRotation(rotation);
        holder.titleView.setText(item.getTitle());

        // The listener is read at bind time, so rows bound before setClickListener keep the old
        // one until they are bound again.
        holder.button.setOnClickListener(clickListener);
        holder.button.setOnTouchListener(touchListener);
        holder.container.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public ModeAdapter.ModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_moderecycleview,parent,false);
        return new ModeViewHolder(view);
    }


    /**
     * notifyDataSetChanged rebinds every row, so each container picks up the new angle.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        notifyDataSetChanged();
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so onBindViewHolder is never reached with no items.
        return this.items == null ? 0 : this.items.size();
    }

    class ModeViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout container;
        public TextView titleView;
        public ImageButton button;

        public ModeViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_moderecycleview or the fields stay null.
            this.container = itemView.findViewById(R.id.drum_mode_item_view);
            this.titleView = itemView.findViewById(R.id.mode_title_view);
            this.button = itemView.findViewById(R.id.mode_button);
        }
    }
}
