/*
 * A dialog that plays a video bundled in the app's raw resources and closes itself when playback
 * ends. onCreate inflates the layout, finds the VideoView, attaches a completion listener that
 * dismisses the dialog, then calls videoPlay. videoPlay needs the Context given to the constructor
 * to build the resource URI.
 */
package com.dalvitro.p2.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.dalvitro.p2.R;
import com.dalvitro.p2.utils.LogUtils;

public class Video_Play_Dialog extends Dialog {

    Context context;
    String TAG="Video_Play_Dialog";
    private View dialogView;
    public Video_Play_Dialog(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Only this constructor changes window flags. The net result keeps FLAG_LAYOUT_NO_LIMITS and
     * leaves FLAG_FULLSCREEN cleared, because the last call removes it again.
     */
    public Video_Play_Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void videoPlay(Context mContext, VideoView videoView) {
        LogUtils.i(TAG+":videoPlay");
        // Builds an android.resource URI from the package name and the numeric raw resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.test));
        LogUtils.i(TAG+":videoPlay11111111111");
        // A null controller means no on-screen playback controls are attached.
        videoView.setMediaController(null);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG+":create");
        setContentView(R.layout.video_dialog);
        setCancelable(true);
        VideoView videoView=findViewById(R.id.videoView);
        // The dialog is dismissed once the video reaches its end.
        videoView.setOnCompletionListener(mp -> {
            if (isShowing()) {
                dismiss();
            }else {
                dismiss();
            }
        });
        videoPlay(context,videoView);
    }


    public View getDialogView() {
        return dialogView;
    }

    @Override
    public void dismiss() {
        LogUtils.i(TAG+":dismiss");
        super.dismiss();
    }
}
