/*
 * Stand-in for ZLoading's animation types (the library is not served here): the two the code
 * names. The stand-in dialog shows one spinner for each.
 */
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE,
    STAR_LOADING
}
