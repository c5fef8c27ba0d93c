/*
 * Wraps a PopupWindow whose layout holds a horizontal RecyclerView fed by the supplied ImgAdapter.
 * The constructor builds it, and showheight places it at a vertical offset.
 */
package com.dalvitro.p2.utils;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.p2.R;
import com.dalvitro.p2.adapter.ImgAdapter;

public class PopuImgMenu {
    private PopupWindow popupWindow;//选择菜单
    private RecyclerView recyclerView;

    public PopuImgMenu(Context context, ImgAdapter adapter) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_filter, null);
        popupWindow = new PopupWindow(layout);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // A fully transparent drawable is set as the popup background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.contextMenuAnim);
        recyclerView = layout.findViewById(R.id.recycler_view);

        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //创建 LinearLayoutManager 并将其设置为水平布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the images scroll side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * ll only supplies the window to attach to; with NO_GRAVITY the popup's top-left sits at x 0
     * and y h in that window.
     */
    public void showheight(LinearLayout ll, int h) {
        popupWindow.showAtLocation(ll, Gravity.NO_GRAVITY, 0, h);
    }
}
