/*
 * Contract for a date-group header view: builds it, sets checked state and select-button
 * visibility, shows date and count.
 */
package com.obrotro.album;

import android.view.View;

public interface ITaDecoration {
    View buildView();

    void setChecked(boolean b);

    void setTaDecorationSelectListener(TaDecoration.TaDecorationSelectListener listener);

    void showSelectButton(boolean show);

    void showDate(long date);

    void showNum(int num);
}
