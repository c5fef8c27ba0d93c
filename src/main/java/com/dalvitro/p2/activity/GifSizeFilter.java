package com.dalvitro.p2.activity;

import com.zhihu.matisse.filter.Filter;

/**
 * The gallery picker's limits for GIFs: at least minWidth x minHeight pixels and at most maxSize
 * bytes.
 */
class GifSizeFilter extends Filter {
    final int minWidth, minHeight, maxSize;

    GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }
}
