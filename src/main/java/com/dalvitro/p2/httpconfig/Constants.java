package com.dalvitro.p2.httpconfig;

import com.dalvitro.p2.view.File2Gallery;

/**
 * Names P2's files use.
 */
public class Constants {
    /** The folder of the app's pictures, the same name as the gallery folder. */
    public static String File = File2Gallery.galleryDir().getName();
}
