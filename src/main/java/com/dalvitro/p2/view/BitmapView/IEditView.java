package com.dalvitro.p2.view.BitmapView;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * @description:editable interface
 */
public interface IEditView {


    /**
     * @param isFocus yes or no
     */
    void setFocus(boolean isFocus);

    /**
     * The base class leaves this null until setLabel is called.
     */
    String getLabel();

    /**
     * set Label
     *
     * @param label
     */
    void setLabel(String label);

    /**
     * The base class calls onDrawView, then onDrawLabel.
     */
    void onDraw(Canvas canvas);

    /**
     * view initialization
     */
    void init();

    /**
     * draw view
     *
     * @param canvas
     */
    void onDrawView(Canvas canvas);

    /**
     * draw label
     *
     * @param canvas
     */
    void onDrawLabel(Canvas canvas);

    /**
     * base point of view
     *
     * @return point
     */
    Point getPoint();

    /**
     * set point value of view
     *
     * @param x
     * @param y
     */
    void setBasePoint(int x, int y);

    /**
     * get base point of label according to view point/ width / height
     *
     * @param labelWidth
     * @param labelHeight
     * @return
     */
    Point getBaseLabelPoint(float labelWidth, float labelHeight);

    /**
     * while touch the screen move, this method will produce
     *
     * @param dx
     * @param dy
     */
    void onMove(int dx, int dy);

    /**
     * touched or not
     * if touched. execute touch event
     * else pass touch event to parent
     *
     * @param x event.getX
     * @param y event.getY
     * @return
     */
    boolean checkTouch(int x, int y);

    void setIndex(int index);

    int getIndex();


}
