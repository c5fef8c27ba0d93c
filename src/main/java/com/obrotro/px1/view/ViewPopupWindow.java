/*
 * A plain PopupWindow around one content view, adding no behaviour of its own.
 */
package com.obrotro.px1.view;

import android.view.View;
import android.widget.PopupWindow;

public class ViewPopupWindow extends PopupWindow {


    public ViewPopupWindow(View contentView) {
        super(contentView);
    }
}
