package com.dalvitro.p2.adapter;

/**
 * The unit screen's choices. TemUnitActivity lists its three units in its own layout and only
 * takes the row listener from here.
 */
public class TemUnitAdapter {

    public interface OnItemOnclickListenter {
        void onClick(int postion);
    }
}
