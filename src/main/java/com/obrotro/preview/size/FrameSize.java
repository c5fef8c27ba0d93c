/*
 * Holds a frame's pixel width and height as public mutable fields.
 */
package com.obrotro.preview.size;

public class FrameSize {

    public int height;
    public int width;
}
