/*
 * Stores the Application that camera code uses to reach system services, and during init loads the
 * color map into ImageMixture and selects map 0.
 */
package com.obrotro.camera;

import android.app.Application;

public class AppContext {
    public static Application appContext;

    public static void init(Application context, boolean useCsi, byte[] colorMap) {
        appContext = context;
        setupColorMap(colorMap);
    }

    private static void setupColorMap(byte[] colorMap) {
        ImageMixture.initColorMap(colorMap, colorMap.length);
        ImageMixture.setColorMap(0);
    }
}
