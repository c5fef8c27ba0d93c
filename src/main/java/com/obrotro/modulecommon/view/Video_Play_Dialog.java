/*
 * Dialog that plays a video bundled as a raw resource and closes itself when playback ends.
 * onCreate inflates the layout, routes the VideoView's completion to onPlaybackComplete and starts
 * playback through playStartVideo. Completion, onStop and outside callers all end in dismiss,
 * which hands the dismissal to the listener from setDismissListener and then clears it, so each
 * listener set is told at most once.
 */
package com.obrotro.modulecommon.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.obrotro.modulecommon.R;

public class Video_Play_Dialog extends Dialog {

    Context context;

    OnDismissListener dismissListener;


    public Video_Play_Dialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Window flags are changed in the constructor, before any content is set;
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the normal screen bounds.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The VideoView calls this when the clip finishes; whether or not the dialog is showing, it is
     * dismissed.
     */
    private void onPlaybackComplete(MediaPlayer mp) {
        if (isShowing()) {
            //暂时先这样
            dismiss();
        } else {
            dismiss();
        }

    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void playStartVideo(Context context, VideoView videoView) {
        // The URI names the raw resource by its numeric id inside this app's package; a null media
        // controller leaves no playback controls on screen.
        Uri parse = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.start_video);
        videoView.setVideoURI(parse);
        videoView.setMediaController(null);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public void dismiss() {
        // Dialog.dismiss calls onStop, which calls dismiss again, so the listener is taken before
        // it is told: it hears of the dismissal once.
        super.dismiss();
        OnDismissListener listener = dismissListener;
        dismissListener = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_dialog);
        setCancelable(true);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setOnCompletionListener(this::onPlaybackComplete);
        playStartVideo(context, videoView);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onStop() {
        // Stopping the dialog also dismisses it, so the listener fires even when the dialog is
        // stopped rather than closed.
        dismiss();
        super.onStop();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
