/*
 * A vertical temperature range slider: a rounded track is drawn with one or two thumb bitmaps,
 * each labelled with its temperature, and the segment from the top to the thumb (single mode) or
 * between the thumbs (two mode) is filled with a second paint. Each thumb is held both as a
 * percentage from the top (firstValue, secondValue) and as a temperature, linked by temperature =
 * max − (max − min) × percent / 100. onDraw rebuilds the percentages from the temperatures, so a
 * new range from setTemperatureSampler moves the thumbs, while touch input runs the other way: y
 * becomes a percentage, the setters derive the temperature, and OnDataChanged is told.
 * onSizeChanged calls initViews, which onDraw relies on for spacing, bar length, thumb bitmap and
 * label paint; the setCountProgress methods then choose which paint carries the pseudocolor
 * gradient picked from shared preferences.
 */
package com.dalvitro.p2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvitro.p2.R;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.utils.PseudocolorModeTable;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.viewutils.DensityUtil;

import java.text.DecimalFormat;

public class RangeProgressBar extends View {
    /**
     * Temperatures at the top (percent 0) and bottom (percent 100) of the track, already in the
     * unit chosen in setTemperatureSampler; both stay 0 until that method runs.
     */
    private float maxTemperature;
    private float minTemperature;

    /**
     * Temperature of the first thumb; onDraw derives firstValue from it, so this is what survives
     * a change of range.
     */
    public float firstTemperature;

    public float secondTemperature;

    /**
     * mPaint fills the selected segment, or the whole track when mProgressbar is set; mPaint1
     * paints the full track beneath it.
     */
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint mPaint1 = new Paint();

    /**
     * Thumb positions as percentages of maxValue measured from the top: 0 maps to maxTemperature,
     * 100 to minTemperature; onDraw clamps them to 0..100.
     */
    float firstValue = 50;

    float maxValue = 100;

    float minValue = 0;

    float secondValue = 75;

    /**
     * True shows both thumbs with the segment between them; false shows a single thumb chosen by
     * isAutoMax.
     */
    boolean isTwoProgress = true;

    int topBottomSpace;

    int leftRightSpace;

    int unitPx;

    int progressColor = getResources().getColor(R.color.progress_bg);
    int bgColor = getResources().getColor(R.color.orgen);
    int controlColor = getResources().getColor(R.color.orgen);
    private Paint painttxt;

    int controlRadius;

    float len;//the len of the whole progress bar
    DecimalFormat df = new DecimalFormat("0.0");

    RectF rectf = new RectF();
    /**
     * Set on ACTION_DOWN when the touch lands near a thumb and cleared by any action other than
     * DOWN or MOVE, so a drag only moves the thumb it started on.
     */
    boolean isMovedFirst = false;
    boolean isMovedSecond = false;
    private Bitmap bitmap;

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void initViews() {
        // Rounded 4 dp; at density 3 this is 4 × 3 + 0.5 = 12.5, truncated to 12 px, which serves
        // as top inset and corner radius.
        unitPx = dip2px(getContext(), 4f);

        // The bar starts 11 × unitPx (44 dp) from the left, leaving room for the thumb bitmap and
        // its label.
        leftRightSpace = unitPx * 11;

        topBottomSpace = unitPx;

        // The track's bottom edge and also the span used to place thumbs; a 400 px tall view gives
        // 370.
        len = getHeight() - 30;

        // The thumb's height sizes the touch area in isInArea and its width centres the labels.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.thum);
        painttxt = new Paint(Paint.DITHER_FLAG);
        //设置画笔的颜色
        int color = Color.WHITE;

        painttxt.setColor(color);
        //设置描边的粗细
        painttxt.setStrokeWidth(1.5f);
        //设置结合处的样子
        painttxt.setStrokeJoin(Paint.Join.ROUND);
        //设置线冒（就是线段的端点）的样子
        painttxt.setStrokeCap(Paint.Cap.ROUND);
        painttxt.setTextSize(24);
        LogUtils.i("toolBarModel:"+ SharedPreferencesUtils.getInt(getContext(), "toolBarModel",  2));
        // Runs on every size change, so the mode returns to two thumbs with isAutoMax true and the
        // gradients are rebuilt against the height just measured.
        setCountProgressTwo(true, true, getResources().getColor(R.color.orgen), getResources().getColor(R.color .progress_bg));

        // With max 40, min 20 and firstValue 50: 40 − 20 × 50 / 100 = 30.
        float first = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100;
        float second = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100;
        firstTemperature = first;
        secondTemperature = second;
        LogUtils.i("initViews->first = " + first
                + " second = " + second);

        LogUtils.i("initViews->maxTemperature:" + maxTemperature
                + " minTemperature:" + minTemperature
                + " firstValue:" + firstValue
                + " secondValue:" + secondValue);
    }

    Context context;

    public RangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two swaps cancel for the spec sizes, so width still follows widthMeasureSpec and
        // height heightMeasureSpec; only View's suggested minimum sizes trade axes.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * 单双进度切换
     */
    public void exchangeProgressBar() {
        isTwoProgress = !isTwoProgress;
        invalidate();
    }


    private float getRate(float value) {
        // A fraction of the full scale; 50 against maxValue 100 gives 0.5.
        return value / maxValue;
    }

    public void setCountProgress(boolean isTwoProgress, int bgColor, int progressColor) {
        this.isTwoProgress = isTwoProgress;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        // Drops any gradient so the track becomes flat progressColor; isAutoMax and mPaint are
        // left as they were.
        mPaint1.setShader(null);
        mPaint1.setColor(progressColor);
        invalidate();
    }

    /**
     * 计算text长度的方法
     *
     * @return the width of the specified string as it would be drawn.
     */
    private int getTextWidth(Paint paint, String str) {
        // Each glyph width is rounded up before summing; null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0) {//画的时候必须有值
            return;
        }
        int rows = 2;
        // Half the label font's height minus 2, used to push each label below its thumb point.
        float baseline = (painttxt.getFontMetrics().bottom - painttxt.getFontMetrics().top) / rows - 2;
        rectf.left = leftRightSpace;
        rectf.top = topBottomSpace;
        rectf.right = getWidth() - controlRadius / 2;
        rectf.bottom = len;
        // In this mode only the full track is drawn with mPaint: no thumbs, labels or background.
        if (mProgressbar) {
            canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint);
        } else {
            canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint1);

            if (!isTwoProgress) {
                //单进度
                if (isAutoMax) {
                    float fromTop = maxTemperature - firstTemperature;
                    float range = maxTemperature - minTemperature;
                    // With max 40, min 20 and firstTemperature 30: (40 − 30) × 100 / 20 = 50. If
                    // max equals min the float division yields Infinity, clamped below, or NaN,
                    // which passes both checks.
                    firstValue = fromTop * 100 / range;

                    float firstLabel = firstTemperature;
                    // A temperature outside the range pins the thumb to the nearest end and shows
                    // that bound as its label.
                    if (firstValue <= 0) {
                        firstValue = 0;
                        firstLabel = maxTemperature;
                    }

                    if (firstValue >= 100) {
                        firstValue = 100;
                        firstLabel = minTemperature;
                    }
                    fistPointX = getValueLen(firstValue);

                    rectf.bottom = fistPointX;
                    canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint);

                    // The bitmap is drawn at the left edge with its top 10 dp above the thumb
                    // point, left of the track, which starts at leftRightSpace.
                    canvas.drawBitmap(bitmap, 0, fistPointX - DensityUtil.dp2px(context, 10), painttxt);

                    // Centres the text on the bitmap: a 60 px bitmap and 36 px text give 30 − 18 −
                    // 2 = 10.
                    canvas.drawText(df.format(firstLabel), bitmap.getWidth() / 2 - getTextWidth(painttxt, df.format(firstLabel)) / 2 - 2, fistPointX + baseline, painttxt);
                } else {
                    // Single mode without isAutoMax shows the second thumb instead, filling from
                    // the top down to it.
                    float fromTop = maxTemperature - secondTemperature;
                    float range = maxTemperature - minTemperature;
                    float secondLabel = secondTemperature;

                    secondValue = fromTop * 100 / range;
                    if (secondValue >= 100) {
                        secondValue = 100;
                        secondLabel = minTemperature;
                    }

                    if (secondValue <= 0) {
                        secondValue = 0;
                        secondLabel = maxTemperature;
                    }

                    secondPointX = getValueLen(secondValue);

                    rectf.bottom = secondPointX;
                    canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint);

                    canvas.drawBitmap(bitmap, 0, secondPointX - DensityUtil.dp2px(context, 10), painttxt);

                    canvas.drawText(df.format(secondLabel), bitmap.getWidth() / 2 - getTextWidth(painttxt, df.format(secondLabel)) / 2 - 10, secondPointX + baseline / 2, painttxt);
                }
            } else {
                //双进度
                float firstFromTop = maxTemperature - firstTemperature;
                // Both thumbs share one range; each is clamped on its own, so they may both end up
                // pinned to the same end.
                float range = maxTemperature - minTemperature;
                firstValue = firstFromTop * 100 / range;

                float secondFromTop = maxTemperature - secondTemperature;
                secondValue = secondFromTop * 100 / range;

                float firstLabel = firstTemperature;

                if (firstValue <= 0) {
                    firstValue = 0;
                    firstLabel = maxTemperature;
                }

                if (firstValue >= 100) {
                    firstValue = 100;
                    firstLabel = minTemperature;
                }

                float secondLabel = secondTemperature;
                if (secondValue >= 100) {
                    secondValue = 100;
                    secondLabel = minTemperature;
                }

                if (secondValue <= 0) {
                    secondValue = 0;
                    secondLabel = maxTemperature;
                }

                fistPointX = getValueLen(firstValue);
                secondPointX = getValueLen(secondValue);

                // The top is overwritten as well, so mPaint fills only the band between the two
                // thumbs, over the full track drawn just before.
                rectf.top = fistPointX;
                rectf.bottom = secondPointX;
                canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint);

                canvas.drawBitmap(bitmap, 0, fistPointX - DensityUtil.dp2px(context, 10), painttxt);

                canvas.drawBitmap(bitmap, 0, secondPointX - DensityUtil.dp2px(context, 10), painttxt);

                canvas.drawText(df.format(firstLabel), bitmap.getWidth() / 2 - getTextWidth(painttxt, df.format(firstLabel)) / 2 - 10, fistPointX + baseline / 2, painttxt);
                canvas.drawText(df.format(secondLabel), bitmap.getWidth() / 2 - getTextWidth(painttxt, df.format(secondLabel)) / 2 - 10, secondPointX + baseline / 2, painttxt);
            }
        }
    }

    float fistPointX;
    float secondPointX;

    private float getValueLen(float value) {
        float rate = getRate(value);
        // Thumb y in pixels: with len 370, topBottomSpace 12 and value 50, 12 + 370 × 0.5 = 197.
        float progressLen = len * rate;
        return topBottomSpace + progressLen;
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * determine if y is in the area around the target position.
     *
     * @param targetPosition the position of the thumb to check
     */
    private boolean isInArea(float targetPosition, float y) {
        // A touch counts when strictly within controlRadius plus the bitmap height on either side;
        // a 40 px bitmap, radius 0 and thumb at 200 accept y from 160 to 240, exclusive.
        float bottom = targetPosition + controlRadius + bitmap.getHeight();
        float top = targetPosition - controlRadius - bitmap.getHeight();
        return y < bottom && top < y;
    }


    /**
     * Stores the value and its temperature, so the next onDraw keeps the thumb at this value.
     */
    public void setFirstValue(float firstValue) {
        this.firstValue = firstValue;
        // No invalidate here; onTouchEvent calls it after a change.
        firstTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100;
    }

    public void setSecondValue(float secondValue) {
        this.secondValue = secondValue;
        // Mirrors setFirstValue for the second thumb, likewise without a redraw.
        secondTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100;
    }

    public void setTemperatureSampler(float maxTemperature, float minTemperature) {
        // Stored unit code, "1" by default; the incoming values are treated as Celsius.
        String unit = SharedPreferencesUtils.getString(context, "temperatureUnit", "1");

        if (unit.equals("1")){
            this.maxTemperature = maxTemperature;
            this.minTemperature = minTemperature;
        } else if (unit.equals("2")) {
            // Celsius to Fahrenheit: 20 becomes 20 × 1.8 + 32 = 68.
            this.maxTemperature = maxTemperature * 1.8f + 32;
            this.minTemperature = minTemperature * 1.8f + 32;
        } else if (unit.equals("3")) {
            // Celsius to Kelvin; any other stored code leaves the previous range in place.
            this.maxTemperature = maxTemperature + 273.15f;
            this.minTemperature = minTemperature + 273.15f;
        }
        refreshUi();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The default label sits first but still only catches actions other than DOWN and MOVE,
        // such as UP and CANCEL.
        switch (event.getAction()) {
            default:
                isMovedFirst = false;
                isMovedSecond = false;
                break;
            case MotionEvent.ACTION_DOWN:
                float y = event.getY();
                // The first thumb can be grabbed in two-thumb mode or when single mode shows it
                // (isAutoMax).
                if ((isTwoProgress || isAutoMax) && isInArea(fistPointX, y)) {
                    isMovedFirst = true;
                }
                // When the thumbs overlap both flags can be set; MOVE then moves only the first
                // thumb.
                if ((isTwoProgress || !isAutoMax) && isInArea(secondPointX, event.getY())) {
                    isMovedSecond = true;
                }

                LogUtils.i("isMovedFirst = " + isMovedFirst + " isMovedSecond = " + isMovedSecond);
                break;
            case MotionEvent.ACTION_MOVE:
                // A y of 197 with topBottomSpace 12 and len 370 gives rate 0.5 and newValue 50.
                float newValue = x2Rate(event.getY()) * maxValue;
                LogUtils.i("newValue = " + newValue + " firstValue = " + firstValue + " secondValue = " + secondValue);

                    if (isMovedFirst) {//first point move
                        if (isTwoProgress) {
                            // Keeps the first thumb more than 10 percent above the second: with
                            // secondValue 75, 64 is accepted but 65 is rejected.
                            if (newValue + 10 < secondValue) {
                                setFirstValue(newValue);

                                if (ondataChanged != null) {
                                    ondataChanged.onFirstDataChange(firstTemperature);
                                }

                                invalidate();//repaint
                            }
                        } else {
                            setFirstValue(newValue);

                            if (ondataChanged != null) {
                                ondataChanged.onFirstDataChange(firstTemperature);
                            }

                            invalidate();//repaint
                        }

                        // setFirstValue has already set the temperature of the new value, which
                        // the callback is passed. This runs even when the move was rejected; that
                        // only recomputes the unchanged value.
                        firstTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100;
                    } else if (isMovedSecond) {//second point move
                        if (isTwoProgress) {
                            // Keeps the second thumb more than 10 percent below the first: with
                            // firstValue 50, 61 is accepted but 60 is not.
                            if (newValue > firstValue + 10) {
                                setSecondValue(newValue);
                                if (ondataChanged != null) {
                                    ondataChanged.onSecondDataChange(secondTemperature);
                                }

                                invalidate();
                            }
                        } else {
                            setSecondValue(newValue);
                            if (ondataChanged != null) {
                                ondataChanged.onSecondDataChange(secondTemperature);
                            }

                            invalidate();
                        }
                        // Same order as the first thumb: onSecondDataChange gets the temperature
                        // of the new value.
                        secondTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100;
                    }

                break;
        }

        // Returning true keeps delivering the rest of the gesture after ACTION_DOWN, even when no
        // thumb was hit.
        return true;
    }


    private float x2Rate(float y) {//attain the y position and then get the rate
        float a = y - topBottomSpace;

        // Clamped to 0..1, so a drag past either end pins the thumb there; y 197 with inset 12 and
        // len 370 gives 0.5.
        float rate = a / len;
        if (rate < 0) {
            rate = 0;
        }
        if (rate > 1) {
            rate = 1;
        }
        return rate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initViews();
    }

    OnDataChanged ondataChanged;

    /**
     * In single-thumb mode, true shows and drags the first thumb, false the second.
     */
    boolean isAutoMax;

    public void setOndataChanged(OnDataChanged ondataChanged) {
        this.ondataChanged = ondataChanged;
    }

    /**
     * Both callbacks receive the new temperature in the unit chosen in setTemperatureSampler, not
     * the percentage.
     */
    public interface OnDataChanged {
        void onFirstDataChange(float first);

        void onSecondDataChange(float second);
    }

    public void setCountProgressCenter(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {

        int[] color = {Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK};
        int[] color2 = dealPseudocolorMode();
        // Stops for the four colours: entry 0 sits at the top and entry 3 at the bottom of a
        // gradient spanning 0 to the measured height, which is 0 if called before measuring.
        float[] position = {0, 0.35f, 0.7f, 1};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient mShader = new LinearGradient(0, 0, 0, getMeasuredHeight(), color2, position, Shader.TileMode.CLAMP);
        // Center: the pseudocolor gradient goes on the track and the selected segment is flat
        // progressColor.
        mPaint1.setShader(mShader);
        mPaint.setColor(progressColor);
        invalidate();
    }

    public void setCountProgressTwo(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {

        int[] color = {Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK};
        int[] color2 = dealPseudocolorMode();
        float[] position = {0, 0.35f, 0.7f, 1};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient mShader = new LinearGradient(0, 0, 0, getMeasuredHeight(), color2, position, Shader.TileMode.CLAMP);
        // Two: the pseudocolor gradient fills the selected segment and the track underneath gets
        // the grey gradient.
        mPaint.setShader(mShader);

        mPaint1.setShader(new LinearGradient(0, 0, 0, getMeasuredHeight(), color, position, Shader.TileMode.CLAMP));
        invalidate();
    }

    public void setCountProgressHead(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {

        int[] color = {Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK};
        int[] color2 = dealPseudocolorMode();
        float[] position = {0, 0.35f, 0.7f, 1};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient mShader = new LinearGradient(0, 0, 0, getMeasuredHeight(), color2, position, Shader.TileMode.CLAMP);
        // Head paints the same way as Center.
        mPaint1.setShader(mShader);
        mPaint.setColor(progressColor);
        invalidate();
    }

    public void setCountProgressBottom(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {

        int[] color = {Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK};
        int[] color2 = dealPseudocolorMode();
        float[] position = {0, 0.35f, 0.7f, 1};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient mShader = new LinearGradient(0, 0, 0, getMeasuredHeight(), color2, position, Shader.TileMode.CLAMP);
        // Bottom paints the same way as Two.
        mPaint.setShader(mShader);

        mPaint1.setShader(new LinearGradient(0, 0, 0, getMeasuredHeight(), color, position, Shader.TileMode.CLAMP));
        invalidate();
    }

    private boolean mProgressbar = false;

    public void setProgressBar(boolean progress) {
        // invalidate only schedules a later onDraw, so setting the flag after it still takes
        // effect on that draw.
        invalidate();
        this.mProgressbar = progress;
    }
    public void setCountProgressNone(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor){

        int[] color = {Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK};
        int[] color2 = dealPseudocolorMode();
        float[] position = {0, 0.35f, 0.7f, 1};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient mShader = new LinearGradient(0,0,0,getMeasuredHeight() ,color2 ,position, Shader.TileMode.CLAMP);
        // None: the track paint is left as a fresh default Paint while the selected segment
        // carries the pseudocolor gradient.
        mPaint.setShader(mShader);
        invalidate();
    }

    public void refreshUi() {
        invalidate();
    }

    /**
     * Reads the temperature from the current value; setFirstValue keeps firstTemperature in step.
     */
    public float getFirstPointBar() {
        // After onDraw has clamped an out-of-range temperature, this returns the bound rather than
        // firstTemperature.
        return maxTemperature - (maxTemperature - minTemperature) * firstValue / 100;
    }

    public float getSecondPointBar() {
        return maxTemperature - (maxTemperature - minTemperature) * secondValue / 100;
    }


    private int[] dealPseudocolorMode() {
        int[] colors = new int[] {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};
        // Modes 3 to 8 pick a table; mode 1, the default, and any other value keep the four
        // fallback colours.
        int selectMode = SharedPreferencesUtils.getInt(context, "color_mode", 1);
        int[][] colorTable = null;
        switch (selectMode) {
            case 3:
                colorTable = PseudocolorModeTable.pseudocolorMapTableOfNUANSE;
                break;
            case 4:
                colorTable = PseudocolorModeTable.pseudocolorMapTableOfLENGSE;
                break;
            case 5:
                colorTable = PseudocolorModeTable.pseudocolorMapTableOfRUILI;
                break;
            case 6:
                colorTable = PseudocolorModeTable.pseudocolorMapTableOfCAIHONG;
                break;
            case 7:
                colorTable = PseudocolorModeTable.pseudocolorMapTableOfHUORE;
                break;
            case 8:
                colorTable = PseudocolorModeTable.pseudocolorMapTableOfMode8;
                break;

        }
        // A table needs more than 204 rows; rows 204, 153, 102 and 51 become the stops from top to
        // bottom.
        if (colorTable != null && colorTable.length > 204) {
            colors[0] = rgb2Int(colorTable[204]);
            colors[1] = rgb2Int(colorTable[153]);
            colors[2] = rgb2Int(colorTable[102]);
            colors[3] = rgb2Int(colorTable[51]);
        }
        return colors;
    }

    private int rgb2Int(int[] rgb) {
        // Uses the first three entries of a table row as red, green and blue.
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }
}
