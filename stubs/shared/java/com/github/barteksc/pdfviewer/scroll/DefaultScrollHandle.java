package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * Stand-in for AndroidPdfViewer's default scroll handle (see PDFView); the stand-in view does not
 * scroll, so it holds nothing.
 */
public class DefaultScrollHandle implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
