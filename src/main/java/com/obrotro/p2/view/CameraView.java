/*
 * Renders camera frames into a TextureView from a dedicated thread, with colour filtering, a
 * hotspot marker, frame capture and magnifier or picture-in-picture overlays. pushFrame copies
 * each frame into a two-slot queue. FrameThread polls that queue and draws while holding the
 * SyncState lock, and only while that state reports ready. When the view fills the screen, it
 * first crops a centred band of rows to match the view's aspect ratio. setSyncimage must be called
 * before startCamera. In picture-in-picture mode, touch drags and setZoom send the box position
 * and size to ImageMixture, while a one-second timer reports how many frames were posted.
 */
package com.obrotro.p2.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obrotro.camera.ImageMixture;
import com.obrotro.image.FrameConverter;
import com.obrotro.ir.camera.CaptureListener;
import com.obrotro.ir.camera.OnFpsUpdateListener;
import com.obrotro.modulebase.NamedThreadFactory;
import com.obrotro.modulebase.RectHitTest;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.DisplayUtil;
import com.obrotro.modulecommon.ModeConfig;
import com.obrotro.modulecommon.SyncState;
import com.obrotro.moduleirprocess.IrProcessEngine;
import com.obrotro.preview.R;
import com.obrotro.p2.camera.ThermalCameraController;
import com.obrotro.p2.util.PreviewOverlay;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// TextureView that draws the camera frames from a background thread
// 在后台线程中绘制画面的 TextureView
public class CameraView extends TextureView implements TextureView.OnTouchListener{
    /**
     * Created by startCamera and stopped by stopCamera; pushFrame ignores frames while it is null.
     */
    private FrameThread cameraThread;   // thread to push frame into Texture View

    private CaptureListener captureListener;


    /**
     * Only mode 0 triggers a capture, and only on the non-full-screen path of the render loop.
     */
    int captureMode;

    /**
     * Screen pixels per logical pixel on each axis, set by updateScale; both stay 0 until the view
     * has a size.
     */
    float scaleX;
    float scaleY;
    /**
     * Equal to scaleX, but refreshed only when not full screen; it sizes magnifierWidth.
     */
    float baseScale;
    /**
     * Size in screen pixels of the magnifier rectangle, derived in updateScale from the logical
     * rect given to setMagnifier.
     */
    int magnifierWidth;
    int magnifierHeight;
    /**
     * Size in logical pixels of the picture-in-picture box, set by updateMagnifier and used to
     * keep the dragged box inside the visible area.
     */
    int magnifyWidth;
    int magnifyHeight;

    private float zoom = 1.0f;          // zoom factor 缩放倍率

    Point hotSpotLoc = new Point();        //location of hotspot 热点位置

    boolean flagHotspot = false;  //是否开启热点

    /**
     * downPoint moves with drags while startPoint stays at the centre set by setCenter, so zoom is
     * applied around startPoint.
     */
    PointF downPoint = new PointF();    //position of touch down 触屏按下的坐标
    PointF startPoint = new PointF();   //focus center point of the screen 整个屏幕焦点中心点

    float touchX;

    /**
     * Half of the logical size once setCenter has run; updateMagnifier divides these by the
     * zoom-adjusted ratio to get the box size.
     */
    int fullWidth = 320;
    int fullHeight = 256;

    /**
     * Region code from RectHitTest on touch down, reset to 0 on release; only 5 lets a drag move
     * the box.
     */
    int moveMode = 0;           //moving mode 移动方式

    float touchY;

    float lastX = 0;        //last point touched x

    float lastY = 0;

    /**
     * Cropped full-screen band, viewWidth by previewHeight at 3 bytes per pixel, written and read
     * only on the render thread.
     */
    byte[] frameBuffer;

    /**
     * Magnifier rectangle in logical pixels; the non-full-screen magnifier outline dereferences
     * it, so it must be set before magnifier mode draws.
     */
    Rect magnifier;

    ModuleBaseApplication app = (ModuleBaseApplication) (ModuleBaseApplication.getAppContext());

    /**
     * Its lockB is held for every frame draw and its ready flag gates drawing; must be set before
     * startCamera.
     */
    private SyncState syncImage;

    /**
     * Logical frame size; non-full-screen frames are resized from this size, and setViewSize
     * replaces both defaults.
     */
    private int viewWidth = 192;
    private int viewHeight = 256;      //logical resolution and physical resolution

    private boolean captureEnabled = false;

    /**
     * Set in onLayout when the view exactly matches the screen size; switches the render thread to
     * the cropped band path.
     */
    boolean fullScreen = false;

    /**
     * Number of logical rows that fit the view's aspect ratio at full logical width, recomputed on
     * the render thread for each full-screen frame.
     */
    int previewHeight;

    /**
     * The current row of colorTable, passed to applyColorFilter with every frame.
     */
    int[] colorParams = {5, 0, 0};

    /**
     * Indexed as [param][row]; setColorParams copies one three-value row into colorParams.
     */
    int[][][] colorTable = {
            {{0, 0, 0}, {25, 0, 0}},
            {{0, 0, 0}, {45, 0, 0}},
            {{0, 0, 0}, {25, 0, 0}},
            {{0, 0, 0}, {0, 0, 0}},
            {{0, 0, 0}, {25, 0, 0}},
            {{0, 0, 0}, {0, 0, 0}}
    };

    OnFpsUpdateListener fpsListener;
    private ScheduledExecutorService fpsExecutor;
    /**
     * Frames posted since the last timer tick; both the render thread and the timer touch it while
     * holding the CameraView monitor.
     */
    int fpsCounter = 0;

    /**
     * When true, the render loop fills the canvas black and skips the queue, and those frames are
     * not counted for fps.
     */
    boolean drawBlack = false;

    /////////////////////////start of touch event////////////////////////////////////////////////////////////////////////////////////////////
    public CameraView(Context context){
        this(context, null);
    }
    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paint fields are declared further down, but their initializers run before this body,
        // so they are already non-null here.
        bitmapPaint.setFlags(Paint.DITHER_FLAG);
        bitmapPaint.setFilterBitmap(true);

        hotspotPaint.setColor(Color.BLUE);
        hotspotPaint.setStrokeWidth(5);
        hotspotPaint.setStyle(Paint.Style.STROKE);

        circlePaint.setColor(Color.RED);
        circlePaint.setStrokeWidth(5);
        circlePaint.setStyle(Paint.Style.FILL);

        rectPaint.setColor(Color.WHITE);
        rectPaint.setStrokeWidth(5);
        rectPaint.setStyle(Paint.Style.STROKE);
        hotspotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hotspot);
        // The listener's onTouch returns false, so every event still reaches onTouchEvent.
        setOnTouchListener(this);
    }

    /**
     * Keeps the point inside the rectangle, taking the size of the area centred on it into account.
     */
    private void clampPoint(PointF p, float magnifyWidth, float magnifyHeight, RectF rect) {
        // Checks run left, top, right, bottom, so if the box is larger than the rectangle the
        // right and bottom limits win. Example: rect x from 48 to 144, width 96 and x 40 gives x
        // 96.
        if(p.x - magnifyWidth / 2 < rect.left) {
            p.x = rect.left + magnifyWidth / 2;
        }
        if(p.y - magnifyHeight / 2  < rect.top) {
            p.y = rect.top + magnifyHeight / 2;
        }
        if(p.x + magnifyWidth / 2 > rect.right) {
            p.x = rect.right - magnifyWidth / 2;
        }
        if(p.y + magnifyHeight / 2 > rect.bottom) {
            p.y = rect.bottom - magnifyHeight / 2;
        }
    }

    /**
     * Maps the box centre from logical to screen pixels through the zoom about startPoint, then
     * tests the touch against a 600-pixel square around it. Example: zoom 2, startPoint x 96,
     * downPoint x 100 and scaleX 5.625 give cx = (4*2+96)*5.625 = 585.
     */
    private boolean handleTouch(MotionEvent event) {
        // 全图上的中心点坐标
        int cx = (int) ((int) ((downPoint.x - startPoint.x) * zoom + startPoint.x) * scaleX);
        int cy = (int) ((int) ((downPoint.y - startPoint.y) * zoom + startPoint.y) * scaleY);
        RectF RECT = new RectF(cx - 300, cy - 300, cx + 300, cy + 300);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("TAG", "onTouch: moveMode=" + moveMode);
                lastX = event.getX();
                lastY = event.getY();
                // Returning false on a down event means the view gets no further events of that
                // gesture, so drags that start outside region 5 are ignored.
                moveMode = RectHitTest.getTouchRegion(lastX, lastY, RECT);
                // 5: 触点在区域内
                return moveMode == 5;

            case MotionEvent.ACTION_MOVE:
                // 在放大状态下，每次平移的像素为 移动的坐标值除以放大倍数的2的幂次方倍；
                touchX = event.getX();
                touchY = event.getY();

                // With zoom 2, a 40-pixel finger move shifts the box by 10 logical pixels.
                float dx = (float) ((touchX - lastX) / Math.pow(2, zoom));
                float dy = (float) ((touchY - lastY) / Math.pow(2, zoom));

                if(moveMode == 5){
                    downPoint.x += dx;
                    downPoint.y += dy;
                }

                // 图像内可显示区域的边界坐标
                int h = fullScreen ? previewHeight : viewHeight;
                // Visible part of the logical image at this zoom, centred, with width
                // viewWidth/zoom and height h/zoom; h is previewHeight in full screen. Example:
                // viewWidth 192 and zoom 2 give x from 48 to 144.
                RectF PIC_RECT = new RectF(
                        (viewWidth - viewWidth / zoom) / 2, (viewHeight - h / zoom) / 2,
                             (viewWidth - viewWidth / zoom) / 2 + viewWidth / zoom,   (viewHeight - h / zoom) / 2 + h / zoom);

                clampPoint(downPoint, magnifyWidth, magnifyHeight, PIC_RECT);  // 点不能超出矩形边界


                // 12: x position, 13: y position of the picture-in-picture area
                ImageMixture.setImageMixParams(12, (int)(downPoint.x - magnifyWidth / 2));
                // The mixer takes the box's top-left corner, so half the box size is subtracted
                // from the clamped centre.
                ImageMixture.setImageMixParams(13, (int)(downPoint.y - magnifyHeight / 2));
                // Each delta is measured from the previous move event, not from the down point.
                lastX = touchX;
                lastY = touchY;
                return true;

            case MotionEvent.ACTION_UP:
                moveMode = 0;
                return true;
        }
        return true;
    }

    /**
     * set the center of the screen
     * @param width
     * @param height
     */
    private void setCenter(int width, int height) {

        // Integer halves: a 192x256 frame gives centre (96,128) and fullWidth and fullHeight of 96
        // and 128.
        downPoint.x = width / 2;
        downPoint.y = height / 2;
        startPoint.x = downPoint.x;
        startPoint.y = downPoint.y;

        fullWidth = width / 2;
        fullHeight = height / 2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed only in picture-in-picture mode; in other modes this returns false
        // and the events pass on.
        if(app.getSensorType() == ModeConfig.ViewMode.pip){
            return handleTouch(event);
        } else {
            return false;
        }

    }

    /**
     * Each call creates a new FrameThread and reloads the hotspot preference; if a listener was
     * kept from setFps, it also restarts the fps timer.
     */
    public void startCamera() {
        cameraThread = new FrameThread();
        cameraThread.setName("cameraThread");
        cameraThread.startThread();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        setFlagHotspot(settings.getBoolean("switch_preference_hotspot", false));
        if(fpsListener != null){
            setFps(fpsListener);
        }
    }

    /**
     * Stops the fps timer, then blocks in stopThread until the render thread ends; the listener
     * stays stored so startCamera can restart it.
     */
    public void stopCamera() {
        if(fpsExecutor != null){
            fpsExecutor.shutdown();
            fpsExecutor = null;
        }
        if(cameraThread == null)
            return;
        cameraThread.stopThread();
    }


    /**
     * Sets the logical frame size and recentres the box; updateScale uses the current view size,
     * and onLayout calls it again once that size changes.
     */
    public void setViewSize(int width, int height){
        viewHeight = height;
        viewWidth = width;
        setCenter(width, height);
        updateScale();
    }

    public void setCapture(boolean isCapture, int capMode){
        this.captureEnabled = isCapture;
        captureMode = capMode;
    }

    public void setColorParams(int row, int param){
        // param selects the table entry and row picks one of its two rows; values outside 0..5 or
        // 0..1 throw ArrayIndexOutOfBoundsException.
        System.arraycopy(colorTable[param][row], 0, colorParams, 0,3);
    }


    // 放大状态下，首先将中心位置调整为图像的中心点，再按缩放倍率计算镜像区域的大小
    public void updateMagnifier(){
        downPoint.x = viewWidth / 2;
        downPoint.y = viewHeight / 2;


        // Box size is half the logical size divided by zoom times the ratio of the view's aspect
        // to the frame's. Example: a 1080x1440 view and 192x256 frame give ratio 1, so zoom 2
        // gives 48x64 at top-left (72,96). At view size 0x0 the ratio is NaN and both sizes become
        // 0.
        magnifyWidth = (int) (fullWidth / ((zoom * getWidth() * viewHeight) / (float)(viewWidth * getHeight())));
        magnifyHeight = (int) (fullHeight / ((zoom * getWidth() * viewHeight) / (float)(viewWidth * getHeight())));


        float x = downPoint.x ;
        float y = downPoint.y ;

        int finalLeftMargin = (int) (x - magnifyWidth / 2);
        int finalTopMargin = (int) (y - magnifyHeight / 2);

        // 14: width, 15: height, 12: x position, 13: y position of the picture-in-picture area
        ImageMixture.setImageMixParams(14, magnifyWidth);
        ImageMixture.setImageMixParams(15, magnifyHeight);
        ImageMixture.setImageMixParams(12, finalLeftMargin);
        ImageMixture.setImageMixParams(13, finalTopMargin);
    }

    /**
     * Fusion starts with the picture-in-picture area recentred for the current zoom.
     */
    public void enableFusion() {
        updateMagnifier();
    }

    private void updateScale(){

        // Before layout, getWidth and getHeight are 0, so both scales are 0 until onLayout calls
        // this again.
        scaleX = (getWidth() * 1.f) / viewWidth;
        scaleY = (getHeight() * 1.f) / viewHeight;

        Log.i("TAG", "onLayout: " + magnifier + " " + scaleX + " " + scaleY);

        if(!fullScreen){
            baseScale = getWidth() * 1.f / viewWidth ;

            // With no magnifier set yet, the previous magnifier size is kept.
            if(magnifier != null) {
                // Width uses baseScale and height uses scaleY; e.g. a 40x30 logical rect with both
                // scales at 5.625 gives 225x168.
                magnifierWidth = (int) ((magnifier.right - magnifier.left) * baseScale);
                magnifierHeight = (int) ((magnifier.bottom - magnifier.top) * scaleY);
            }
        }
    }

    public void setZoom(float zoom, ModeConfig.ViewMode viewMode){
        this.zoom = zoom;

        // Only picture-in-picture recalculates the box; other modes just store the zoom for later
        // touches and updateMagnifier calls.
        if(viewMode == ModeConfig.ViewMode.pip){
            updateMagnifier();
        }

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if(changed) {
            int w = right - left;
            int h = bottom - top;
            Log.i("TAG", "onLayout: " + w + " " + h + " display=" + DisplayUtil.getScreenWidth(getContext()) + " " +
                    DisplayUtil.getScreenHeight(getContext()));

            // Full screen means the view matches the screen size exactly in both dimensions.
            if(w == DisplayUtil.getScreenWidth(getContext()) &&
                    h == DisplayUtil.getScreenHeight(getContext())){
                fullScreen = true;
            } else {
                fullScreen = false;
            }
            updateScale();
            // Devices matched by isSpecialDevice keep their current box instead of recentring on
            // each layout.
            if(!ThermalCameraController.DeviceModels.isSpecialDevice(Build.MODEL)){
                updateMagnifier();
            }


        }
    }


    /**
     * Frames are dropped while no render thread exists.
     */
    public void pushFrame(byte[] frame) {
        if(cameraThread == null)
            return;
        cameraThread.enqueue(frame);
    }

    /**
     * Render loop that owns the frame queue and a reusable bitmap; every draw happens here under
     * syncImage.lockB.
     */
    private class FrameThread extends Thread {
        Boolean running;     //keep thread running
        /**
         * With capacity 2, offer drops new frames while two are waiting, so the producer never
         * blocks.
         */
        private final ArrayBlockingQueue<byte[]> frameQueue = new ArrayBlockingQueue<>(2);
        byte[] lastFrame;

        byte[] magnifierFrame;
        byte[] magnifierBuf;
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * Recreated only when the view size changes, then reused for every frame.
         */
        Bitmap bitmap ;

        FrameThread() {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inMutable = true;
            setName("CameraThread" + System.currentTimeMillis());
        }

        void startThread() {
            running = true;
            start();
        }

        /**
         * running is cleared before the interrupt, so when the inner loop ends on the interrupt
         * flag or an interrupted poll, the outer loop ends too; join blocks the caller until then.
         */
        void stopThread() {
            running = false;
            try {
                interrupt();
                join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        void drawMagnifier(){


            // Converts the on-screen magnifier size back to logical columns and band rows; the
            // destination is centred with its bottom 30 rows above the band centre. Example:
            // viewWidth 192, view width 1080 and magnifierWidth 540 give w 96.
            int w = viewWidth * magnifierWidth / getWidth();
            int h = previewHeight * magnifierHeight / getHeight();

            // 第二个为镜像的位置
            Rect magnifierLoc = new Rect((viewWidth - w)  / 2, previewHeight / 2 - 30 - h,
                    (viewWidth - w) / 2 + w, previewHeight/ 2 - 30);

            // The source is a third of the destination in each direction and is centred in the
            // band; with w 96, mw is 32.
            int mw = w / 3;
            int mh = h / 3;

            Rect magnifierSrcLoc = new Rect((viewWidth - mw) / 2, (previewHeight - mh) / 2,
                    (viewWidth - mw) / 2 + mw, (previewHeight - mh) / 2 + mh);


            // Both buffers use 3 bytes per pixel and are allocated whenever their size changes.
            if(magnifierBuf == null || magnifierBuf.length != mw * mh * 3){
                magnifierBuf = new byte[mw * mh * 3];
            }

            if(magnifierFrame == null || magnifierFrame.length != w * h * 3){
                magnifierFrame = new byte[w * h * 3];
            }

            // Called before the colour filter and resize in the loop, while frameBuffer still
            // holds the unfiltered cropped band.
            PreviewOverlay.overlayFrame(frameBuffer, viewWidth, previewHeight, magnifierBuf, magnifierSrcLoc,
                    magnifierFrame, magnifierLoc);



        }

        void enqueue(byte[] frame) {
            if(frame == null) {
                return;
            }

            // The copy keeps a queued frame unchanged if the caller reuses its array after this
            // returns.
            byte[] tmp = new byte[frame.length];
            System.arraycopy(frame, 0, tmp, 0, frame.length);
            frameQueue.offer(tmp);
        }


        public void run() {
            while (running) {
                while (!Thread.currentThread().isInterrupted()) {
                    // While ready is false, the loop releases the lock and retries at once.
                    synchronized (syncImage.lockB){
                        if(!syncImage.ready){
                            continue;
                        }

                        if(drawBlack){
                            Canvas canvas = lockCanvas();
                            if (canvas == null)
                                continue;
                            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.black));
                            unlockCanvasAndPost(canvas);
                            continue;
                        }
                        try {
                            // Waits at most 10 ms, so the ready and drawBlack checks re-run
                            // regularly even without frames; an interrupt here ends the inner
                            // loop.
                            lastFrame = frameQueue.poll(10, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            break;
                        }
                        if (lastFrame == null) {
                            continue;
                        }

                        Canvas canvas = lockCanvas();
                        if (canvas == null)
                            continue;
                        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                        canvas.setDrawFilter(pfd);

                        if(bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()){
                            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                        }

                        if(fullScreen) {
                            // Example: a 1080x1200 view and a 192x256 frame give previewHeight
                            // 213, top 21 and bottom 234.
                            previewHeight = (int) (getHeight() * viewWidth * 1.f / getWidth());
                            int top = (viewHeight - previewHeight) / 2;
                            int bottom = top + previewHeight;

                            if (frameBuffer == null || frameBuffer.length != viewWidth * previewHeight * 3) {
                                frameBuffer = new byte[viewWidth * previewHeight * 3];
                            }

                            // cutRgb receives the row range from top to bottom of the full frame
                            // and writes into frameBuffer.
                            IrProcessEngine.cutRgb(lastFrame, viewWidth, viewHeight, frameBuffer, 0, top, viewWidth, bottom);

                            if(app.getSensorType() == ModeConfig.ViewMode.magnifier) {
                                drawMagnifier();
                            }

                            IrProcessEngine.applyColorFilter(frameBuffer, colorParams, frameBuffer.length);


                            FrameConverter.resizeToBitmap(frameBuffer, viewWidth, previewHeight, bitmap.getWidth(),
                                    bitmap.getHeight(), bitmap);
                            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
                            // In the cropped view both axes use scaleX, and the subtracted term is
                            // the rows cut off above. Example: a 1080x1200 view and a 192x256
                            // frame would be 1440 pixels tall uncropped, so 120 pixels are
                            // removed.
                            if(hotSpotLoc != null && flagHotspot && app.getSensorType() == ModeConfig.ViewMode.IR) {
                                canvas.drawBitmap(hotspotBitmap,
                                        hotSpotLoc.x * scaleX - hotspotBitmap.getWidth() / 2,
                                        hotSpotLoc.y * scaleX -
                                                (getWidth() * viewHeight / viewWidth - getHeight()) / 2
                                                -hotspotBitmap.getHeight() / 2, hotspotPaint);
                            }
                        } else {
                            // Not full screen: the queued frame is filtered in place and stretched
                            // to the view with separate x and y scales.
                            IrProcessEngine.applyColorFilter(lastFrame, colorParams, lastFrame.length);
                            FrameConverter.resizeToBitmap(lastFrame, viewWidth, viewHeight, bitmap.getWidth(), bitmap.getHeight(), bitmap);
                            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

                            // Fires on every drawn frame while capture stays enabled;
                            // captureListener must have been set.
                            if(captureEnabled){
                                if(captureMode == 0) {
                                    captureListener.onCaptureAvailable(getBitmap());
                                }
                            }
                            if(hotSpotLoc != null && flagHotspot && app.getSensorType() == ModeConfig.ViewMode.IR) {
                                canvas.drawBitmap(hotspotBitmap, hotSpotLoc.x * scaleX - hotspotBitmap.getWidth()/2,
                                        hotSpotLoc.y * scaleY - hotspotBitmap.getHeight() / 2, hotspotPaint);
                            }
                        }

                        // Magnifier mode marks the view centre with a ring of radius 20 and a dot
                        // of radius 5, switching the shared paint's style between them.
                        if(app.getSensorType() == ModeConfig.ViewMode.magnifier){
                            circlePaint.setStyle(Paint.Style.STROKE);
                            canvas.drawCircle(getWidth()/2, getHeight()/2, 20, circlePaint);
                            circlePaint.setStyle(Paint.Style.FILL);
                            canvas.drawCircle(getWidth()/2,getHeight()/2, 5, circlePaint);

                            // The outline matches drawMagnifier's destination: 30 band rows,
                            // converted to screen pixels by getHeight/previewHeight, above the
                            // centre.
                            if(fullScreen) {
                                canvas.drawRect(new RectF((getWidth() - magnifierWidth) / 2,  getHeight() / 2 - (30.f * getHeight()) / previewHeight - magnifierHeight,
                                        ((getWidth() - magnifierWidth) / 2 + magnifierWidth), getHeight() / 2 - (30.f * getHeight()) / previewHeight), rectPaint);
                            } else {
                                // Outside full screen, the logical magnifier rect is outlined,
                                // scaled to screen pixels.
                                canvas.drawRect(new RectF(magnifier.left * scaleX, magnifier.top * scaleY, magnifier.right * scaleX, magnifier.bottom * scaleY), rectPaint);
                            }
                        }
                        unlockCanvasAndPost(canvas);

                    }

                    // Counted outside lockB, and only for frames posted on the queue path.
                    synchronized (CameraView.this) {
                        fpsCounter++;
                    }
                }

            }
        }

    }

    public void setCaptureListener(CaptureListener listener){

        this.captureListener = listener;
    }

    private Paint bitmapPaint = new Paint();

    public void setFlagHotspot(boolean flagHotspot) {
        this.flagHotspot = flagHotspot;
    }


    /**
     * Replaces any running timer with a one-thread scheduler that reports immediately and then
     * each second. Reading and zeroing fpsCounter under the render thread's monitor loses no
     * frames between the two steps.
     */
    public void setFps(OnFpsUpdateListener listener) {
        fpsListener = listener;
        if(fpsExecutor != null){
            fpsExecutor.shutdown();
            fpsExecutor = null;

        }

        fpsExecutor = new ScheduledThreadPoolExecutor(1,
                new NamedThreadFactory("timeUpdateSchedle"));

        fpsExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                int count;
                synchronized (CameraView.this) {
                    count = fpsCounter;
                    fpsCounter = 0;
                }
                // Called on the timer thread, not the UI thread.
                fpsListener.onFpsUpdate(count);
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    Paint hotspotPaint = new Paint();

    Paint circlePaint = new Paint();
    Paint rectPaint = new Paint();

    Bitmap hotspotBitmap;

    /**
     * Logical coordinates; the render loop scales them to screen pixels.
     */
    public void setHotSpotLoc(Point point) {
        this.hotSpotLoc = point;
    }

    /**
     * Logical pixels; updateScale reads this, so the on-screen magnifier size changes only at the
     * next setViewSize or layout.
     */
    public void setMagnifier(Rect rect){
        this.magnifier = rect;
    }

    public void setSyncimage(SyncState syncImage) {
        this.syncImage = syncImage;
    }
}
