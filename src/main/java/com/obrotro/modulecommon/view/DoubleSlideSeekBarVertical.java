/*
 * Implements a vertical range slider with two draggable thumbs on a gradient track, drawn entirely
 * on the canvas. The constructor reads styled attributes and then calls initBitmaps, which scales
 * the thumb images and sets the initial values. onMeasure makes the track span the measured height
 * and puts both thumbs back at its ends. onTouchEvent moves the thumbs in pixels, and
 * notifyRangeChanged turns those positions into values through valueAt and reports them to the
 * listener. The upper thumb gives highValue and the lower thumb gives lowValue.
 */
package com.obrotro.modulecommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.obrotro.modulecommon.R;
import com.orhanobut.logger.Logger;

public class DoubleSlideSeekBarVertical extends View {


    /**
     * Stroke width of the track in px. onDraw also uses it to inset the track's ends.
     */
    private int lineWidth = 30;
    private int centerX;
    /**
     * Pixel span of the track. It stays 1000 until onMeasure sets it to the measured height. It is
     * the divisor in valueAt, so a measured height of 0 makes valueAt return a non-finite float.
     */
    private int trackLength = 1000;
    /**
     * y of the upper thumb's top edge. The upper image is drawn downward from here.
     */
    private int topPos;
    private int topLimit = 0;           //最低限--上边
    /**
     * y of the lower thumb's bottom edge. The lower image is drawn upward from here, at bottomPos
     * - bitmapHeight.
     */
    private int bottomPos;
    /**
     * Field initializers run in order, so trackLength is already 1000 and this starts as 1000.
     */
    private int bottomLimit = 0 + trackLength;//下边界，测量后取控件高度
    /**
     * Set on ACTION_DOWN when a thumb is hit and cleared on ACTION_UP. At most one flag is set per
     * gesture.
     */
    private boolean draggingTop;
    private boolean draggingBottom;
    /**
     * After initBitmaps these hold the scaled thumb size, which layout and hit testing use.
     */
    private int bitmapHeight;           //图片高度
    private int bitmapWidth;            //图片宽度
    private float highValue;            //上滑块对应的值
    private float lowValue;             //下滑块对应的值
    /**
     * Nine colours shared by onDraw and setColors. setColors writes into this array in place, so
     * it needs at least nine entries.
     */
    private int[] gradientColors;

    private Bitmap lowImage;
    private Bitmap bigImage;
    private Paint rulerPaint;
    private Paint trackPaint;
    private Paint bitmapPaint;
    private Paint textPaint;


    private boolean hasRule;        //是否有ruler
    private int rulerLineColor = Color.BLUE;    //划线颜色
    private int rulerTextColor = Color.BLUE;    //文本颜色
    /**
     * Height reserved for text or ruler. initBitmaps adds to it once.
     */
    private int contentHeight = 0;              //初始内容高度=0


    private int bigValue = 100;
    private int smallValue = 0;
    /**
     * Number of ruler divisions between smallValue and bigValue.
     */
    private int equalParts = 20;
    private String rulerUnit = " ";
    private int textSize;

    private int rulerTextSize = 20;     //ruler文本大小
    private int rulerLineHeight = 20;   //ruler线高度
    private onRangeListener rangeListener;

    private int textColor;
    private int imageHeight;
    private int imageWidth;


    public DoubleSlideSeekBarVertical(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBarVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBarVertical(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes actually present in the XML or style are visited by the index loop
        // below, so fields without one keep their initializers.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Decodes drawables at half resolution in each dimension, before any later scaling.
        opt.inSampleSize = 2;

        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);

            if (attr == R.styleable.DoubleSlideSeekBar_inColor) {
                typedArray.getColor(attr, 0xff000000);
            } else if (attr == R.styleable.DoubleSlideSeekBar_lineHeight) {
                lineWidth = (int) typedArray.getDimension(attr, dpToPx(this.getContext(), 10));
            } else if (attr == R.styleable.DoubleSlideSeekBar_outColor) {
                typedArray.getColor(attr, 0xffffff00);
            } else if (attr == R.styleable.DoubleSlideSeekBar_textColor) {
                textColor = typedArray.getColor(attr, 0xff0000ff);
            } else if (attr == R.styleable.DoubleSlideSeekBar_textSize) {
                textSize = typedArray.getDimensionPixelSize(
                        attr, (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageLow) {
                int resId = typedArray.getResourceId(attr, 0);
                lowImage = BitmapFactory.decodeResource(getResources(), resId, opt);
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageBig) {
                int resId = typedArray.getResourceId(attr, 0);
                bigImage = BitmapFactory.decodeResource(getResources(), resId, opt);
            } else if (attr == R.styleable.DoubleSlideSeekBar_imageheight) {
                imageHeight = (int) typedArray.getDimension(attr, dpToPx(this.getContext(), 20));
            } else if (attr == R.styleable.DoubleSlideSeekBar_imagewidth) {
                imageWidth = (int) typedArray.getDimension(attr, dpToPx(this.getContext(), 20));
            } else if (attr == R.styleable.DoubleSlideSeekBar_hasRule) {
                hasRule = typedArray.getBoolean(attr, false);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleColor) {
                rulerLineColor = typedArray.getColor(attr, 0xff0000ff);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleTextColor) {
                rulerTextColor = typedArray.getColor(attr, 0xff0000ff);
            } else if (attr == R.styleable.DoubleSlideSeekBar_unit) {
                typedArray.getString(attr);
            } else if (attr == R.styleable.DoubleSlideSeekBar_equal) {
                equalParts = typedArray.getInt(attr, 10);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleUnit) {
                rulerUnit = typedArray.getString(attr);
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleTextSize) {
                rulerTextSize = typedArray.getDimensionPixelSize(
                        attr, (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.DoubleSlideSeekBar_ruleLineHeight) {
                rulerLineHeight = (int) typedArray.getDimension(attr, dpToPx(this.getContext(), 10));
            } else if (attr == R.styleable.DoubleSlideSeekBar_bigValue) {
                bigValue = typedArray.getInteger(attr, 100);
            } else if (attr == R.styleable.DoubleSlideSeekBar_smallValue) {
                smallValue = typedArray.getInteger(attr, 100);
            }
        }

        //用完后回收
        typedArray.recycle();
        // This must run after the attribute loop, because it reads imageWidth, imageHeight,
        // hasRule, textSize, smallValue and bigValue.
        initBitmaps();

    }

    /**
     * Maps a y coordinate linearly so that topLimit gives bigValue and topLimit + trackLength
     * gives smallValue. For example, with topLimit 0, trackLength 1000 and a range of 0..100, y =
     * 250 gives (1000 - 250) * 100 / 1000 + 0 = 75.
     */
    private float valueAt(float positionY) {
        return (trackLength - positionY + topLimit) * (bigValue - smallValue) / trackLength + smallValue;
    }


    /**
     * The content height is contentHeight + bitmapHeight + 10. EXACTLY never goes below it. Other
     * modes take the smaller of spec size and content, so contentHeight 40 and bitmapHeight 30
     * under AT_MOST 500 give 80.
     */
    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return Math.max(specSize, 0 + contentHeight + bitmapHeight + 10);
        } else {
            return Math.min(specSize, 0 + contentHeight + bitmapHeight + 10);
        }
    }

    /**
     * Uses the same rule as measureHeight with twice the thumb width. A 40 px thumb under AT_MOST
     * 300 gives 80.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return Math.max(specSize, 0 + bitmapWidth * 2);
        } else {
            return Math.min(specSize, 0 + bitmapWidth * 2);
        }
    }

    /**
     * Falls back to the default drawable for any image not set by attributes. Both images are
     * scaled by one matrix built from lowImage's size, so a 40×60 image with imageWidth 20 and no
     * imageHeight scales by 0.5 × 1.0. The crop region uses lowImage's dimensions for bigImage
     * too, so bigImage must be at least that large.
     */
    private void initBitmaps() {

        gradientColors = new int[]{0xfffbfbfb, 0xffc2c2c2, 0xff878787, 0xff353535, 0xff292929, 0xff040404, 0xff040404, 0xff040404, 0xff040404};

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 2;
        if (lowImage == null) {
            lowImage = BitmapFactory.decodeResource(getResources(), R.drawable.dsb_bitmap, opt);
        }

        if (bigImage == null) {
            bigImage = BitmapFactory.decodeResource(getResources(), R.drawable.dsb_bitmap, opt);
        }

        bitmapHeight = lowImage.getHeight();
        bitmapWidth = lowImage.getWidth();


        int scaleWidth = imageWidth > 0 ? imageWidth : bitmapWidth;
        int scaleHeight = imageHeight > 0 ? imageHeight : bitmapHeight;
        int originHeight = bitmapHeight;

        // calculate the scale
        float scaleheightFlot = ((float) scaleHeight / originHeight);
        float scaleWidthFlot = ((float) scaleWidth / bitmapWidth);

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidthFlot, scaleheightFlot);

        lowImage = Bitmap.createBitmap(lowImage, 0, 0, bitmapWidth,
                bitmapHeight, matrix, true);

        bigImage = Bitmap.createBitmap(bigImage, 0, 0, bitmapWidth,
                bitmapHeight, matrix, true);

        // The sizes are read again because the matrix changed them.
        bitmapHeight = lowImage.getHeight();
        bitmapWidth = lowImage.getWidth();


        // The initial values span the whole range, matching thumbs at both ends.
        lowValue = smallValue;
        highValue = bigValue;

        if (hasRule) {
            // With a ruler, the reserved height is the larger of the value text size and the tick
            // plus its label.
            contentHeight += Math.max(textSize, rulerLineHeight + rulerTextSize);

        } else {
            contentHeight += textSize;
        }
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.625 gives 26.25 + 0.5, truncated to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws a tick and a label for each value from smallValue to bigValue inclusive, stepping by
     * stepValue. The tick runs from y = centerX up by rulerLineHeight, and the label sits at the
     * tick's far end. The integer division below needs bigValue != smallValue.
     */
    protected void drawRuler(Canvas canvas) {
        if (rulerPaint == null) {
            rulerPaint = new Paint();
        }

        rulerPaint.setStrokeWidth(1);
        rulerPaint.setTextSize(rulerTextSize);
        rulerPaint.setTextAlign(Paint.Align.CENTER);
        rulerPaint.setAntiAlias(true);
        float x;
        float stop_x;
        float stop_y = centerX;
        int currentValue = smallValue;
        // Integer step. A range of 100 with 20 parts gives 5. A range smaller than equalParts
        // falls back to a step of 1 so the loop advances.
        int stepValue = Math.max(1, (bigValue - smallValue) / equalParts);
        while (currentValue <= bigValue) {
            // Integer arithmetic multiplies first. With trackLength 1000, a range of 0..100 and
            // value 25, x = 0 + 1000 * 25 / 100 = 250.
            x = topLimit + trackLength * (currentValue - smallValue) / (bigValue - smallValue);
            stop_x = stop_y - rulerLineHeight;
            rulerPaint.setColor(rulerLineColor);
            canvas.drawLine(x, stop_y, x, stop_x, rulerPaint);
            rulerPaint.setColor(rulerTextColor);

            String text = "" + currentValue + rulerUnit;
            canvas.drawText(text, x, stop_x, rulerPaint);

            currentValue += stepValue;
        }
    }

    /**
     * 重置滑块位置与数值范围
     */
    public void reset() {
        topPos = topLimit;
        bottomPos = bottomLimit;
        smallValue = 0;
        lowValue = 0;
        highValue = bigValue;
        // The listener is not notified here; only a redraw is requested.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw. Touch hit testing reads it, so it is 0 until the first draw.
        centerX = this.getWidth() / 2;

        //计算有无刻度
        if (hasRule) {
            drawRuler(canvas);
        }

        //对背景进行渲染
        if (trackPaint == null) {
            trackPaint = new Paint();
        }
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(lineWidth);

        // The gradient spans only the stretch between the thumbs, so it compresses or stretches
        // with the range. CLAMP repeats the end colours beyond it.
        LinearGradient lg = new LinearGradient(0, topPos, 0, bottomPos, gradientColors, null, Shader.TileMode.CLAMP);
        trackPaint.setShader(lg);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // Both ends are inset by lineWidth, which makes room for the round caps that stick out by
        // half the stroke width.
        canvas.drawLine(centerX, topPos + lineWidth, centerX, bottomPos - lineWidth, trackPaint);

        trackPaint.setColor(gradientColors[0]);
        // The shader is cleared so that the plain colour set above fills the segments outside the
        // range.
        trackPaint.setShader(null);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // The segment above the upper thumb uses the first colour and the segment below the lower
        // thumb uses the last, so they continue the gradient's ends.
        canvas.drawLine(centerX, topLimit + lineWidth, centerX, topPos + lineWidth, trackPaint);

        trackPaint.setColor(gradientColors[gradientColors.length - 1]);
        canvas.drawLine(centerX, bottomPos - lineWidth, centerX, bottomLimit - lineWidth, trackPaint);

        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }

        // Both thumbs share one x, centred on the track and shifted 15 px left. The lower image
        // ends at bottomPos and the upper image starts at topPos, so both stay inside [topPos,
        // bottomPos].
        canvas.drawBitmap(lowImage, centerX + (lineWidth - bitmapWidth) / 2f - 15, bottomPos - (bitmapHeight), bitmapPaint);
        canvas.drawBitmap(bigImage, centerX + (lineWidth - bitmapWidth) / 2f - 15, topPos, bitmapPaint);

        //加载字体颜色
        if (textPaint == null) {
            textPaint = new Paint();
        }
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //初始化尺寸
        int mWidth = measureWidth(widthMeasureSpec);
        int mHeight = measureHeight(heightMeasureSpec);
        Logger.d("widthMeasureSpec=%d,heightMeasureSpex=%d,width=%d,height=%d", widthMeasureSpec, heightMeasureSpec, mWidth, mHeight);
        setMeasuredDimension(mWidth, mHeight);
        // Every measure pass moves both thumbs back to the track's ends and resizes trackLength to
        // the height. lowValue and highValue are not recomputed here.
        topLimit = 0;
        topPos = topLimit;
        bottomLimit = mHeight;
        bottomPos = bottomLimit;
        trackLength = bottomLimit - topLimit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the whole gesture, so MOVE and UP reach this view.
        super.onTouchEvent(event);
        float mX = event.getX();
        float mY = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Horizontal tolerance is bitmapHeight and vertical tolerance is bitmapWidth
                // around each thumb position.
                boolean xRangeCheck = Math.abs(mX - centerX) < bitmapHeight;//判断此时x是否在图标范围内
                boolean yRangeCheckbottom = Math.abs(mY - bottomPos) < bitmapWidth;
                boolean yRangeChecktop = Math.abs(mY - topPos) < bitmapWidth;

                // The lower thumb is tested first, so it wins when both thumbs overlap the touch.
                if (xRangeCheck&&yRangeCheckbottom) {
                    draggingBottom = true;
                } else if ( xRangeCheck&&yRangeChecktop) {
                    draggingTop = true;
                } else if (mY >= topLimit && mY <= (bottomPos - bitmapWidth / 2) / 2 && xRangeCheck) {
                    topPos = (int) mY;
                    notifyRangeChanged();
                    postInvalidate();
                } else if (mY <= bottomLimit && mY >= (topPos + bitmapWidth / 2) / 2 && xRangeCheck) {
                    bottomPos = (int) mY;
                    notifyRangeChanged();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingBottom) {
                    // This keeps at least bitmapWidth between the thumbs and accepts up to half a
                    // thumb past the limit before clamping. With bottomLimit 1000 and bitmapWidth
                    // 40, y = 1015 is clamped to 1000, while y = 1025 is ignored and the thumb
                    // stays put.
                    if (mY >= topPos + bitmapWidth&&mY <= bottomLimit+bitmapWidth/2) {
                        bottomPos = (int) mY;
                        if (bottomPos > bottomLimit)
                            bottomPos = bottomLimit;
                        notifyRangeChanged();
                        postInvalidate();
                    }
                } else if (draggingTop) {
                    // Mirrors the lower-thumb rule. With topLimit 0 and bitmapWidth 40, y = -15
                    // clamps to 0 and y = -25 is ignored.
                    if (mY <= bottomPos -bitmapWidth&&mY >= topLimit-bitmapWidth/2) {
                        topPos = (int) mY;
                        if (topPos < topLimit)
                            topPos = topLimit;
                        notifyRangeChanged();
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                draggingTop = false;
                draggingBottom = false;
                break;
        }
        return true;
    }

    /**
     * Recomputes both values from the current pixel positions and reports them. lowValue is
     * floored at 0. For example, bottomPos 800 over 0..100 with trackLength 1000 gives 20.
     */
    private void notifyRangeChanged() {
        this.highValue = valueAt(topPos);
        this.lowValue = valueAt(bottomPos);
        if(lowValue<0){
            lowValue=0;
        }
        if (rangeListener != null) {
            rangeListener.onRange(lowValue,highValue);
        }
    }

    /**
     * Receives each value change caused by touch, as (low, high).
     */
    public interface onRangeListener {
        /**
         * @param lowValue 下滑块对应的值
         * @param highValue 上滑块对应的值
         */
        void onRange(float lowValue, float highValue);
    }

    /**
     * Holds one listener and replaces any earlier one. Passing null stops notifications.
     */
    public void setOnRangeListener(onRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    /**
     * Neither this setter nor setSmallValue redraws or recomputes lowValue/highValue. The new
     * range applies at the next touch or ruler draw.
     */
    public void setBigValue(int bigValue) {
        this.bigValue = bigValue;
    }

    public void setSmallValue(int smallValue) {
        this.smallValue = smallValue;
    }

    /**
     * Stores the caller's array itself. A later setColors writes into it, and onDraw reads its
     * first and last entries. No redraw is requested.
     */
    public void setColor(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    /**
     * Copies one of nine presets, indices 0 to 8, over the first nine entries of gradientColors.
     * Any other index leaves the colours unchanged but still requests a redraw.
     */
    public void setColors(int index) {
        Log.i("TAG", "setColors: index" + index);
        //颜色写入当前的颜色数组
        switch (index) {
            case 8:
                System.arraycopy(new int[]{0xff00ff00, 0xff00d700, 0xff00af00, 0xff008700, 0xff007300, 0xff005f00, 0xff004b00, 0xff003700, 0xff000f00}, 0, gradientColors, 0, 9);

                break;
            case 0:
                System.arraycopy(new int[]{0xfffbfbfb, 0xffc2c2c2, 0xff878787, 0xff353535, 0xff292929, 0xff040404, 0xff040404, 0xff040404, 0xff040404}, 0, gradientColors, 0, 9);

                break;
            case 1:
                System.arraycopy(new int[]{0xff040404, 0xff292929, 0xff353535, 0xff878787, 0xffc2c2c2, 0xfffbfbfb, 0xfffbfbfb, 0xfffbfbfb, 0xfffbfbfb}, 0, gradientColors, 0, 9);
                break;
        case 2:
                System.arraycopy(new int[]{0xfff5ffe6, 0xfffee332, 0xffffc905, 0xfffdb303, 0xfffc8e06, 0xffef572a, 0xffc0236a, 0xff830988, 0xff041420}, 0, gradientColors, 0, 9);

                break;
            case 3:
                System.arraycopy(new int[]{0xff010207, 0xff171d37, 0xff2e344d, 0xff444b65, 0xff505970, 0xffa8adb5, 0xffcfd1d6, 0xffececed, 0xffffffff}, 0, gradientColors, 0, 9);

                break;
            case 4:
                System.arraycopy(new int[]{0xffffffff, 0xfff8f9f9, 0xffe6e6e8, 0xffc8c8ce, 0xffa0a4ae, 0xff4c556e, 0xff3e465f, 0xff272e48, 0xff11152e}, 0, gradientColors, 0, 9);
                break;
            case 5:
                System.arraycopy(new int[]{0xffff1818, 0xfffe6534, 0xfffddc7b, 0xfff4d39e, 0xffcac4b4, 0xff5f677b, 0xff3d455e, 0xff282e47, 0xff11152a}, 0, gradientColors, 0, 9);
                break;
            case 6:
                System.arraycopy(new int[]{0xfff6e9e3, 0xfffcc9b6, 0xfff53737, 0xfff1c818, 0xffc2d313, 0xff199482, 0xff0553b5, 0xff053b81, 0xff00175a}, 0, gradientColors, 0, 9);
                break;
            case 7:
                System.arraycopy(new int[]{0xffff0000, 0xffe8ecec, 0xffc0c3c3, 0xffacb0b0, 0xff989c9c, 0xff707474, 0xff484c4c, 0xff343838, 0xff0c1010}, 0, gradientColors, 0, 9);
                break;

        }
        postInvalidate();
    }
}
