/*
 * A vertical list of view modes in a RecyclerView; tapping an item posts a ClickImageEvent
 * carrying that ModeItem on the default EventBus. The layout, list and adapter are set up only in
 * the attribute-set constructor, which is the one used when inflating from XML. The adapter holds
 * the same modeItems object, so setUspImageModeArrayList refills it in place and notifies the
 * adapter. setRotate passes a rotation to the adapter and redraws every row.
 */
package com.obrotro.px1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbCamera.R;
import com.obrotro.px1.ClickImageEvent;
import com.obrotro.px1.mode.ModeAdapter;
import com.obrotro.px1.mode.ModeItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ViewModeLayout extends LinearLayout {
    RecyclerView recyclerView;

    public ArrayList<ModeItem> modeItems = new ArrayList<>();

    public ViewModeLayout(Context context) {
        super(context);
    }

    public ViewModeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_viewmode,this);
        initViews();
    }
    private ModeAdapter adapter ;
    private void initViews() {

        recyclerView = (RecyclerView) findViewById(R.id.rv_viewmode);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setClickable(true);

        // The list is filled before the adapter exists, so the full five-mode list is what the
        // adapter shows first.
        setUspImageModeArrayList(false);

        adapter = new ModeAdapter(getContext(), modeItems, false);

        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the row's tag as an Integer position into modeItems; a missing or
                // non-integer tag throws at this cast.
                int tag = (int) view.getTag();
                ModeItem item = modeItems.get(tag);

                EventBus.getDefault().post(new ClickImageEvent(ClickImageEvent.clickImageModeKey, item));
            }
        });
    }

    /**
     * Switches to the three-mode list without pip and fusion.
     */
    public void refreshSimpleModes(){
        setUspImageModeArrayList(true);
    }
    public void setRotate(int rotation) {
        adapter.setRotation(rotation);
        adapter.notifyDataSetChanged();

    }
    /**
     * Clears and refills modeItems in place, without replacing the list. The order is IR, pip and
     * fusion (only when not special: both need the phone camera), magnifier, double, so the list
     * has 5 or 3 entries.
     */
    public void setUspImageModeArrayList(boolean special) {

        modeItems.clear();

        ModeItem imageMode = new ModeItem(-1, false, "image_mode_inf", 13, "", false, R.drawable.selector_btn_profession_mode_image_mode_inf, getContext().getString(R.string.IR));

        modeItems.add(imageMode);
        if (!special) {
            modeItems.add(new ModeItem(-1, false, "image_mode_pip", 13, "", false, R.drawable.selector_btn_profession_mode_image_mode_pip, getContext().getString(R.string.pip)));
            modeItems.add(new ModeItem(-1, false, "image_mode_fusion", 13, "", false, R.drawable.selector_btn_profession_mode_image_mode_imix, getContext().getString(R.string.imix)));
        }
        modeItems.add(new ModeItem(-1, false, "image_mode_magnifier", 13, "", false, R.drawable.btn_profession_mode_image_mode_magnifer, getContext().getString(R.string.ir_pip)));
        modeItems.add(new ModeItem(-1, false, "image_mode_double", 13, "", false, R.drawable.selector_btn_profession_mode_image_mode_mix, getContext().getString(R.string.double_mode)));
        if (adapter != null) adapter.notifyDataSetChanged(); //有可能为null,没有初始化

    }


}
