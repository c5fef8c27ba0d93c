/*
 * Hosts draggable point, line and rectangle markers over a thermal image and shows sampled
 * temperatures for each. Markers are child objects kept in mChildViews. Each new one takes the
 * current index both as its own index and as the string key under which its geometry is stored in
 * Points, lines or rects, after conversion from view pixels to a 192 by 256 sensor grid. Touches
 * go through a GestureDetector to select, drag or delete markers, and a release re-stores the
 * current marker's geometry. drawBitMap then samples every stored region through Libirtemp into
 * mapData, and onDraw draws the markers and a text summary. setData must supply the view size
 * before any add or touch, because the view-to-sensor conversions divide by it.
 */
package com.dalvitro.p2.view.BitmapView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dalvitro.iruvc.sdkisp.Libirtemp;
import com.dalvitro.iruvc.utils.Line;
import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.mine.tuku.EditPicActivity;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dalvitro.p2.viewutils.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class ParentControlView extends ImageView {

    private Paint mPaintRect;
    Canvas canvas;
    private Bitmap bitmap;
    private Bitmap bitmapRed;
    private Bitmap bitmapBlue;
    private Bitmap bitmaplogo;

    private Paint mPaint;
    private Paint painttxt;
    private Paint painttxtLeft;

    /**
     * View width and height in pixels, set by setData. They are the divisors for view-to-sensor
     * scaling, so a zero here makes those integer conversions throw ArithmeticException.
     */
    private int with;
    private int height;

    /**
     * Marker chosen by the last touch-down, or the most recently added one; drags move it and a
     * release stores its geometry. It is null when a touch hit nothing or after a delete.
     */
    private BaseMeasureTemperatureView mCurrentView;
    /**
     * Markers in insertion order; onDown scans from the end, so the last added marker wins when
     * several overlap.
     */
    private List<BaseMeasureTemperatureView> mChildViews = new ArrayList<>();
    private GestureDetector detector;
    /**
     * Next key to hand out. It starts at 0 and only grows, so keys stay unique even after
     * deletions or deleteAllView.
     */
    public int index;
    public int indexRect;
    DecimalFormat df = new DecimalFormat("0.00");
    Libirtemp temperatureSampler;
    //记录十字、线、矩形的数量
    int crossCount;
    /**
     * notifyLabel sets each count to one more than the number of markers of its kind. With three
     * crosses crossCount is 4, so the check crossCount > 3 refuses a fourth. A delete zeroes the
     * count until the next add relabels.
     */
    int lineCount;
    int rectCount;
    Activity context;
    boolean isTouch;
    //测温结果
    Map<String, Libirtemp.TemperatureSampleResult> mapData = new HashMap<>();
    /**
     * rects, lines and Points hold geometry in sensor-grid coordinates, keyed by the owning
     * marker's index as a string; mapData holds sampling results under the same keys, plus -1 for
     * the whole frame.
     */
    Map<String, Rect> rects = new HashMap<>();
    Map<String, Line> lines = new HashMap<>();
    Map<String, Point> Points = new HashMap<>();
    /**
     * Thermal image shown behind the markers; it is set by init and applied as the background on
     * each draw.
     */
    Bitmap bg;

    public ParentControlView(Context context) {
        this(context, null);
    }

    /**
     * The two-argument path, used when inflating from XML, also builds the paints; the
     * three-argument constructor alone does not.
     */
    public ParentControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initCoreWriting();
    }

    public ParentControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Down events pick the marker and scrolls drag it; the listener's return values decide
        // whether onTouchEvent treats an up as a release.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                isTouch = false;
                boolean touchView = false;
                mCurrentView = null;

                // Walks from the last added marker back so the topmost wins. Every marker loses
                // focus first, and touchView stops later markers from being tested once one is
                // hit.
                for (int i = mChildViews.size() - 1; i >= 0; i--) {
                    mChildViews.get(i).setFocus(false);
                    if (!touchView && mChildViews.get(i).checkTouch((int) e.getX(), (int) e.getY())) {
                        mCurrentView = mChildViews.get(i);
                        if (mCurrentView instanceof CrossView) {
                            // In clear-edit mode a hit removes the marker's geometry key and the
                            // marker itself, then stops the scan. The key removal has to happen
                            // here because deleteCurrentView only drops the child object.
                            if (EditPicActivity.isClearEdit) {
                                Points.remove("" + mCurrentView.getIndex());
                                deleteCurrentView();
                                break;
                            }
                        } else if (mCurrentView instanceof RectView) {
                            if (EditPicActivity.isClearEdit) {
                                rects.remove("" + mCurrentView.getIndex());
                                deleteCurrentView();
                                break;
                            }
                        } else if (mCurrentView instanceof LineView) {
                            if (EditPicActivity.isClearEdit) {
                                lines.remove("" + mCurrentView.getIndex());
                                deleteCurrentView();
                                break;
                            }
                        }
                        // Outside clear-edit mode the hit marker becomes the only focused one.
                        if (!EditPicActivity.isClearEdit) {
                            mChildViews.get(i).setFocus(true);
                        }
                        touchView = true;
                    }
                }
                ParentControlView.this.postInvalidate();
                // Returning false for a miss makes onTouchEvent return false for the down, so the
                // rest of that gesture is not delivered to this view.
                return touchView;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mCurrentView != null) {
                    // GestureDetector reports distance as previous position minus current; it is
                    // passed unchanged, truncated to int, to onMove.
                    mCurrentView.onMove((int) distanceX, (int) distanceY);
                }
                ParentControlView.this.postInvalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

    }

    /**
     * Runs on a release the detector did not consume. It reads the current marker's view-space
     * geometry, converts it to the sensor grid and stores it under the marker's index, replacing
     * the entry written when the marker was added, then resamples everything.
     */
    private void onUp(MotionEvent event) {
        isTouch = false;
        if (mCurrentView == null) {
            return;
        }
        //判断是哪一种视图
        if (mCurrentView.getLabel().startsWith("P")) {
            //只要十字视图才去设置点
            Point point = mCurrentView.getPoint();
            // Example: in a view 1080 pixels wide and 1440 high, a cross at (540, 720) is stored
            // as (96, 128).
            point = new Point(getRealWith(point.x), getRealHeight(point.y));
            Points.put(mCurrentView.getIndex() + "", point);
        } else if (mCurrentView.getLabel().startsWith("R")) {
            // notifyLabel sets the label prefix from the marker's class, which keeps these casts
            // in step with the marker type.
            RectView rectView = (RectView) mCurrentView;
            Rect rect = new Rect();
            rect.left = getRealWith(rectView.getRect().left);
            rect.right = getRealWith(rectView.getRect().right);
            rect.top = getRealHeight(rectView.getRect().top);
            rect.bottom = getRealHeight(rectView.getRect().bottom);
            rects.put(mCurrentView.getIndex() + "", rect);
        } else if (mCurrentView.getLabel().startsWith("L")) {
            LineView lineView = (LineView) mCurrentView;
            Point startPoint = new Point(getRealWith(lineView.getStartPoint().x), getRealHeight(lineView.getStartPoint().y));
            Point endPoint = new Point(getRealWith(lineView.getEndPoint().x), getRealHeight(lineView.getEndPoint().y));
            Line line = new Line(startPoint, endPoint);
            lines.put(mCurrentView.getIndex() + "", line);
        }
        drawBitMap();
    }

    /**
     * Must run before the view is used: it supplies the context for toasts and preferences, the
     * sampler drawBitMap needs, and the marker bitmaps.
     */
    public void init(Activity context, Bitmap bg, Libirtemp temperatureSampler) {
        this.context = context;
        this.temperatureSampler = temperatureSampler;
        initCoreWriting();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.target);
        bitmapRed = BitmapFactory.decodeResource(getResources(), R.mipmap.red);
        bitmapBlue = BitmapFactory.decodeResource(getResources(), R.mipmap.blue);
        bitmaplogo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_water);

        this.bg=bg;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // The background is rebuilt from bg on every draw.
        if (bg != null) {
            setBackground(new BitmapDrawable(bg));
        }
        // Draws every marker, then the text summary over them.
        drawTemperatureResult(canvas, mChildViews, context);

    }

    /**
     * Marks each result's hottest and coldest pixel. Sensor coordinates are scaled back to view
     * pixels, and each bitmap is centred by subtracting half its size; in a 1080 wide view, sensor
     * x 96 becomes 540. Any exception during drawing is caught and ignored.
     */
    public void drawD(Canvas canvas) {
        try {

            for (Map.Entry<String, Libirtemp.TemperatureSampleResult> entry : mapData.entrySet()) {
                Libirtemp.TemperatureSampleResult value = entry.getValue();
                float x1 = value.maxTemperaturePixel.x * with / 192;
                float x2 = value.minTemperaturePixel.x * with / 192;
                float y1 = value.maxTemperaturePixel.y * height / 256;
                float y2 = value.minTemperaturePixel.y * height / 256;
                //最高温点
                canvas.drawBitmap(bitmapRed, x1 - (bitmapRed.getWidth() >> 1), y1 - (bitmapRed.getHeight() >> 1), mPaint);//最高温度点图片
                //最低温点
                canvas.drawBitmap(bitmapBlue, x2 - (bitmapBlue.getWidth() >> 1), y2 - (bitmapBlue.getHeight() >> 1), mPaint);//最低温度点图片

            }
        }catch (Exception e){
        }
    }

    //根据点、线、面计算测温结果
    public void drawBitMap() {
        // Results are rebuilt from scratch, so entries for removed regions disappear; each stored
        // region is then sampled in sensor coordinates.
        mapData.clear();
        if (rects.size() > 0) {
            for (Map.Entry<String, Rect> rectEntry : rects.entrySet()) {
                Rect value = rectEntry.getValue();
                LogUtils.i("抬起矩形value " + value.left + " " + value.right + " " + value.top + " " + value.bottom);
                Libirtemp.TemperatureSampleResult temperatureOfRect = temperatureSampler.getTemperatureOfRect(value);

                mapData.put(rectEntry.getKey(), temperatureOfRect);
                LogUtils.i("抬起矩形" + rectEntry.getKey() + temperatureOfRect.maxTemperaturePixel + " " + temperatureOfRect.minTemperaturePixel);
            }
        }
        if (lines.size() > 0) {
            for (Map.Entry<String, Line> lineEntry : lines.entrySet()) {
                Line value = lineEntry.getValue();

                LogUtils.i("抬起线段value " + value.start + " " + value.end);
                Libirtemp.TemperatureSampleResult temperatureOfLine = temperatureSampler.getTemperatureOfLine(value);
                mapData.put(lineEntry.getKey(), temperatureOfLine);

                LogUtils.i("抬起线段" + lineEntry.getKey() + temperatureOfLine.maxTemperaturePixel + " " + temperatureOfLine.minTemperaturePixel);
            }
        }
        if (Points.size() > 0) {
            for (Map.Entry<String, Point> pointEntry : Points.entrySet()) {
                Point value = pointEntry.getValue();

                LogUtils.i("抬起点value " + value.x + " " + value.y);
                Libirtemp.TemperatureSampleResult temperatureOfPoint = temperatureSampler.getTemperatureOfPoint(value);
                LogUtils.i("抬起点" + temperatureOfPoint.maxTemperaturePixel + " " + temperatureOfPoint.minTemperaturePixel);
                mapData.put(pointEntry.getKey(), temperatureOfPoint);

            }
        }
        // The whole-frame result is added only when at least one region exists. Its key -1 never
        // equals a marker index, so the text summary never shows it.
        if (mapData.size() > 0) {
            Libirtemp.TemperatureSampleResult temperatureOfGlobal = temperatureSampler.getTemperatureOfGlobal();
            mapData.put("-1", temperatureOfGlobal);
        }
        // postInvalidate can be called off the UI thread; it schedules onDraw to show the new
        // results.
        postInvalidate();
    }

    /**
     * Converts view pixels to the sensor grid, with integer division rounding toward zero: x 100
     * in a 1080 wide view gives 100*192/1080 = 17.
     */
    public int getRealWith(int left) {
        return left * 192 / with;
    }

    public int getRealHeight(int top) {
        return top * 256 / height;
    }

    /**
     * Inverse scaling, from sensor grid back to view pixels: 17 in a 1080 wide view gives 95, so a
     * round trip can lose a few pixels.
     */
    public int getRealWith1(int left) {
        return left * with / 192;
    }

    public int getRealHeight1(int top) {
        return top * height / 256;
    }

    /**
     * Adds a default rectangle centred horizontally: 96 is the middle of the 192-column grid, and
     * the half width is 50 dp converted to sensor columns. Vertically it spans 300 dp plus or
     * minus 80 dp. The geometry is stored under index before addMeasureTemperatureView gives that
     * same index to the view and increments it.
     */
    public void addRectView() {
        indexRect++;
        if (rectCount > 3) {

            ToastUtils.showToast(context, context.getResources().getString(R.string.Temperature_three_areas));
            return;
        }

        Rect rect = new Rect();
        rect.left = 96 -
                (DensityUtil.dp2px(getContext(), 50) * 192 / with);
        rect.right = 96 +
                (DensityUtil.dp2px(getContext(), 50) * 192 / with);

        rect.top = (DensityUtil.dp2px(getContext(), 300) -
                DensityUtil.dp2px(getContext(), 80)) * 256 / height;
        rect.bottom = (DensityUtil.dp2px(getContext(), 300) +
                DensityUtil.dp2px(getContext(), 80)) * 256 / height;

        rects.put(index + "", rect);

        addMeasureTemperatureView(new RectView(this), getWidth() / 2,
                DensityUtil.dp2px(getContext(), 300));


        drawBitMap();
    }

    /**
     * Recreates a rectangle from view-pixel bounds. The sensor copy goes into rects, and the view
     * gets half width and half height around a base point at the centre: bounds 100..300 by
     * 200..600 give half sizes 100 and 200 and centre (200, 400). No resample runs here, so its
     * result appears after the next drawBitMap.
     */
    public void addRectView(Rect rect) {
        indexRect++;
        if (rectCount > 3) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.Temperature_three_areas));
            return;
        }
        RectView rectView = new RectView(this);

        Rect rect1 = new Rect();
        rect1.left = getRealWith(rect.left);
        rect1.right = getRealWith(rect.right);
        rect1.top = getRealHeight(rect.top);
        rect1.bottom = getRealHeight(rect.bottom);
        rects.put(index + "", rect1);
        rectView.setRect((rect.right - rect.left) / 2, (rect.bottom - rect.top) / 2);
        addMeasureTemperatureView(rectView, (rect.right - rect.left) / 2 + (rect.left),
                (rect.bottom - rect.top) / 2 + (rect.top));
    }

    /**
     * Default line: horizontal at 200 dp, reaching 50 dp either side of sensor column 96, with the
     * view centred at half the view width.
     */
    public void addLineView() {
        if (lineCount > 3) {

            ToastUtils.showToast(context, context.getResources().getString(R.string.three_wire_temperature));
            return;
        }
        Point pointstart = new Point(96 - (DensityUtil.dp2px(getContext(), 50) * 192 / with),
                (DensityUtil.dp2px(getContext(), 200) * 256) / height);
        Point pointend = new Point(96 + (DensityUtil.dp2px(getContext(), 50) * 192 / with),
                (DensityUtil.dp2px(getContext(), 200) * 256) / height);
        Line line = new Line(pointstart, pointend);
        lines.put(index + "", line);
        addMeasureTemperatureView(new LineView(this),
                getWidth() / 2, DensityUtil.dp2px(getContext(), 200));

        drawBitMap();
    }

    /**
     * Recreates a line from view-pixel endpoints. lenth is half the Euclidean length: from (100,
     * 200) to (400, 600) the deltas 300 and 400 give 500, so lenth is 250, and the base point is
     * the midpoint (250, 400).
     */
    public void addLineView(Line line) {
        if (lineCount > 3) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.three_wire_temperature));
            return;
        }
        Point pointstart = new Point(getRealWith(line.start.x), getRealHeight(line.start.y));
        Point pointend = new Point(getRealWith(line.end.x), getRealHeight(line.end.y));
        Line line1 = new Line(pointstart, pointend);

        LineView lineView = new LineView(this);
        int lenth = (int) (Math.sqrt((line.end.x - line.start.x) * (line.end.x - line.start.x)
                + (line.end.y - line.start.y) * (line.end.y - line.start.y)) / 2);
        // addLineMeasureView calls setLine again with the view-space endpoints, so those
        // are what the view keeps.
        lineView.setLine(lenth, new Point(getRealWith(line.start.x), getRealHeight(line.start.y)), new Point(getRealWith(line.end.x), getRealHeight(line.end.y)));

        lines.put(index + "", line1);
        addLineMeasureView(lineView, lineView, line, (line.end.x - line.start.x) / 2 + (line.start.x),
                (line.end.y - line.start.y) / 2 + (line.start.y));

    }


    /**
     * Default cross at sensor column 96, the middle of the grid, 50 dp from the top.
     */
    public void addCrossView() {

        if (crossCount > 3) {

            ToastUtils.showToast(context, context.getResources().getString(R.string.Temperature_three_points));
            return;
        }

        Point point = new Point();
        point.x = 96;
        point.y = (DensityUtil.dp2px(getContext(), 50) * 256) / height;
        Points.put(index + "", point);
        addMeasureTemperatureView(new CrossView(this), getWidth() / 2, DensityUtil.dp2px(getContext(), 50));

        drawBitMap();
    }

    /**
     * Recreates a cross from a view-pixel point; as with addRectView(Rect), no resampling happens
     * here.
     */
    public void addCrossView(Point point) {

        if (crossCount > 3) {

            ToastUtils.showToast(context, context.getResources().getString(R.string.Temperature_three_points));
            return;
        }

        Point point1 = new Point();
        point1.x = getRealWith(point.x);
        point1.y = getRealHeight(point.y);
        Points.put(index + "", point1);
        addMeasureTemperatureView(new CrossView(this), point.x, point.y);

    }

    //添加测温配置
    private void addLineMeasureView(BaseMeasureTemperatureView view, LineView lineView, Line line, int x, int y) {
        // Registers the marker the same way as addMeasureTemperatureView, but first gives the
        // LineView its endpoints and half length, overwriting what the caller set.
        view.setIndex(index);
        view.setBasePoint(x, y);
        int lenth = (int) (Math.sqrt((line.end.x - line.start.x) * (line.end.x - line.start.x)
                + (line.end.y - line.start.y) * (line.end.y - line.start.y)) / 2);
        lineView.setLine(lenth, new Point(line.start.x, line.start.y), new Point(line.end.x, line.end.y));
        mChildViews.add(view);
        mCurrentView = view;
        notifyLabel();
        postInvalidate();
        index++;
    }

    /**
     * Registers a new marker. It takes the current index, which matches the key its geometry was
     * just stored under, and becomes the selected marker; then index advances. Callers must store
     * the geometry before calling, since index changes here.
     */
    private void addMeasureTemperatureView(BaseMeasureTemperatureView view, int x, int y) {
        view.setIndex(index);
        view.setBasePoint(x, y);
        mChildViews.add(view);
        mCurrentView = view;
        notifyLabel();
        postInvalidate();
        index++;
    }

    /**
     * Relabels all markers by kind in list order (P1, L1, R1 and upward) and leaves only the
     * current marker focused. Each count ends at one more than the number of its kind; for
     * example, two lines give L1, L2 and lineCount 3.
     */
    private void notifyLabel() {
        int pCount = 1;
        int LCount = 1;
        int RCount = 1;
        for (int i = 0; i < mChildViews.size(); i++) {
            if (mChildViews.get(i) instanceof CrossView) {
                mChildViews.get(i).setLabel("P" + pCount);
                pCount++;
                crossCount = pCount;
            } else if (mChildViews.get(i) instanceof LineView) {
                mChildViews.get(i).setLabel("L" + LCount);
                LCount++;
                lineCount = LCount;
            } else if (mChildViews.get(i) instanceof RectView) {
                mChildViews.get(i).setLabel("R" + RCount);
                RCount++;
                rectCount = RCount;
            }
            mChildViews.get(i).setFocus(mChildViews.get(i) == mCurrentView);
        }
    }

    /**
     * Removes the selected marker, or the last added one if none is selected, and resamples. The
     * matching geometry entry is not touched here, so callers remove it from Points, lines or
     * rects first.
     */
    public void deleteCurrentView() {
        if (mChildViews.size() == 0) {
            return;
        }
        if (mCurrentView == null) {
            mCurrentView = mChildViews.get(mChildViews.size() - 1);
        }

        // The count for the deleted kind drops to 0, not to one less. notifyLabel restores the
        // real values on the next add, and labels are not renumbered until then.
        if (mCurrentView instanceof CrossView) {
            crossCount = 0;
        } else if (mCurrentView instanceof LineView) {
            lineCount = 0;
        } else if (mCurrentView instanceof RectView) {
            rectCount = 0;
        }
        mChildViews.remove(mCurrentView);
        mCurrentView = null;

        drawBitMap();

        postInvalidate();
    }

    //删除所有
    public void deleteAllView() {
        // Clears markers, geometry and results. index is left as it is, so new keys continue from
        // where they were.
        crossCount = 0;
        lineCount = 0;
        rectCount = 0;
        mChildViews.clear();
        rects.clear();
        Points.clear();
        lines.clear();
        mapData.clear();
        postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; onUp runs only for an ACTION_UP the detector did
        // not consume.
        boolean up = event.getAction() == MotionEvent.ACTION_UP;
        boolean handled = detector.onTouchEvent(event);
        if (!handled && up) {
            onUp(event);
            return true;
        }
        return handled;
    }

    /**
     * Builds the paints; it runs from the two-argument constructor and again from init, each time
     * replacing the previous paints.
     */
    private void initCoreWriting() {
        mPaint = new Paint(Paint.DITHER_FLAG);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(36F);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        painttxt = new Paint(Paint.DITHER_FLAG);
        painttxt.setColor(Color.WHITE);
        painttxt.setStrokeWidth(1.5F);
        painttxt.setStrokeJoin(Paint.Join.ROUND);
        painttxt.setStrokeCap(Paint.Cap.ROUND);
        painttxt.setTextSize(20f);
        //内部填充

        mPaintRect = new Paint(Paint.DITHER_FLAG);
        mPaintRect.setColor(getResources().getColor(R.color.bg_kuang));
        mPaintRect.setStyle(Paint.Style.FILL);
        mPaintRect.setStrokeWidth(20F);
        mPaintRect.setStrokeJoin(Paint.Join.ROUND);
        mPaintRect.setStrokeCap(Paint.Cap.ROUND);
        painttxtLeft = new Paint(Paint.DITHER_FLAG);
        painttxtLeft.setColor(Color.WHITE);
        painttxtLeft.setStrokeWidth(1.5F);
        painttxtLeft.setStrokeJoin(Paint.Join.ROUND);
        painttxtLeft.setStrokeCap(Paint.Cap.ROUND);
        painttxtLeft.setTextSize(22f);
    }

    /**
     * Only the view size is kept, taken in the order height then with. It must match the area the
     * markers are drawn in, since it scales every conversion.
     */
    public void setData(Map<String, Rect> rects, Map<String, Point> points, Map<String, Line> lines,
                        int height, int with, Map<String, Libirtemp.TemperatureSampleResult> mapData) {
        this.with = with;
        this.height = height;
        invalidate();
    }

    /**
     * Unit codes come from the stored preference: 2 is Fahrenheit, 3 is Kelvin, and anything else
     * returns Celsius unchanged. 25 degrees Celsius gives 77 or 298.15.
     */
    private double toUnit(double celsius, String unit) {
        if (unit.equals("2")) {
            return celsius * 9 / 5 + 32;
        } else if (unit.equals("3")) {
            return celsius + 273.15;
        }
        return celsius;
    }

    /**
     * Draws each marker, then builds three text blocks, grouped by label letter, each holding the
     * label plus the max, average and min results.
     */
    private void drawTemperatureResult(Canvas canvas, List<BaseMeasureTemperatureView> mChildViews, Context context) {
        // The unit preference defaults to 1, Celsius, when unset.
        String unit = SharedPreferencesUtils.getString(context, "temperatureUnit", "1");
        int topNum = 10;

        DecimalFormat df = new DecimalFormat("0.0");
        String suffix = unit.equals("2") ? "℉" : unit.equals("3") ? "K" : "℃";
        String lineText = new String();
        String rectText = new String();
        String pointText = new String();
        for (BaseMeasureTemperatureView view : mChildViews) {
            view.onDraw(canvas);

            // Results are looked up by the view's index, the key its coordinates were stored
            // under.
            Libirtemp.TemperatureSampleResult result = mapData.get(view.getIndex() + "");

            // A marker with no result, such as one restored from saved geometry before any
            // resample, is still drawn but adds no text.
            if (result != null) {
                if (view.getLabel().contains("P")) {
                    pointText += view.getLabel() + "\n最大:" + df.format(toUnit(result.maxTemperature, unit))
                            + suffix + "\n平均:" + df.format(toUnit(result.averageTemperature, unit))
                            + suffix + "\n最小:" + df.format(toUnit(result.minTemperature, unit)) + suffix + "\n";
                } else if (view.getLabel().contains("L")) {
                    lineText += view.getLabel() + "\n最大:" + df.format(toUnit(result.maxTemperature, unit))
                            + suffix + "\n平均:" + df.format(toUnit(result.averageTemperature, unit))
                            + suffix + "\n最小:" + df.format(toUnit(result.minTemperature, unit)) + suffix + "\n";
                } else if (view.getLabel().contains("R")) {
                    rectText += view.getLabel() + "\n最大:" + df.format(toUnit(result.maxTemperature, unit))
                            + suffix + "\n平均:" + df.format(toUnit(result.averageTemperature, unit))
                            + suffix + "\n最小:" + df.format(toUnit(result.minTemperature, unit)) + suffix + "\n";
                }
            }
        }

        // The three branches draw identical text, already in the stored unit; the stored unit only
        // decides whether anything is drawn, and any other value draws no text.
        if (unit.equals("1")) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);//设置字体颜色
            textPaint.setStyle(Paint.Style.FILL);//设置样式
            textPaint.setTextSize(40f);//设置字体大小

/**
 * 测量文本
 * 参数1：带渲染显示的文本
 * 参数2：渲染使用的画笔
 * 参数3：最大宽度 测量文本的最大宽度，超出该宽度的将不在一行显示
 * 参数4：对齐方式（左对齐，右对齐，居中对齐）
 * 参数5：行间距的倍数
 * 参数6：行间距的添加值
 * 参数7：是否包含字体内边距
 */


            StaticLayout lineLayout = new StaticLayout(lineText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            canvas.translate(10, 10);
            // Line text always starts at (10, 10); save and restore keep each translate local to
            // its block.
            lineLayout.draw(canvas);
            canvas.restore();

            // Points go in the second column at x 330 when any line text exists, otherwise in the
            // first.
            StaticLayout staticLayout = new StaticLayout(pointText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            if (lineText.length() > 0) {
                canvas.translate(330, topNum);
            } else {
                canvas.translate(10, topNum);
            }
            staticLayout.draw(canvas);
            canvas.restore();

            // Rectangles take the next free column: x 650 after both lines and points, 330 after
            // only one of them, and 10 when both are empty. Each column is a 300 pixel wide
            // StaticLayout with 40 px text.
            StaticLayout rectLayout = new StaticLayout(rectText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            if (lineText.length() > 0 && pointText.length() > 0) {
                canvas.translate(650, 10);
            } else if (lineText.length() > 0 && pointText.length() == 0) {
                canvas.translate(330, 10);
            } else if (lineText.length() == 0 && pointText.length() > 0) {
                canvas.translate(330, 10);
            } else {
                canvas.translate(10, 10);
            }

            rectLayout.draw(canvas);
            canvas.restore();
        } else if (unit.equals("2")) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);//设置字体颜色
            textPaint.setStyle(Paint.Style.FILL);//设置样式
            textPaint.setTextSize(40f);//设置字体大小

/**
 * 测量文本
 * 参数1：带渲染显示的文本
 * 参数2：渲染使用的画笔
 * 参数3：最大宽度 测量文本的最大宽度，超出该宽度的将不在一行显示
 * 参数4：对齐方式（左对齐，右对齐，居中对齐）
 * 参数5：行间距的倍数
 * 参数6：行间距的添加值
 * 参数7：是否包含字体内边距
 */


            StaticLayout lineLayout = new StaticLayout(lineText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            canvas.translate(10, 10);
            lineLayout.draw(canvas);
            canvas.restore();

            StaticLayout staticLayout = new StaticLayout(pointText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            if (lineText.length() > 0) {
                canvas.translate(330, topNum);
            } else {
                canvas.translate(10, topNum);
            }
            staticLayout.draw(canvas);
            canvas.restore();

            StaticLayout rectLayout = new StaticLayout(rectText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            if (lineText.length() > 0 && pointText.length() > 0) {
                canvas.translate(650, 10);
            } else if (lineText.length() > 0 && pointText.length() == 0) {
                canvas.translate(330, 10);
            } else if (lineText.length() == 0 && pointText.length() > 0) {
                canvas.translate(330, 10);
            } else {
                canvas.translate(10, 10);
            }

            rectLayout.draw(canvas);
            canvas.restore();
        } else if (unit.equals("3")) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);//设置字体颜色
            textPaint.setStyle(Paint.Style.FILL);//设置样式
            textPaint.setTextSize(40f);//设置字体大小

/**
 * 测量文本
 * 参数1：带渲染显示的文本
 * 参数2：渲染使用的画笔
 * 参数3：最大宽度 测量文本的最大宽度，超出该宽度的将不在一行显示
 * 参数4：对齐方式（左对齐，右对齐，居中对齐）
 * 参数5：行间距的倍数
 * 参数6：行间距的添加值
 * 参数7：是否包含字体内边距
 */


            StaticLayout lineLayout = new StaticLayout(lineText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            canvas.translate(10, 10);
            lineLayout.draw(canvas);
            canvas.restore();

            StaticLayout staticLayout = new StaticLayout(pointText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            if (lineText.length() > 0) {
                canvas.translate(330, topNum);
            } else {
                canvas.translate(10, topNum);
            }
            staticLayout.draw(canvas);
            canvas.restore();

            StaticLayout rectLayout = new StaticLayout(rectText, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            canvas.save();
            //定位显示
            if (lineText.length() > 0 && pointText.length() > 0) {
                canvas.translate(650, 10);
            } else if (lineText.length() > 0 && pointText.length() == 0) {
                canvas.translate(330, 10);
            } else if (lineText.length() == 0 && pointText.length() > 0) {
                canvas.translate(330, 10);
            } else {
                canvas.translate(10, 10);
            }

            rectLayout.draw(canvas);
            canvas.restore();
        }

    }


}
