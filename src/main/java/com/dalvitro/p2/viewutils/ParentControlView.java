/*
 * Lets the user place, drag and delete point, line and rectangle temperature probes over a thermal
 * image, and paints their readings. Each probe is a child view with a running index. Its geometry
 * is also stored in one of three maps under the same index string, scaled into the 192-by-256
 * coordinate space the sampler works in. Touches go through a GestureDetector: a down selects the
 * topmost hit probe (or deletes it in clear mode), a scroll moves it, and an up writes its new
 * geometry back into the maps. drawBitMap turns those maps into sample results in mapData, which
 * draw(Canvas, Map) renders as probes, a column of readings and markers at each region's hottest
 * and coldest pixel; init must run first.
 */
package com.dalvitro.p2.viewutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dalvitro.iruvc.sdkisp.Libirtemp;
import com.dalvitro.iruvc.utils.Line;
import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.greendao.FileBean;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dalvitro.p2.view.BitmapView.BaseMeasureTemperatureView;
import com.dalvitro.p2.view.BitmapView.CrossView;

public class ParentControlView  extends TextureView {

    BaseMeasureTemperatureView oldmCurrentView;

    /**
     * Probes in drawing order; later entries are drawn on top and are hit-tested first in onDown.
     */
    private List<BaseMeasureTemperatureView> mChildViews = new ArrayList<>();

    /**
     * Probe that scroll moves and onUp saves; null after a down that hit nothing or after a
     * delete.
     */
    private BaseMeasureTemperatureView mCurrentView;

    private GestureDetector detector;

    boolean isTouch;

    ArrayList<RectView> rectViews=new ArrayList<>();
    public ArrayList<LineView> lineViews=new ArrayList<>();


    /**
     * notifyLabel sets each of these to one more than the number of probes of that type, so a
     * value above 3 means three already exist and the add methods refuse another.
     */
    int crossCount,lineCount,rectCount;

    private Bitmap bitmap,bitmapRed,bitmapBlue;

    private Paint mPaint,mPaintRed,painttxt,mPaintRect,painttxtLeft;

    /**
     * Sizes passed to init; getRealWith and getRealHeight divide by these, so they must be nonzero
     * before any conversion.
     */
    private int with,height;

    /**
     * Next probe index. Each add method first stores geometry under this value as a string key;
     * addMeasureTemperatureView then assigns it to the child and increments it, so keys are never
     * reused, even after deletes.
     */
    public int index=0;

    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Sample results keyed by probe index string, rebuilt by drawBitMap and read by draw and
     * saveData.
     */
    Map<String, Libirtemp.TemperatureSampleResult> mapData=new HashMap<>();

    /**
     * Probe geometry in sampler coordinates, keyed by the same index strings as the children:
     * rectangles here, lines and cross points below.
     */
    Map<String,Rect> rects =new HashMap<>();
    Map<String, Line> lines=new HashMap<>();
    Map<String,Point> Points=new HashMap<>();
    Libirtemp temperatureSampler;

    public int indexRect;

    int currentIndex,currentRectIndex;


    Canvas canvas;
    Activity context;

    public ParentControlView(Context context) {
        this(context, null);
    }

    public ParentControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                isTouch=false;
                // This local flag shadows the field and alone decides the return value. Returning
                // false for a down that hits nothing means the view gets no further events for
                // that gesture.
                boolean isTouch = false;
                mCurrentView = null;
                // Walks from the last-added child so the topmost probe wins; every visited child
                // loses focus, and after a hit the remaining ones are only unfocused.
                for (int i = mChildViews.size() - 1; i >= 0; i--) {
                    mChildViews.get(i).setFocus(false);
                    if (!isTouch) {
                        if (mChildViews.get(i).checkTouch((int) e.getX(), (int) e.getY())) {
                            mCurrentView = mChildViews.get(i);
                            if(mCurrentView instanceof CrossView){
                                // In clear mode the hit probe's stored geometry is dropped before
                                // the child itself is removed, and the loop stops with the flag
                                // still false.
                                if(MainActivity.isClear){
                                    Points.remove(mCurrentView.getIndex()+"");
                                    deleteCurrentView();
                                    break;
                                }
                            }else if(mCurrentView instanceof RectView){
                                if(MainActivity.isClear){
                                    rects.remove(mCurrentView.getIndex()+"");
                                    deleteCurrentView();
                                    break;
                                }
                            }else if(mCurrentView instanceof LineView){
                                if(MainActivity.isClear){
                                    lines.remove(mCurrentView.getIndex()+"");
                                    deleteCurrentView();
                                    break;
                                }
                            }

                            if(!MainActivity.isClear){
                                mChildViews.get(i).setFocus(true);
                            }

                            isTouch = true;
                        }
                    }
                }
                postInvalidate();
                return isTouch;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mCurrentView != null) {
                    // The distances are the previous position minus the current one, truncated to
                    // ints before onMove.
                    mCurrentView.onMove((int) distanceX, (int) distanceY);
                }
                postInvalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    //手指松开，停止移动
    private void onUp(MotionEvent event) {
        // Converts the dragged probe's view-pixel geometry into sampler coordinates and overwrites
        // its map entry. The shape is chosen by the label's first letter, which notifyLabel sets.
        isTouch = false;
        if (mCurrentView == null) {
            return;
        }
        /**
         * 添加到集合里
         */
        if (mCurrentView.getLabel().startsWith("P")) {
            Point point = mCurrentView.getPoint();
            // Example with size 960 by 1280: a point at (480, 640) is stored as (96, 128).
            Point point1=new Point(getRealWith(point.x),getRealHeight(point.y));
            Points.put(mCurrentView.getIndex()+"",point1);
        }else if(mCurrentView.getLabel().startsWith("R")){
            RectView mCurrentView1= (RectView) mCurrentView;
            Rect rect=new Rect();
            rect.left=getRealWith(mCurrentView1.getRect().left);
            rect.right=getRealWith(mCurrentView1.getRect().right);

            rect.top=getRealHeight(mCurrentView1.getRect().top);
            rect.bottom=getRealHeight(mCurrentView1.getRect().bottom);

            rects.put(mCurrentView.getIndex()+"",rect);

        }else if(mCurrentView.getLabel().startsWith("L")){
            LineView mCurrentView1= (LineView) mCurrentView;
            Point point1=new Point(getRealWith(mCurrentView1.getStartPoint().x),getRealHeight(mCurrentView1.getStartPoint().y));
            Point point2=new Point(getRealWith(mCurrentView1.getEndPoint().x),getRealHeight(mCurrentView1.getEndPoint().y));

            Line line=new Line(point1,point2);
            lines.put(mCurrentView.getIndex()+"",line);
        }
    }


    /**
     * Must run before draw, any add method or any touch, since those need the context, the nonzero
     * sizes, the sampler and the paints set here.
     */
    public void init(Activity context, int with, int height, Libirtemp temperatureSampler) {

        this.context=context;
        this.temperatureSampler=temperatureSampler;
        this.with=with;
        this.height=height;
        initCoreWriting();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.target);
        bitmapRed = BitmapFactory.decodeResource(getResources(), R.mipmap.red);
        bitmapBlue = BitmapFactory.decodeResource(getResources(), R.mipmap.blue);

    }

    public void draw(Canvas canvas, Map<String, Libirtemp.TemperatureSampleResult> map) {
        this.canvas=canvas;
        try {
            // Nothing is drawn, not even the probes, until drawBitMap has produced at least one
            // result.
            if(mapData.size()==0){
                return;
            }
            float deltaNum=0;
            // Unit "1" (the default) shows Celsius, "2" Fahrenheit via C*1.8+32 and "3" Kelvin via
            // C+273.15; for example 25.00 ℃ reads 77.00 ℉ or 298.15 K. Any other value prints only
            // the label.
            String unit= SharedPreferencesUtils.getString(context,"temperatureUnit","1");
            for (int i = 0; i < mChildViews.size(); i++) {
                mChildViews.get(i).onDraw(canvas);

                int idex=mChildViews.get(i).getIndex();
                // A child without a result gives null here; the exception that follows is
                // swallowed by the catch below and ends this frame's drawing at that child.
                Libirtemp.TemperatureSampleResult result= mapData.get(""+idex);


                // Each child's text block starts at height/9*i+40 with integer division; with
                // height 1280, blocks start at 40, 182 and 324.
                deltaNum=height/9*i+30+10;
                canvas.drawText(mChildViews.get(i).getLabel(), 40, deltaNum, painttxtLeft);
                // Cross probes, whose labels contain P, show only the average; lines and
                // rectangles show maximum, minimum and average, 30 pixels apart.
                if(mChildViews.get(i).getLabel().contains("P")){
                    if (unit.equals("1")) {
                        canvas.drawText("平均温度:" + df.format(result.averageTemperature) + "℃", 40, deltaNum+50, painttxtLeft);
                    }else if(unit.equals("2")){
                        canvas.drawText("平均温度:" + df.format(result.averageTemperature*1.8+32) + "℉", 40, deltaNum+50, painttxtLeft);
                    }else if(unit.equals("3")){
                        canvas.drawText("平均温度:" + df.format(result.averageTemperature+273.15) + "K", 40, deltaNum+50, painttxtLeft);
                    }
                }else{
                    if (unit.equals("1")) {
                        canvas.drawText("最大温度:" + df.format(result.maxTemperature) + "℃", 40, deltaNum+20, painttxtLeft);
                        canvas.drawText("最小温度:" + df.format(result.minTemperature) + "℃", 40, deltaNum+50, painttxtLeft);
                        canvas.drawText("平均温度:" + df.format(result.averageTemperature) + "℃", 40, deltaNum+80, painttxtLeft);
                    }else if(unit.equals("2")){
                        canvas.drawText("最大温度:" + df.format(result.maxTemperature*1.8+32) + "℉", 40, deltaNum+20, painttxtLeft);
                        canvas.drawText("最小温度:" + df.format(result.minTemperature*1.8+32) + "℉", 40, deltaNum+50, painttxtLeft);
                        canvas.drawText("平均温度:" + df.format(result.averageTemperature*1.8+32) + "℉", 40, deltaNum+80, painttxtLeft);
                    }else if(unit.equals("3")){
                        canvas.drawText("最大温度:" + df.format(result.maxTemperature+273.15) + "K", 40, deltaNum+20, painttxtLeft);
                        canvas.drawText("最小温度:" + df.format(result.minTemperature+273.15) + "K", 40, deltaNum+50, painttxtLeft);
                        canvas.drawText("平均温度:" + df.format(result.averageTemperature+273.15) + "K", 40, deltaNum+80, painttxtLeft);
                    }
                }

                // After the loop this holds the last block's start plus 80, which sets the bottom
                // of the panel drawn next.
                deltaNum+=80;

            }

            Rect rect=new Rect();
            rect.top= DensityUtil.dp2px(context,10);
            rect.left=DensityUtil.dp2px(context,10);
            rect.right=DensityUtil.dp2px(context,85);
            rect.bottom=(int)deltaNum+30;
            canvas.drawRect(rect,mPaintRect);
            // Converts each result's extreme pixels from sampler space back to view pixels; with
            // width 960, x = 96 maps to 480. Each bitmap is centred by subtracting half its size.
            for(Map.Entry<String, Libirtemp.TemperatureSampleResult> entry:mapData.entrySet()){
                Libirtemp.TemperatureSampleResult result= entry.getValue();

                float maxw=result.maxTemperaturePixel.x*with/192;
                float minw=result.minTemperaturePixel.x*with/192;

                float maxh=result.maxTemperaturePixel.y*height/256;
                float minh=result.minTemperaturePixel.y*height/256;

                canvas.drawBitmap(bitmapRed,maxw -(bitmapRed.getWidth() >> 1),maxh-(bitmapRed.getHeight() >> 1),mPaint);
                canvas.drawBitmap(bitmapBlue,minw -(bitmapBlue.getWidth() >> 1),minh-(bitmapBlue.getHeight() >> 1),mPaint);
            }

        } catch (Exception e) {

        }

    }

    public void drawBitMap(){
       // Rebuilds every result from the current geometry. All three maps draw keys from one index
       // sequence, so their entries don't overwrite each other here.
       mapData.clear();
        if(rects.size()>0){
            for(Map.Entry<String, Rect> entry:rects.entrySet()){
                Rect rect= entry.getValue();
                Libirtemp.TemperatureSampleResult result=temperatureSampler.getTemperatureOfRect(rect);

                mapData.put(entry.getKey(),result);
            }
        }

        if(lines.size()>0)
            for(Map.Entry<String, Line> entry:lines.entrySet()){
                Line rect= entry.getValue();
                Libirtemp.TemperatureSampleResult result=temperatureSampler.getTemperatureOfLine(rect);
                mapData.put(entry.getKey(),result);
            }

        if(Points.size()>0){
            for(Map.Entry<String, Point> entry:Points.entrySet()){
                Point rect= entry.getValue();
                Libirtemp.TemperatureSampleResult result=temperatureSampler.getTemperatureOfPoint(rect);
                mapData.put(entry.getKey(),result);
            }
        }
    }
    /**
     * Converts view pixels to sampler columns with integer division; with width 960, 480 maps to
     * 96 and 959 maps to 191.
     */
    public int getRealWith(int wh){
        return wh*192/with;
    }
    /**
     * Converts view pixels to sampler rows; with height 1280, 640 maps to 128.
     */
    public int getRealHeight(int height1){
            return height1*256/height;
    }

    /**
     * 添加矩形视图
     */
    public void addRectView(){
        indexRect++;
        // The count is one more than the number of rectangles, so this refuses only once three
        // exist.
        if(rectCount>3){
            ToastUtils.showToast(context,context.getResources().getString(R.string.Temperature_three_areas));
        }else{
            Rect rect=new Rect();
            // The default rectangle is centred on sampler column 96, 50dp to each side and
            // 300dp±80dp vertically, to match the child's base point at the view's horizontal
            // centre and 300dp down.
            rect.left=96-DensityUtil.dp2px(getContext(), 50)*192/with;
            rect.right=(96+DensityUtil.dp2px(getContext(), 50)*192/with);
            rect.top=(DensityUtil.dp2px(getContext(), 300)-DensityUtil.dp2px(getContext(), 80))*256/height;
            rect.bottom=(DensityUtil.dp2px(getContext(), 300)+DensityUtil.dp2px(getContext(), 80))*256/height;
            // Stored under the index addMeasureTemperatureView is about to assign, so this must
            // come before that call.
            rects.put(index+"",rect);
            RectView newChild = new RectView(this);
            addMeasureTemperatureView(newChild, getWidth() / 2, DensityUtil.dp2px(getContext(), 300));
        }
    }
    public void addRectView(Rect rect){
        indexRect++;
        if(rectCount>3){
            ToastUtils.showToast(context,context.getResources().getString(R.string.Temperature_three_areas));

        }else{
            RectView newChild = new RectView(this);
            Rect rect1=new Rect();
            rect1.left=getRealWith(rect.left);
            rect1.right=getRealWith(rect.right);
            rect1.top=getRealHeight(rect.top);
            rect1.bottom=getRealHeight(rect.bottom);
            rects.put(index+"",rect1);
            // The child gets half the width and half the height and is centred on the midpoint;
            // for example (100,200)-(300,400) gives 100, 100, centred at (200, 300).
            newChild.setRect((rect.right-rect.left)/2,(rect.bottom-rect.top)/2);
            addMeasureTemperatureView(newChild, (rect.right-rect.left)/2+rect.left, (rect.bottom-rect.top)/2+rect.top);
        }
    }


    public void addLineView(){
        if(lineCount>3){
            ToastUtils.showToast(context,context.getResources().getString(R.string.three_wire_temperature));
        }else{
            // The default line is horizontal at 200dp, running 50dp either side of sampler column
            // 96.
            Point point1=new Point(96-DensityUtil.dp2px(getContext(), 50)*192/with,
                    DensityUtil.dp2px(getContext(), 200)*256/height);
            Point point2=new Point(96+DensityUtil.dp2px(getContext(), 50)*192/with,
                    DensityUtil.dp2px(getContext(), 200)*256/height);

            Line line=new Line(point1,point2);
            lines.put(index+"",line);
            addMeasureTemperatureView(new LineView(this), getWidth() / 2, DensityUtil.dp2px(getContext(), 200));
        }
    }
    public void addLineView(Line line){
        if(lineCount>3){
            ToastUtils.showToast(context,context.getResources().getString(R.string.three_wire_temperature));
        }else{
            Line line1=new Line(new Point(getRealWith(line.start.x),getRealHeight(line.start.y)),
                    new Point(getRealWith(line.end.x),getRealHeight(line.end.y)));
            LineView newChild = new LineView(this);
            lines.put(index+"",line1);
            // The base point is the midpoint of the given view-pixel line.
            addMeasureTemperatureView(newChild, (line.end.x-line.start.x)/2+line.start.x, (line.end.y-line.start.y)/2+line.start.y);
        }

    }


    /**
     * 添加十字视图
     */
    public void addCrossView(){
        if(crossCount>3){
            ToastUtils.showToast(context,context.getResources().getString(R.string.Temperature_three_points));
        }else{
            Point point=new Point();
            point.x=96;
            // The default cross sits at sampler column 96, 50dp from the top.
            point.y=DensityUtil.dp2px(getContext(), 50)*256/height;
            Points.put(index+"",point);
            CrossView newChild = new CrossView(this);
            addMeasureTemperatureView(newChild, getWidth() / 2, DensityUtil.dp2px(getContext(), 50));
        }
    }
    public void addCrossView(Point point){
        if(crossCount>3){
            ToastUtils.showToast(context,"最多三个点测温");
        }else{
            Point point1=new Point();
            point1.x=getRealWith(point.x);
            point1.y=getRealHeight(point.y);
            Points.put(index+"",point1);
            CrossView newChild = new CrossView(this);
            // The given view-pixel point becomes the base point; its sampler-space copy went into
            // Points above.
            addMeasureTemperatureView(newChild, point.x, point.y);
        }
    }

    private void addMeasureTemperatureView(BaseMeasureTemperatureView measureTemperatureView, int x, int y) {
        // Ties the child to the map key its caller just stored; the index advances only after
        // labelling and invalidation.
        measureTemperatureView.setIndex(index);
        measureTemperatureView.setBasePoint(x, y);
        mChildViews.add(measureTemperatureView);
        // The new probe becomes current, so notifyLabel gives it the focus.
        mCurrentView = measureTemperatureView;
        notifyLabel();
        postInvalidate();
        index++;
    }

    /**
     * Numbers labels per type in list order, so after a delete the remaining probes of that type
     * are renumbered on the next add. Counts are recomputed here as well.
     */
    private void notifyLabel() {
        //把子view标识
        int crossColor = 1;
        int lineColor = 1;
        int rectColor=1;
        for (int i = 0; i < mChildViews.size(); i++) {
            BaseMeasureTemperatureView measureTemperatureView = mChildViews.get(i);
            if (measureTemperatureView instanceof CrossView) {
                measureTemperatureView.setLabel("P"+crossColor);
                ++crossColor;
                crossCount=crossColor;
            } else if (measureTemperatureView instanceof LineView) {
                measureTemperatureView.setLabel("L"+lineColor);
                ++lineColor;
                lineCount=lineColor;
            } else if (measureTemperatureView instanceof RectView) {
                measureTemperatureView.setLabel("R"+rectColor);
                ++rectColor;
                rectCount=rectColor;
            }
            // Only the current probe keeps focus.
            measureTemperatureView.setFocus(measureTemperatureView == mCurrentView);
        }
    }

    /**
     * 删除视图
     */
    public void deleteCurrentView() {
        if (mChildViews.size() == 0) {
            return;
        }
        if (mCurrentView == null) {
            // With nothing selected, the last-added probe is removed.
            mCurrentView = mChildViews.get(mChildViews.size() - 1);
        }
        // Zeroing the count lets another probe of this type be added; the next add's notifyLabel
        // recounts.
        if(mCurrentView instanceof CrossView){
            crossCount=0;
        } else if (mCurrentView instanceof LineView) {
            lineCount=0;
        } else if (mCurrentView instanceof RectView) {
            rectCount=0;
        }
        // Only the child list changes here; the touch path removes the geometry entry before
        // calling this.
        mChildViews.remove(mCurrentView);
        mCurrentView = null;
        postInvalidate();
    }

    public void deleteAllView() {
        // index keeps counting, so probes added later never reuse an old key.
        crossCount=0;
        lineCount=0;
        rectCount=0;
        mChildViews.clear();
        rects.clear();
        Points.clear();
        lines.clear();
        postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read before the detector sees the event, so onUp can still run if the detector does not
        // consume the up.
        boolean isUp = event.getAction() == MotionEvent.ACTION_UP;
        boolean handled = detector.onTouchEvent(event);
        // onUp runs only when the detector did not consume the up event, which saves the position
        // after a drag.
        if (handled) {
            return handled;
        } else if (isUp) {//判断是否抬起
            onUp(event);
            return true;
        }
        return handled;
    }


    /**
     * 初始化画笔
     */
    private void initCoreWriting() {
        // 初始化画笔
        mPaint = new Paint(Paint.DITHER_FLAG);
        // This paint is used to draw the marker bitmaps.
        mPaint.setColor(0xFF0000FF);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(36.0f);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaintRect = new Paint(Paint.DITHER_FLAG);
        // Fills the panel behind the readings column.
        mPaintRect.setColor(this.getResources().getColor(R.color.bg_kuang));
        mPaintRect.setStyle(Paint.Style.FILL);
        mPaintRect.setStrokeWidth(20.0f);
        mPaintRect.setStrokeJoin(Paint.Join.ROUND);
        mPaintRect.setStrokeCap(Paint.Cap.ROUND);

        mPaintRed = new Paint(Paint.DITHER_FLAG);
        mPaintRed.setColor(0xFFFF0000);
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setStrokeWidth(10.0f);
        mPaintRed.setStrokeJoin(Paint.Join.ROUND);
        mPaintRed.setStrokeCap(Paint.Cap.ROUND);

        painttxt = new Paint(Paint.DITHER_FLAG);
        painttxt.setColor(0xFFFFFFFF);
        painttxt.setStrokeWidth(1.5f);
        painttxt.setStrokeJoin(Paint.Join.ROUND);
        painttxt.setStrokeCap(Paint.Cap.ROUND);
        painttxt.setTextSize(20);


        // Text paint for the label and reading lines drawn at x = 40.
        painttxtLeft = new Paint(Paint.DITHER_FLAG);
        painttxtLeft.setColor(0xFFFFFFFF);
        painttxtLeft.setStrokeWidth(1.5f);
        painttxtLeft.setStrokeJoin(Paint.Join.ROUND);
        painttxtLeft.setStrokeCap(Paint.Cap.ROUND);
        painttxtLeft.setTextSize(22);
    }

    public void saveData(FileBean fileBean){
        // Gson writes each map as a JSON object keyed by index string; mapData holds whatever the
        // last drawBitMap produced.
        fileBean.setRectJson(new Gson().toJson(rects));
        fileBean.setLineJson(new Gson().toJson(lines));
        fileBean.setPointJson(new Gson().toJson(Points));
        fileBean.setInitialData(new Gson().toJson(mapData));
    }

}
