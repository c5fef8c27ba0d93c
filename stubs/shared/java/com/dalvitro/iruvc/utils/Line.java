/*
 * Stand-in for the thermal camera SDK's line type (the SDK can't be had): a segment between two
 * pixels of the temperature image; a new Line() has neither.
 */
package com.dalvitro.iruvc.utils;

import android.graphics.Point;

public class Line {
    public Point start;
    public Point end;

    public Line() {
    }

    public Line(Point start, Point end) {
        this.start = start;
        this.end = end;
    }
}
