/*
 * One day's block in the album list: a header view built by an ITaDecoration, taken from
 * AlbumHelper or a default TaDecoration, sits above a nested four-column RecyclerView of that
 * day's items. bind copies a TimeBean's albums into the view's own list and fills the header with
 * the date, the count and the selection state. Tapping the header's select button checks or
 * unchecks every item in the block, then reports the change to AlbumHelper with the stored
 * groupPosition. Each reuse needs a fresh bind call to show another group.
 */
package com.obrotro.album.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotro.album.AlbumHelper;
import com.obrotro.album.GridSpacingDecoration;
import com.obrotro.album.ITaDecoration;
import com.obrotro.album.TaDecoration;
import com.obrotro.album.adapter.AlbumAdapter;
import com.obrotro.album.bean.AlbumBean;
import com.obrotro.album.bean.TimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合Item视图，包含日期和照片列表
 * 日期头部用于显示时间、全选，照片列表用于内嵌RecyclerView显示每个相片
 */
public class TaTimeView extends LinearLayout {

    RecyclerView recyclerView;

    private AlbumAdapter adapter;
    private ITaDecoration decoration;
    /**
     * The adapter is built on this exact list once, so bind refills it in place instead of
     * replacing it.
     */
    private final List<AlbumBean> items = new ArrayList<>();

    //所属组group的position，用于全选操作时判断哪个组需要全选
    int groupPosition = 0;

    public TaTimeView(Context context) {
        this(context, null);
    }

    public TaTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        TaDecoration.dp2px(getContext(), 10);
        // 5 dp serves both as the list's side padding and as the grid spacing below.
        int horizontal = TaDecoration.dp2px(getContext(), 5);
        // Falls back to a new TaDecoration when no decoration has been registered with
        // AlbumHelper.
        decoration = AlbumHelper.getInstance().getTaDecoration();
        if (decoration == null) {
            decoration = new TaDecoration(getContext());
        }
        LayoutParams decorationParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        ITaDecoration taDecoration = decoration;
        if (taDecoration != null) {
            addView(taDecoration.buildView(), decorationParams);
        }

        decoration.setTaDecorationSelectListener(new TaDecoration.TaDecorationSelectListener() {
            @Override
            public void onIbSelectClick(boolean checked) {
                // items holds the same AlbumBean objects as the bound group's albums, since addAll
                // copies references, so this also changes the group's beans.
                for (int i = 0; i < items.size(); i++) {
                    AlbumBean albumBean = items.get(i);
                    albumBean.setChecked(checked);
                }
                AlbumHelper.getInstance().dispatchTimeSelectState(checked, groupPosition);
                adapter.notifyDataSetChanged();
            }
        });

        // 照片列表RecyclerView
        recyclerView = new RecyclerView(getContext());
        // A height of 0 with weight 1 lets the list take whatever vertical space the header
        // leaves.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.weight = 1.f;
        recyclerView.setPadding(horizontal, 0, horizontal, 0);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        addView(recyclerView, params);

        adapter = new AlbumAdapter(items);
        // The column count here and the 4 passed to GridSpacingDecoration must match, or the
        // spacing is computed for the wrong grid.
        GridLayoutManager layout = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        // item之间的间距设置
        recyclerView.addItemDecoration(new GridSpacingDecoration(4, horizontal, true));
    }

    public void bind(TimeBean group, boolean editMode, int groupPosition) {
        // Stored for the header's select callback, which reports it to AlbumHelper.
        this.groupPosition = groupPosition;
        // 设置头部显示【全选按钮状态、编辑模式、日期、数量、是否全选】
        decoration.showSelectButton(editMode);
        decoration.showDate(group.date);
        int num = group.albums.size();
        decoration.showNum(num);
        // The header's checked state comes from the group's own all-selected check, for example
        // checked only when each of its albums is selected.
        decoration.setChecked(group.updateAllSelected());

        // 设置时间组对应的照片列表
        items.clear();
        items.addAll(group.albums);
        // A full notify rebinds every cell, since the whole list content may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets only the header's checkbox; the items' checked flags are left unchanged.
     */
    public void setChecked(boolean checked) {
        decoration.setChecked(checked);
    }
}
