/*
 * Single-method callback through which a caller reports an integer state.
 */
package com.obrotro.modulefloatwindow;

public interface FloatWindow$IOnItemClicked {
    void onStateChange(int state);
}
