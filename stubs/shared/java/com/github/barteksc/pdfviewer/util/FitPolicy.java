package com.github.barteksc.pdfviewer.util;

/**
 * Stand-in for AndroidPdfViewer's page fit policy (see PDFView).
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
