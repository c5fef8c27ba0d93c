/*
 * Lays the steps out as plain text labels with an icon above each. The two line-colour setters
 * return without storing anything, so no connecting lines are drawn, whereas StepView's indicator
 * draws completed and uncompleted lines between steps in those colours.
 */
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for StepView's horizontal step indicator (com.baoyachi.stepview, not served by any
 * registry here): a row of steps, each its state's icon above its name, coloured done or not.
 */
public class HorizontalStepView extends LinearLayout {
    private List<StepBean> steps = new ArrayList<>();
    private int textSize = 14;
    private int completedTextColor = 0xFFFFFFFF;
    private int unCompletedTextColor = 0xFF888888;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps;
        ondrawIndicator();
        return this;
    }

    public HorizontalStepView setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return this;
    }

    /**
     * Rebuilds the row from the steps and the current style.
     */
    public void ondrawIndicator() {
        removeAllViews();
        for (StepBean step : steps) {
            TextView stepView = new TextView(getContext());
            stepView.setGravity(Gravity.CENTER_HORIZONTAL);
            stepView.setText(step.getName());
            stepView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            boolean done = step.getState() == StepBean.STEP_COMPLETED;
            stepView.setTextColor(done ? completedTextColor : unCompletedTextColor);
            Drawable icon = done ? completeIcon : step.getState() == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon;
            stepView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            addView(stepView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
