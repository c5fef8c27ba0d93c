/*
 * Holds the four edge coordinates of a rectangle as public floats.
 */
package com.obrotro.modulecommon;

public class Bounds {
        public float top;
        public float left;
        public float right;
        public float bottom;

}
