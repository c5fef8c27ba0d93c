/*
 * Empty subclass of RectF that adds no fields or behaviour of its own.
 */
package com.obrotro.modulebase.SG;

import android.graphics.RectF;

public class MyRectF extends RectF {
}
