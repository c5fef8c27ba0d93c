/*
 * Routes camera frames through one process-wide instance that owns five handler threads, each
 * running handleMessage on its own looper. Infrared frames go to the inf thread (what 1) and
 * visible frames to the rgb thread (what 2). The inf thread then posts temperature work (what 5)
 * and, outside RGB mode, a mix request (what 3); mixed or visible results reach the render thread
 * (what 4). The three ImageData holders are shared across these threads, and rgbData is locked
 * while it is filled and while mixing reads it. In most branches, a buffer the callback reports as
 * unused goes back to DataPool.
 */
package com.obrotro.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

public class ImageProcessor implements Handler.Callback {
    private Handler infHandler;
    private Handler rgbHandler;
    private Handler mixHandler;
    private Handler renderHandler;
    private Handler tmpHandler;
    /**
     * Cleared after the first infrared frame so the frame size reaches ImageMixture once; this
     * class never sets it back to true.
     */
    private boolean needMixParams = true;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static ImageProcessor instance;
    private ImageHandlerCallback callback;
    /**
     * Volatile because all five handler threads read it; it starts in INF.
     */
    private volatile Mode mode = Mode.INF;
    private ImageData infData = new ImageData(true);
    private ImageData rgbData = new ImageData(false);
    private ImageData mixData = new ImageData(false);

    /**
     * Private, so getInstance is the only way to build one; all five threads are started before
     * ImageMixture.initFcv runs.
     */
    private ImageProcessor() {
        initHandlers();
        ImageMixture.initFcv();
    }

    /**
     * Each call starts a new HandlerThread, and the Handler sends every message on that looper to
     * this object's handleMessage.
     */
    private Handler createHandler(String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), this);
    }

    public static ImageProcessor getInstance() {
        if (instance == null) {
            synchronized (ImageProcessor.class) {
                if (instance == null) {
                    instance = new ImageProcessor();
                }
            }
        }
        return instance;
    }

    private void initHandlers() {
        infHandler = createHandler("imgProcess-inf");
        rgbHandler = createHandler("imgProcess-rgb");
        mixHandler = createHandler("imgProcess-mix");
        renderHandler = createHandler("imgProcess-render");
        tmpHandler = createHandler("imgProcess-tmp");
    }


    /**
     * Message.obtain takes a message from Android's pool instead of allocating a new one each
     * frame.
     */
    private void sendMessage(Handler handler, int what, int arg, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private void sendDefaultMessage(Handler handler, int what, Object obj) {
        // The cases that receive these messages (1, 2 and 5) never read arg1, so -1 is only a
        // filler.
        sendMessage(handler, what, -1, obj);
    }

    public Mode getMode() {
        return mode;
    }

    public void process(ImageData data) {
        if (data.isHasExtra()) {
            // Any infrared frame still queued is dropped, so the inf thread always picks up the
            // newest frame; a frame already being handled is not affected.
            infHandler.removeMessages(1);
            sendDefaultMessage(infHandler, 1, data);
        } else {
            sendDefaultMessage(rgbHandler, 2, data);
        }
    }

    public void setCallback(ImageHandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // With no callback set, every message is consumed and ignored.
        if (callback == null) return true;
        ImageData data = (ImageData) msg.obj;
        switch (msg.what) {
            case 1:
                byte[] srcData = data.getData();
                // infrared
                if (!callback.processInfData(infData, srcData, data.getSize()))
                    DataPool.instance.recycle(srcData);
                // send to tmp handler
                if (infData.infData != null) {
                    tmpHandler.removeMessages(5);
                    sendDefaultMessage(tmpHandler, 5, infData);
                }
                // pass the infrared frame size to the mixer once
                if (needMixParams) {
                    needMixParams = false;
                    ImageMixture.setImageMixParams(6, infData.getWidth());
                    ImageMixture.setImageMixParams(7, infData.getHeight());
                }
                // send to mix handler
                if (mode != Mode.RGB) {// mix or inf only
                    // arg1 carries the mode value at posting time, which lets what 4 drop the
                    // frame if the mode changes before rendering.
                    mixHandler.removeMessages(3);
                    sendMessage(mixHandler, 3, mode.value, rgbData);
                }
                break;
            case 2:
                srcData = data.getData();
                // visible
                boolean used;
                // Takes the same lock as case 3, so mixing never reads rgbData while it is half
                // updated.
                synchronized (rgbData) {
                    used = callback.processRgbData(rgbData, srcData, data.getSize());
                }
                // In RGB mode the buffer goes straight to render, and case 4 recycles it there if
                // renderImage does not keep it.
                if (mode == Mode.RGB)
                    // send to render handler
                    sendMessage(renderHandler, 4, mode.value, rgbData);
                else if (!used)
                    // recycle
                    DataPool.instance.recycle(srcData);
                break;
            case 3:
                byte[] infSrcData;
                byte[] rgbSrcData;
                boolean[] buffersUsed;
                // A break inside this block leaves the whole switch and releases the lock, with no
                // mixing, recycling or render message for this request.
                synchronized (rgbData) {
                    // in mix mode, skip until both frames have the same width
                    if (mode == Mode.MIX && rgbData.getWidth() != infData.getWidth())
                        break;

                    // generate mix data
                    infSrcData = infData.getData();
                    rgbSrcData = rgbData.getData();
                    buffersUsed = callback.generateMixData(mixData, infData, infSrcData, rgbSrcData);
                }

                // buffersUsed[0] is for the infrared buffer and buffersUsed[1] for the visible one.
                // In INF mode the visible buffer is never recycled here.
                if (!buffersUsed[0])
                    // recycle inf data
                    DataPool.instance.recycle(infSrcData);
                if (mode != Mode.INF && !buffersUsed[1])
                    // recycle rgb data
                    DataPool.instance.recycle(rgbSrcData);

                // send to render handler
                sendMessage(renderHandler, 4, msg.arg1, mixData);
                break;
            case 4:
                // Drops frames whose mode token is stale: for example, a mix posted in MIX (arg1
                // 2) after a switch to RGB (value 0) is never rendered.
                if (msg.arg1 != mode.value) return true;
                // render
                byte[] processData = data.getData();
                boolean used2 = callback.renderImage(processData, data.getSize(), msg.arg1);
                if (!used2)
                    DataPool.instance.recycle(processData);
                break;
            case 5:
                // get temperature
                short[] tempData = data.infData;
                // data here is the infData holder posted by case 1, so the callback gets the same
                // object twice, plus its short buffer.
                boolean used3 = callback.processTemperatureData(infData, tempData, data.getSize());
                if (!used3)
                    DataPool.instance.recycleShorts(tempData);
                break;
        }
        return true;
    }

    /**
     * 5 selects INF, 6 selects RGB, and any other value selects MIX; the raw int, not the enum, is
     * passed to ImageMixture, so setMode(7) gives MIX and forwards 7.
     */
    public void setMode(int mode) {
        if (mode == 5)
            this.mode = Mode.INF;
        else if (mode == 6)
            this.mode = Mode.RGB;
        else
            this.mode = Mode.MIX;
        ImageMixture.setImageMixParams(0, mode);
    }

    public enum Mode {
        RGB(0), INF(1), MIX(2);
        /**
         * The token sent as arg1 and compared in case 4.
         */
        int value;

        Mode(int value) {
            this.value = value;
        }
    }

}
