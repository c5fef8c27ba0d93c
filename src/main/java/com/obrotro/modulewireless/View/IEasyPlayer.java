/*
 * Plays a stream URL through EasyPlayerClient onto a TextureView and serves as an IPlayer.
 * Playback starts only once both a URL and a surface texture exist: startVideoPlay starts it if
 * the texture is already there, and otherwise onSurfaceTextureAvailable does. Player events come
 * back through clientReceiver: a connect hides the spinner and cover, a size report drives
 * adjustVideoSize, and an error code stops the player and shows the reconnect panel. Results go on
 * to an optional external ResultReceiver through sendResult, and connection and size changes are
 * also posted on the EventBus.
 */
package com.obrotro.modulewireless.View;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.message.DeviceMessages;
import com.obrotro.modulewireless.IPlayer;
import com.obrotro.modulewireless.R;
import com.obrotro.modulewireless.Util.WindowUtil;

import org.easydarwin.video.EasyPlayerClient;
import org.greenrobot.eventbus.EventBus;

public class IEasyPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, IPlayer {

    public interface OnDoubleTapListener {
        void onDoubleTab(IEasyPlayer view);

        void onSingleTab(IEasyPlayer iPlayer);
    }

    private OnDoubleTapListener doubleTapListener;

    /**
     * url, transType and playMode are stored by setPlayParams and read by startPlayer when the
     * next player is created.
     */
    protected String url;
    protected int transType;
    protected int playMode;

    // 1: fit inside, 2: fill parent, 3: fill cropped, 4: fit width
    private int scaleType = 1;

    /**
     * Non-null while a player exists; stopPlayer clears it, and onSurfaceTextureAvailable starts a
     * player only while it is null.
     */
    protected EasyPlayerClient playerClient;
    /**
     * Kept from the first available texture on and not released on destroy, so a reattached
     * TextureView reuses it.
     */
    private SurfaceTexture surfaceTexture;

    /**
     * External receiver; sendResult gives it 1 after a start, 2 once video is displayed and -1 on
     * stop.
     */
    private ResultReceiver callback;

    protected View.OnLayoutChangeListener layoutListener;
    protected ImageView coverView;
    protected ResultReceiver clientReceiver;
    /**
     * Both stay 0 until the player reports a size; each sizing path checks for 0 before dividing.
     */
    protected int videoWidth;
    protected int videoHeight;
    private ImageView thumbView;
    protected TextureView textureView;
    View rootView;
    ProgressBar progressBar;
    ConstraintLayout reconnectLayout;

    public IEasyPlayer(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public IEasyPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        WindowUtil.keepScreenOn(context, true);

        rootView = View.inflate(context, R.layout.fragment_play, this);
        coverView = rootView.findViewById(R.id.surface_cover);
        reconnectLayout = rootView.findViewById(R.id.reconnect);

        rootView.findViewById(R.id.btn_reconnect).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL set, the reconnect button shows a toast and leaves the panel
                // visible.
                if (url == null) {
                    Toast.makeText(context, context.getString(R.string.plug_in_not_detected), Toast.LENGTH_SHORT).show();

                } else {
                    reconnectLayout.setVisibility(GONE);
                    startVideoPlay();
                }

            }
        });

        textureView = rootView.findViewById(R.id.surface_view);
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        progressBar = rootView.findViewById(R.id.progress);
        thumbView = rootView.findViewById(R.id.live_video_snap_thumb);
        // Handler() binds to the looper of the thread building the view, so player results are
        // handled on that thread.
        clientReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);


                if (resultCode == 1) {
                    // connected
                    if (resultData != null) {
                        // Decode type 0 is logged as software decoding and any other value as
                        // hardware decoding.
                        final int decodeType = resultData.getInt("video-decode-type", 0);
                        Log.i("PlayFragment", "视频解码方式:" + (decodeType == 0 ? "软解码" : "硬解码"));
                    }
                    EventBus.getDefault().post(new DeviceMessages(DeviceMessages.rtspCompleteMsg, ModuleBaseApplication.MODEL_P3));
                    onVideoDisplayed();
                } else if (resultCode == 2) {
                    // video size received
                    videoWidth = resultData.getInt("extra-video-width");
                    videoHeight = resultData.getInt("extra-video-height");
                    adjustVideoSize();
                } else if (resultCode == 3) {
                    new AlertDialog.Builder(context)
                            .setMessage("试播时间到" + System.currentTimeMillis())
                            .setTitle("SORRY")
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                } else if (resultCode == 6) {
                    new AlertDialog.Builder(context)
                            .setMessage("音频格式不支持")
                            .setTitle("SORRY")
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                } else if (resultCode == 5) {
                    new AlertDialog.Builder(context)
                            .setMessage("视频格式不支持")
                            .setTitle("SORRY")
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                } else if (resultCode == 4) {
                    int errorCode = resultData.getInt("errorcode");
                    Log.i("PlayFragment", "onReceiveResult: " + errorCode);
                    // An error code of 0 is only logged; any other value stops the player, which
                    // sends -1 to the callback, then shows the reconnect panel.
                    if (errorCode != 0) {
                        stopPlayer();
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                reconnectLayout.setVisibility(VISIBLE);

                            }
                        });
                    }
                }
            }
        };
        // Resizes the video only when the width or height changes. A move from left 0, right 100
        // to left 10, right 110 keeps width 100 and does nothing.
        layoutListener = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.d("PlayFragment", String.format("onLayoutChange left:%d,top:%d,right:%d,bottom:%d->oldLeft:%d" +
                                ",oldTop:%d,oldRight:%d,oldBottom:%d",
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom));
                if (right - left != oldRight - oldLeft
                        || bottom - top != oldBottom - oldTop) {
                    adjustVideoSize();
                }
            }
        };

        // Registered on rootView here; fill-parent mode also adds it to the parent, and
        // onVideoDisplayed removes it from the parent only.
        rootView.addOnLayoutChangeListener(layoutListener);



        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTab(IEasyPlayer.this);
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onSingleTab(IEasyPlayer.this);
                }
                return super.onSingleTapUp(e);
            }

        };
    }


    /**
     * Hook for subclasses, called in fill-parent mode with the parent's current width and height;
     * it does nothing here.
     */
    protected void onLayoutSize(View root, int width, int height) {

    }

    private void onVideoDisplayed() {
        Log.i("PlayFragment", String.format("VIDEO DISPLAYED!!!!%d*%d", videoWidth, videoHeight));
        // Acts only once both dimensions are known; a connect reported before the size leaves the
        // spinner and cover in place.
        if (videoWidth != 0 && videoHeight != 0) {
            progressBar.setVisibility(GONE);
            coverView.setVisibility(View.GONE);
            sendResult(2, null);
            ((ViewGroup) rootView.getParent()).removeOnLayoutChangeListener(layoutListener);
        }
    }

    private void adjustVideoSize() {
        Log.i("PlayFragment", String.format("RESULT_VIDEO_SIZE RECEIVED :%d*%d", videoWidth, videoHeight));
        // Returning on a zero dimension keeps the ratio below from dividing by zero.
        if (videoWidth == 0 || videoHeight == 0) return;

        // Posts the size as text such as "1280x720".
        EventBus.getDefault().post(new DeviceMessages(DeviceMessages.rtspSizeChangedMsg, videoWidth + "x" + videoHeight));

        // Mode 2 sets both dimensions to MATCH_PARENT, so the video stretches to the parent
        // whatever its ratio.
        if (scaleType == 2) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.addOnLayoutChangeListener(layoutListener);
            onLayoutSize(rootView, parent.getWidth(), parent.getHeight());
            textureView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            textureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        } else {
            // Resets any earlier transform so only the layout size sets the scaling.
            textureView.setTransform(new Matrix());
            float viewRatio = rootView.getWidth() * 1f / rootView.getHeight();
            float videoRatio = videoWidth * 1f / videoHeight;
            switch (scaleType) {
                // Fill cropped covers the view. For a 1000x500 view (ratio 2) and 1280x720 video
                // (about 1.778), the view is wider, so width fills and height = 1000 / 1.778 +
                // 0.5, which is 563; the 63 pixels beyond the view's 500 are cut off.
                case 3:
                    if (viewRatio - videoRatio < 0) {
                        textureView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        textureView.getLayoutParams().width = (int) (rootView.getHeight() * videoRatio + 0.5f);
                    } else {
                        textureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        textureView.getLayoutParams().height = (int) (rootView.getWidth() / videoRatio + 0.5f);
                    }
                    break;
                // Fit width always fills the width and derives the height, whatever the view's
                // height.
                case 4:
                    textureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    textureView.getLayoutParams().height = (int) (rootView.getWidth() / videoRatio + 0.5f);
                    break;
                // Fit inside keeps the whole frame visible. With the same 1000x500 view and
                // 1280x720 video, height fills and width = 500 * 1.778 + 0.5, which is 889,
                // leaving side margins.
                case 1:
                    if (viewRatio - videoRatio < 0) {
                        textureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        textureView.getLayoutParams().height = (int) (rootView.getWidth() / videoRatio + 0.5f);
                    } else {
                        textureView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        textureView.getLayoutParams().width = (int) (rootView.getHeight() * videoRatio + 0.5f);
                    }
                    break;
            }
        }
        // Needed so the changed layout params take effect.
        textureView.requestLayout();
    }

    private void stopPlayer() {
        if (playerClient != null) {
            // The callback hears -1 before the client stops; with no player, nothing is sent, so
            // repeated stops do nothing.
            sendResult(-1, null);
            playerClient.stop();
            playerClient = null;
        }
    }

    @Override
    public void enterFullscreen(boolean enterFullscreen) {
        // Fullscreen uses fill cropped (3) and leaving it uses fit inside (1); either re-sizes at
        // once if the video size is known.
        if (enterFullscreen) {
            setScaleType(3);
        } else {
            setScaleType(1);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returns 0 when there is no player.
     */
    public long getReceivedStreamLength() {
        if (playerClient != null) {
            return playerClient.receivedDataLength();
        }
        return 0;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture, which is kept here
        // for the next onSurfaceTextureAvailable.
        this.surfaceTexture = surface;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    protected void sendResult(int resultCode, Bundle resultData) {
        if (callback != null) {
            callback.send(resultCode, resultData);
        }
    }

    @Override
    public void setBaseUrl(String url) {
        // Uses transType 1 and playMode 0, and passes a null callback, replacing any receiver set
        // earlier.
        setPlayParams(url, 1, 0, null);

    }

    public void setPlayParams(String url, int transType, int playMode, ResultReceiver callback) {
        this.url = url;
        this.transType = transType;
        this.playMode = playMode;
        this.callback = callback;
    }

    public void setResultReceiver(ResultReceiver receiver) {
        this.callback = receiver;
    }

    protected void startPlayer(SurfaceTexture surfaceTexture) {
        // A new Surface wraps the texture for each player, and clientReceiver receives its events.
        this.playerClient = new EasyPlayerClient(getContext(), new Surface(surfaceTexture), clientReceiver);
        try {
            // transType 0 or 1 is passed as 1 and any larger value as 2; setBaseUrl's 1 is passed
            // as 1.
            playerClient.start(url, transType < 2 ? 1 : 2, playMode, 3, "", "", null);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the error message is shown and the callback gets no start result.
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }


        sendResult(1, null);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Reattaches the retained texture instead of taking the new one, so the running player
        // keeps drawing to the same surface. A start asked for before the first texture (a URL
        // set, no player yet) begins here.
        if (surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
        } else {
            this.surfaceTexture = surface;
            if (url != null && playerClient == null) {
                startPlayer(surface);
            }
        }

    }

    @Override
    public void setSelected(boolean selected) {

        // Selection shrinks the video to 90% with 70% alpha; deselection animates back to full
        // size and opacity.
        textureView.animate().scaleX(!selected ? 1 : 0.9f);
        textureView.animate().scaleY(!selected ? 1 : 0.9f);
        textureView.animate().alpha(!selected ? 1 : 0.7f);

    }

    @Override
    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        // With no size yet, only the mode is stored and it applies when the size result arrives.
        if (videoWidth != 0 && videoHeight != 0) {
            adjustVideoSize();
        }
    }

    public void setTransType(int transType) {
        // Takes effect only when the next player is started.
        this.transType = transType;
    }

    @Override
    public void startVideoPlay() {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // Without a texture nothing starts here; onSurfaceTextureAvailable starts it when the
        // texture comes.
        if (surfaceTexture != null) {
            startPlayer(surfaceTexture);
        }
        // Posted to the view's queue so the spinner and panel change on the UI thread after the
        // current work.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(VISIBLE);
                if (reconnectLayout.getVisibility() == VISIBLE)
                    reconnectLayout.setVisibility(GONE);
            }
        });
    }



    @Override
    public void stopVideoPlay() {
        // Stops the player first, then hides the spinner and shows the reconnect panel so playback
        // can be restarted.
        stopPlayer();
        rootView.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(GONE);

                reconnectLayout.setVisibility(VISIBLE);


            }
        });
    }

}
