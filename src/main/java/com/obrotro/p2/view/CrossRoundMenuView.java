/*
 * Moves a RemovableImageView from a round menu. A tap on a direction button moves it by 2, and a
 * continuous long press moves it by 5 per callback. The centre button toggles a lock that swaps
 * the core icon and is passed on to the view. setCrossView must run before any click, since it
 * stores the view and registers both listeners.
 */
package com.obrotro.p2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener;
import com.dlong.rep.dlroundmenuview.Interface.OnMenuContinuousLongClickListener;
import com.obrotro.modulecommon.view.RemovableImageView;
import com.obrotro.preview.R;

public class CrossRoundMenuView extends DLRoundMenuView {
    RemovableImageView removableView;
    boolean locked = false;

    public CrossRoundMenuView(Context context) {
        super(context);

    }

    /**
     * Needs setCrossView to have run, since removableView is null until then.
     */
    public void toggleLock(){
        locked = !locked;
        if(locked) {
            setCoreMenuDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cross_round_menu_core_close));
        } else {
            setCoreMenuDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cross_round_menu_core_open));
        }
        removableView.setLocked(locked);

    }

    public void setCrossView(RemovableImageView crossView){
        removableView = crossView;
        setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void OnMenuClick(int buttONPos) {
                handleMenuClick(buttONPos, 2);
            }
        });

        setOnMenuConLongClickListener(new OnMenuContinuousLongClickListener() {
            @Override
            public void OnMenuLongClick(int buttONPos) {
                handleMenuClick(buttONPos, 5);
            }
        });
    }

    private void handleMenuClick(int buttONPos, int step){
        // Position -1 is the centre and 0 to 3 are up, right, down and left; any other value does
        // nothing.
        switch (buttONPos) {
            case -1:   //锁定
                toggleLock();
                break;
            case 1:  //右移
                removableView.moveBy(step, 0);
                break;
            case 0: //上移
                removableView.moveBy(0, -step);
                break;
            case 3:   //左移
                removableView.moveBy(-step, 0);
                break;
            case 2:   //下移
                removableView.moveBy(0, step);
                break;

        }

    }

    public CrossRoundMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


}
