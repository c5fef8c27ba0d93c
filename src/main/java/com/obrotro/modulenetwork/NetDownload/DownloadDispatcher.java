/*
 * Turns download events sent from any thread into DownloadCallBack calls on the main thread. send
 * wraps a code and a DownloadProgress in a Message for a main-looper Handler, and its
 * handleMessage calls dispatch. Subclasses supply onProgress, onError and onCompleted.
 */
package com.obrotro.modulenetwork.NetDownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 回调mesaage分发,统一转换到IO线程之外
 */
public abstract class DownloadDispatcher implements DownloadCallBack {

    protected ProgressHandler handler = new ProgressHandler(this, Looper.getMainLooper());
    protected void dispatch(Message msg){
        DownloadProgress t = (DownloadProgress) msg.obj;
        switch (msg.what) {
            case 1:
                onProgress(t);
                break;
            case 2:
                onError(t.getError());
                break;
            case 0:
                onCompleted(t.getFile());
                // After completion, any messages still queued on this handler are dropped.
                clearPending();
                break;
            default:clearPending();
        }
    }

    private void clearPending(){
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Codes: 1 is progress, 2 is error and 0 is completed; any other code only clears the queue.
     */
    public void send(int what,DownloadProgress t){
        handler.obtainMessage(what,t).sendToTarget();
    }

    protected static class ProgressHandler extends Handler {
        private final DownloadDispatcher dispatcher;

        public ProgressHandler(DownloadDispatcher dispatcher, Looper looper) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public void handleMessage(Message msg) {
            dispatcher.dispatch(msg);
        }
    }
}
