package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer's listener (see PDFView): the shown page, counted from 0.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
