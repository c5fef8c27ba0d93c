/*
 * Plays one video named by the "videoPath" extra in a VideoView, with a top bar that shows the
 * file name and a placeholder image filled from a background thread. After start,
 * progressCheckTask runs on the main-thread handler every 200 ms and compares the playback
 * position with the previous sample. It shows the progress bar while playback is stalled and hides
 * the bar and the placeholder once playback moves. On prepare, the bar and placeholder are hidden
 * and the view is narrowed to the video's aspect ratio, and a media controller is attached when
 * the video size is reported. onDestroy removes the pending check, and the back key hides the
 * controller and finishes.
 */
package com.obrotro.resourceLibrary.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.resourceLibrary.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.HashMap;

/**
 * 播放mp4视频的界面
 *
 */
public class VideoViewActivity extends UVCBaseActivity {

    MyMediaController mediaController;
    VideoView videoView;
    private ProgressBar progressBar;
    private ImageView placeholderImage;

    /**
     * Playback position in milliseconds from the previous sample; starts at 0.
     */
    int lastPosition;
    private final Handler handler = new Handler();

    /**
     * 检测播放的时间对比，确定播放器是否卡住
     */
    private final Runnable progressCheckTask = new Runnable() {
        @Override
        public void run() {
            // 嵌套
            scheduleProgressCheck();

            int currentPosition = videoView.getCurrentPosition();
            // Samples only while playing, so during a pause lastPosition keeps its last value and
            // the bar is left unchanged.
            if (videoView.isPlaying()) {
                // Example: samples of 1200 then 1200 mean a stall and show the bar; a following
                // sample of 1400 hides it.
                if (currentPosition == lastPosition)
                    progressBar.setVisibility(View.VISIBLE);
                else {
                    progressBar.setVisibility(View.GONE);
                    if (placeholderImage != null)
                        placeholderImage.setVisibility(View.GONE);
                }
                lastPosition = currentPosition;
            }
        }
    };

    /**
     * 自适应大小
     */
    private void adjustVideoSize(VideoView videoView, int videoWidth, int videoHeight) {
        int viewWidth = videoView.getWidth();
        int viewHeight = videoView.getHeight();

        // The condition amounts to the video being at least as tall as the view and differing from
        // it in width; any other size leaves the layout untouched.
        if (videoWidth < viewWidth && videoHeight >= viewHeight || videoWidth > viewWidth && videoHeight >= viewHeight) {
            // 高度撑满，按视频宽高比计算宽度
            float aspectRatio = videoHeight * 1.0F / videoWidth;
            // Example: a 1920x1080 video in a 1000x800 view gives ratio 0.5625 and a new width of
            // 800 / 0.5625 = 1422.
            int newWidth = (int) (viewHeight / aspectRatio);
            setVideoWidth(videoView, newWidth);
        }
    }


    private void setVideoWidth(VideoView videoView, int width) {
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // Only the width is changed; the height stays as the layout set it.
        layoutParams.width = width;
        videoView.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_view;
    }

    @Override
    protected void initViews() {
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressbar);
        placeholderImage = findViewById(R.id.placeholder);

        String videoPath = getIntent().getStringExtra("videoPath");

        // Without a path nothing is set up, so there is no top bar, no playback and no progress
        // check.
        if (videoPath == null)
            return;

        videoView.setVideoPath(videoPath);

        File videoFile = new File(videoPath);
        // 设置topbar
        QMUITopBarLayout topBarLayout = findViewById(R.id.topbar_video_view);
        topBarLayout.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button button = topBarLayout.addLeftTextButton(videoFile.getName(),
                R.id.tv_videoview_name);
        button.setTextColor(getColor(R.color.white));
        button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // 加载预览图片
        loadThumbnail(videoPath);

        // The bar stays visible until onPrepared runs or the progress check sees the position
        // move.
        progressBar.setVisibility(View.VISIBLE);

        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 隐藏进度条和预览图
                progressBar.setVisibility(View.GONE);
                // The placeholder is hidden at prepare time, so a thumbnail that arrives later is
                // set into a hidden view.
                placeholderImage.setVisibility(View.GONE);

                // 按视频尺寸调整控件宽度
                adjustVideoSize(videoView, mp.getVideoWidth(), mp.getVideoHeight());
                // The controller exists only after this callback fires, so mediaController can be
                // null in onKeyDown; each size change creates and attaches a new controller.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        mediaController = new MyMediaController(VideoViewActivity.this);
                        videoView.setMediaController(mediaController);
                        mediaController.setAnchorView(videoView);
                    }
                });
            }
        });
        // VideoView defers the actual start until the player is prepared.
        videoView.start();
        scheduleProgressCheck();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyImmersiveMode();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that no pending check runs against the destroyed
        // views.
        handler.removeCallbacks(progressCheckTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass result is ignored, and false is returned for every key.
        super.onKeyDown(keyCode, event);
        Log.i(logTag, "onKeyDown: " + keyCode + " keyEvent=" + event);

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 隐藏显示mediacontroller
            if (mediaController != null)
                mediaController.hide();
            finish();
        }
        return false;
    }

    public void loadThumbnail(final String videoPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // 设置数据源（视频文件路径）
                    if (videoPath.contains("http")) {// 网络视频使用空HashMap代替
                        retriever.setDataSource(videoPath, new HashMap<String, String>());
                    } else {// 本地视频使用路径
                        retriever.setDataSource(videoPath);
                    }

                    // 获取视频的第一帧作为封面
                    final Bitmap frameAtTime = retriever.getFrameAtTime();

                    // 在UI线程中将 Bitmap 设置为 ImageView 的图片
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            placeholderImage.setImageBitmap(frameAtTime);
                        }
                    });
                } catch (Exception e) {
                    // A failure is only printed, and the placeholder keeps whatever image the
                    // layout gave it.
                    e.printStackTrace();
                } finally {
                    try {
                        // Released in finally so the retriever is freed on both success and
                        // failure; the nested try keeps an exception from release from escaping
                        // the thread.
                        retriever.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();

    }

    public void scheduleProgressCheck() {
        // Each call adds one delayed post of the same task; removeCallbacks in onDestroy clears
        // all pending posts.
        handler.postDelayed(progressCheckTask, 200);
    }

    @Override
    protected void initData() {

    }

    /**
     * 自定义mediaController，让显示、隐藏失效
     */
    public class MyMediaController extends MediaController {
        public MyMediaController(Context context) {
            super(context);
        }

        /**
         * A timeout of 0 keeps the controller visible until hide() is called, whatever timeout the
         * caller passed.
         */
        @Override
        public void show(int timeout) {
            //每次呼出都为0
            super.show(0);
        }
    }
}
