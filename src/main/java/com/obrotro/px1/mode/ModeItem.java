/*
 * Holds one mode row's selection state, icon resource, tag and title for the adapter. The
 * constructor keeps only four of its eight arguments, and there are no setters, so the values
 * never change after construction.
 */
package com.obrotro.px1.mode;

public class ModeItem {
    private boolean selected = false;
    /**
     * Stays -1 only if no icon is passed; the constructor always overwrites it.
     */
    private int iconRes = -1;
    private String tag;
    private String title;

    public ModeItem(int resolutionID,boolean selected,String tag,int devID,String name,boolean IsCompatibleDisabled, int iconRes, String title) {
        this.selected = selected;
        this.tag = tag;
        this.iconRes = iconRes;
        this.title = title;
    }
    public int getIconRes() {
        return iconRes;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
