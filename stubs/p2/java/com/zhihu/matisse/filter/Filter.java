/*
 * Stand-in for Matisse's selection filter type (the library is not served). The stand-in picker
 * hands selection to the system, which applies no filters.
 */
package com.zhihu.matisse.filter;

public abstract class Filter {
}
