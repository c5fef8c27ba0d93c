/*
 * The constructor builds the context, then creates a YUV-to-RGB intrinsic and an RGBA blend
 * intrinsic on it and destroys both right away, so only the context stays held.
 */
package com.obrotro.modulebasetool.Util;

import android.content.Context;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlend;
import android.renderscript.ScriptIntrinsicYuvToRGB;

/**
 * Creates one RenderScript context from the given Context and keeps it in a field until destroy()
 * is called.
 */
public class RenderScriptHelper {

    private RenderScript renderScript;

    public RenderScriptHelper(Context context) {
        renderScript = RenderScript.create(context);

        ScriptIntrinsicYuvToRGB yuvToRGB = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
        ScriptIntrinsicBlend blend = ScriptIntrinsicBlend.create(renderScript,
                Element.RGBA_8888(renderScript));
        yuvToRGB.destroy();
        blend.destroy();
    }

    public void destroy() {
        // Clearing the field after destroying it makes any later destroy() call do nothing.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
