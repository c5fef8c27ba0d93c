/*
 * Runs a transparent SurfaceView overlay on which the user draws up to three measurement points,
 * lines and rectangles over a thermal image, and which a background thread annotates with
 * temperatures. Touch handlers on the UI thread edit the three shape lists and redraw
 * regionBitmap, which holds the bare shapes. The worker started by start() loads the byte frame
 * into Libirtemp, copies regionBitmap into regionAndValueBitmap, adds temperature text and dots,
 * posts the result to the surface, then sleeps 333 ms. regionLock is held for list edits in the
 * touch handlers and while the worker composes. setImageSize, setSyncimage, setTemperature,
 * setViewSize and onMeasure must run before start().
 */
package com.dalvitro.p2.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalvitro.iruvc.sdkisp.Libirtemp;
import com.dalvitro.iruvc.utils.Line;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.p2.R;
import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.activity.mine.tuku.EditPicActivity;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.viewutils.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the surface callback so surfaceCreated can put a translucent surface on top, and
 * registers itself as its own touch listener, so every gesture on the overlay arrives in onTouch.
 */
public class EditTemperatureView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    private String TAG = EditTemperatureView.class.getSimpleName();

    /**
     * Created anew by each start(); stop() interrupts and joins it, so stop() needs start() to
     * have run first or this field is still null.
     */
    public Thread temperatureThread;

    /**
     * Converted from dp for the blue and red dot pens, so dot size follows screen density, but
     * applied as raw pixels to redPaint.
     */
    private final int STROKE_WIDTH = 8;
    /**
     * Text size in pixels for the readout panel's TextPaint and for painttxtLeft; shape labels and
     * temperature values use redPaint at size 50 instead.
     */
    private final int TEXT_SIZE = 40;
    /**
     * Half the arm length of the crosshair drawn by drawPoint, so each of its two arms spans 64
     * pixels.
     */
    private final int POINT_SIZE = 32;
    private final int TOUCH_TOLERANCE = 48;

    /**
     * Set false on ACTION_DOWN and true on ACTION_UP. The delayed check in dealLongClickAction
     * reads true as "the finger was already lifted" and then skips the edit dialog, so it only
     * opens for a touch held at least 500 ms.
     */
    private boolean isLongPressed = false;

    /**
     * 最多画3个点(最多3组测温)
     */
    private final int POINT_MAX_COUNT = 3;

    /**
     * 最多画3条线(最多3组测温)
     */
    private final int LINE_MAX_COUNT = 3;

    /**
     * 最多画3个矩形框(最多3组测温)
     */
    private int RECTANGLE_MAX_COUNT = 3;

    /**
     * In this mode onTouch posts no long-press check, draws nothing and returns true, so the
     * overlay still consumes the touch.
     */
    public static int REGION_MODE_NONE = 0;

    /**
     * 点测温
     */
    public static int REGION_MODE_POINT = 1;

    /**
     * 线测温
     */
    public static int REGION_MODE_LINE = 2;

    /**
     * 框测温
     */
    public static int REGION_MODE_RECTANGLE = 3;

    /**
     * View pixels per image pixel across and down, set in onMeasure. Shape coordinates are divided
     * by these to find frame pixels to sample, and pixels returned by irtemp are multiplied by
     * them to place text and dots. Example: a 640-pixel-wide view over a 256-pixel frame gives
     * xscale 2.5.
     */
    private float xscale = 0;
    private float yscale = 0;


    /**
     * Size of the overlay bitmaps, set by setViewSize. Touch clamping, every bitmap copy rectangle
     * and the EASY-mode centre point use it, and the worker skips EASY composing while either
     * value is 0.
     */
    private int viewWidth = 0, viewHeight = 0;

    /**
     * Margin in pixels used when a dragged shape is pulled back inside the view: far edges clamp
     * to size minus this value, and for points the near edges clamp to this value instead of 0.
     */
    private static final int PIXCOUNT = 5;

    /**
     * OPERATION_STATUS_EASY makes the worker draw the whole-frame centre, minimum and maximum plus
     * rectangle extremes on every pass; any other value draws per-shape labels, dots and the
     * readout panel, and only while at least one shape exists.
     */
    private int operationStatus;

    public static final int OPERATION_STATUS_EASY = 1;
    public static final int OPERATION_STATUS_PRO = 2;

    /**
     * Shared by the UI thread and the worker: the touch handlers take it around list insertions
     * and removals, and the worker holds it while it reads the lists and composes
     * regionAndValueBitmap.
     */
    private Object regionLock = new Object();

    /**
     * Only its dataLock is used here, held while the frame bytes are handed to irtemp so that read
     * can be coordinated with whoever writes the frame.
     */
    private SynchronizedBitmap syncimage;

    /**
     * Shapes only, drawn in white. Touch handlers draw new shapes straight onto it or rebuild it
     * through setBitmap, and it is the background of every redraw during a gesture.
     */
    private Bitmap regionBitmap;
    /**
     * regionBitmap plus the temperature overlay; recomposed by the worker each pass, posted to the
     * surface and handed out by getRegionAndValueBitmap.
     */
    private Bitmap regionAndValueBitmap;

    /**
     * startX and startY hold the ACTION_DOWN position of the current gesture, endX and endY the
     * latest position; every move offset is end minus start.
     */
    private float startX, startY, endX, endY;
    /**
     * The dot and text paints are built by the worker before its loop: bluePaint marks minimum
     * pixels, redPointPaint maximum pixels, and redPaint draws temperatures and shape labels.
     */
    private Paint bluePaint;
    private Paint redPaint;
    private Paint redPointPaint;


    private Paint painttxtLeft;

    /**
     * White 3-pixel pen for every shape. It is created at the top of the worker's run(), so the
     * touch handlers can only draw after start() has reached that point.
     */
    private Paint whitePait;

    /**
     * 选择点、线、框操作数据区
     */
    private ArrayList<PointView> mPontsList = new ArrayList<>();
    /**
     * Kept in label order with L1 at index 0; showEditTemp and dealLongClickAction rely on the
     * index being the label digit minus one.
     */
    private ArrayList<LineView> mLinesList = new ArrayList<>();
    /**
     * Same order rule as the lines, R1 at index 0; addRectangle caps the size at
     * RECTANGLE_MAX_COUNT, which depends on the operation status.
     */
    private ArrayList<RectView> mRectangleList = new ArrayList<>();

    /**
     * Cleared and refilled by the worker on every pass with one entry per shape that overlaps the
     * frame; drawTemperatureResult turns it into the readout panel.
     */
    private ArrayList<TemperatureResult> mTemperatureResult = new ArrayList<>();

    /***动作ACTION_DOWN-ACTION_MOVE-ACTION_DOWN操作**/
    private static final int ACTION_MODE_INSERT = 0;
    private static final int ACTION_MODE_MOVE = 1;
    /**
     * Chosen on ACTION_DOWN: ACTION_MODE_MOVE when the touch hits an existing shape of the current
     * kind, ACTION_MODE_INSERT otherwise. The MOVE and UP branches of onTouch switch on it.
     */
    private int actionMode;

    /***线移动操作**/
    private static final int LINE_MOVE_ENTIRE = 0;
    private static final int LINE_MOVE_POINT = 1;
    private static final int LINE_START = 0;
    private static final int LINE_END = 1;
    /**
     * The line taken out of the list on ACTION_DOWN; its stored endpoints plus the finger offset
     * give the previewed and the final position.
     */
    private LineView movingLine;
    /**
     * lineMoveType says whether the whole line or one endpoint follows the finger, and
     * lineMovePoint names that endpoint; both are set on ACTION_DOWN from which part was within 48
     * pixels of the touch.
     */
    private int lineMoveType, lineMovePoint;

    /***框移动操作**/
    private static final int RECTANGLE_MOVE_ENTIRE = 0;
    private static final int RECTANGLE_MOVE_EDGE = 1;
    private static final int RECTANGLE_MOVE_CORNER = 2;
    private static final int RECTANGLE_TOP_EDGE = 1;
    private static final int RECTANGLE_LEFT_EDGE = 0;
    private static final int RECTANGLE_RIGHT_EDGE = 2;
    private static final int RECTANGLE_BOTTOM_EDGE = 3;
    private static final int RECTANGLE_RIGHT_TOP_CORNER = 1;
    private static final int RECTANGLE_RIGHT_BOTTOM_CORNER = 2;
    private static final int RECTANGLE_LEFT_BOTTOM_CORNER = 3;
    private static final int RECTANGLE_LEFT_TOP_CORNER = 0;
    /**
     * The rectangle taken out of the list on ACTION_DOWN. For edge and corner drags its Rect is
     * changed in place on ACTION_UP before a new RectView is built from it.
     */
    private RectView movingRectangle;
    /**
     * rectangleMoveType picks whole, edge or corner dragging; rectangleMoveEdge and
     * rectangleMoveCorner hold the codes above, corners counted clockwise from left-top and edges
     * as left, top, right, bottom.
     */
    private int rectangleMoveType, rectangleMoveEdge, rectangleMoveCorner;

    /**
     * The point taken out of the list on ACTION_DOWN; moves add the finger offset to its stored
     * position.
     */
    private PointView movingPoint;

    /**
     * Frame size in pixels: it divides the measured size into xscale and yscale and bounds which
     * shape areas are sampled.
     */
    private int imageWidth, imageHeight;

    /**
     * Raw frame bytes from the caller, passed to irtemp on each worker pass under
     * syncimage.dataLock. Only the reference is kept, so whatever the array holds at that moment
     * is what gets measured.
     */
    private byte[] temperature;

    /**
     * Whole-frame extremes from the latest worker pass, returned by the two getters.
     */
    private float maxTemperature, minTemperature;

    /**
     * One of the REGION_MODE_ values; it decides which kind of shape onTouch creates and moves.
     */
    private int temperatureRegionMode;

    /**
     * Created by setImageSize for the frame size; the worker loads each frame into it and asks it
     * for rectangle, line and point results in frame pixels.
     */
    private Libirtemp irtemp;

    /**
     * Loop condition for the worker together with the interrupt flag; pause() clears it and the
     * loop ends after the pass in progress.
     */
    private boolean runflag = false;

    /**
     * Bound to the thread that constructs the view; it runs the delayed long-press check 500 ms
     * after ACTION_DOWN.
     */
    private Handler mHandler = new Handler();

    /**
     * Screen size from ScreenUtils, read once in the constructor. Only the 90-degree case of
     * dealLongClickAction locates the panel with the screen width; the other cases use the view
     * size.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * How many line, point and rectangle entries the latest drawTemperatureResult call put on the
     * panel; dealLongClickAction uses them to know which columns and rows exist.
     */
    private int lineCou = 0;
    private int pointCou = 0;
    private int rectCou = 0;

    /**
     * The main screen or the editor. Needed by the worker outside EASY mode and by long presses,
     * both of which ask it for the screen degree.
     */
    private Activity editPicActivity;

    /**
     * Must run before onMeasure and start(): onMeasure divides by these sizes, so a 0 width gives
     * an infinite or NaN scale, and the worker uses irtemp from its first pass.
     */
    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        irtemp = new Libirtemp(imageWidth, imageHeight);
    }

    /**
     * The worker locks syncimage.dataLock on every pass, so this must be set before start().
     */
    public void setSyncimage(SynchronizedBitmap syncimage) {
        this.syncimage = syncimage;
    }

    /**
     * Only later touches are affected; shapes of other kinds stay in their lists and keep being
     * measured by the worker.
     */
    public void setTemperatureRegionMode(int temperatureRegionMode) {
        this.temperatureRegionMode = temperatureRegionMode;
    }

    /**
     * The worker reads this array on each pass, so a caller can update the same array in place
     * between frames.
     */
    public void setTemperature(byte[] temperature) {
        this.temperature = temperature;
    }

    public EditTemperatureView(Context context) {
        this(context, null);
    }

    public EditTemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers the surface callback and the touch listener on itself and reads the screen size;
     * the screen size is not read again anywhere in this class.
     */
    public EditTemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
        this.setOnTouchListener(this);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

    }

    /**
     * Bitmaps are allocated only while still null, so a later call changes the sizes used for
     * copying and clamping but not existing bitmaps; setBitmap recreates regionBitmap at the
     * current size.
     */
    public void setViewSize(int viewWidth, int viewHeight) {
        // Under the worker's lock, as the live screen's view is sized while the worker runs.
        synchronized (regionLock) {
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            if (regionBitmap == null) {
                regionBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            }
            if (regionAndValueBitmap == null) {
                regionAndValueBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            }
        }
    }

    /**
     * After this call both fields refer to the one Bitmap passed in, until setBitmap gives
     * regionBitmap a fresh bitmap of its own.
     */
    public void setRegionBitmap(Bitmap bm) {
        regionBitmap = bm;
        regionAndValueBitmap = bm;
    }

    /**
     * Besides storing the mode, sets the rectangle limit: 3 in PRO, 1 in EASY; any other value
     * keeps the current limit, and rectangles already in the list are not trimmed.
     */
    public void setOperationStatus(int operationStatus) {
        this.operationStatus = operationStatus;
        if (this.operationStatus == OPERATION_STATUS_PRO) {
            RECTANGLE_MAX_COUNT = 3;
        } else if (this.operationStatus == OPERATION_STATUS_EASY) {
            RECTANGLE_MAX_COUNT = 1;
        }
    }

    /**
     * Derives the frame-to-view scale from the measure spec size less padding, then lets
     * SurfaceView measure normally. Example: spec width 720 with 20 pixels of padding on each side
     * over a 256-pixel frame gives xscale = 680 / 256 = 2.65625. The scale comes from the spec,
     * not from the final measured size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measureWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft =this.getPaddingLeft();
        int paddingRight =this.getPaddingRight();
        int paddingTop =this.getPaddingTop();
        int paddingBottom =this.getPaddingBottom();
        xscale = (float)(measureWidthSize-(paddingLeft+paddingRight))/(float) imageWidth;
        yscale = (float)(measureHeightSize-(paddingTop+paddingBottom))/(float) imageHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Puts the surface above the window and gives it an alpha pixel format, so the CLEAR fills
     * used by every redraw leave the image underneath visible.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Handles gestures in two stages: long-press bookkeeping first, for every mode, then shape
     * editing for the current mode. In each shape mode ACTION_DOWN and ACTION_MOVE return true so
     * the rest of the gesture keeps arriving, while ACTION_UP and other actions return false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each new touch so the check posted below can tell whether this touch
                // was lifted before it ran.
                isLongPressed = false;
                if (temperatureRegionMode == REGION_MODE_NONE) {
                    break;
                }
                // The check is only posted when some shape exists, since the readout panel it
                // targets only lists shapes. It is not removed on ACTION_UP; instead isLongPressed
                // tells it the finger was lifted.
                if (mRectangleList.size() != 0 || mLinesList.size() != 0 || mPontsList.size() != 0) {
                    final float clickX = event.getX();
                    final float clickY = event.getY();
                    LogUtils.i("dealLongClickAction->clickX = " + clickX + " clickY = " + clickY);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dealLongClickAction(clickX, clickY);
                        }
                    }, 500);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Marks the touch as released; a check still pending for this touch then returns
                // without opening a dialog.
                isLongPressed = true;
                break;
        }
        if (temperatureRegionMode == REGION_MODE_RECTANGLE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
                // getRectangleView returns a placeholder with an empty Rect when no rectangle lies
                // within 48 pixels, so comparing against new Rect() separates a hit from a miss.
                RectView rectangleView = getRectangleView(new Point((int) startX, (int) startY));
                if (!rectangleView.getmRect().equals(new Rect())) {
                    actionMode = ACTION_MODE_MOVE;
                    movingRectangle = rectangleView;//保存待移动的框
                    // Grab zones reach 48 pixels either side of each corner and edge. Corners are
                    // tested before edges, and edges in left, top, right, bottom order, so the
                    // first match wins. Example: for (100,100,300,200) a touch at (110,190) misses
                    // both top corners and the right-bottom one, then matches left-bottom since 52
                    // < 110 < 148 and 152 < 190 < 248.
                    if (startX > rectangleView.getmRect().left - 48 && startX < rectangleView.getmRect().left + 48 && startY > rectangleView.getmRect().top - 48 && startY < rectangleView.getmRect().top + 48) {
                        rectangleMoveType = RECTANGLE_MOVE_CORNER;
                        rectangleMoveCorner = RECTANGLE_LEFT_TOP_CORNER;
                    } else if (startX > rectangleView.getmRect().right - 48 && startX < rectangleView.getmRect().right + 48 && startY > rectangleView.getmRect().top - 48 && startY < rectangleView.getmRect().top + 48) {
                        rectangleMoveType = RECTANGLE_MOVE_CORNER;
                        rectangleMoveCorner = RECTANGLE_RIGHT_TOP_CORNER;
                    } else if (startX > rectangleView.getmRect().right - 48 && startX < rectangleView.getmRect().right + 48 && startY > rectangleView.getmRect().bottom - 48 && startY < rectangleView.getmRect().bottom + 48) {
                        rectangleMoveType = RECTANGLE_MOVE_CORNER;
                        rectangleMoveCorner = RECTANGLE_RIGHT_BOTTOM_CORNER;
                    } else if (startX > rectangleView.getmRect().left - 48 && startX < rectangleView.getmRect().left + 48 && startY > rectangleView.getmRect().bottom - 48 && startY < rectangleView.getmRect().bottom + 48) {
                        rectangleMoveType = RECTANGLE_MOVE_CORNER;
                        rectangleMoveCorner = RECTANGLE_LEFT_BOTTOM_CORNER;
                    } else if (startX > rectangleView.getmRect().left - 48 && startX < rectangleView.getmRect().left + 48) {
                        rectangleMoveType = RECTANGLE_MOVE_EDGE;
                        rectangleMoveEdge = RECTANGLE_LEFT_EDGE;
                    } else if (startY > rectangleView.getmRect().top - 48 && startY < rectangleView.getmRect().top + 48) {
                        rectangleMoveType = RECTANGLE_MOVE_EDGE;
                        rectangleMoveEdge = RECTANGLE_TOP_EDGE;
                    } else if (startX > rectangleView.getmRect().right - 48 && startX < rectangleView.getmRect().right + 48) {
                        rectangleMoveType = RECTANGLE_MOVE_EDGE;
                        rectangleMoveEdge = RECTANGLE_RIGHT_EDGE;
                    } else if (startY > rectangleView.getmRect().bottom - 48 && startY < rectangleView.getmRect().bottom + 48) {
                        rectangleMoveType = RECTANGLE_MOVE_EDGE;
                        rectangleMoveEdge = RECTANGLE_BOTTOM_EDGE;
                    } else {
                        rectangleMoveType = RECTANGLE_MOVE_ENTIRE;
                    }
                    // The rectangle stays out of the list for the whole drag, so the worker stops
                    // measuring it and it returns only on ACTION_UP.
                    synchronized (regionLock) {
                        deleteRectangle(rectangleView);
                    }
                    // regionBitmap is rebuilt without the grabbed rectangle, which is then drawn
                    // on the surface by itself so each move can redraw it at a new position.
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    setBitmap();
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawRectangle(mCanvas, whitePait, rectangleView.getmRect().left, rectangleView.getmRect().top, rectangleView.getmRect().right, rectangleView.getmRect().bottom);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                } else {
                    actionMode = ACTION_MODE_INSERT;
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                endX = event.getX();
                endY = event.getY();
                // The rubber-band box runs from the down point to the finger and is drawn only on
                // the surface, over regionBitmap; nothing is stored until ACTION_UP.
                if (actionMode == ACTION_MODE_INSERT) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawRectangle(mCanvas, whitePait, startX, startY, endX, endY);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    float offsetX = endX - startX;//记录X轴移动量
                    float offsetY = endY - startY;//记录Y轴移动量
                    // The preview applies the offset only to the grabbed part: a whole move shifts
                    // all four sides, an edge drag one side, a corner drag two sides.
                    if (rectangleMoveType == RECTANGLE_MOVE_ENTIRE) {
                        drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left + offsetX, movingRectangle.getmRect().top + offsetY, movingRectangle.getmRect().right + offsetX, movingRectangle.getmRect().bottom + offsetY);//画框
                    }
                    if (rectangleMoveType == RECTANGLE_MOVE_EDGE) {
                        if (rectangleMoveEdge == RECTANGLE_LEFT_EDGE) {
                            drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left + offsetX, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                        }
                        if (rectangleMoveEdge == RECTANGLE_TOP_EDGE) {
                            drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top + offsetY, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                        }
                        if (rectangleMoveEdge == RECTANGLE_RIGHT_EDGE) {
                            drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right + offsetX, movingRectangle.getmRect().bottom);//画框
                        }
                        if (rectangleMoveEdge == RECTANGLE_BOTTOM_EDGE) {
                            drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom + offsetY);//画框
                        }
                    }
                    if (rectangleMoveType == RECTANGLE_MOVE_CORNER) {
                        if (rectangleMoveCorner == RECTANGLE_LEFT_TOP_CORNER) {
                            drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left + offsetX, movingRectangle.getmRect().top + offsetY, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                        }
                        if (rectangleMoveCorner == RECTANGLE_RIGHT_TOP_CORNER) {
                            drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top + offsetY, movingRectangle.getmRect().right + offsetX, movingRectangle.getmRect().bottom);//画框
                        }
                        if (rectangleMoveCorner == RECTANGLE_RIGHT_BOTTOM_CORNER) {
                            drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right + offsetX, movingRectangle.getmRect().bottom + offsetY);//画框
                        }
                        if (rectangleMoveCorner == RECTANGLE_LEFT_BOTTOM_CORNER) {
                            drawRectangle(mCanvas, whitePait, movingRectangle.getmRect().left + offsetX, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom + offsetY);//画框
                        }
                    }
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                endX = event.getX();
                endY = event.getY();
                // A new rectangle is kept only when the drag exceeded 48 pixels on either axis; a
                // shorter tap just repaints. Sides are sorted so left < right and top < bottom in
                // any drag direction. Example: down at (300,200), up at (100,50) gives
                // Rect(100,50,300,200).
                if (actionMode == ACTION_MODE_INSERT) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if (Math.abs(endX - startX) > 48 || Math.abs(endY - startY) > 48) {
                        int left = (int) Math.min(startX, endX);
                        int right = (int) Math.max(startX, endX);
                        int top = (int) Math.min(startY, endY);
                        int bottom = (int) Math.max(startY, endY);
                        // Below the limit the new box is drawn straight onto regionBitmap; at the
                        // limit addRectangle drops the oldest entry, so regionBitmap is rebuilt
                        // from the lists instead.
                        if (mRectangleList.size() < RECTANGLE_MAX_COUNT) {
                            synchronized (regionLock) {
                                addRectangle(new RectView(getRectLabel(), new Rect(left, top, right, bottom)));//添加一个框
                            }
                            Canvas tmpCanvas = new Canvas(regionBitmap);
                            drawRectangle(tmpCanvas, whitePait, startX, startY, endX, endY);//画框
                        } else {
                            synchronized (regionLock) {
                                addRectangle(new RectView(getRectLabel(), new Rect(left, top, right, bottom)));//添加一个框
                            }
                            setBitmap();
                        }
                    }
                    // The surface is repainted from regionBitmap, showing the shapes without
                    // temperatures until the worker's next post replaces it.
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                }
                if (actionMode == ACTION_MODE_MOVE) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Canvas tmpCanvas = new Canvas(regionBitmap);
                    float offsetX = endX - startX;//记录X轴移动量
                    float offsetY = endY - startY;//记录Y轴移动量
                    // Only a drag beyond 48 pixels on either axis puts the rectangle back; a
                    // shorter one leaves it out of the list and out of regionBitmap, so tapping a
                    // rectangle removes it.
                    if (Math.abs(offsetX) > 48 || Math.abs(offsetY) > 48) {
                        if (rectangleMoveType == RECTANGLE_MOVE_ENTIRE) {
                            drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left + offsetX, movingRectangle.getmRect().top + offsetY, movingRectangle.getmRect().right + offsetX, movingRectangle.getmRect().bottom + offsetY);//画框
                            synchronized (regionLock) {
                                // A whole move truncates each shifted float side to int and keeps
                                // the old label, which carries any name given in the edit dialog.
                                addRectangle(new RectView(movingRectangle.getmLable(), new Rect((int) (movingRectangle.getmRect().left + offsetX), (int) (movingRectangle.getmRect().top + offsetY), (int) (movingRectangle.getmRect().right + offsetX), (int) (movingRectangle.getmRect().bottom + offsetY))));
                            }
                            updateRectangleView();
                        }
                        if (rectangleMoveType == RECTANGLE_MOVE_EDGE) {
                            if (rectangleMoveEdge == RECTANGLE_LEFT_EDGE) {
                                // The compound assignment truncates the float sum into Rect's int
                                // field. If the edge passes the opposite edge the two are swapped
                                // to keep left <= right. Example: left 100 of (100,100,300,200)
                                // dragged by +250 becomes 350, and the swap gives left 300, right
                                // 350.
                                movingRectangle.getmRect().left += offsetX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int tmp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = tmp;
                                }
                                drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLable(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                                updateRectangleView();
                            }
                            if (rectangleMoveEdge == RECTANGLE_TOP_EDGE) {
                                // The same swap on the vertical axis keeps top <= bottom after a
                                // top-edge drag.
                                movingRectangle.getmRect().top += offsetY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int tmp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = tmp;
                                }
                                drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLable(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                                updateRectangleView();
                            }
                            if (rectangleMoveEdge == RECTANGLE_RIGHT_EDGE) {
                                movingRectangle.getmRect().right += offsetX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int tmp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = tmp;
                                }
                                drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLable(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                                updateRectangleView();
                            }
                            if (rectangleMoveEdge == RECTANGLE_BOTTOM_EDGE) {
                                movingRectangle.getmRect().bottom += offsetY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int tmp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = tmp;
                                }
                                drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLable(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                                updateRectangleView();
                            }
                        }
                        // A corner drag applies the horizontal and then the vertical edge rule,
                        // swapping each pair on its own, so a corner dragged across the box flips
                        // both axes.
                        if (rectangleMoveType == RECTANGLE_MOVE_CORNER) {
                            if (rectangleMoveCorner == RECTANGLE_LEFT_TOP_CORNER) {
                                movingRectangle.getmRect().left += offsetX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int tmp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = tmp;
                                }
                                movingRectangle.getmRect().top += offsetY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int tmp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = tmp;
                                }
                                drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                                synchronized (regionLock) {
                                    // The stored RectView gets a new Rect copied from the edited
                                    // one, so it does not share the object that movingRectangle
                                    // changed.
                                    addRectangle(new RectView(movingRectangle.getmLable(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                                updateRectangleView();
                            }
                            if (rectangleMoveCorner == RECTANGLE_RIGHT_TOP_CORNER) {
                                movingRectangle.getmRect().right += offsetX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int tmp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = tmp;
                                }
                                movingRectangle.getmRect().top += offsetY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int tmp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = tmp;
                                }
                                drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLable(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                                updateRectangleView();
                            }
                            if (rectangleMoveCorner == RECTANGLE_RIGHT_BOTTOM_CORNER) {
                                movingRectangle.getmRect().right += offsetX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int tmp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = tmp;
                                }
                                movingRectangle.getmRect().bottom += offsetY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int tmp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = tmp;
                                }
                                drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLable(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                                updateRectangleView();
                            }
                            if (rectangleMoveCorner == RECTANGLE_LEFT_BOTTOM_CORNER) {
                                movingRectangle.getmRect().left += offsetX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int tmp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = tmp;
                                }
                                movingRectangle.getmRect().bottom += offsetY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int tmp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = tmp;
                                }
                                drawRectangle(tmpCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);//画框
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLable(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                                updateRectangleView();
                            }
                        }
                    }
                    updateRectangleView();
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                }
            }
            return false;
        } else if (temperatureRegionMode == REGION_MODE_LINE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
                // getLineView returns an empty placeholder on a miss; whether both endpoints are
                // set is what tells a hit from a miss here.
                LineView lineView = getLineView(new Point((int) startX, (int) startY));
                if (lineView.getmLine().start != null && lineView.getmLine().end != null) {
                    actionMode = ACTION_MODE_MOVE;
                    movingLine = lineView;
                    // Each endpoint has a 96-pixel square grab zone centred on it, tested start
                    // first; a touch elsewhere near the line moves the whole line.
                    if (startX > lineView.getmLine().start.x - 48 && startX < lineView.getmLine().start.x + 48 && startY > lineView.getmLine().start.y - 48 && startY < lineView.getmLine().start.y + 48) {
                        lineMoveType = LINE_MOVE_POINT;
                        lineMovePoint = LINE_START;
                    } else if (startX > lineView.getmLine().end.x - 48 && startX < lineView.getmLine().end.x + 48 && startY > lineView.getmLine().end.y - 48 && startY < lineView.getmLine().end.y + 48) {
                        lineMoveType = LINE_MOVE_POINT;
                        lineMovePoint = LINE_END;
                    } else {
                        lineMoveType = LINE_MOVE_ENTIRE;
                    }
                    // As with rectangles, the line leaves the list for the drag and regionBitmap
                    // is rebuilt without it before it is drawn alone on the surface.
                    synchronized (regionLock) {
                        deleteLine(lineView);
                    }
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    setBitmap();
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawLine(mCanvas, whitePait, lineView.getmLine().start.x, lineView.getmLine().start.y, lineView.getmLine().end.x, lineView.getmLine().end.y);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                } else {
                    actionMode = ACTION_MODE_INSERT;
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                endX = event.getX();
                endY = event.getY();
                if (actionMode == ACTION_MODE_INSERT) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    // The live end of a new line is pulled inside the view: negative values become
                    // 0, values at or past the size become size minus PIXCOUNT. Example: with
                    // viewWidth 640, endX 700 becomes 635.
                    if (endX < 0) {
                        endX = 0;
                    } else if (endX >= viewWidth) {
                        endX = viewWidth - PIXCOUNT;
                    }
                    if (endY < 0) {
                        endY = 0;
                    } else if (endY >= viewHeight) {
                        endY = viewHeight - PIXCOUNT;
                    }
                    drawLine(mCanvas, whitePait, startX, startY, endX, endY);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    float tmpOffsetX = endX - startX;//记录X轴移动量
                    float tmpOffsetY = endY - startY;//记录Y轴移动量
                    // Both shifted endpoints pass through the same cases, which test combinations
                    // of the two axes. Example with viewHeight 480: a start moved to (-20, 50)
                    // matches the second case and becomes (0, 50); one moved to (-20, 500) matches
                    // the third and becomes (0, 475).
                    if (lineMoveType == LINE_MOVE_ENTIRE) {
                        float startRangeX = movingLine.getmLine().start.x + tmpOffsetX;
                        float startRangeY = movingLine.getmLine().start.y + tmpOffsetY;
                        float endRangeX = movingLine.getmLine().end.x + tmpOffsetX;
                        float endRangeY = movingLine.getmLine().end.y + tmpOffsetY;
                        if (startRangeX <= 0 && startRangeY <= 0) {
                            startRangeX = 0;
                            startRangeY = 0;
                        } else if (startRangeX <= 0 && (startRangeY > 0 && startRangeY <= viewHeight)) {
                            startRangeX = 0;
                        } else if (startRangeX <= 0 && startRangeY >= viewHeight) {
                            startRangeX = 0;
                            startRangeY = viewHeight - PIXCOUNT;
                        } else if (startRangeX >= viewWidth && startRangeY <= 0) {
                            startRangeY = 0;
                        } else if (startRangeX >= viewWidth && startRangeY >= viewHeight) {
                            startRangeX = viewWidth - PIXCOUNT;
                            startRangeY = viewHeight - PIXCOUNT;
                        } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY >= viewHeight) {
                            startRangeY = viewHeight - PIXCOUNT;
                        } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY <= 0) {
                            startRangeY = 0;
                        } else if (startRangeX >= viewWidth && startRangeY > 0 && startRangeY < viewHeight) {
                            startRangeX = viewWidth - PIXCOUNT;
                        }
                        if (endRangeX <= 0 && endRangeY <= 0) {
                            endRangeX = 0;
                            endRangeY = 0;
                        } else if (endRangeX <= 0 && (endRangeY > 0 && endRangeY <= viewHeight)) {
                            endRangeX = 0;
                        } else if (endRangeX <= 0 && endRangeY >= viewHeight) {
                            endRangeX = 0;
                            endRangeY = viewHeight - PIXCOUNT;
                        } else if (endRangeX >= viewWidth && endRangeY <= 0) {
                            endRangeY = 0;
                        } else if (endRangeX >= viewWidth && endRangeY >= viewHeight) {
                            endRangeX = viewWidth - PIXCOUNT;
                            endRangeY = viewHeight - PIXCOUNT;
                        } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY >= viewHeight) {
                            endRangeY = viewHeight - PIXCOUNT;
                        } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY <= 0) {
                            endRangeY = 0;
                        } else if (endRangeX >= viewWidth && endRangeY > 0 && endRangeY < viewHeight) {
                            endRangeX = viewWidth - PIXCOUNT;
                        }
                        drawLine(mCanvas, whitePait, startRangeX, startRangeY, endRangeX, endRangeY);
                    } else if (lineMoveType == LINE_MOVE_POINT) {
                        if (lineMovePoint == LINE_START) {
                            float startRangeX = movingLine.getmLine().start.x + tmpOffsetX;
                            float startRangeY = movingLine.getmLine().start.y + tmpOffsetY;
                            float endRangeX = movingLine.getmLine().end.x;
                            float endRangeY = movingLine.getmLine().end.y;
                            if (startRangeX <= 0 && startRangeY <= 0) {
                                startRangeX = 0;
                                startRangeY = 0;
                            } else if (startRangeX <= 0 && (startRangeY > 0 && startRangeY <= viewHeight)) {
                                startRangeX = 0;
                            } else if (startRangeX <= 0 && startRangeY >= viewHeight) {
                                startRangeX = 0;
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX >= viewWidth && startRangeY <= 0) {
                                startRangeY = 0;
                            } else if (startRangeX >= viewWidth && startRangeY >= viewHeight) {
                                startRangeX = viewWidth - PIXCOUNT;
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY >= viewHeight) {
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY <= 0) {
                                startRangeY = 0;
                            } else if (startRangeX >= viewWidth && startRangeY > 0 && startRangeY < viewHeight) {
                                startRangeX = viewWidth - PIXCOUNT;
                            }
                            if (endRangeX <= 0 && endRangeY <= 0) {
                                endRangeX = 0;
                                endRangeY = 0;
                            } else if (endRangeX <= 0 && (endRangeY > 0 && endRangeY <= viewHeight)) {
                                endRangeX = 0;
                            } else if (endRangeX <= 0 && endRangeY >= viewHeight) {
                                endRangeX = 0;
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX >= viewWidth && endRangeY <= 0) {
                                endRangeY = 0;
                            } else if (endRangeX >= viewWidth && endRangeY >= viewHeight) {
                                endRangeX = viewWidth - PIXCOUNT;
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY >= viewHeight) {
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY <= 0) {
                                endRangeY = 0;
                            } else if (endRangeX >= viewWidth && endRangeY > 0 && endRangeY < viewHeight) {
                                endRangeX = viewWidth - PIXCOUNT;
                            }
                            drawLine(mCanvas, whitePait, startRangeX, startRangeY, endRangeX, endRangeY);
                        } else if (lineMovePoint == LINE_END) {
                            float startRangeX = movingLine.getmLine().start.x;
                            float startRangeY = movingLine.getmLine().start.y;
                            float endRangeX = movingLine.getmLine().end.x + tmpOffsetX;
                            float endRangeY = movingLine.getmLine().end.y + tmpOffsetY;
                            if (startRangeX <= 0 && startRangeY <= 0) {
                                startRangeX = 0;
                                startRangeY = 0;
                            } else if (startRangeX <= 0 && (startRangeY > 0 && startRangeY <= viewHeight)) {
                                startRangeX = 0;
                            } else if (startRangeX <= 0 && startRangeY >= viewHeight) {
                                startRangeX = 0;
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX >= viewWidth && startRangeY <= 0) {
                                startRangeY = 0;
                            } else if (startRangeX >= viewWidth && startRangeY >= viewHeight) {
                                startRangeX = viewWidth - PIXCOUNT;
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY >= viewHeight) {
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY <= 0) {
                                startRangeY = 0;
                            } else if (startRangeX >= viewWidth && startRangeY > 0 && startRangeY < viewHeight) {
                                startRangeX = viewWidth - PIXCOUNT;
                            }
                            if (endRangeX <= 0 && endRangeY <= 0) {
                                endRangeX = 0;
                                endRangeY = 0;
                            } else if (endRangeX <= 0 && (endRangeY > 0 && endRangeY <= viewHeight)) {
                                endRangeX = 0;
                            } else if (endRangeX <= 0 && endRangeY >= viewHeight) {
                                endRangeX = 0;
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX >= viewWidth && endRangeY <= 0) {
                                endRangeY = 0;
                            } else if (endRangeX >= viewWidth && endRangeY >= viewHeight) {
                                endRangeX = viewWidth - PIXCOUNT;
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY >= viewHeight) {
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY <= 0) {
                                endRangeY = 0;
                            } else if (endRangeX >= viewWidth && endRangeY > 0 && endRangeY < viewHeight) {
                                endRangeX = viewWidth - PIXCOUNT;
                            }
                            drawLine(mCanvas, whitePait, startRangeX, startRangeY, endRangeX, endRangeY);
                        }
                    }
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                endX = event.getX();
                endY = event.getY();
                if (actionMode == ACTION_MODE_INSERT) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // A new line needs more than 48 pixels of drag on either axis; the end is
                    // clamped as during the move, while the start is the down position as it was.
                    if (Math.abs(endX - startX) > 48 || Math.abs(endY - startY) > 48) {
                        if (endX < 0) {
                            endX = 0;
                        } else if (endX >= viewWidth) {
                            endX = viewWidth - PIXCOUNT;
                        }
                        if (endY < 0) {
                            endY = 0;
                        } else if (endY >= viewHeight) {
                            endY = viewHeight - PIXCOUNT;
                        }
                        Point startPoint = new Point((int) startX, (int) startY);
                        Point endPoint = new Point((int) endX, (int) endY);
                        // Below LINE_MAX_COUNT the line is drawn onto regionBitmap directly; at
                        // the limit addLine shifts L1 out, so regionBitmap is rebuilt from the
                        // lists.
                        if (mLinesList.size() < LINE_MAX_COUNT) {
                            synchronized (regionLock) {
                                addLine(new LineView(getLineLabel(), new Line(startPoint, endPoint)));//添加一个线
                            }
                            Canvas tmpCanvas = new Canvas(regionBitmap);
                            drawLine(tmpCanvas, whitePait, startX, startY, endX, endY);//画线
                        } else {
                            synchronized (regionLock) {
                                addLine(new LineView(getLineLabel(), new Line(startPoint, endPoint)));//添加一个线
                            }
                            setBitmap();
                        }
                    }
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Canvas tmpCanvas = new Canvas(regionBitmap);
                    float offsetX = endX - startX;//记录X轴移动量
                    float offsetY = endY - startY;//记录Y轴移动量
                    // As with rectangles, a drag of 48 pixels or less leaves the grabbed line out
                    // of the list, so tapping a line removes it.
                    if (Math.abs(offsetX) > 48 || Math.abs(offsetY) > 48) {
                        if (lineMoveType == LINE_MOVE_ENTIRE) {
                            float startRangeX = movingLine.getmLine().start.x + offsetX;
                            float startRangeY = movingLine.getmLine().start.y + offsetY;
                            float endRangeX = movingLine.getmLine().end.x + offsetX;
                            float endRangeY = movingLine.getmLine().end.y + offsetY;
                            if (startRangeX <= 0 && startRangeY <= 0) {
                                startRangeX = 0;
                                startRangeY = 0;
                            } else if (startRangeX <= 0 && (startRangeY > 0 && startRangeY <= viewHeight)) {
                                startRangeX = 0;
                            } else if (startRangeX <= 0 && startRangeY >= viewHeight) {
                                startRangeX = 0;
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX >= viewWidth && startRangeY <= 0) {
                                startRangeY = 0;
                            } else if (startRangeX >= viewWidth && startRangeY >= viewHeight) {
                                startRangeX = viewWidth - PIXCOUNT;
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY >= viewHeight) {
                                startRangeY = viewHeight - PIXCOUNT;
                            } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY <= 0) {
                                startRangeY = 0;
                            } else if (startRangeX >= viewWidth && startRangeY > 0 && startRangeY < viewHeight) {
                                startRangeX = viewWidth - PIXCOUNT;
                            }
                            if (endRangeX <= 0 && endRangeY <= 0) {
                                endRangeX = 0;
                                endRangeY = 0;
                            } else if (endRangeX <= 0 && (endRangeY > 0 && endRangeY <= viewHeight)) {
                                endRangeX = 0;
                            } else if (endRangeX <= 0 && endRangeY >= viewHeight) {
                                endRangeX = 0;
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX >= viewWidth && endRangeY <= 0) {
                                endRangeY = 0;
                            } else if (endRangeX >= viewWidth && endRangeY >= viewHeight) {
                                endRangeX = viewWidth - PIXCOUNT;
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY >= viewHeight) {
                                endRangeY = viewHeight - PIXCOUNT;
                            } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY <= 0) {
                                endRangeY = 0;
                            } else if (endRangeX >= viewWidth && endRangeY > 0 && endRangeY < viewHeight) {
                                endRangeX = viewWidth - PIXCOUNT;
                            }
                            drawLine(tmpCanvas, whitePait, startRangeX, startRangeY, endRangeX, endRangeY);
                            // The stored endpoints are the clamped floats truncated to int, and
                            // the line keeps its old label with any name.
                            synchronized (regionLock) {
                                Point startPoint = new Point((int) startRangeX, (int) startRangeY);
                                Point endPoint = new Point((int) endRangeX, (int) endRangeY);
                                addLine(new LineView(movingLine.getmLabel(), new Line(startPoint, endPoint)));
                                updateLineView();
                            }
                        } else if (lineMoveType == LINE_MOVE_POINT) {
                            if (lineMovePoint == LINE_START) {
                                float startRangeX = movingLine.getmLine().start.x + offsetX;
                                float startRangeY = movingLine.getmLine().start.y + offsetY;
                                float endRangeX = movingLine.getmLine().end.x;
                                float endRangeY = movingLine.getmLine().end.y;
                                if (startRangeX <= 0 && startRangeY <= 0) {
                                    startRangeX = 0;
                                    startRangeY = 0;
                                } else if (startRangeX <= 0 && (startRangeY > 0 && startRangeY <= viewHeight)) {
                                    startRangeX = 0;
                                } else if (startRangeX <= 0 && startRangeY >= viewHeight) {
                                    startRangeX = 0;
                                    startRangeY = viewHeight - PIXCOUNT;
                                } else if (startRangeX >= viewWidth && startRangeY <= 0) {
                                    startRangeY = 0;
                                } else if (startRangeX >= viewWidth && startRangeY >= viewHeight) {
                                    startRangeX = viewWidth - PIXCOUNT;
                                    startRangeY = viewHeight - PIXCOUNT;
                                } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY >= viewHeight) {
                                    startRangeY = viewHeight - PIXCOUNT;
                                } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY <= 0) {
                                    startRangeY = 0;
                                } else if (startRangeX >= viewWidth && startRangeY > 0 && startRangeY < viewHeight) {
                                    startRangeX = viewWidth - PIXCOUNT;
                                }
                                if (endRangeX <= 0 && endRangeY <= 0) {
                                    endRangeX = 0;
                                    endRangeY = 0;
                                } else if (endRangeX <= 0 && (endRangeY > 0 && endRangeY <= viewHeight)) {
                                    endRangeX = 0;
                                } else if (endRangeX <= 0 && endRangeY >= viewHeight) {
                                    endRangeX = 0;
                                    endRangeY = viewHeight - PIXCOUNT;
                                } else if (endRangeX >= viewWidth && endRangeY <= 0) {
                                    endRangeY = 0;
                                } else if (endRangeX >= viewWidth && endRangeY >= viewHeight) {
                                    endRangeX = viewWidth - PIXCOUNT;
                                    endRangeY = viewHeight - PIXCOUNT;
                                } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY >= viewHeight) {
                                    endRangeY = viewHeight - PIXCOUNT;
                                } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY <= 0) {
                                    endRangeY = 0;
                                } else if (endRangeX >= viewWidth && endRangeY > 0 && endRangeY < viewHeight) {
                                    endRangeX = viewWidth - PIXCOUNT;
                                }
                                drawLine(tmpCanvas, whitePait, startRangeX, startRangeY, endRangeX, endRangeY);
                                synchronized (regionLock) {
                                    Point startPoint = new Point((int) startRangeX, (int) startRangeY);
                                    Point endPoint = new Point((int) endRangeX, (int) endRangeY);
                                    addLine(new LineView(movingLine.getmLabel(), new Line(startPoint, endPoint)));
                                    updateLineView();
                                }
                            } else if (lineMovePoint == LINE_END) {
                                float startRangeX = movingLine.getmLine().start.x;
                                float startRangeY = movingLine.getmLine().start.y;
                                float endRangeX = movingLine.getmLine().end.x + offsetX;
                                float endRangeY = movingLine.getmLine().end.y + offsetY;
                                if (startRangeX <= 0 && startRangeY <= 0) {
                                    startRangeX = 0;
                                    startRangeY = 0;
                                } else if (startRangeX <= 0 && (startRangeY > 0 && startRangeY <= viewHeight)) {
                                    startRangeX = 0;
                                } else if (startRangeX <= 0 && startRangeY >= viewHeight) {
                                    startRangeX = 0;
                                    startRangeY = viewHeight - PIXCOUNT;
                                } else if (startRangeX >= viewWidth && startRangeY <= 0) {
                                    startRangeY = 0;
                                } else if (startRangeX >= viewWidth && startRangeY >= viewHeight) {
                                    startRangeX = viewWidth - PIXCOUNT;
                                    startRangeY = viewHeight - PIXCOUNT;
                                } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY >= viewHeight) {
                                    startRangeY = viewHeight - PIXCOUNT;
                                } else if (startRangeX > 0 && startRangeX <= viewWidth && startRangeY <= 0) {
                                    startRangeY = 0;
                                } else if (startRangeX >= viewWidth && startRangeY > 0 && startRangeY < viewHeight) {
                                    startRangeX = viewWidth - PIXCOUNT;
                                }
                                if (endRangeX <= 0 && endRangeY <= 0) {
                                    endRangeX = 0;
                                    endRangeY = 0;
                                } else if (endRangeX <= 0 && (endRangeY > 0 && endRangeY <= viewHeight)) {
                                    endRangeX = 0;
                                } else if (endRangeX <= 0 && endRangeY >= viewHeight) {
                                    endRangeX = 0;
                                    endRangeY = viewHeight - PIXCOUNT;
                                } else if (endRangeX >= viewWidth && endRangeY <= 0) {
                                    endRangeY = 0;
                                } else if (endRangeX >= viewWidth && endRangeY >= viewHeight) {
                                    endRangeX = viewWidth - PIXCOUNT;
                                    endRangeY = viewHeight - PIXCOUNT;
                                } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY >= viewHeight) {
                                    endRangeY = viewHeight - PIXCOUNT;
                                } else if (endRangeX > 0 && endRangeX <= viewWidth && endRangeY <= 0) {
                                    endRangeY = 0;
                                } else if (endRangeX >= viewWidth && endRangeY > 0 && endRangeY < viewHeight) {
                                    endRangeX = viewWidth - PIXCOUNT;
                                }
                                drawLine(tmpCanvas, whitePait, startRangeX, startRangeY, endRangeX, endRangeY);
                                synchronized (regionLock) {
                                    Point startPoint = new Point((int) startRangeX, (int) startRangeY);
                                    Point endPoint = new Point((int) endRangeX, (int) endRangeY);
                                    addLine(new LineView(movingLine.getmLabel(), new Line(startPoint, endPoint)));
                                    updateLineView();
                                }
                            }
                        }
                    }
                    updateLineView();
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                }
            }
            return false;
        } else if (temperatureRegionMode == REGION_MODE_POINT) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
                // getPointView returns a PointView holding new Point() when no point lies within
                // 48 pixels on both axes, so equality with (0,0) marks a miss.
                PointView pointView = getPointView(new Point((int) startX, (int) startY));
                if (pointView.getmPoint().equals(new Point())) {
                    actionMode = ACTION_MODE_INSERT;
                    // A new point at the limit first evicts P1 and relabels the rest, so the point
                    // added on ACTION_UP can take a free label. Example: [P1, P2, P3] becomes [old
                    // P2 as P1, old P3 as P2], and the new point later becomes P3.
                    if (mPontsList.size() == POINT_MAX_COUNT) {
                        synchronized (regionLock) {
                            deletePoint();
                        }
                        setBitmap();
                    }
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    // The crosshair follows the finger while inserting; the point is stored only
                    // on ACTION_UP, at the lift position.
                    drawPoint(mCanvas, whitePait, startX, startY);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                } else {
                    // On a hit the point leaves the list and regionBitmap is rebuilt without it,
                    // then the point is drawn alone at its stored spot.
                    actionMode = ACTION_MODE_MOVE;
                    movingPoint = pointView;//保存待移动的点
                    synchronized (regionLock) {
                        deletePoint(pointView);
                    }
                    setBitmap();
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawPoint(mCanvas, whitePait, movingPoint.getmPoint().x, movingPoint.getmPoint().y);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                endX = event.getX();
                endY = event.getY();
                if (actionMode == ACTION_MODE_INSERT) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawPoint(mCanvas, whitePait, endX, endY);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    float offsetX = endX - startX;//记录X轴移动量
                    float offsetY = endY - startY;//记录Y轴移动量
                    float reEndX = movingPoint.getmPoint().x + offsetX;
                    float reEndY = movingPoint.getmPoint().y + offsetY;
                    // Unlike lines, points are pulled to PIXCOUNT inside the near edges as well as
                    // the far ones, so the crosshair centre lands 5 pixels inside the edge it
                    // crossed. Example with viewHeight 480: a point moved to (-10, 100) becomes
                    // (5, 100).
                    if (reEndX <= 0 && reEndY <= 0) {
                        reEndX = 0 + PIXCOUNT;
                        reEndY = 0 + PIXCOUNT;
                    } else if (reEndX <= 0 && (reEndY > 0 && reEndY <= viewHeight)) {
                        reEndX = 0 + PIXCOUNT;
                    } else if (reEndX <= 0 && reEndY >= viewHeight) {
                        reEndX = 0 + PIXCOUNT;
                        reEndY = viewHeight - PIXCOUNT;
                    } else if (reEndX >= viewWidth && reEndY <= 0) {
                        reEndY = 0 + PIXCOUNT;
                    } else if (reEndX >= viewWidth && reEndY >= viewHeight) {
                        reEndX = viewWidth - PIXCOUNT;
                        reEndY = viewHeight - PIXCOUNT;
                    } else if (reEndX > 0 && reEndX <= viewWidth && reEndY >= viewHeight) {
                        reEndY = viewHeight - PIXCOUNT;
                    } else if (reEndX > 0 && reEndX <= viewWidth && reEndY <= 0) {
                        reEndY = 0 + PIXCOUNT;
                    } else if (reEndX >= viewWidth && reEndY > 0 && reEndY < viewHeight) {
                        reEndX = viewWidth - PIXCOUNT;
                    }
                    drawPoint(mCanvas, whitePait, reEndX, reEndY);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                endX = event.getX();
                endY = event.getY();
                if (actionMode == ACTION_MODE_INSERT) {
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // Every lift in insert mode stores a point, with no minimum drag. Below the
                    // limit the crosshair is drawn onto regionBitmap; otherwise addPoint shifts
                    // the list and regionBitmap is rebuilt.
                    if (mPontsList.size() < POINT_MAX_COUNT) {
                        synchronized (regionLock) {
                            addPoint(new PointView(getPointLabel(), new Point((int) endX, (int) endY)));//添加一个点
                        }
                        Canvas tmpCanvas = new Canvas(regionBitmap);
                        drawPoint(tmpCanvas, whitePait, endX, endY);//画点
                    } else {
                        synchronized (regionLock) {
                            addPoint(new PointView(getPointLabel(), new Point((int) endX, (int) endY)));
                        }
                        setBitmap();
                    }
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) { /** 移动后 **/
                    Canvas mCanvas = this.getHolder().lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Canvas tmpCanvas = new Canvas(regionBitmap);
                    float offsetX = endX - startX;//记录X轴移动量
                    float offsetY = endY - startY;//记录Y轴移动量
                    float reEndX = movingPoint.getmPoint().x + offsetX;
                    float reEndY = movingPoint.getmPoint().y + offsetY;
                    // The drop position uses the preview's cases, except that the right-top case
                    // here also pulls x in. A move of 48 pixels or less re-adds nothing, so
                    // tapping a point removes it.
                    if (reEndX <= 0 && reEndY <= 0) {
                        reEndX = 0 + PIXCOUNT;
                        reEndY = 0 + PIXCOUNT;
                    } else if (reEndX <= 0 && (reEndY > 0 && reEndY <= viewHeight)) {
                        reEndX = 0 + PIXCOUNT;
                    } else if (reEndX <= 0 && reEndY >= viewHeight) {
                        reEndX = 0 + PIXCOUNT;
                        reEndY = viewHeight - PIXCOUNT;
                    } else if (reEndX >= viewWidth && reEndY <= 0) {
                        reEndX = viewWidth - PIXCOUNT;
                        reEndY = 0 + PIXCOUNT;
                    } else if (reEndX >= viewWidth && reEndY >= viewHeight) {
                        reEndX = viewWidth - PIXCOUNT;
                        reEndY = viewHeight - PIXCOUNT;
                    } else if (reEndX > 0 && reEndX <= viewWidth && reEndY >= viewHeight) {
                        reEndY = viewHeight - PIXCOUNT;
                    } else if (reEndX > 0 && reEndX <= viewWidth && reEndY <= 0) {
                        reEndY = 0 + PIXCOUNT;
                    } else if (reEndX >= viewWidth && reEndY > 0 && reEndY < viewHeight) {
                        reEndX = viewWidth - PIXCOUNT;
                    }
                    if (Math.abs(offsetX) > 48 || Math.abs(offsetY) > 48) {
                        drawPoint(tmpCanvas, whitePait, reEndX, reEndY);
                        synchronized (regionLock) {
                            addPoint(new PointView(movingPoint.getmLabel(), new Point((int) reEndX, (int) reEndY)));
                        }
                    }
                    updatePointView();
                    mCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(mCanvas);
                }
            }
            return false;
        }
        // Reached in REGION_MODE_NONE or with an unknown mode value; only NONE consumes the event.
        return temperatureRegionMode == REGION_MODE_NONE;
    }

    /**
     * Places the point at the slot named by the digit after its leading letter, so P2 goes to
     * index 1 and the list stays in label order; that index must not exceed the current size or
     * ArrayList.add throws. With three entries the first is dropped: later entries move down a
     * slot with their digit rewritten and names kept, and the new point takes the last slot.
     * Example: [P1, P2:hot, P3] plus a new P3 gives [old P2 as P1:hot, old P3 as P2, new P3].
     */
    public void addPoint(PointView pointView) {
        if (mPontsList.size() < 3) {
            int label = Integer.valueOf(pointView.getmLabel().substring(1, 2));
            mPontsList.add(label - 1, pointView);
        } else {
            for (int i = 0; i < mPontsList.size() - 1; i++) {
                int label = i + 1;
                PointView point = mPontsList.get(label);
                point.setmLabel("P" + label + point.getmLabel().substring(2));
                mPontsList.set(i, point);
            }
            mPontsList.set(mPontsList.size() - 1, pointView);
        }
    }

    /**
     * Hit test on a 96-pixel square around each stored point; when several match, the last in the
     * list wins. Returns a new PointView with the match's label and the same Point object, or an
     * empty label and (0,0) on a miss.
     */
    public PointView getPointView(Point point) {
        PointView restPointView = new PointView("", new Point());
        for (PointView pointView : mPontsList) {
            Point tmpPoint = pointView.getmPoint();
            if (tmpPoint.x > point.x - 48 && tmpPoint.x < point.x + 48 && tmpPoint.y > point.y - 48 && tmpPoint.y < point.y + 48) {
                restPointView.setmLabel(pointView.getmLabel());//设置返回的点视图的标签
                restPointView.setmPoint(tmpPoint);//设置返回的点视图的中心点
            }
        }
        return restPointView;
    }

    /**
     * Removes the first entry whose full label matches, names included; no match leaves the list
     * unchanged.
     */
    public void deletePoint(PointView pointView) {
        for (int i = 0; i < mPontsList.size(); i++) {
            if (mPontsList.get(i).getmLabel().equals(pointView.getmLabel())) {
                mPontsList.remove(i);
                break;
            }
        }
    }

    /**
     * Drops the first entry and moves the rest down with labels rewritten to plain P1 and P2, so
     * any names they had are lost. Expects a non-empty list, since it removes the last index.
     * Example: [P1, P2, P3] becomes [old P2 as P1, old P3 as P2].
     */
    public void deletePoint() {
        for (int i = 0; i < mPontsList.size() - 1; i++) {
            int label = i + 1;
            PointView point = mPontsList.get(label);
            point.setmLabel("P" + label);
            mPontsList.set(i, point);
        }
        mPontsList.remove(mPontsList.size() - 1);
    }

    /**
     * A point entry: the first two characters of the label name its slot, as in P1, and the edit
     * dialog may append a colon and a name; mPoint is in view pixels.
     */
    private class PointView {
        private String mLabel;//标签
        private Point mPoint;//中心点

        public PointView(String label, Point point) {
            mLabel = label;//设置视图的标签
            mPoint = point;//设置视图的中心点
        }

        public String getmLabel() {
            return mLabel;
        }

        public Point getmPoint() {
            return mPoint;
        }

        public void setmLabel(String label) {
            mLabel = label;
        }

        public void setmPoint(Point point) {
            mPoint = point;
        }
    }

    /**
     * Same slot and shift rules as addPoint with L labels: a new line goes to index digit minus
     * one, and a full list drops index 0, rewrites the remaining digits and keeps their names.
     */
    public void addLine(LineView lineView) {
        if (mLinesList.size() < 3) {
            int label = Integer.valueOf(lineView.getmLabel().substring(1, 2));
            mLinesList.add(label - 1, lineView);
        } else {
            for (int i = 0; i < mLinesList.size() - 1; i++) {
                int label = i + 1;
                LineView line = mLinesList.get(label);
                line.setmLabel("L" + label + line.getmLabel().substring(2));
                mLinesList.set(i, line);
            }
            mLinesList.set(mLinesList.size() - 1, lineView);
        }
    }

    /**
     * Picks a line when the touch is under 48 pixels from the infinite line through its endpoints
     * and within 48 pixels of its x range; later lines win over earlier ones. Returns the stored
     * LineView itself, or a placeholder holding an empty Line on a miss.
     */
    public LineView getLineView(Point point) {
        LineView restLineView = new LineView("", new Line());
        for (int i = 0; i < mLinesList.size(); i++) {
            LineView lineView = mLinesList.get(i);
            //点到直线的距离
            double slope = Math.abs((int) ((((lineView.getmLine().end.y - lineView.getmLine().start.y) * point.x - (lineView.getmLine().end.x - lineView.getmLine().start.x) * point.y + ((lineView.getmLine().end.x * lineView.getmLine().start.y) - (lineView.getmLine().start.x * lineView.getmLine().end.y))) / (Math.sqrt(Math.pow((lineView.getmLine().end.y - lineView.getmLine().start.y), 2) + Math.pow((lineView.getmLine().end.x - lineView.getmLine().start.x), 2))))));
            // The distance is |dy·px − dx·py + (x2·y1 − x1·y2)| divided by the line length,
            // truncated to int. Example: line (0,0)-(100,0) and touch (50,30) give |0 − 3000 + 0|
            // / 100 = 30, under 48, and 50 lies in −48..148, so it is a hit. Besides the distance
            // only the x range is checked.
            if (slope < 48 && point.x > Math.min(lineView.getmLine().start.x, lineView.getmLine().end.x) - 48 && point.x < Math.max(lineView.getmLine().start.x, lineView.getmLine().end.x) + 48) {
                restLineView = lineView;
            }
        }
        return restLineView;
    }

    /**
     * Removes the first line whose full label matches.
     */
    public void deleteLine(LineView lineView) {
        for (int i = 0; i < mLinesList.size(); i++) {
            if (mLinesList.get(i).getmLabel().equals(lineView.getmLabel())) {
                mLinesList.remove(i);
                break;
            }
        }
    }

    /**
     * A line entry labelled L1 to L3 plus an optional colon and name; mLine holds the endpoints in
     * view pixels.
     */
    private class LineView {
        private String mLabel;//标签
        private Line mLine;//线

        public LineView(String label, Line line) {
            mLabel = label;
            mLine = line;
        }

        public String getmLabel() {
            return mLabel;
        }

        public void setmLabel(String label) {
            mLabel = label;
        }

        public Line getmLine() {
            return mLine;
        }

        public void setmLine(Line line) {
            mLine = line;
        }
    }

    /**
     * 画框测温表示第n个测温框，如R1、R2、R3
     */
    public void addRectangle(RectView rectView) {
        // Unlike addPoint and addLine, the index is capped at the list size and the limit is
        // RECTANGLE_MAX_COUNT, so with EASY's single slot a new rectangle replaces the existing
        // one. Example: list [R1] in EASY mode and a new rectangle labelled R2 by getRectLabel:
        // size 1 is not below 1, the shift loop runs zero times and index 0 is overwritten.
        if (mRectangleList.size() < RECTANGLE_MAX_COUNT) {
            int label = Integer.valueOf(rectView.getmLable().substring(1, 2));
            mRectangleList.add(Math.min(label - 1, mRectangleList.size()), rectView);
        } else {
            for (int i = 0; i < mRectangleList.size() - 1; i++) {
                int label = i + 1;
                RectView rect = mRectangleList.get(label);
                rect.setmLable("R" + label + rect.getmLable().substring(2));
                mRectangleList.set(i, rect);
            }
            mRectangleList.set(mRectangleList.size() - 1, rectView);
        }
    }

    /**
     * Hit test on each rectangle grown by 48 pixels on every side; the last match wins. Returns
     * the stored RectView itself, or one with an empty label and empty Rect on a miss.
     */
    public RectView getRectangleView(Point point) {
        RectView restRectView = new RectView("", new Rect());
        for (int i = 0; i < mRectangleList.size(); i++) {
            RectView rectView = mRectangleList.get(i);
            if (rectView.getmRect().left - 48 < point.x && rectView.getmRect().right + 48 > point.x && rectView.getmRect().top - 48 < point.y && rectView.getmRect().bottom + 48 > point.y) {//判断该点是否落在框区域
                restRectView = rectView;
            }
        }
        return restRectView;
    }

    /**
     * Removes the first entry whose full label matches.
     */
    public void deleteRectangle(RectView rectView) {
        for (int i = 0; i < mRectangleList.size(); i++) {
            if (mRectangleList.get(i).getmLable().equals(rectView.getmLable())) {
                mRectangleList.remove(i);
                break;
            }
        }
    }

    /**
     * A rectangle entry labelled R1 to R3 plus an optional colon and name, with a view-pixel Rect
     * that the move handlers may edit in place.
     */
    private class RectView {
        private String mLable;//标签
        private Rect mRect;//矩形

        public String getmLable() {
            return mLable;
        }

        public void setmLable(String mLable) {
            this.mLable = mLable;
        }

        public Rect getmRect() {
            return mRect;
        }

        public void setmRect(Rect mRect) {
            this.mRect = mRect;
        }

        public RectView(String lable, Rect rect) {
            mLable = lable;
            mRect = rect;
        }
    }

    /**
     * 画点
     *
     * @param canvas 在canvas上画点
     * @param pen    使用pen画笔
     * @param x      点中心横坐标
     * @param y      点中心纵坐标
     */
    private void drawPoint(Canvas canvas, Paint pen, float x, float y) {
        // Draws a plus-shaped crosshair: one horizontal and one vertical segment, each
        // 2·POINT_SIZE = 64 pixels long, crossing at (x, y).
        float xStart = x - POINT_SIZE;
        float xEnd = x + POINT_SIZE;
        float yStart = y - POINT_SIZE;
        float yEnd = y + POINT_SIZE;
        float[] pointVertical = {xStart, y, xEnd, y, x, yStart, x, yEnd};
        canvas.drawLines(pointVertical, pen);//画点

    }

    /**
     * 画线
     *
     * @param canvas 在canvas上画线
     * @param pen    使用pen画笔
     * @param startX 线起点横坐标
     * @param startY 线起点纵坐标
     * @param endX   线终点横坐标
     * @param endY   线终点纵坐标
     */
    private void drawLine(Canvas canvas, Paint pen, float startX, float startY, float endX, float endY) {
        canvas.drawLines(new float[]{startX, startY, endX, endY}, pen);
    }

    /**
     * 画框
     *
     * @param canvas 在canvas上画矩形线框
     * @param pen    使用pen画笔
     * @param left   线框左边界的横坐标
     * @param top    线框上边界的纵坐标
     * @param right  线框右边界的横坐标
     * @param bottom 线框下边界的纵坐标
     */
    private void drawRectangle(Canvas canvas, Paint pen, float left, float top, float right, float bottom) {
        // drawLines reads four floats per segment, so these sixteen values give the top, right,
        // bottom and left sides, each corner repeated as the end of one side and the start of the
        // next.
        float[] rect = {left, top, right, top, right, top, right, bottom, right, bottom, left, bottom, left, bottom, left, top};
        canvas.drawLines(rect, pen);//画矩形
    }

    /**
     * A single point drawn with the pen's stroke width; with the round cap set on bluePaint and
     * redPointPaint it shows as a filled disc as wide as the stroke.
     */
    private void drawDot(Canvas canvas, Paint pen, float x, float y) {
        canvas.drawPoint(x, y, pen);
    }

    private void updatePointView() {
    }

    private void updateLineView() {
    }

    private void updateRectangleView() {
    }

    /**
     * Replaces regionBitmap with a new transparent bitmap of the current view size and redraws
     * every stored point, line and rectangle in white. Called whenever a shape leaves the list,
     * because a drawn shape cannot be taken back out of a bitmap on its own.
     */
    private void setBitmap() {
        regionBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(regionBitmap);//声明图片覆盖的画布
        for (int i = 0; i < mPontsList.size(); i++) {
            PointView pointView = mPontsList.get(i);
            drawPoint(tmpCanvas, whitePait, pointView.getmPoint().x, pointView.getmPoint().y);//画点
        }
        for (int i = 0; i < mLinesList.size(); i++) {
            LineView lineView = mLinesList.get(i);
            drawLine(tmpCanvas, whitePait, lineView.getmLine().start.x, lineView.getmLine().start.y, lineView.getmLine().end.x, lineView.getmLine().end.y);//画线
        }
        for (int i = 0; i < mRectangleList.size(); i++) {
            RectView rectView = mRectangleList.get(i);
            drawRectangle(tmpCanvas, whitePait, rectView.getmRect().left, rectView.getmRect().top, rectView.getmRect().right, rectView.getmRect().bottom);//画框
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Starts a new worker with runflag set, making the view INVISIBLE first. The worker needs the
     * frame, image size, sync image and view size, and outside EASY mode also the parent activity,
     * so those must be set before this call.
     */
    public void start() {
        runflag = true;
        temperatureThread = new Thread(runnable);
        setVisibility(View.INVISIBLE);
        temperatureThread.start();
    }

    /**
     * Worker loop. After building its paints it repeats until paused or interrupted: load the
     * frame, record whole-frame extremes, recompose regionAndValueBitmap under regionLock, post it
     * to the surface, and sleep 333 ms, about three passes a second.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The paints are built on this thread; whitePait is also the pen the touch handlers
            // draw with.
            Context context = getContext();
            whitePait = new Paint();
            whitePait.setColor(0xFFFFFFFF);//画线画笔(白色)
            whitePait.setStrokeWidth(3);//画笔的粗细
            whitePait.setAntiAlias(true);//抗锯齿,除去边界马赛克
            whitePait.setStrokeJoin(Paint.Join.ROUND);//绘制线条交汇处圆滑
            whitePait.setStrokeCap(Paint.Cap.ROUND);//图形结束处圆滑

            bluePaint = new Paint();
            bluePaint.setStrokeWidth(DensityUtil.dp2px(context, STROKE_WIDTH));//画笔的粗细
            bluePaint.setColor(Color.BLUE);//画线画笔(蓝色)
            bluePaint.setAntiAlias(true);//抗锯齿,除去边界马赛克
            bluePaint.setStrokeJoin(Paint.Join.ROUND);//绘制线条交汇处圆滑
            bluePaint.setStrokeCap(Paint.Cap.ROUND);//图形结束处圆滑

            redPointPaint = new Paint();
            redPointPaint.setStrokeWidth(DensityUtil.dp2px(context, STROKE_WIDTH));//画笔的粗细
            redPointPaint.setColor(Color.RED);//画点画笔(红色)
            redPointPaint.setAntiAlias(true);//抗锯齿,除去边界马赛克
            redPointPaint.setStrokeJoin(Paint.Join.ROUND);//绘制线条交汇处圆滑
            redPointPaint.setStrokeCap(Paint.Cap.ROUND);//图形结束处圆滑
            //设置红色,宽8像素的画笔paint 文本画笔
            redPaint = new Paint();
            redPaint.setStrokeWidth(STROKE_WIDTH);//画笔的粗细
            redPaint.setTextSize(50);//设置文字大小
            redPaint.setColor(Color.RED);

            painttxtLeft = new Paint(Paint.DITHER_FLAG);
            painttxtLeft.setColor(Color.WHITE);
            painttxtLeft.setStrokeWidth(1.5f);
            painttxtLeft.setStrokeJoin(Paint.Join.ROUND);
            painttxtLeft.setStrokeCap(Paint.Cap.ROUND);
            painttxtLeft.setTextSize(TEXT_SIZE);
            // The loop ends when pause() clears runflag or the thread is interrupted; a pass
            // already in progress always finishes first.
            while (!temperatureThread.isInterrupted() && runflag) {
                // The frame bytes go to irtemp under the frame owner's lock, so they are not read
                // while that lock is held elsewhere.
                synchronized (syncimage.dataLock) {
                    irtemp.settempdata(temperature);
                }
                // Size minus one gives the last pixel index, so this samples the whole frame for
                // getMaxTemperature and getMinTemperature.
                Libirtemp.TemperatureSampleResult temperatureSampleResult = irtemp.getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
                maxTemperature = temperatureSampleResult.maxTemperature;
                minTemperature = temperatureSampleResult.minTemperature;
                // Cleared here and refilled below, so it only holds shapes measured in this pass.
                mTemperatureResult.clear();
                if (operationStatus == OPERATION_STATUS_EASY) {
                    synchronized (regionLock) {
                        // Skipped until setViewSize has supplied a size; the post below still
                        // runs.
                        if (viewWidth > 0 && viewHeight > 0) {
                            Canvas canvas = new Canvas(regionAndValueBitmap);
                            // The composed bitmap starts transparent and receives a copy of the
                            // shapes before any temperature text is added.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            canvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                            temperatureSampleResult = irtemp.getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
                            // Frame centre in frame pixels. Example: viewWidth 640 with xscale 2.5
                            // gives 256 frame columns, so x_ = 128.
                            int x_ = (int) (viewWidth / xscale) / 2;
                            int y_ = (int) (viewHeight / yscale) / 2;
                            String centerTxt = "";
                            DecimalFormat df = new DecimalFormat("0.0");
                            // The centre text is the centre pixel's temperature with one decimal,
                            // drawn 12 dp left and 9 dp above the middle of the view.
                            centerTxt = df.format(irtemp.getTemperatureOfPoint(new Point(x_, y_)).maxTemperature);

                            // drawText with an end index draws that many characters; the "0.0"
                            // pattern yields at least three, so a value like 36.5 is drawn whole
                            // and a longer one is cut to its first four.
                            if (centerTxt.length() > 3){

                                canvas.drawText(centerTxt, 0,4, viewWidth/2-DensityUtil.dp2px(context,12), viewHeight/2-DensityUtil.dp2px(context,9), redPaint);
                            } else
                            canvas.drawText(centerTxt, 0,3, viewWidth/2-DensityUtil.dp2px(context,12), viewHeight/2-DensityUtil.dp2px(context,9), redPaint);
                            // The frame minimum's pixel converted to view pixels, used to place
                            // its text and blue dot.
                            float txtpositionX= temperatureSampleResult.minTemperaturePixel.x * xscale;
                            float txtpositionY = temperatureSampleResult.minTemperaturePixel.y * yscale;
                            String lowTxt4= "";
                            DecimalFormat df2 = new DecimalFormat("0.0");
                            lowTxt4 = df2.format(temperatureSampleResult.minTemperature);
                            if (lowTxt4.length() > 3) {
                                // The text moves to stay readable near edges: at the top edge it
                                // drops 20 dp, at the left edge it starts at x = 0, past the
                                // bottom-right it shifts 30 dp left and 10 dp up, and otherwise it
                                // sits 12 dp left and 5 dp above the dot.
                                if (txtpositionX <= 0 && txtpositionY <= 0) {
                                    canvas.drawText(lowTxt4, 0, 4, 0 , 0 + DensityUtil.dp2px(context,20), redPaint);
                                    drawDot(canvas, bluePaint, 0 + DensityUtil.dp2px(context,4), 0 + DensityUtil.dp2px(context,4));
                                } else if (txtpositionX > 0 && txtpositionX < viewWidth && txtpositionY <= 0) {
                                    canvas.drawText(lowTxt4, 0, 4, txtpositionX - DensityUtil.dp2px(context,30), 0 + DensityUtil.dp2px(context,20), redPaint);
                                    drawDot(canvas, bluePaint, txtpositionX  - DensityUtil.dp2px(context,4), 0 + DensityUtil.dp2px(context,4));
                                } else if (txtpositionX <= 0 && (txtpositionY > 0 && txtpositionY < viewHeight)) {
                                    canvas.drawText(lowTxt4, 0, 4,0, txtpositionY- DensityUtil.dp2px(context,10), redPaint);
                                    drawDot(canvas, bluePaint, 0 + DensityUtil.dp2px(context,4), txtpositionY- DensityUtil.dp2px(context,4));
                                } else if (txtpositionX  >= viewWidth && txtpositionY >= viewHeight) {
                                    canvas.drawText(lowTxt4, 0, 4, txtpositionX - DensityUtil.dp2px(context,30), txtpositionY - DensityUtil.dp2px(context,10), redPaint);
                                    drawDot(canvas, bluePaint, txtpositionX - DensityUtil.dp2px(context,4), txtpositionY - DensityUtil.dp2px(context,4));
                                } else {
                                    canvas.drawText(lowTxt4, 0, 4, txtpositionX - DensityUtil.dp2px(context,12), txtpositionY- DensityUtil.dp2px(context,5), redPaint);
                                    drawDot(canvas, bluePaint, txtpositionX, txtpositionY);
                                }
                            } else {
                                if (txtpositionX <= 0 && txtpositionY <= 0) {
                                    canvas.drawText(lowTxt4,0, 3,0 , 0 + DensityUtil.dp2px(context,20), redPaint);
                                    drawDot(canvas, bluePaint, 0 + DensityUtil.dp2px(context,4), 0 + DensityUtil.dp2px(context,4));
                                } else if (txtpositionX > 0 && txtpositionX< viewWidth && txtpositionY <= 0) {
                                    canvas.drawText(lowTxt4,0, 3, txtpositionX- DensityUtil.dp2px(context,30), 0 + DensityUtil.dp2px(context,20), redPaint);
                                    drawDot(canvas, bluePaint, txtpositionX - DensityUtil.dp2px(context,4), 0 + DensityUtil.dp2px(context,4));
                                } else if (txtpositionX <= 0 && (txtpositionY> 0 && txtpositionY < viewHeight)) {
                                    canvas.drawText(lowTxt4,0, 3, 0, txtpositionY- DensityUtil.dp2px(context,10), redPaint);
                                    drawDot(canvas, bluePaint, 0 + DensityUtil.dp2px(context,4), txtpositionY- DensityUtil.dp2px(context,4));
                                } else if (txtpositionX >= viewWidth && txtpositionY >= viewHeight) {
                                    canvas.drawText(lowTxt4,0, 3, txtpositionX - DensityUtil.dp2px(context,30), txtpositionY-DensityUtil.dp2px(context,10) , redPaint);
                                    drawDot(canvas, bluePaint, txtpositionX - DensityUtil.dp2px(context,4), txtpositionY - DensityUtil.dp2px(context,4));
                                } else {
                                    canvas.drawText(lowTxt4, 0,3,txtpositionX - DensityUtil.dp2px(context,12), txtpositionY- DensityUtil.dp2px(context,5), redPaint);
                                    drawDot(canvas, bluePaint, txtpositionX, txtpositionY);
                                }
                            }

                            // The frame maximum follows the same placement rules, marked with a
                            // red dot.
                            String highTxt4= "";
                            DecimalFormat df3 = new DecimalFormat("0.0");
                            highTxt4 = df3.format(temperatureSampleResult.maxTemperature);
                            txtpositionX= temperatureSampleResult.maxTemperaturePixel.x * xscale;
                            txtpositionY = temperatureSampleResult.maxTemperaturePixel.y * yscale;
                            if (highTxt4.length() > 3) {
                                if (txtpositionX <= 0 && txtpositionY <= 0) {
                                    canvas.drawText(highTxt4, 0,4, 0 , 0 + DensityUtil.dp2px(context,20), redPaint);
                                    drawDot(canvas, redPointPaint, 0 + DensityUtil.dp2px(context,4), 0 + DensityUtil.dp2px(context,4));
                                } else if (txtpositionX > 0 && txtpositionX < viewWidth && txtpositionY <= 0) {
                                    canvas.drawText(highTxt4,0, 4, txtpositionX - DensityUtil.dp2px(context,30), 0 + DensityUtil.dp2px(context,20), redPaint);
                                    drawDot(canvas, redPointPaint, txtpositionX - DensityUtil.dp2px(context,4), 0 + DensityUtil.dp2px(context,4));
                                } else if (txtpositionX <= 0 && (txtpositionY > 0 && txtpositionY < viewHeight)) {
                                    canvas.drawText(highTxt4,0, 4, 0, txtpositionY- DensityUtil.dp2px(context,10), redPaint);
                                    drawDot(canvas, redPointPaint, 0 + DensityUtil.dp2px(context,4), txtpositionY- DensityUtil.dp2px(context,4));
                                } else if (txtpositionX >= viewWidth && txtpositionY >= viewHeight) {
                                    canvas.drawText(highTxt4,0, 4, txtpositionX - DensityUtil.dp2px(context,30), txtpositionY- DensityUtil.dp2px(context,10) , redPaint);
                                    drawDot(canvas, redPointPaint, txtpositionX - DensityUtil.dp2px(context,4), txtpositionY- DensityUtil.dp2px(context,4));
                                } else {
                                    canvas.drawText(highTxt4, 0,4, txtpositionX - DensityUtil.dp2px(context,12), txtpositionY- DensityUtil.dp2px(context,5), redPaint);
                                    drawDot(canvas, redPointPaint, txtpositionX, txtpositionY);
                                }
                            }
                            else {
                                if (txtpositionX <= 0 && txtpositionY <= 0) {
                                    canvas.drawText(highTxt4, 0,3,0 , 0 + DensityUtil.dp2px(context,20), redPaint);
                                    drawDot(canvas, redPointPaint, 0 + DensityUtil.dp2px(context,4), 0 + DensityUtil.dp2px(context,4));
                                } else if (txtpositionX > 0 && txtpositionX < viewWidth && txtpositionY <= 0) {
                                    canvas.drawText(highTxt4, 0,3, txtpositionX - DensityUtil.dp2px(context,30), 0 + DensityUtil.dp2px(context,20), redPaint);
                                    drawDot(canvas, redPointPaint, txtpositionX - DensityUtil.dp2px(context,4), 0 + DensityUtil.dp2px(context,4));
                                } else if (txtpositionX <= 0 && (txtpositionY > 0 && txtpositionY < viewHeight)) {
                                    canvas.drawText(highTxt4, 0,3, 0, txtpositionY- DensityUtil.dp2px(context,10), redPaint);
                                    drawDot(canvas, redPointPaint, 0 + DensityUtil.dp2px(context,4), txtpositionY- DensityUtil.dp2px(context,4));
                                } else if (txtpositionX >= viewWidth && txtpositionY >= viewHeight) {
                                    canvas.drawText(highTxt4, 0,3, txtpositionX - DensityUtil.dp2px(context,30), txtpositionY- DensityUtil.dp2px(context,10) , redPaint);
                                    drawDot(canvas, redPointPaint, txtpositionX - DensityUtil.dp2px(context,4), txtpositionY- DensityUtil.dp2px(context,4));
                                } else {
                                    canvas.drawText(highTxt4, 0 ,3,txtpositionX - DensityUtil.dp2px(context,12), txtpositionY- DensityUtil.dp2px(context,5), redPaint);
                                    drawDot(canvas, redPointPaint, txtpositionX, txtpositionY);
                                }
                            }
                            // Each rectangle is mapped back to frame pixels by dividing by the
                            // scale and measured only if it is non-empty and overlaps the frame.
                            // Example: left 100 and right 300 at xscale 2.5 give columns 40 to
                            // 120. EASY results are named by position, R1 for index 0, not by the
                            // stored label.
                            for (int i = 0; i < mRectangleList.size(); i++) {
                                RectView rectView = mRectangleList.get(i);
                                int top = (int) (rectView.getmRect().top / yscale);
                                int bottom = (int) (rectView.getmRect().bottom / yscale);
                                int left = (int) (rectView.getmRect().left / xscale);
                                int right = (int) (rectView.getmRect().right / xscale);
                                if (right > left && bottom > top && left < imageWidth && top < imageHeight && right > 0 && bottom > 0) {
                                    temperatureSampleResult = irtemp.getTemperatureOfRect(new Rect(left, top, right, bottom));
                                    String minTempStr = "";
                                    minTempStr = new DecimalFormat("0.0").format(temperatureSampleResult.minTemperature);
                                    // Math.min keeps drawText's end index within strings shorter
                                    // than four characters.
                                    canvas.drawText(minTempStr, 0,Math.min(4, minTempStr.length()),temperatureSampleResult.minTemperaturePixel.x * xscale - DensityUtil.dp2px(context,8), temperatureSampleResult.minTemperaturePixel.y * yscale - DensityUtil.dp2px(context,5), redPaint);
                                    drawDot(canvas, bluePaint, temperatureSampleResult.minTemperaturePixel.x * xscale, temperatureSampleResult.minTemperaturePixel.y * yscale);

                                    String maxTempStr = "";
                                    maxTempStr = new DecimalFormat("0.0").format(temperatureSampleResult.maxTemperature);
                                    canvas.drawText(maxTempStr, 0,Math.min(4, maxTempStr.length()),temperatureSampleResult.maxTemperaturePixel.x * xscale - DensityUtil.dp2px(context,8), temperatureSampleResult.maxTemperaturePixel.y * yscale - DensityUtil.dp2px(context,5), redPaint);
                                    drawDot(canvas, redPointPaint, temperatureSampleResult.maxTemperaturePixel.x * xscale, temperatureSampleResult.maxTemperaturePixel.y * yscale);
                                    mTemperatureResult.add(new TemperatureResult("R"+(i+1), temperatureSampleResult.minTemperature, temperatureSampleResult.maxTemperature, temperatureSampleResult.averageTemperature));
                                }
                            }
                        }
                    }
                    // When lockCanvas returns null the loop starts its next pass at once without
                    // posting.
                    Canvas canvas = getHolder().lockCanvas();//返回一个画布
                    if (canvas == null) {
                        continue;
                    }
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    getHolder().unlockCanvasAndPost(canvas);
                } else if (mRectangleList.size() != 0 || mLinesList.size() != 0 || mPontsList.size() != 0) {
                    synchronized (regionLock) {
                        Canvas canvas = new Canvas(regionAndValueBitmap);
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        // For each rectangle the minimum and maximum pixels get blue and red dots,
                        // and the first two characters of its label are drawn at its centre,
                        // rotated by screenDegree around that point.
                        for (int i = 0; i < mRectangleList.size(); i++) {
                            RectView rectView = mRectangleList.get(i);
                            int top = (int) (rectView.getmRect().top / yscale);
                            int bottom = (int) (rectView.getmRect().bottom / yscale);
                            int left = (int) (rectView.getmRect().left / xscale);
                            int right = (int) (rectView.getmRect().right / xscale);
                            if (right > left && bottom > top && left < imageWidth && top < imageHeight && right > 0 && bottom > 0) {
                                temperatureSampleResult = irtemp.getTemperatureOfRect(new Rect(left, top, right, bottom));
                                drawDot(canvas, bluePaint, temperatureSampleResult.minTemperaturePixel.x * xscale, temperatureSampleResult.minTemperaturePixel.y * yscale);
                                canvas.save();
                                canvas.rotate(screenDegree(),(rectView.getmRect().left + rectView.getmRect().right) / 2, (rectView.getmRect().top + rectView.getmRect().bottom) / 2 );
                                canvas.drawText(rectView.getmLable(), 0,2,(rectView.getmRect().left + rectView.getmRect().right) / 2 , (rectView.getmRect().top + rectView.getmRect().bottom) / 2, redPaint);
                                canvas.restore();
                                drawDot(canvas, redPointPaint, temperatureSampleResult.maxTemperaturePixel.x * xscale, temperatureSampleResult.maxTemperaturePixel.y * yscale);
                                mTemperatureResult.add(new TemperatureResult(rectView.getmLable(), temperatureSampleResult.minTemperature, temperatureSampleResult.maxTemperature, temperatureSampleResult.averageTemperature));
                            }
                        }
                        // Lines are measured when their bounding box in frame pixels overlaps the
                        // frame; the label sits 5 dp above the midpoint, recomputed from the
                        // truncated frame coordinates times the scale.
                        for (int i = 0; i < mLinesList.size(); i++) {
                            LineView lineView = mLinesList.get(i);
                            int startYPosition = (int) (lineView.getmLine().start.y / yscale);
                            int endYPosition = (int) (lineView.getmLine().end.y / yscale);
                            int startXPosition = (int) (lineView.getmLine().start.x / xscale);
                            int endXPosition = (int) (lineView.getmLine().end.x / xscale);
                            int minYValue = Math.min(startYPosition, endYPosition);//最小的Y值
                            int maxYValue = Math.max(startYPosition, endYPosition);
                            int minXValue = Math.min(startXPosition, endXPosition);//最小的X值
                            int maxXValue = Math.max(startXPosition, endXPosition);
                            if (minXValue < imageWidth && maxXValue > 0 && minYValue < imageHeight && maxYValue > 0) {
                                // irtemp receives the line in frame pixels, and its result
                                // supplies the two dots and the panel entry.
                                temperatureSampleResult = irtemp.getTemperatureOfLine(new Line(new Point(startXPosition, startYPosition), new Point(endXPosition, endYPosition)));
                                canvas.save();
                                canvas.rotate(screenDegree(),(startXPosition + endXPosition) * xscale / 2,
                                        (startYPosition + endYPosition) * yscale / 2-DensityUtil.dp2px(context,5));
                                canvas.drawText(lineView.getmLabel(), 0,2,(startXPosition + endXPosition) * xscale / 2, (startYPosition + endYPosition) * yscale / 2-DensityUtil.dp2px(context,5), redPaint);
                                canvas.restore();
                                drawDot(canvas, bluePaint, temperatureSampleResult.minTemperaturePixel.x * xscale, temperatureSampleResult.minTemperaturePixel.y * yscale);
                                drawDot(canvas, redPointPaint, temperatureSampleResult.maxTemperaturePixel.x * xscale, temperatureSampleResult.maxTemperaturePixel.y * yscale);
                                mTemperatureResult.add(new TemperatureResult(lineView.getmLabel(), temperatureSampleResult.minTemperature, temperatureSampleResult.maxTemperature, temperatureSampleResult.averageTemperature));
                            }
                        }
                        // Points are measured only when strictly inside the frame, so column 0 and
                        // row 0 are excluded. The dot and label go where irtemp reports the
                        // maximum pixel, not at the stored touch position.
                        for (int i = 0; i < mPontsList.size(); i++) {
                            PointView pointView = mPontsList.get(i);
                            int yValue = (int) (pointView.getmPoint().y / yscale);
                            int xValue = (int) (pointView.getmPoint().x / xscale);

                            if (xValue < imageWidth && xValue > 0 && yValue < imageHeight && yValue > 0) {
                                temperatureSampleResult = irtemp.getTemperatureOfPoint(new Point(xValue, yValue));
                                drawDot(canvas, bluePaint, temperatureSampleResult.maxTemperaturePixel.x * xscale, temperatureSampleResult.maxTemperaturePixel.y * yscale);
                                canvas.save();//保存画布状态
                                canvas.rotate(screenDegree(),temperatureSampleResult.maxTemperaturePixel.x * xscale-DensityUtil.dp2px(context,5), temperatureSampleResult.maxTemperaturePixel.y * yscale-DensityUtil.dp2px(context,25));
                                canvas.drawText(pointView.getmLabel(), 0,2,temperatureSampleResult.maxTemperaturePixel.x * xscale-DensityUtil.dp2px(context,5), temperatureSampleResult.maxTemperaturePixel.y * yscale-DensityUtil.dp2px(context,25), redPaint);
                                canvas.restore();
                                mTemperatureResult.add(new TemperatureResult(pointView.getmLabel(), temperatureSampleResult.minTemperature, temperatureSampleResult.maxTemperature, temperatureSampleResult.averageTemperature));
                            }
                        }
                        // The panel is drawn onto the same composed bitmap, and this call also
                        // refreshes lineCou, pointCou and rectCou for the long-press check.
                        drawTemperatureResult(canvas,mTemperatureResult,context);
                    }
                    Canvas canvas = getHolder().lockCanvas();
                    if (canvas == null) {
                        continue;
                    }
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    getHolder().unlockCanvasAndPost(canvas);
                }
                try {
                    // Thread.sleep is static, so this pauses the thread running the loop, which is
                    // the worker.
                    temperatureThread.sleep(333);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt during sleep clears the interrupted flag; setting it again lets
                    // the loop condition see it and stop.
                    temperatureThread.interrupt();
                }
            }
        }
    };

    /**
     * Only clears the flag; the thread ends after its current pass and cannot be resumed, so a
     * later start() builds a new one.
     */
    public void pause() {
        runflag = false;
    }

    /**
     * Posts regionAndValueBitmap to the surface once, apart from the worker. The canvas is
     * unlocked in finally only if one was obtained, and postInvalidate also requests a normal view
     * redraw.
     */
    public void ClearDraw() {
        Canvas canvas = null;
        try {
            canvas = this.getHolder().lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                this.getHolder().unlockCanvasAndPost(canvas);
            }
        }
        this.postInvalidate();
    }

    /**
     * Empties all three shape lists and erases both bitmaps under regionLock, then repaints the
     * surface with the empty overlay. The long-press counters keep their values until the next
     * panel draw.
     */
    public void clear() {
        synchronized (regionLock) {
            mPontsList.clear();
            mLinesList.clear();
            mRectangleList.clear();
            if (regionAndValueBitmap != null) {
                regionAndValueBitmap.eraseColor(Color.TRANSPARENT);
            }
            if (regionBitmap != null) {
                regionBitmap.eraseColor(Color.TRANSPARENT);
            }
        }

        // The repaint runs after regionLock is released, so surface locking is not done while
        // holding it.
        if (regionAndValueBitmap != null) {
            ClearDraw();
        }
    }

    /**
     * Blocks the caller until the worker finishes its current pass. Requires start() to have run,
     * since it uses temperatureThread.
     */
    public void stop() {
        pause();
        temperatureThread.interrupt();
        try {
            temperatureThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the live bitmap the worker keeps recomposing, not a copy; the lock only covers
     * reading the field.
     */
    public Bitmap getRegionAndValueBitmap() {
        synchronized (regionLock) {
            return regionAndValueBitmap;
        }

    }

    /**
     * Whole-frame maximum from the most recent worker pass, in the values irtemp returns.
     */
    public float getMaxTemperature() {
        return maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    /**
     * The Activity must be a MainActivity or an EditPicActivity.
     */
    public void setParentActivity(Activity mainActivity) {
        this.editPicActivity = mainActivity;
    }

    /**
     * Reads the rotation from whichever of the two activity types was set; with any other type, or
     * none, this call throws, which affects the worker outside EASY mode and every long-press
     * check.
     */
    private int screenDegree() {
        return editPicActivity instanceof MainActivity ? ((MainActivity) editPicActivity).getScreenDegree()
                : ((EditPicActivity) editPicActivity).getScreenDegree();
    }

    /**
     * One measured shape for the readout panel: its label plus the minimum, maximum and average
     * irtemp returned for it.
     */
    private class TemperatureResult {

        public TemperatureResult(String lable, float minTemperature, float maxTemperature, float averageTemperature) {
            this.lable = lable;
            this.minTemperature = minTemperature;
            this.maxTemperature = maxTemperature;
            this.averageTemperature = averageTemperature;
        }

        private float minTemperature, maxTemperature, averageTemperature;
        private String lable;

        public float getMinTemperature() {
            return minTemperature;
        }

        public void setMinTemperature(float minTemperature) {
            this.minTemperature = minTemperature;
        }

        public float getMaxTemperature() {
            return maxTemperature;
        }

        public void setMaxTemperature(float maxTemperature) {
            this.maxTemperature = maxTemperature;
        }

        public float getAverageTemperature() {
            return averageTemperature;
        }

        public void setAverageTemperature(float averageTemperature) {
            this.averageTemperature = averageTemperature;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }
    }

    /**
     * Builds the readout panel: one text for lines, one for points and one for rectangles, in the
     * unit stored under temperatureUnit, each laid out 300 pixels wide and placed in columns 320
     * pixels apart. The origin moves to another corner and the text turns with the screen degree.
     * The entry counts for dealLongClickAction are recounted here.
     */
    private void drawTemperatureResult(Canvas canvas, List<TemperatureResult> list,Context context){
        // A missing preference reads as "1", which shows values as returned with the Celsius
        // string; values other than 1, 2 and 3 draw nothing and leave all three counters at 0.
        String temperatureUnit = SharedPreferencesUtils.getString(context,"temperatureUnit","1");
        DecimalFormat df=new DecimalFormat("0.0");
        String lineStr = new String();
        String pointStr = new String();
        String rectStr = new String();
        lineCou = 0;
        pointCou = 0;
        rectCou = 0;
        float lineX = 10f,lineY = 10f;
        int screenDegree = screenDegree();
        // Panel origin per rotation: 90 puts it near the top-right, 270 near the bottom-left, 180
        // near the bottom-right, and any other value at (10, 10).
        if (screenDegree == 90) {
            lineX = viewWidth - 10;
            lineY = 10;
        } else if (screenDegree == 270) {
            lineX = 10f;
            lineY = viewHeight - 10;
        } else if (screenDegree == 180) {
            lineX = viewWidth - 10;
            lineY = viewHeight - 10;
        }
        if (temperatureUnit.equals("1")) {
            for(TemperatureResult temperatureResult:mTemperatureResult){

                // Entries are grouped by the label's first letter. Points show only their maximum,
                // under the temp_label string; lines and rectangles show max, average and min.
                // Each entry starts with the full label, including any name from the edit dialog.
                if (temperatureResult.getLable().startsWith("P")){
                    pointStr = pointStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_label)
                            + df.format(temperatureResult.getMaxTemperature()) + context.getString(R.string.Celsius) + "\n";
                    pointCou ++;
                } else if (temperatureResult.getLable().startsWith("L")){
                    lineStr = lineStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_max)
                            + df.format(temperatureResult.getMaxTemperature()) + context.getString(R.string.Celsius) + "\n"
                            + context.getString(R.string.temp_avg)
                            + df.format(temperatureResult.getAverageTemperature()) + context.getString(R.string.Celsius) + "\n"
                            + context.getString(R.string.temp_min)
                            + df.format(temperatureResult.getMinTemperature()) + context.getString(R.string.Celsius) + "\n";
                    lineCou ++;
                } else if (temperatureResult.getLable().startsWith("R")){
                    rectStr = rectStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_max)
                            + df.format(temperatureResult.getMaxTemperature()) + context.getString(R.string.Celsius) + "\n"
                            + context.getString(R.string.temp_avg)
                            + df.format(temperatureResult.getAverageTemperature()) + context.getString(R.string.Celsius) + "\n"
                            + context.getString(R.string.temp_min)
                            + df.format(temperatureResult.getMinTemperature()) + context.getString(R.string.Celsius) + "\n";
                    rectCou ++;
                }
            }

            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(TEXT_SIZE);

            // Lines always take the first column, at the origin.
            StaticLayout lineStaticLayout = new StaticLayout(lineStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            canvas.translate(lineX, lineY);
            canvas.rotate(screenDegree);
            lineStaticLayout.draw(canvas);
            canvas.restore();

            StaticLayout pointStaticLayout = new StaticLayout(pointStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            // Points move one column, 320 pixels along the rotated direction, only when lines come
            // before them: down at 90 degrees, up at 270, left at 180.
            if (lineStr.length() > 0) {
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            } else {
                canvas.translate(lineX, lineY);
            }
            canvas.rotate(screenDegree);
            pointStaticLayout.draw(canvas);
            canvas.restore();

            StaticLayout rectStaticLayout = new StaticLayout(rectStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            // Rectangles go after however many of the other two columns are non-empty: 640 pixels
            // with both, 320 with one, at the origin with neither.
            if (lineStr.length() > 0 && pointStr.length() > 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 640, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 640);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 640);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 640, lineY);
                }
            } else if (lineStr.length() > 0 && pointStr.length() == 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            }else if (lineStr.length() == 0 && pointStr.length() > 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            }else {
                canvas.translate(lineX, lineY);
            }
            canvas.rotate(screenDegree);
            rectStaticLayout.draw(canvas);
            canvas.restore();
        } else if (temperatureUnit.equals("2")){
            for(TemperatureResult temperatureResult:mTemperatureResult){

                if (temperatureResult.getLable().startsWith("P")){
                    pointStr = pointStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_label)
                            + df.format(temperatureResult.getMaxTemperature()* 1.8 + 32) + context.getString(R.string.Felsius) + "\n";
                    pointCou ++;
                } else if (temperatureResult.getLable().startsWith("L")){
                    lineStr = lineStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_max)
                            + df.format(temperatureResult.getMaxTemperature()* 1.8 + 32) + context.getString(R.string.Felsius) + "\n"
                            + context.getString(R.string.temp_avg)
                            + df.format(temperatureResult.getAverageTemperature()* 1.8 + 32) + context.getString(R.string.Felsius) + "\n"
                            + context.getString(R.string.temp_min)
                            + df.format(temperatureResult.getMinTemperature()* 1.8 + 32) + context.getString(R.string.Felsius) + "\n";
                    lineCou ++;
                } else if (temperatureResult.getLable().startsWith("R")){
                    rectStr = rectStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_max)
                            + df.format(temperatureResult.getMaxTemperature()* 1.8 + 32) + context.getString(R.string.Felsius) + "\n"
                            + context.getString(R.string.temp_avg)
                            + df.format(temperatureResult.getAverageTemperature()* 1.8 + 32) + context.getString(R.string.Felsius) + "\n"
                            + context.getString(R.string.temp_min)
                            + df.format(temperatureResult.getMinTemperature()* 1.8 + 32) + context.getString(R.string.Felsius) + "\n";
                    rectCou ++;
                }
            }

            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(TEXT_SIZE);

            StaticLayout lineStaticLayout = new StaticLayout(lineStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            canvas.translate(lineX, lineY);
            canvas.rotate(screenDegree);
            lineStaticLayout.draw(canvas);
            canvas.restore();

            StaticLayout pointStaticLayout = new StaticLayout(pointStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            if (lineStr.length() > 0) {
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            } else {
                canvas.translate(lineX, lineY);
            }
            canvas.rotate(screenDegree);
            pointStaticLayout.draw(canvas);
            canvas.restore();

            StaticLayout rectStaticLayout = new StaticLayout(rectStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            if (lineStr.length() > 0 && pointStr.length() > 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 640, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 640);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 640);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 640, lineY);
                }
            } else if (lineStr.length() > 0 && pointStr.length() == 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            }else if (lineStr.length() == 0 && pointStr.length() > 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            }else {
                canvas.translate(lineX, lineY);
            }
            canvas.rotate(screenDegree);
            rectStaticLayout.draw(canvas);
            canvas.restore();
        }else if (temperatureUnit.equals("3")){
            for(TemperatureResult temperatureResult:mTemperatureResult){

                if (temperatureResult.getLable().startsWith("P")){
                    pointStr = pointStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_label)
                            + df.format(temperatureResult.getMaxTemperature()+ 273.15) + context.getString(R.string.Kelsius) + "\n";
                    pointCou ++;
                } else if (temperatureResult.getLable().startsWith("L")){
                    lineStr = lineStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_max)
                            + df.format(temperatureResult.getMaxTemperature()+ 273.15) + context.getString(R.string.Kelsius) + "\n"
                            + context.getString(R.string.temp_avg)
                            + df.format(temperatureResult.getAverageTemperature() + 273.15) + context.getString(R.string.Kelsius) + "\n"
                            + context.getString(R.string.temp_min)
                            + df.format(temperatureResult.getMinTemperature() + 273.15) + context.getString(R.string.Kelsius) + "\n";
                    lineCou ++;
                } else if (temperatureResult.getLable().startsWith("R")){
                    rectStr = rectStr + temperatureResult.getLable() + "\n"
                            + context.getString(R.string.temp_max)
                            + df.format(temperatureResult.getMaxTemperature() + 273.15) + context.getString(R.string.Kelsius) + "\n"
                            + context.getString(R.string.temp_avg)
                            + df.format(temperatureResult.getAverageTemperature() + 273.15) + context.getString(R.string.Kelsius) + "\n"
                            + context.getString(R.string.temp_min)
                            + df.format(temperatureResult.getMinTemperature() + 273.15) + context.getString(R.string.Kelsius) + "\n";
                    rectCou ++;
                }
            }

            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(TEXT_SIZE);

            StaticLayout lineStaticLayout = new StaticLayout(lineStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            canvas.translate(lineX, lineY);
            canvas.rotate(screenDegree);
            lineStaticLayout.draw(canvas);
            canvas.restore();

            StaticLayout pointStaticLayout = new StaticLayout(pointStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            if (lineStr.length() > 0) {
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            } else {
                canvas.translate(lineX, lineY);
            }
            canvas.rotate(screenDegree);
            pointStaticLayout.draw(canvas);
            canvas.restore();

            StaticLayout rectStaticLayout = new StaticLayout(rectStr, textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            if (lineStr.length() > 0 && pointStr.length() > 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 640, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 640);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 640);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 640, lineY);
                }
            } else if (lineStr.length() > 0 && pointStr.length() == 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            }else if (lineStr.length() == 0 && pointStr.length() > 0){
                if (screenDegree == 0) {
                    canvas.translate(lineX + 320, lineY);
                } else if (screenDegree == 90) {
                    canvas.translate(lineX, lineY + 320);
                } else if (screenDegree == 270) {
                    canvas.translate(lineX, lineY - 320);
                } else if (screenDegree == 180) {
                    canvas.translate(lineX - 320, lineY);
                }
            }else {
                canvas.translate(lineX, lineY);
            }
            canvas.rotate(screenDegree);
            rectStaticLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Runs 500 ms after ACTION_DOWN and, if the finger is still down, maps the touch to one entry
     * of the readout panel and opens its edit dialog. The bands are fixed pixel ranges matching
     * the panel's 320-pixel columns: about 185 pixels per line or rectangle entry and 95 per point
     * entry. The first matching band returns.
     */
    private void dealLongClickAction(float startX, float startY) {
        int degree = screenDegree();
        LogUtils.i("dealLongClickAction->lineCou = " + lineCou + " pointCou = " + pointCou + " rectCou = " + rectCou
                + " degree = " + degree + " startX = " + startX + " startY = " + startY
                + " screenWidth = " + screenWidth + " screenHeight = " + screenHeight
                + " viewHeight=" + viewHeight + " viewWidth=" + viewWidth);
        // True means ACTION_UP arrived first, so this was a short tap; the flag is reset and
        // nothing opens.
        if (isLongPressed) {
            isLongPressed = false;
            return;
        }
        isLongPressed = false;
        // At 90 degrees the panel's columns run down the screen: y under 220 is the first column,
        // 330 to 540 the second, 650 to 860 the third, and entries step leftward from screenWidth.
        if (degree == 90) {
            if (startY < 220) {
                // The first column holds lines if any, else points, else rectangles, matching the
                // panel's order.
                if (lineCou > 0) {
                    // Line entries: L1 within 195 pixels of the screen's right side, then
                    // 185-pixel steps leftward for L2 and L3, each only when that many lines are
                    // listed.
                    if (startX > screenWidth-195 && lineCou > 0) {
                        showEditTemp(editPicActivity, "L1");
                        return;
                    }

                    if (startX > screenWidth-380 && startX < screenWidth-195 && lineCou > 1) {
                        showEditTemp(editPicActivity, "L2");
                        return;
                    }

                    if (startX > screenWidth-565 && startX < screenWidth-380 && lineCou > 2) {
                        showEditTemp(editPicActivity, "L3");
                        return;
                    }
                } else if (pointCou > 0) {
                    // Point entries are narrower: P1 within 105 pixels of the right side, then
                    // 95-pixel steps for P2 and P3.
                    if (startX > screenWidth-105 && pointCou > 0) {
                        showEditTemp(editPicActivity, "P1");
                        return;
                    }

                    if (startX > screenWidth-200 && startX < screenWidth-105 && pointCou > 1) {
                        showEditTemp(editPicActivity, "P2");
                        return;
                    }

                    if (startX > screenWidth-295 && startX < screenWidth-200 && pointCou > 2) {
                        showEditTemp(editPicActivity, "P3");
                        return;
                    }
                } else {
                    if (startX > screenWidth-195 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startX > screenWidth-380 && startX < screenWidth-195 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startX > screenWidth-565 && startX < screenWidth-380 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                }
            } else if (startY > 330 && startY < 540) {
                // The second column holds rectangles when there are no lines, points when both
                // lines and points exist, and rectangles again when there are lines but no points.
                if (lineCou == 0) {
                    if (startX > screenWidth-195 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startX > screenWidth-380 && startX < screenWidth-195 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startX > screenWidth-565 && startX < screenWidth-380 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                } else if (pointCou > 0) {
                    if (startX > screenWidth-105 && pointCou > 0) {
                        showEditTemp(editPicActivity, "P1");
                        return;
                    }

                    if (startX > screenWidth-200 && startX < screenWidth-105 && pointCou > 1) {
                        showEditTemp(editPicActivity, "P2");
                        return;
                    }

                    if (startX > screenWidth-295 && startX < screenWidth-200 && pointCou > 2) {
                        showEditTemp(editPicActivity, "P3");
                        return;
                    }
                } else {
                    if (startX > screenWidth-195 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startX > screenWidth-380 && startX < screenWidth-195 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startX > screenWidth-565 && startX < screenWidth-380 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                }
            } else if (startY > 650 && startY < 860){
                if (startX > screenWidth-195 && rectCou > 0) {
                    showEditTemp(editPicActivity, "R1");
                    return;
                }

                if (startX > screenWidth-380 && startX < screenWidth-195 && rectCou > 1) {
                    showEditTemp(editPicActivity, "R2");
                    return;
                }

                if (startX > screenWidth-565 && startX < screenWidth-380 && rectCou > 2) {
                    showEditTemp(editPicActivity, "R3");
                }
            }
        } else if (degree == 270) {
            if (startY >= viewHeight-220) {
                if (lineCou > 0) {
                    if (startX < 195 && lineCou > 0) {
                        showEditTemp(editPicActivity, "L1");
                        return;
                    }

                    if (startX >= 195 && startX < 380 && lineCou > 1) {
                        showEditTemp(editPicActivity, "L2");
                        return;
                    }

                    if (startX >= 380 && startX < 565 && lineCou > 2) {
                        showEditTemp(editPicActivity, "L3");
                        return;
                    }
                } else if (pointCou > 0) {
                    if (startX <= 105 && pointCou > 0) {
                        showEditTemp(editPicActivity, "P1");
                        return;
                    }

                    if (startX > 105 && startX < 200 && pointCou > 1) {
                        showEditTemp(editPicActivity, "P2");
                        return;
                    }

                    if (startX >= 200 && startX < 295 && pointCou > 2) {
                        showEditTemp(editPicActivity, "P3");
                        return;
                    }
                } else {
                    if (startX <= 195 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startX > 195 && startX < 380 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startX >= 380 && startX < 565 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                }
            } else if (startY >= viewHeight-540 && startY <= viewHeight-330) {
                if (lineCou == 0) {
                    if (startX <= 195 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startX > 195 && startX <= 380 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startX > 380 && startX <= 565 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                } else if (pointCou > 0) {
                    if (startX <= 105 && pointCou > 0) {
                        showEditTemp(editPicActivity, "P1");
                        return;
                    }

                    if (startX > 105 && startX <= 200 && pointCou > 1) {
                        showEditTemp(editPicActivity, "P2");
                        return;
                    }

                    if (startX > 200 && startX <= 295 && pointCou > 2) {
                        showEditTemp(editPicActivity, "P3");
                        return;
                    }
                } else {
                    if (startX <= 195 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startX > 195 && startX <= 380 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startX > 380 && startX <= 565 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                }
            } else if (startY >= viewHeight-860 && startY <= viewHeight-650) {
                if (startX <= 195 && rectCou > 0) {
                    showEditTemp(editPicActivity, "R1");
                    return;
                }

                if (startX > 195 && startX <= 380 && rectCou > 1) {
                    showEditTemp(editPicActivity, "R2");
                    return;
                }

                if (startX > 380 && startX <= 565 && rectCou > 2) {
                    showEditTemp(editPicActivity, "R3");
                    return;
                }
            }
        } else if (degree == 180) {
            if (startX >= viewWidth-220) {
                if (lineCou > 0) {
                    if (startY >= viewHeight-210 && lineCou > 0) {
                        showEditTemp(editPicActivity, "L1");
                        return;
                    }

                    if (startY >= viewHeight-395 && startY < viewHeight-210 && lineCou > 1) {
                        showEditTemp(editPicActivity, "L2");
                        return;
                    }

                    if (startY >= viewHeight-580 && startY < viewHeight-395 && lineCou > 2) {
                        showEditTemp(editPicActivity, "L3");
                        return;
                    }
                } else if (pointCou > 0) {
                    if (startY >= viewHeight-110 && pointCou > 0) {
                        showEditTemp(editPicActivity, "P1");
                        return;
                    }

                    if (startY >= viewHeight-205 && startY < viewHeight-110 && pointCou > 1) {
                        showEditTemp(editPicActivity, "P2");
                        return;
                    }

                    if (startY >= viewHeight-300 && startY < viewHeight-205 && pointCou > 2) {
                        showEditTemp(editPicActivity, "P3");
                        return;
                    }
                } else {
                    if (startY >= viewHeight-210 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startY >= viewHeight-395 && startY < viewHeight-210 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startY >= viewHeight-580 && startY < viewHeight-395 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                }
            } else if (startX >= viewWidth-540 && startX <= viewWidth-330) {
                if (lineCou == 0) {
                    if (startY >= viewHeight-210 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startY >= viewHeight-395 && startY < viewHeight-210 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startY >= viewHeight-580 && startY < viewHeight-395 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                } else if (pointCou > 0) {
                    if (startY >= viewHeight-110 && pointCou > 0) {
                        showEditTemp(editPicActivity, "P1");
                        return;
                    }

                    if (startY >= viewHeight-205 && startY < viewHeight-110 && pointCou > 1) {
                        showEditTemp(editPicActivity, "P2");
                        return;
                    }

                    if (startY >= viewHeight-300 && startY < viewHeight-205 && pointCou > 2) {
                        showEditTemp(editPicActivity, "P3");
                        return;
                    }
                } else {
                    if (startY >= viewHeight-210 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startY >= viewHeight-395 && startY < viewHeight-210 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startY >= viewHeight-580 && startY < viewHeight-395 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                }
            } else if (startX >= viewWidth-860 && startX < viewWidth-650) {
                if (startY >= viewHeight-210 && rectCou > 0) {
                    showEditTemp(editPicActivity, "R1");
                    return;
                }

                if (startY >= viewHeight-395 && startY < viewHeight-210 && rectCou > 1) {
                    showEditTemp(editPicActivity, "R2");
                    return;
                }

                if (startY >= viewHeight-580 && startY < viewHeight-395 && rectCou > 2) {
                    showEditTemp(editPicActivity, "R3");
                    return;
                }
            }
        } else {
            if (startX < 220) {
                if (lineCou > 0) {
                    if (startY < 210 && lineCou > 0) {
                        showEditTemp(editPicActivity, "L1");
                        return;
                    }

                    if (startY >= 210 && startY < 395 && lineCou > 1) {
                        showEditTemp(editPicActivity, "L2");
                        return;
                    }

                    if (startY >= 395 && startY < 580 && lineCou > 2) {
                        showEditTemp(editPicActivity, "L3");
                        return;
                    }
                } else if (pointCou > 0) {
                    if (startY < 110 && pointCou > 0) {
                        showEditTemp(editPicActivity, "P1");
                        return;
                    }

                    if (startY >= 110 && startY < 205 && pointCou > 1) {
                        showEditTemp(editPicActivity, "P2");
                        return;
                    }

                    if (startY >= 205 && startY < 300 && pointCou > 2) {
                        showEditTemp(editPicActivity, "P3");
                        return;
                    }
                } else {
                    if (startY < 210 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startY >= 210 && startY < 395 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startY >= 395 && startY < 580 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                }
            } else if (startX > 330 && startX < 540) {
                if (lineCou == 0) {
                    if (startY < 210 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startY >= 210 && startY < 395 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startY >= 395 && startY < 580 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                } else if (pointCou > 0) {
                    if (startY < 110 && pointCou > 0) {
                        showEditTemp(editPicActivity, "P1");
                        return;
                    }

                    if (startY >= 110 && startY < 205 && pointCou > 1) {
                        showEditTemp(editPicActivity, "P2");
                        return;
                    }

                    if (startY >= 205 && startY < 300 && pointCou > 2) {
                        showEditTemp(editPicActivity, "P3");
                        return;
                    }
                } else {
                    if (startY < 210 && rectCou > 0) {
                        showEditTemp(editPicActivity, "R1");
                        return;
                    }

                    if (startY >= 210 && startY < 395 && rectCou > 1) {
                        showEditTemp(editPicActivity, "R2");
                        return;
                    }

                    if (startY >= 395 && startY < 580 && rectCou > 2) {
                        showEditTemp(editPicActivity, "R3");
                        return;
                    }
                }
            } else if (startX >= 650 && startX < 860) {
                if (startY < 210 && rectCou > 0) {
                    showEditTemp(editPicActivity, "R1");
                    return;
                }

                if (startY >= 210 && startY < 395 && rectCou > 1) {
                    showEditTemp(editPicActivity, "R2");
                    return;
                }

                if (startY >= 395 && startY < 580 && rectCou > 2) {
                    showEditTemp(editPicActivity, "R3");
                    return;
                }
            }
        }
    }

    /**
     * Shows a centred, cancellable dialog titled with the entry key such as L2; OK stores the key,
     * a colon and the typed text as the label of the entry at index key digit minus one.
     */
    private void showEditTemp(Context context, final String title) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_temp, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final EditText tv_content = (EditText) view.findViewById(R.id.tv_content);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        // Focus and caret go to the end of the field so typing can start at once.
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new label is rebuilt from the key, so a previous name is replaced. The name
                // after the first two characters survives relabelling in addPoint, addLine and
                // addRectangle and appears on the panel, while labels on the shapes themselves
                // draw only the first two characters.
                String newLabel = title+":"+tv_content.getText().toString().trim();
                // The key came from dealLongClickAction, so exactly one of these tests matches it.
                if (title.contains("L1")) {
                    mLinesList.get(0).setmLabel(newLabel);
                } else if (title.contains("L2")) {
                    mLinesList.get(1).setmLabel(newLabel);
                } else if (title.contains("L3")) {
                    mLinesList.get(2).setmLabel(newLabel);
                } else if (title.contains("P1")) {
                    mPontsList.get(0).setmLabel(newLabel);
                } else if (title.contains("P2")) {
                    mPontsList.get(1).setmLabel(newLabel);
                } else if (title.contains("P3")) {
                    mPontsList.get(2).setmLabel(newLabel);
                } else if (title.contains("R1")) {
                    mRectangleList.get(0).setmLable(newLabel);
                } else if (title.contains("R2")) {
                    mRectangleList.get(1).setmLable(newLabel);
                } else if (title.contains("R3")) {
                    mRectangleList.get(2).setmLable(newLabel);
                }
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns L1 or L2 if not in use, else L3, comparing only the first two characters so named
     * labels still count. Example: [L1, L3:pipe] gives L2. With all three present it also returns
     * L3, and addLine then shifts the list.
     */
    private String getLineLabel() {
        List<String> labelList = new ArrayList<>();
        for (LineView lineView : mLinesList) {
            labelList.add(lineView.getmLabel().substring(0, 2));
            LogUtils.i("REGION_MODE_LINE->ACTION_UP-ACTION_MODE_INSERT lineView.getmLabel = " + lineView.getmLabel());
        }
        if (!labelList.contains("L1")) {
            return "L1";
        }
        if (!labelList.contains("L2")) {
            return "L2";
        }
        return "L3";
    }

    /**
     * Same lowest-free rule for rectangle labels, R1 before R2 before R3.
     */
    private String getRectLabel() {
        List<String> labelList = new ArrayList<>();
        for (RectView rectangleView : mRectangleList) {
            labelList.add(rectangleView.getmLable().substring(0, 2));
        }
        if (!labelList.contains("R1")) {
            return "R1";
        }
        if (!labelList.contains("R2")) {
            return "R2";
        }
        return "R3";
    }

    /**
     * Same lowest-free rule for point labels, P1 before P2 before P3.
     */
    private String getPointLabel() {
        List<String> labelList = new ArrayList<>();
        for (PointView pointView : mPontsList) {
            labelList.add(pointView.getmLabel().substring(0, 2));
        }
        if (!labelList.contains("P1")) {
            return "P1";
        }
        if (!labelList.contains("P2")) {
            return "P2";
        }
        return "P3";
    }
}
