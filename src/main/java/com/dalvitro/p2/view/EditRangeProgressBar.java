/*
 * Draws a vertical temperature slider with one or two draggable thumbs and a filled band between
 * the top or the other thumb and each thumb. Positions are stored as values from 0 to maxValue and
 * mapped to pixel rows by getValueLen and back by x2Rate. Each value has a matching temperature
 * that runs from maxTemperature at the top of the track to minTemperature at the bottom, and
 * onDraw recomputes the values from those temperatures on every draw. onSizeChanged must run
 * before drawing, because initViews sets up the track length, thumb bitmap, text paint and
 * gradients. Drags update a value, report its temperature to OnDataChanged and redraw.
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
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.viewutils.DensityUtil;

import java.text.DecimalFormat;

public class EditRangeProgressBar extends View {

    private static final String TAG = "RangeProgressBar";

    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint mPaint1 = new Paint();
    /**
     * Track length in pixels, set in initViews to the view height minus 30; getValueLen and x2Rate
     * both scale by it.
     */
    float len;
    int unitPx;
    int leftRightSpace;
    int topBottomSpace;
    int controlRadius;
    /**
     * Thumb positions as a percentage of the track from the top. The temperature formulas divide
     * by a fixed 100, while getRate divides by maxValue, so the two agree only while maxValue is
     * 100.
     */
    float firstValue = 50;
    float maxValue = 100;
    float minValue = 0;
    float secondValue = 75;
    private float maxTemperature;
    private float minTemperature;
    /**
     * In two-thumb mode onDraw takes these temperatures as the source and recomputes firstValue
     * and secondValue from them, so writing them directly moves the thumbs on the next draw.
     */
    public float firstPointTemperature;
    public float secondPointTemperature;

    boolean isTwoProgress = true;
    int progressColor = getResources().getColor(R.color.progress_bg);
    int bgColor = getResources().getColor(R.color.orgen);
    int controlColor = getResources().getColor(R.color.orgen);
    DecimalFormat df = new DecimalFormat("0.0");
    RectF rectf = new RectF();
    /**
     * Pixel rows of the thumbs as of the last draw; onTouchEvent hit-tests against these, so they
     * stay 0 until the first draw.
     */
    float fistPointX;
    float secondPointX;
    /**
     * Set on ACTION_DOWN when the touch lands on a thumb and cleared on any action other than down
     * or move; when both are set, a move drags only the first.
     */
    boolean isMovedFirst = false;
    boolean isMovedSecond = false;
    private Bitmap bitmap;
    private Paint painttxt;
    /**
     * In one-thumb mode, true shows and drags the first thumb with the fill running from the top
     * to it; false uses the second thumb instead.
     */
    boolean isAutoMax;

    Context  context;

    /**
     * When true, onDraw fills the whole track with mPaint and draws no thumbs or text.
     */
    private boolean mProgressbar = false;
    public EditRangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setBgColor(int backgroud) {
        this.bgColor = backgroud;
        invalidate();
    }
    public void setProgressColor(int thanbColor) {
        this.progressColor = thanbColor;
        invalidate();
    }

    /**
     * Runs from onSizeChanged, so every size change resets the mode to two thumbs with isAutoMax
     * set and rebuilds both paints.
     */
    private void initViews() {
        // With a density of 2.75, 4 dp gives 11 px, so leftRightSpace is 44 px and topBottomSpace
        // is 11 px.
        unitPx = dip2px(getContext(),4);
        leftRightSpace = unitPx * 11;
        topBottomSpace = unitPx;
        len = getHeight() - 30;
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.thum);
        painttxt = new Paint(Paint.DITHER_FLAG);
        painttxt.setColor(Color.WHITE);
        painttxt.setStrokeWidth(1.5f);
        painttxt.setStrokeJoin(Paint.Join.ROUND);
        painttxt.setStrokeCap(Paint.Cap.ROUND);
        painttxt.setTextSize(24);
        // The stored model is only logged; it does not change the setup below.
        int model = SharedPreferencesUtils.getInt(getContext(), "toolBarModel", 2);
        LogUtils.i("toolBarModel:" + model);
        // The gradients built here span the measured height, which is known by the time
        // onSizeChanged calls this.
        setCountProgressTwo(true, true, getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
        // With maxTemperature 40, minTemperature 20 and firstValue 50, the first thumb reads 40 -
        // 20 * 0.5 = 30.
        firstPointTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
        secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
    }
    /**
     * The two swaps cancel out: the final width still comes from widthMeasureSpec and the height
     * from heightMeasureSpec. Only the suggested minimum sizes cross over, so the minimum width
     * bounds the height and the minimum height bounds the width.
     */
    @Override
    synchronized protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽高互换后交给父方法测量
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        //宽高互换设置
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * 切换单滑块和双滑块模式
     */
    public void exchangeProgressBar() {
        isTwoProgress = !isTwoProgress;
        invalidate();
    }

    /**
     * Converts a value into a fraction of the track by dividing by maxValue.
     */
    private float getRate(float value) {
        return value / maxValue;
    }

    /**
     * Gives the track a plain colour by clearing its shader; the fill paint and isAutoMax keep
     * their settings.
     */
    public void setCountProgress(boolean isTwoProgress, int bgColor, int progressColor) {
        this.isTwoProgress = isTwoProgress;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        mPaint1.setShader(null);
        mPaint1.setColor(progressColor);
        invalidate();
    }

    /**
     * Sums the ceiling of each character's width, so the result can exceed the text's true width
     * by up to one pixel per character; it returns 0 for null or empty text.
     */
    private int get_width(Paint paint, String str) {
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
        // A zero width means no size has been set yet, so initViews has not run and painttxt and
        // bitmap are still null.
        if (getWidth() == 0) return;
        /**
         * canvas.drawText(); 这个地方计算文字居中时，我们要知道文字的高度，由于单位是像素，所以用以下的公式，再减去矫正值。
         */
        float heightShift = (painttxt.getFontMetrics().bottom - painttxt.getFontMetrics().top) / 2 - 2;
        // The track spans from the side margin to the right edge and from topBottomSpace down to
        // len.
        rectf.left = leftRightSpace;
        rectf.top = topBottomSpace;
        rectf.right = getWidth() - controlRadius / 2;
        rectf.bottom = len;

        // Progress-bar mode draws the full track with the fill paint and skips thumbs and labels.
        if (mProgressbar) {
            canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint);
            return;
        } else {
            canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint1);
        }
        // One-thumb mode: the fill runs from the top of the track down to the active thumb.
        if (!isTwoProgress) {
            if (isAutoMax) {
                // With maxTemperature 40, minTemperature 20 and a first temperature of 35, the
                // value is 5 * 100 / 20 = 25. The division is in float, so equal max and min give
                // NaN or infinity rather than an exception.
                firstValue = (maxTemperature - firstPointTemperature) * 100f / (maxTemperature - minTemperature);
                //绘制填充色部分标杆位置
                fistPointX = getValueLen(firstValue);
                // Shrinking only the bottom keeps the top at topBottomSpace, so the fill covers
                // the top of the track down to the thumb.
                rectf.bottom = fistPointX;
                canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint);
                //绘制图标位置
                canvas.drawBitmap(bitmap, 0, fistPointX - DensityUtil.dp2px(context, 10), painttxt);
                //绘制文字位置
                firstPointTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
                // The label is centred over the thumb bitmap. Both halves use integer division, so
                // odd widths round down before the 2 px shift left.
                canvas.drawText(df.format(firstPointTemperature), (bitmap.getWidth() / 2 - get_width(painttxt, df.format(firstPointTemperature)) / 2 - 2), fistPointX + heightShift, painttxt);
            } else {
                // Same steps as the first-thumb branch, but on the second thumb, with a 10 px
                // shift left and half the vertical shift.
                secondValue = (maxTemperature - secondPointTemperature) * 100f / (maxTemperature - minTemperature);
                //绘制填充色部分标杆位置
                secondPointX = getValueLen(secondValue);
                rectf.bottom = secondPointX;
                canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint);
                //绘制图标位置
                canvas.drawBitmap(bitmap, 0, secondPointX - DensityUtil.dp2px(context, 10), painttxt);
                //绘制文字位置
                secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
                canvas.drawText(df.format(secondPointTemperature), (bitmap.getWidth() / 2 - get_width(painttxt, df.format(secondPointTemperature)) / 2 - 10), secondPointX + heightShift / 2, painttxt);
            }
        } else {
            // Two-thumb mode derives both values from the stored temperatures before placing
            // anything.
            firstValue = (maxTemperature - firstPointTemperature) * 100f / (maxTemperature - minTemperature);
            secondValue = (maxTemperature - secondPointTemperature) * 100f / (maxTemperature - minTemperature);

            //绘制填充色部分标杆位置
            fistPointX = getValueLen(firstValue);
            secondPointX = getValueLen(secondValue);
            // The fill is limited to the band between the two thumbs.
            rectf.top = fistPointX;
            rectf.bottom = secondPointX;
            canvas.drawRoundRect(rectf, unitPx, unitPx, mPaint);
            //绘制图标位置
            canvas.drawBitmap(bitmap, 0, fistPointX - DensityUtil.dp2px(context, 10), painttxt);
            canvas.drawBitmap(bitmap, 0, secondPointX - DensityUtil.dp2px(context, 10), painttxt);
            //绘制文字位置
            canvas.drawText((df.format(firstPointTemperature)), (bitmap.getWidth() / 2 - get_width(painttxt, df.format(firstPointTemperature)) / 2 - 10), fistPointX + heightShift / 2, painttxt);
            canvas.drawText((df.format(secondPointTemperature)), (bitmap.getWidth() / 2 - get_width(painttxt, df.format(secondPointTemperature)) / 2 - 10), secondPointX + heightShift / 2, painttxt);
        }

    }

    /**
     * Maps a value to a pixel row. With len 570 and value 25: rate 0.25 gives 142.5, and adding
     * topBottomSpace of 11 gives 153.5.
     */
    private float getValueLen(float value) {
        float rate = getRate(value);
        float valueLen = len * rate;
        valueLen+=topBottomSpace;
        return valueLen;
    }

    /**
     * 根据手机的分辨率dp（像素）
     */
    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive inputs.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True when y lies strictly within controlRadius plus one bitmap height on either side of the
     * thumb row. With a 60 px bitmap, a radius of 0 and the thumb at 200, that means 140 < y <
     * 260.
     */
    private boolean isInArea(float center, float y) {
        if (y < center + controlRadius + bitmap.getHeight() &&
                center - controlRadius - bitmap.getHeight() < y) {
            return true;
        }
        return false;
    }

    /**
     * Stores the value and its temperature but does not redraw or clamp; callers invalidate when
     * needed.
     */
    public void setFirstValue(float firstValue) {
        this.firstValue = firstValue;
        firstPointTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
    }

    public void setSecondValue(float secondValue) {
        this.secondValue = secondValue;
        secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
    }

    /**
     * Values other than "1", "2" or "3" leave the previous range in place. Either way the thumb
     * temperatures are recomputed and a redraw follows.
     */
    public void setTemperatureSampler(float max, float min) {
        String temperatureUnit = SharedPreferencesUtils.getString(context, "temperatureUnit", "1");
        if (temperatureUnit.equals("1")) {
            this.maxTemperature = max;
            this.minTemperature = min;
        } else if (temperatureUnit.equals("2")) {
            // The Celsius-to-Fahrenheit formula; for example, a maximum of 30 becomes 30 * 1.8 +
            // 32 = 86.
            this.maxTemperature = max * 1.8f + 32;
            this.minTemperature = min * 1.8f + 32;
        } else if (temperatureUnit.equals("3")) {
            // Shifts by 273.15, the Celsius-to-Kelvin offset.
            this.maxTemperature = max + 273.15f;
            this.minTemperature = min + 273.15f;
        }
        // The thumbs keep their places on the track and take the new range's temperatures.
        setFirstValue(firstValue);
        setSecondValue(secondValue);
        refreshUi();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A thumb can only be grabbed while it is shown: the first in two-thumb mode or
                // when isAutoMax is set, the second in two-thumb mode or when it is not.
                if ((isTwoProgress || isAutoMax) && isInArea(fistPointX, event.getY()))
                    isMovedFirst = true;
                if ((isTwoProgress || !isAutoMax) && isInArea(secondPointX, event.getY()))
                    isMovedSecond = true;
                LogUtils.i("isMovedFirst = " + isMovedFirst + " isMovedSecond = " + isMovedSecond);
                break;
            case MotionEvent.ACTION_MOVE:
                // The touch row is clamped to the track, so newValue always lies between 0 and
                // maxValue.
                float newValue = x2Rate(event.getY()) * maxValue;
                LogUtils.i("newValue = " + newValue + " firstValue = " + firstValue + " secondValue = " + secondValue);
                if (isMovedFirst) {
                    if (isTwoProgress) {
                        // Keeps the first thumb more than 10 units above the second. With
                        // secondValue 75, a newValue of 64 is taken and 65 is ignored.
                        if (10 + newValue < secondValue) {
                            setFirstValue(newValue);
                            if (ondataChanged != null) {
                                // The listener receives the temperature after this move,
                                // because setFirstValue updates the temperature with the value.
                                ondataChanged.onFirstDataChange(firstPointTemperature);
                            }
                            invalidate();
                        }
                    } else {
                        setFirstValue(newValue);
                        if (ondataChanged != null) {
                            ondataChanged.onFirstDataChange(firstPointTemperature);
                        }
                        invalidate();
                    }
                    // Recomputes the temperature from the stored value, which keeps it matched
                    // even when the move was rejected.
                    firstPointTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
                } else if (isMovedSecond) {
                    if (isTwoProgress) {
                        // Mirrors the first thumb's gap rule: the second value must exceed
                        // firstValue by more than 10.
                        if (newValue > 10 + firstValue) {
                            setSecondValue(newValue);
                            if (ondataChanged != null) {
                                ondataChanged.onSecondDataChange(secondPointTemperature);
                            }
                            invalidate();
                        }
                    } else {
                        setSecondValue(newValue);
                        if (ondataChanged != null) {
                            ondataChanged.onSecondDataChange(secondPointTemperature);
                        }
                        invalidate();
                    }
                    secondPointTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
                }
                break;
            // Up, cancel and any other action end the drag.
            default:
                isMovedFirst = false;
                isMovedSecond = false;
                break;
        }
        // Consuming every event, including a down that misses both thumbs, keeps the move and up
        // events of the gesture coming to this view.
        return true;
    }

    /**
     * Maps a touch row to a fraction of the track clamped to [0, 1]; with topBottomSpace 11 and
     * len 570, y 296 gives 0.5 and y 5 gives 0.
     */
    private float x2Rate(float x) {
        float v = (x - topBottomSpace) / len;
        float v1 = v < 0 ? 0 : v;
        return v1 > 1 ? 1 : v1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        initViews();
    }

    /**
     * May be null; each move checks it before reporting a change.
     */
    OnDataChanged ondataChanged;

    public void setOndataChanged(OnDataChanged ondataChanged) {
        this.ondataChanged = ondataChanged;
    }

    /**
     * Gives the track a red-yellow-green-blue gradient and the fill a plain progressColor. Both
     * paints are replaced, so earlier shaders are dropped.
     */
    public void setCountProgressCenter(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {
        // 获取颜色数组
        int[] colorsRainbow = {Color.rgb(204,204,204), Color.rgb(136,136,136), Color.rgb(68,68,68), Color.rgb(0,0,0)};
        int[] colorsRainbow2 = {Color.rgb(255, 0, 0), Color.rgb(255, 255, 0), Color.rgb(0, 255, 0), Color.rgb(0, 0, 255)};
        // 获取颜色数组对应的分隔点, 需要与每个颜色一一对应，其值必须在[0, 1]范围内
        float[] position = {0, 0.35f, 0.7f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        // The gradient spans from 0 to the measured height, so it must be built after measuring to
        // match the view; past its ends CLAMP repeats the edge colours.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), colorsRainbow2, position, Shader.TileMode.CLAMP);
        mPaint1.setShader(linearGradient);
        mPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * The fill gets the red-to-blue gradient and the track a grey-to-black one, both spanning the
     * measured height.
     */
    public void setCountProgressTwo(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {
        // 获取颜色数组
        int[] colorsRainbow = {Color.rgb(204,204,204), Color.rgb(136,136,136), Color.rgb(68,68,68), Color.rgb(0,0,0)};
        int[] colorsRainbow2 = {Color.rgb(255, 0, 0), Color.rgb(255, 255, 0), Color.rgb(0, 255, 0), Color.rgb(0, 0, 255)};
        // 获取颜色数组对应的分隔点, 需要与每个颜色一一对应，其值必须在[0, 1]范围内
        float[] position = {0, 0.35f, 0.7f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), colorsRainbow2, position, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        LinearGradient linearGradient1 = new LinearGradient(0, 0, 0, getMeasuredHeight(), colorsRainbow, position, Shader.TileMode.CLAMP);
        mPaint1.setShader(linearGradient1);
        invalidate();
    }

    /**
     * Applies the same paints as setCountProgressCenter: a gradient on the track and a plain
     * colour on the fill.
     */
    public void setCountProgressHead(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {
        // 获取颜色数组
        int[] colorsRainbow = {Color.rgb(204,204,204), Color.rgb(136,136,136), Color.rgb(68,68,68), Color.rgb(0,0,0)};
        int[] colorsRainbow2 = {Color.rgb(255, 0, 0), Color.rgb(255, 255, 0), Color.rgb(0, 255, 0), Color.rgb(0, 0, 255)};
        // 获取颜色数组对应的分隔点, 需要与每个颜色一一对应，其值必须在[0, 1]范围内
        float[] position = {0, 0.35f, 0.7f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), colorsRainbow2, position, Shader.TileMode.CLAMP);
        mPaint1.setShader(linearGradient);
        mPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * Applies the same paints as setCountProgressTwo: a colour gradient on the fill and a grey
     * gradient on the track.
     */
    public void setCountProgressBottom(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {
        // 获取颜色数组
        int[] colorsRainbow = {Color.rgb(204,204,204), Color.rgb(136,136,136), Color.rgb(68,68,68), Color.rgb(0,0,0)};
        int[] colorsRainbow2 = {Color.rgb(255, 0, 0), Color.rgb(255, 255, 0), Color.rgb(0, 255, 0), Color.rgb(0, 0, 255)};
        // 获取颜色数组对应的分隔点, 需要与每个颜色一一对应，其值必须在[0, 1]范围内
        float[] position = {0, 0.35f, 0.7f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), colorsRainbow2, position, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        LinearGradient linearGradient1 = new LinearGradient(0, 0, 0, getMeasuredHeight(), colorsRainbow, position, Shader.TileMode.CLAMP);
        mPaint1.setShader(linearGradient1);
        invalidate();
    }

    /**
     * invalidate only schedules a later draw, so on the UI thread the flag set after it is already
     * in place when onDraw runs.
     */
    public void setProgressBar(boolean isBar) {
        invalidate();
        this.mProgressbar = isBar;
    }

    /**
     * Only the fill gets a gradient; the track keeps a fresh, unstyled Paint.
     */
    public void setCountProgressNone(boolean isTwoProgress, boolean isAutoMax, int bgColor, int progressColor) {
        // 获取颜色数组
        int[] colorsRainbow = {Color.rgb(204,204,204), Color.rgb(136,136,136), Color.rgb(68,68,68), Color.rgb(0,0,0)};
        int[] colorsRainbow2 = {Color.rgb(255, 0, 0), Color.rgb(255, 255, 0), Color.rgb(0, 255, 0), Color.rgb(0, 0, 255)};
        // 获取颜色数组对应的分隔点, 需要与每个颜色一一对应，其值必须在[0, 1]范围内
        float[] position = {0, 0.35f, 0.7f, 1f};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAutoMax = isAutoMax;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), colorsRainbow2, position, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        invalidate();
    }
    public void refreshUi() {
        invalidate();
    }

    /**
     * Computes the temperature from the stored value rather than returning the cached field, so it
     * reflects the value even before any draw.
     */
    public float getFirstPointBar() {
        return maxTemperature - (maxTemperature - minTemperature) * firstValue / 100f;
    }

    public float getSecondPointBar() {
        return maxTemperature - (maxTemperature - minTemperature) * secondValue / 100f;
    }

    /**
     * Both callbacks receive a thumb's temperature in the current unit, not its position value.
     */
    public interface OnDataChanged {
        void onFirstDataChange(float selectvalue);

        void onSecondDataChange(float selectvalue);
    }
}
