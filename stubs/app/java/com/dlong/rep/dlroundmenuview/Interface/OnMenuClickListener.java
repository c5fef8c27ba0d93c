package com.dlong.rep.dlroundmenuview.Interface;

/**
 * Part of the DLRoundMenuView stand-in: a tap on a button, -1 for the centre, 0 to 3 clockwise
 * from the top.
 */
public interface OnMenuClickListener {
    void OnMenuClick(int position);
}
