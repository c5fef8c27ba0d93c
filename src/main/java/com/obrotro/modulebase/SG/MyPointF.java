/*
 * Empty subclass of PointF that adds no fields or behaviour of its own.
 */
package com.obrotro.modulebase.SG;

import android.graphics.PointF;

public class MyPointF extends PointF {
}
