package com.obrotro.modulesetting;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ibbhub.adapterdelegate.AdapterDelegate;

import java.util.List;

public class CopyrightDelegate extends AdapterDelegate<List<CopyrightItem>> {
    private final LayoutInflater inflater;

    public CopyrightDelegate(@NonNull LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public void onBindViewHolder(@NonNull List<CopyrightItem> items, int position
            , @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        super.onBindViewHolder(items, position, viewHolder, payloads);
        // The cast relies on onCreateViewHolder below, which is where this delegate makes every
        // holder it is asked to bind.
        CopyrightViewHolder holder=(CopyrightViewHolder) viewHolder;
        holder.nameView.setText(items.get(position).name);
        holder.licenseView.setText(items.get(position).license);
        holder.detailView.setText(Html.fromHtml(items.get(position).detail));
        // Without LinkMovementMethod, the link spans produced by Html.fromHtml are displayed but
        // do nothing when tapped.
        holder.detailView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View rootView= inflater.inflate(R.layout.item_copyright_info, viewGroup, false);
        CopyrightViewHolder holder=new CopyrightViewHolder(rootView);
        return holder;
    }



    /**
     * Caches the three TextViews when a row is created, so binding does not repeat findViewById
     * for each row.
     */
    class CopyrightViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView licenseView;
        public TextView detailView;
        public CopyrightViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout rootView = (LinearLayout) itemView;
            nameView=itemView.findViewById(R.id.tv_name);
            licenseView=itemView.findViewById(R.id.tv_license);
            detailView=itemView.findViewById(R.id.tv_detail);
        }
    }
}
