package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer's listener (see PDFView): the document is loaded.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
