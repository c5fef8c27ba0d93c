package com.dlong.rep.dlroundmenuview.Interface;

/**
 * Part of the DLRoundMenuView stand-in: called again and again while a button is held down.
 */
public interface OnMenuContinuousLongClickListener {
    void OnMenuLongClick(int position);
}
