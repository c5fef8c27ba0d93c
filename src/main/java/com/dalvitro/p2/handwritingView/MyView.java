/*
 * Overlays measurement shapes and temperature readouts on a TextureView and lets the user drag and
 * resize them by touch. init must run first, because it records the view size, builds the paints
 * and loads the marker bitmap that draw and the touch hit tests depend on. Shapes live in the
 * static pathInfos list. draw clears the canvas, paints the shapes in list order, then adds each
 * temperature sample's text and its min and max markers. onTouchEvent picks a marker or rectangle
 * on ACTION_DOWN and edits its coordinates in place on ACTION_MOVE, keeping a rectangle's working
 * edges in the rect fields and its drag state in MODE and pointPosition.
 */
package com.dalvitro.p2.handwritingView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.dalvitro.iruvc.sdkisp.Libirtemp;
import com.dalvitro.p2.R;
import com.dalvitro.p2.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyView extends TextureView {
    /**
     * Stroke width in pixels of both the blue shape paint and the red outline paint.
     */
    private static final int PAINT_SIZE = 2;
    /**
     * Each rectangle edge is drawn this far outside its stored bounds, so the outline sits just
     * outside the area it encloses.
     */
    private static final float EDGE_WIDTH = 1.8f;
    /**
     * Exclusive lower bounds that a corner drag must keep the rectangle's width and height above;
     * see checkLegalRect.
     */
    private static final float minWidth = 100;
    private static final float minHeight = 200;
    private static String TAG = "MyView";
    /**
     * Drag modes held in MODE: a corner grab resizes, inside moves, illegal pauses resizing after
     * a too-small result, and outside does nothing.
     */
    private static final int MODE_POINT = 0XCC;
    private static final int MODE_ILLEGAL = 0XDD;
    private static final int MODE_INSIDE = 0XBB;
    private static final int MODE_OUTSIDE = 0XAA;
    /**
     * Distance in pixels, checked on each axis separately, within which a touch counts as grabbing
     * a rectangle corner.
     */
    private static final int ACCURACY = 100;

    private Paint mPaint;
    private Path mPath;

    StringBuilder strokes;
    private Paint painttxt;
    private boolean canDraw;
    boolean strokesChanged;

    private DrawType drawType = DrawType.CURVE;
    private Paint mGeometryPaint;
    private Path mGeometryPath;
    private IGeometryListener mGeometryListener;
    private boolean isStrokeChange;

    Path linePath = new Path();

    /**
     * Marker image drawn centred on OVAL points and on temperature extremes; its size also defines
     * the OVAL touch area.
     */
    private Bitmap bitmap;
    private PathNewInfo CurrentpathNewInfo;
    /**
     * Static, so every MyView shares one list; its order is both the drawing order and the order
     * in which ACTION_DOWN tests shapes.
     */
    public static ArrayList<PathNewInfo> pathInfos = new ArrayList<>();
    /**
     * Position in pathInfos of the shape chosen on the last ACTION_DOWN, meaningful only while
     * CurrentpathNewInfo is non-null.
     */
    private int currentIndex;

    /**
     * Touch position of ACTION_DOWN; moveByTouch advances it to each MOVE position so drags apply
     * step-by-step deltas.
     */
    private float startX;
    private float startY;

    /**
     * Integer working copy of the selected rectangle's edges, loaded on ACTION_DOWN, changed by
     * the move and resize helpers and written back to the shape after every MOVE.
     */
    private int rectstartX;
    private int rectendX;
    private int rectstartY;
    private int rectendY;
    boolean isRect;

    /**
     * Rectangle size kept while moving, so moveByTouch can rebuild the far edges from a shifted
     * near edge.
     */
    private int rectmCoverHeight;
    private int rectmCoverWidth;

    /**
     * Values 0 to 3 stand for top-left, top-right, bottom-left and bottom-right; 100 means no
     * corner.
     */
    private int pointPosition;//点击的是第几个热点
    private int MODE;//0xcc点 0xdd越界 0xbb内部



    private  float moveX;
    private  float moveY;
    float PreviewWith;//放大倍数
    float PreviewHeight;
    /**
     * Marker bitmap size cached by init for the OVAL hit test in onTouchEvent.
     */
    private int Bitmapwidth;
    private int Bitmapheight;

    public MyView(Context context) {
        super(context);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * View size passed to init; draw scales sensor pixel coordinates from a 192 by 256 grid into
     * this area.
     */
    private int with;
    private int height;


    float previewWith = with/256f;
    float previewHeight = height/192f;
    /**
     * Temperatures are shown with two decimals, so 36.456 is shown as 36.46.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Must be called before draw or any touch, since it sets the scaling size, creates every paint
     * draw uses and loads the marker that the hit tests measure. It also resets drawType to CURVE
     * through initArgc, so setDrawType has to come after it.
     */
    public void init(int with,int height) {
        this.with=with;
        this.height=height;
        initArgc();
        initCoreWriting();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.jia_red);
        Bitmapwidth = bitmap.getWidth();
        Bitmapheight = bitmap.getHeight();

        // Integer division: a 1920 by 1080 view gives 10 and 4.
        PreviewWith = with/192;
        PreviewHeight = height/256;
    }


    public void setDrawType(DrawType drawType) {
        this.drawType = drawType;
    }

    /**
     * Redraws the whole overlay onto the given canvas: clear, every stored shape, then one text
     * row and two markers per temperature sample. Map keys must parse as integers, since they pick
     * the text row and label; a non-numeric key makes Integer.valueOf throw NumberFormatException.
     */
    public void draw(Canvas canvas, Map<String, Libirtemp.TemperatureSampleResult>map) {
        SurfaceTexture singleTexture = getSurfaceTexture();
        Log.e(TAG, "test: >>>>>>>>>>>>>>>>"+singleTexture );


            // Used only to clear the canvas; shapes are painted with mPaint.
            Paint mPaint1 = new Paint( );    //画笔对象
         mPaint1.setColor( 0xffff0000 );                   //设置画笔颜色
        mPaint1.setStrokeWidth(10f);              //设置线宽
        mPaint1.setStyle(Paint.Style.FILL);

         //全部填充为透明色，会将上一次的绘制全部擦除掉
         mPaint1.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
         canvas.drawPaint(mPaint1);
         mPaint1.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.SRC)  );



        Log.e(TAG, "test: >>>>>>>>>>>>>>>"+moveX );
        for (int i = 0; i < pathInfos.size(); i++) {
            PathNewInfo pathNewInfo1 = pathInfos.get(i);


            // Rectangles are four separate lines, each pushed EDGE_WIDTH outward. For bounds
            // 100,100 to 300,200 the top edge runs from 98.2,98.2 to 301.8,98.2.
            if (pathNewInfo1.drawType == DrawType.RECTANGLE){
                //画四条边线
                canvas.drawLine(pathNewInfo1.left-EDGE_WIDTH,pathNewInfo1.top-EDGE_WIDTH,pathNewInfo1.right+EDGE_WIDTH,pathNewInfo1.top-EDGE_WIDTH,mPaint);
                canvas.drawLine(pathNewInfo1.left-EDGE_WIDTH,pathNewInfo1.bottom+EDGE_WIDTH,pathNewInfo1.right+EDGE_WIDTH,pathNewInfo1.bottom+EDGE_WIDTH,mPaint);
                canvas.drawLine(pathNewInfo1.left-EDGE_WIDTH,pathNewInfo1.top-EDGE_WIDTH,pathNewInfo1.left-EDGE_WIDTH,pathNewInfo1.bottom+EDGE_WIDTH,mPaint);
                canvas.drawLine(pathNewInfo1.right+EDGE_WIDTH,pathNewInfo1.top-EDGE_WIDTH,pathNewInfo1.right+EDGE_WIDTH,pathNewInfo1.bottom+EDGE_WIDTH,mPaint);
            }else if (pathNewInfo1.drawType == DrawType.OVAL){
                float left = pathNewInfo1.left;
                float top = pathNewInfo1.top;
                canvas.drawBitmap(bitmap, left - (bitmap.getWidth() >> 1), top - (bitmap.getHeight() >> 1), mPaint);
            }else {
                // Any other type, LINE included, is a straight segment from left,top to
                // right,bottom.
                drawLine(canvas,pathNewInfo1.left,pathNewInfo1.top,pathNewInfo1.right,pathNewInfo1.bottom);
            }

        }

        if (map.size() > 0) {
            for (Map.Entry<String, Libirtemp.TemperatureSampleResult> entry : map.entrySet()) {
                String point = entry.getKey();
                Libirtemp.TemperatureSampleResult temperatureSampleResult = entry.getValue();
                // One text row per key, 20 px apart to match the 20 px text size: key 0 sits at y
                // 30 and key 2 at y 70.
                canvas.drawText("低温:" + df.format(temperatureSampleResult.minTemperature) + " 高温:" + df.format(temperatureSampleResult.maxTemperature) + " 平均:" + df.format(temperatureSampleResult.averageTemperature), 0, 30+ (20 * Integer.valueOf(point)), painttxt);
                System.out.println(point + ":" + temperatureSampleResult);

                // Extremes arrive in a grid 192 wide and 256 high and are scaled into the view.
                // With with at 1920, x 96 maps to 960.
                float maxx =temperatureSampleResult.maxTemperaturePixel.x * with /192;
                float minx =temperatureSampleResult.minTemperaturePixel.x * with /192;
                float maxy =temperatureSampleResult.maxTemperaturePixel.y * height /256;
                float miny =temperatureSampleResult.minTemperaturePixel.y * height /256;
                // Labels sit 30 px right of and 30 px above the marker's top-left corner, so both
                // extremes of a sample carry the same P number.
                canvas.drawText("P"+point, maxx - (bitmap.getWidth() >> 1) + 30, maxy - (bitmap.getHeight() >> 1)-30 , mPaint);
                canvas.drawText("P"+point, minx - (bitmap.getWidth() >> 1) + 30, miny- (bitmap.getHeight() >> 1)-30 , mPaint);


                // Each marker is centred on its point by shifting it left and up by half the
                // bitmap size.
                canvas.drawBitmap(bitmap,  maxx - (bitmap.getWidth() >> 1), maxy - (bitmap.getHeight() >> 1), mPaint);
                canvas.drawBitmap(bitmap,  minx - (bitmap.getWidth() >> 1), miny - (bitmap.getHeight() >> 1), mPaint);

                LogUtils.i(maxx +" "+ minx +" "+ maxy +" "+ miny);
            }
        }
    }

    /**
     * Returns true for every event so the view keeps receiving the MOVE events of a gesture that
     * began with ACTION_DOWN. Shapes are edited in place in pathInfos, and redrawing happens only
     * when draw is called.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Log.e(TAG, "onTouchEvent: >>>>>>>>>>>>>>>>>"+x  );
        // 开始经历touch事件序列
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                // Cleared first, so a press that hits nothing makes the following MOVE events do
                // nothing.
                CurrentpathNewInfo = null;
                // The loop stops at a rectangle hit; otherwise, when several markers contain the
                // touch, the last matching entry becomes the selection.
                for (int i = 0; i < pathInfos.size(); i++) {
                    PathNewInfo pathInfo = pathInfos.get(i);
                    if (pathInfo.drawType == DrawType.OVAL) {
                        // The OVAL hit area is the marker bitmap's box centred on left,top, edges
                        // included.
                        if (startX >= pathInfo.left - (Bitmapwidth >> 1) && (startX <= (pathInfo.left + (Bitmapwidth >> 1))) && startY >= pathInfo.top - (Bitmapheight >> 1) && (startY <= (pathInfo.top + (Bitmapheight >> 1)))) {
                            LogUtils.i("点击了图片");
                            currentIndex = i;
                            CurrentpathNewInfo = pathInfo;
                        }
                    }else if (pathInfo.drawType == DrawType.LINE){
                        // Lines are only logged, never selected, so they cannot be dragged.
                        LogUtils.i("点击了线段");

                    }else if (pathInfo.drawType == DrawType.RECTANGLE){
                        // The rect fields are overwritten for each rectangle examined, so after a
                        // miss they hold the last rectangle scanned.
                        rectstartX =(int) pathInfo.left;
                        rectstartY =(int) pathInfo.top;
                        rectendX=(int) pathInfo.right;
                        rectendY=(int) pathInfo.bottom;
                        // Strict inequalities: a touch exactly on an edge falls through to the
                        // corner test, and a touch inside but near a corner moves the rectangle
                        // instead of resizing it.
                        if (startX > rectstartX && startX < rectendX && startY > rectstartY && startY < rectendY) {
                            LogUtils.i("点击了矩形矩形内部");
                            MODE = MODE_INSIDE;
                            rectmCoverWidth = (int) (pathInfo.right - pathInfo.left);
                            rectmCoverHeight = (int) (pathInfo.bottom - pathInfo.top);
                            currentIndex = i;
                            CurrentpathNewInfo = pathInfo;
                            isRect = true;
                            break;
                        } else {
                            // nearbyPoint returns 0 to 3 for a corner or 100 for none, so cur < 6
                            // means a corner was grabbed; it also sets pointPosition for
                            // moveByPoint.
                            int cur = nearbyPoint(startX, startY);
                            if (cur < 6) {
                                isRect = true;
                                LogUtils.i("点击了矩形矩形点上");
                                MODE = MODE_POINT;
                                rectmCoverWidth = (int) (pathInfo.right - pathInfo.left);
                                rectmCoverHeight = (int) (pathInfo.bottom - pathInfo.top);
                                currentIndex = i;
                                CurrentpathNewInfo = pathInfo;
                                break;
                            } else {
                                //在外部
                                MODE = MODE_OUTSIDE;
                            }

                        }

                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // 尚未选中任何图形
                if (CurrentpathNewInfo == null) {
                    break;
                }
                moveX = x;
                moveY = y;
                // An OVAL marker follows the finger, with its centre set to the touch.
                if (CurrentpathNewInfo.drawType == DrawType.OVAL) {
                    CurrentpathNewInfo.top = y;
                    CurrentpathNewInfo.left = x;
                } else if (CurrentpathNewInfo.drawType == DrawType.RECTANGLE) {

                    // MODE is set on ACTION_DOWN and can change mid-drag: a too-small resize
                    // switches to MODE_ILLEGAL, and recoverFromIllegal switches back once the
                    // finger leaves the rectangle.
                    switch (MODE) {
                        case MODE_INSIDE:
                            // 根据左上角坐标和右下角坐标以及图片的宽高，得到当前图片的区域
                            moveByTouch(moveX, moveY);
                            break;
                        case MODE_ILLEGAL:
                            recoverFromIllegal(moveX, moveY);
                            break;
                        case MODE_POINT:
                        // default also resizes; with pointPosition 100, moveByPoint matches no
                        // case and changes nothing.
                        default:
                            moveByPoint(moveX, moveY);
                            break;
                        case MODE_OUTSIDE:
                            //不处理
                            break;
                    }
                    // Copied back on every MOVE, including in MODE_ILLEGAL, where the edges are
                    // unchanged.
                    CurrentpathNewInfo.left = rectstartX;
                    CurrentpathNewInfo.top = rectstartY;
                    CurrentpathNewInfo.right = rectendX;
                    CurrentpathNewInfo.bottom= rectendY;
                }

                // The entry is the same object already edited, so this keeps the list slot
                // pointing at it; no values are copied.
                pathInfos.set(currentIndex, CurrentpathNewInfo);
                break;
            case MotionEvent.ACTION_UP:

                break;
        }


        return true;
    }

    /**
     * Resizes by dragging one corner while the opposite corner stays fixed. The new size is
     * measured from the touch to that fixed corner. If it is not larger than 100 by 200, the
     * rectangle is left as is and MODE becomes MODE_ILLEGAL. Example: edges 100,100 to 400,500
     * with corner 3 dragged to 350,280 give 250 by 180, so the drag stops there.
     */
    private void moveByPoint(float x, float y) {
        switch (pointPosition) {
            case 0:
                rectmCoverWidth = (int) Math.abs(rectendX - x);
                rectmCoverHeight = (int) Math.abs(rectendY - y);
                if (!checkLegalRect(rectmCoverWidth, rectmCoverHeight)) {
                    MODE = MODE_ILLEGAL;
                } else {
                    refreshLocation(x, y, rectendX, rectendY);
                }
                break;
            case 1:
                rectmCoverWidth = (int) Math.abs(x - rectstartX);
                rectmCoverHeight = (int) Math.abs(rectendY - y);
                if (!checkLegalRect(rectmCoverWidth, rectmCoverHeight)) {
                    MODE = MODE_ILLEGAL;
                } else {
                    refreshLocation(rectstartX, y, x, rectendY);
                }
                break;
            case 2:
                rectmCoverWidth = (int) Math.abs(rectendX - x);
                rectmCoverHeight = (int) Math.abs(y - rectstartY);
                if (!checkLegalRect(rectmCoverWidth, rectmCoverHeight)) {
                    MODE = MODE_ILLEGAL;
                } else {
                    refreshLocation(x, rectstartY, rectendX, y);
                }
                break;
            case 3:
                rectmCoverWidth = (int) Math.abs(x - rectstartX);
                rectmCoverHeight = (int) Math.abs(y - rectstartY);
                if (!checkLegalRect(rectmCoverWidth, rectmCoverHeight)) {
                    MODE = MODE_ILLEGAL;
                } else {
                    refreshLocation(rectstartX, rectstartY, x, y);
                }
                break;
        }

    }

    /**
     * Resets drawing state; because init calls it, drawType goes back to CURVE.
     */
    private void initArgc() {
        strokes = new StringBuilder();
        canDraw = true;
        drawType = DrawType.CURVE;
        isStrokeChange = false;
    }


    /**
     * Builds three paints: blue mPaint for all shapes and P labels, red mGeometryPaint for
     * drawRectangle, and blue 20 px painttxt for the temperature rows.
     */
    private void initCoreWriting() {
        // 有效画笔
        mPath = new Path();
        mPath.reset();
        mPaint = new Paint(Paint.DITHER_FLAG);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(PAINT_SIZE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 几何图形画笔（红色）
        mGeometryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGeometryPaint.setColor(Color.RED);
        mGeometryPaint.setStrokeWidth(PAINT_SIZE);
        mGeometryPaint.setStyle(Paint.Style.STROKE);
        mGeometryPath = new Path();

        painttxt = new Paint(Paint.DITHER_FLAG);
        painttxt.setColor(Color.BLUE);
        painttxt.setStrokeWidth(1.5f);
        painttxt.setStrokeJoin(Paint.Join.ROUND);
        painttxt.setStrokeCap(Paint.Cap.ROUND);
        painttxt.setTextSize(20);

    }

    /**
     * close() adds a segment back to the start, which for two points retraces the same line;
     * linePath is a shared field reset on each call.
     */
    private void drawLine(Canvas canvas, float startx,float starty,float stopX,float stopY) {
        linePath.reset();
        linePath.moveTo( startx,starty);
        linePath.lineTo(stopX,stopY);
        linePath.close();

        canvas.drawPath(linePath,mPaint);
    }

    /**
     * Outlines the box with the red geometry paint, reusing mGeometryPath.
     */
    private void drawRectangle(@NonNull Canvas canvas, float startx,float starty,float stopX,float stopY) {
        mGeometryPath.reset();

        // 绘制方框轮廓
        RectF rect1 = new RectF(startx, starty, stopX, stopY);
        mGeometryPath.addRect(rect1, Path.Direction.CW);
        canvas.drawPath(mGeometryPath,mGeometryPaint);
    }

    /**
     * Stores the new edges truncated to whole pixels.
     */
    private void refreshLocation(float startx,float stary,float stopx,float stopy) {

        rectstartX = (int) startx;
        rectstartY = (int) stary;
        rectendX = (int) stopx;
        rectendY = (int) stopy;

        rectmCoverWidth = (int) (rectendX - startX);
        rectmCoverHeight = (int) (rectendY - startY);
    }

    /**
     * Keeps resizing paused while the finger is strictly inside the rectangle. Once it moves onto
     * or past an edge, MODE returns to MODE_POINT and the next MOVE resizes again from
     * pointPosition.
     */
    private void recoverFromIllegal(float x, float y) {
        if (x > rectstartX && y > rectstartY && x < rectendX && y < rectendY) {
            MODE = MODE_ILLEGAL;
        } else {
            MODE = MODE_POINT;
        }
    }

    /**
     * Shifts the rectangle by the finger's movement since the previous event and keeps its size.
     * Left and top are clamped at 0, right and bottom at 1920 and 1080, with the opposite edge
     * pulled along. Example: size 200 by 300 at 10,10 and a move from 50,50 to 30,40 give dx -20
     * and dy -10; the start becomes -10,0, is clamped to 0,0, and the end becomes 200,300.
     */
    private void moveByTouch(float x, float y) {
        float dx = x - startX;
        float dy = y - startY;

        // Casting to int drops the fractional part of each step.
        rectstartX = (int) (rectstartX + dx);
        rectstartY = (int) (rectstartY + dy);
        if (rectstartX <= 0) {
            rectstartX = 0;
        }
        if (rectstartY <= 0) {
            rectstartY = 0;
        }
        rectendX = rectstartX + rectmCoverWidth;
        rectendY = rectstartY + rectmCoverHeight;

        if (rectendX >= 1920) {
            rectendX = 1920;
            rectstartX = rectendX - rectmCoverWidth;
        }
        if (rectendY >= 1080) {
            rectendY = 1080;
            rectstartY = rectendY - rectmCoverHeight;
        }
        // Advancing the reference point makes the next delta relative to this event, not to
        // ACTION_DOWN.
        startX = x;
        startY = y;
    }

    /**
     * Tests the four corners in order 0 to 3 and returns the first whose box of plus or minus
     * ACCURACY on both axes holds the touch, also storing it in pointPosition. On a small
     * rectangle the boxes overlap and the earlier corner wins. Example: edges 100,100 to 400,500
     * and a touch at 380,470 fail corners 0 to 2 and match 3.
     */
    private int nearbyPoint(float x, float y) {
        //判断是否点击在热点上
        if (Math.abs(rectstartX - x) <= ACCURACY && Math.abs(y - rectstartY) <= ACCURACY) {
            pointPosition = 0;
            return 0;
        } else if (Math.abs(rectendX - x) <= ACCURACY && Math.abs(y - rectstartY) <= ACCURACY) {
            pointPosition = 1;
            return 1;
        } else if (Math.abs(rectstartX - x) <= ACCURACY && Math.abs(y - rectendY) <= ACCURACY) {
            pointPosition = 2;
            return 2;

        } else if (Math.abs(rectendX - x) <= ACCURACY && Math.abs(y - rectendY) <= ACCURACY) {
            pointPosition = 3;
            return 3;
        }
        pointPosition = 100;
        //当不满足上面四个热点值时，无效值100
        return 100;
    }

    public void setGeometryListener(IGeometryListener geometryListener) {
        mGeometryListener = geometryListener;
    }



    /**
     * Width must exceed 100 and height must exceed 200. For example, 150x250
     * passes and 250x150 fails.
     */
    private boolean checkLegalRect(float width, float height) {
        return (width > minWidth && height > minHeight);
    }

    /**
     * A stored shape: a rectangle's bounds, a line's two endpoints, or an OVAL marker's centre in
     * left and top.
     */
    public static class PathNewInfo {

        public int index;

        public float left;

        public float top;

        public float right;

        public float bottom;

        public DrawType drawType;
    }


    public class PointInfo {
        public int x;
        public int y;
        public int index = -1;
        public float pressure;
    }

    public class PathInfo {
        public String path;
        public int drawType;
        public int color;
        public List<PointInfo> pointsList;
        public int top;
        public int bottom;
        public int left;
        public int right;

    }
    public interface onLocationListener {
        void locationRect(float startX, float stopX, float startY, float stopY);
    }
}
