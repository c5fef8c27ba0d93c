/*
 * Four buttons from an inflated layout choose a zoom level from 1 to 4 and show which one is
 * selected. A click resets every button's style, highlights the clicked one and reports its
 * 1-based position to the listener. setCurrentRatio highlights the button for a whole-number ratio
 * without notifying the listener. Only the two-argument constructor inflates the layout and fills
 * the button list that the other methods iterate.
 */
package com.obrotro.p2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obrotro.preview.R;

import java.util.ArrayList;

public class ZoomView extends LinearLayout {
    ArrayList<Button> zoomButtons;
    OnZoomChangeListener zoomChangeListener;
    /**
     * A listener must be set before any click, since zoomChanged is called without a null check.
     * Clicking the third button reports 3.
     */
    OnClickListener buttonClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            for(Button btn:zoomButtons){
                btn.setBackgroundResource(R.drawable.bg_zoom_view_item);
                btn.setTextAppearance(R.style.zoom_view_item_text_unselected);
                if(v.getId()==btn.getId()){
                    zoomChangeListener.zoomChanged(zoomButtons.indexOf(btn)+1);
                    v.setBackgroundResource(R.drawable.bg_zoom_view_item_selected);
                    btn.setTextAppearance(R.style.zoom_view_item_text_selected);
                }

            }
        }
    };
    public ZoomView(Context context) {
        super(context);
    }

    public void setCurrentRatio(float currentRatio){
        for(Button btn:zoomButtons){
            btn.setBackgroundResource(R.drawable.bg_zoom_view_item);
            btn.setTextAppearance(R.style.zoom_view_item_text_unselected);
        }
        // A ratio counts as whole when its fraction is under 0.1, so 2.05 selects button 2. A
        // ratio such as 2.5, or one outside 1 to 4, leaves every button unselected.
        if(!(currentRatio-Math.floor(currentRatio)<0.1)){
           return;
        }
        int index= (int) (currentRatio-1);
        if(index<0||index>=zoomButtons.size()){
            return;
        }
        zoomButtons.get(index).setBackgroundResource(R.drawable.bg_zoom_view_item_selected);
        zoomButtons.get(index).setTextAppearance(R.style.zoom_view_item_text_selected);
    }
    public void setOnZoomChangedListener(OnZoomChangeListener onZoomChangeListener){
        this.zoomChangeListener=onZoomChangeListener;
    }
    public interface OnZoomChangeListener {
        void zoomChanged(int newRatio);
    }
    /**
     * Each button is rotated on its own, so the labels turn while the row keeps its layout.
     */
    public void setRotation(int ratotion){
        for(Button btn:zoomButtons){
            btn.setRotation(ratotion);
        }
    }
    public ZoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_zoom_view,this,true);
        zoomButtons=new ArrayList<>();
        zoomButtons.add(findViewById(R.id.btn_zoom1));
        zoomButtons.add(findViewById(R.id.btn_zoom2));
        zoomButtons.add(findViewById(R.id.btn_zoom3));
        zoomButtons.add(findViewById(R.id.btn_zoom4));
        for(Button btn:zoomButtons){
            btn.setOnClickListener(buttonClickListener);
        }
        // The first button starts out selected, matching ratio 1.
        zoomButtons.get(0).setBackgroundResource(R.drawable.bg_zoom_view_item_selected);
        zoomButtons.get(0).setTextAppearance(R.style.zoom_view_item_text_selected);
    }
}
