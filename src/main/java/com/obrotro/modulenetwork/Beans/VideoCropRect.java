/*
 * Four integer edges of a rectangle, each with a getter and a setter.
 */
package com.obrotro.modulenetwork.Beans;

public class VideoCropRect {

    private int Bottom;
    private int Left;
    private int Right;
    private int Top;

    /**
     * Argument order is bottom, left, right, top, not the usual left, top, right, bottom; e.g. new
     * VideoCropRect(10, 0, 20, 5) gives Left 0, Top 5, Right 20, Bottom 10. Nothing checks that
     * the edges are ordered.
     */
    public VideoCropRect(int bottom, int left, int right, int top) {
        Bottom = bottom;
        Left = left;
        Right = right;
        Top = top;
    }

    public int getBottom() {
        return Bottom;
    }

    public void setBottom(int Bottom) {
        this.Bottom = Bottom;
    }

    public int getLeft() {
        return Left;
    }

    public void setLeft(int Left) {
        this.Left = Left;
    }

    public int getRight() {
        return Right;
    }

    public void setRight(int Right) {
        this.Right = Right;
    }

    public int getTop() {
        return Top;
    }

    public void setTop(int Top) {
        this.Top = Top;
    }

}
