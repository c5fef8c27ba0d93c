package com.dalvitro.p2.view.BitmapView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;
import com.dalvitro.p2.viewutils.DensityUtil;
import android.view.View;

/**
 * @description: abstract class of, CrossView、LineView、RectView
 */
public abstract class BaseMeasureTemperatureView implements IEditView {

    /**
     * base point of view
     */
    public Point mBasePoint;

    /**
     * current label
     */
    private String label;

    /**
     * margin of label text
     */
    private int labelMargin;

    public Context context;

    public Paint paint;

    /**
     * parent of view
     */
    public View parentView;

    /**
     * if focus current view
     */
    public boolean isFocus;

    public int index;


    /**
     * init() runs inside this constructor, before any subclass field initializers or constructor
     * body. Subclass init() must not rely on its own fields being set yet, and a subclass
     * initializer with a value would overwrite what init() set.
     */
    public BaseMeasureTemperatureView(View parentView) {
        this.context = parentView.getContext();
        this.parentView = parentView;
        this.mBasePoint = new Point();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelMargin = DensityUtil.dp2px(context, 5);
        isFocus = true;
        init();
    }


    @Override
    public String getLabel() {
        return label;
    }

    public void setFocus(boolean focus) {
        this.isFocus = focus;
    }

    /**
     * The shape is drawn first, so the label box paints over it.
     */
    public void onDraw(Canvas canvas) {
        //draw view
        onDrawView(canvas);
        //draw label text
        onDrawLabel(canvas);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return index;
    }


    /**
     * paint label text. And label textSize is 10DP
     *
     * @param canvas
     */
    public void onDrawLabel(final Canvas canvas) {
        //textSize
        final int textSize = DensityUtil.dp2px(context, 10);
        // The paint is shared with the shape, so the style, color and width set here carry over.
        // Each subclass resets the paint at the start of onDrawView.
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // label starts null and nothing here gives it a default, so setLabel must run before the
        // first draw.
        float measuredTextWidth = paint.measureText(label);
        //get the point base on view point And textSize and textMeasureWidth
        Point p = getBaseLabelPoint(measuredTextWidth, textSize);
        //change to rect paint
        changeLabelBackgroundPaint();
        // The box is the text bounds padded by labelMargin. The text baseline sits 3/8 of textSize
        // below the center to roughly center it vertically, e.g. textSize 30 gives +11 with
        // integer division.
        canvas.drawRect(p.x - measuredTextWidth / 2 - labelMargin, p.y - textSize / 2 - labelMargin,
                p.x + measuredTextWidth / 2 + labelMargin, p.y + textSize / 2 + labelMargin, paint);
        //change to label paint
        changeLabelPaint();
        //draw text
        canvas.drawText(label, p.x, p.y + textSize * 3 / 8, paint);
    }

    /**
     * change to rect paint
     */

    private void changeLabelBackgroundPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ff0000"));
    }

    /**
     * change to label paint
     */
    private void changeLabelPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1));
        paint.setColor(Color.parseColor("#ffffff"));
    }

    /**
     * set label
     */
    @Override
    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * get point of view
     *
     * @return Point
     */
    public Point getPoint() {
        return mBasePoint;
    }

    /**
     * set point value
     *
     * @param x
     * @param y
     */
    public void setBasePoint(int x, int y) {
        mBasePoint.x = x;
        mBasePoint.y = y;
    }


    /**
     * when screen scroll the method very important
     *
     * @param dx scroll x offest
     * @param dy scroll y offest
     */
    @Override
    public void onMove(int dx, int dy) {
        Log.e("dai", "onMove====>" + dx + "," + dy);
        // GestureDetector scroll distances are previous minus current position, so subtracting
        // makes the point follow the finger.
        mBasePoint.x -= dx;
        mBasePoint.y -= dy;
    }

}
