/*
 * RectF subclass returned by native tracking, whose toString lists the four edges with left, top
 * and bottom quoted but not right.
 */
package com.obrotro.moduleirprocess;

import android.graphics.RectF;

public class TrackResultBean extends RectF {

    @Override
    public String toString() {
        return "TrackResultBean{" +
                "left='" + left + '\'' +
                ", top='" + top + '\'' +
                ", right=" + right +
                ", bottom='" + bottom + '\'' +
                '}';
    }
}
