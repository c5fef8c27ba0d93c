/*
 * Single-method callback through which a caller reports an integer state.
 */
package com.obrotro.modulefloatwindow;

public interface FloatView$IOnItemClicked {
    void onStateChange(int state);
}
