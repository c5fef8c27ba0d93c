package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer's listener (see PDFView): a page failed to render.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
