/*
 * Base dialog fragment that slides its content up from the bottom when its view is created and
 * slides it back down before dismissing. onViewCreated starts the enter animation and routes the
 * Back key to hideWithAnimation, whose exit animation calls dismiss() when it ends. onResume sizes
 * the window to four fifths of the screen width on a transparent background. A subclass must set
 * contentView before onViewCreated runs, because both animations start on it.
 */
package com.obrotro.modulecommon;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obrotro.modulebasetool.Util.DisplayUtil;

public class CustomDialogFragment extends DialogFragment {

    private void setupBackKey() {
        // Focus in touch mode lets the root view receive key events; without it the listener below
        // would never see Back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release and only while the dialog shows, then consumes the event so
                // it goes no further.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && getDialog().isShowing()) {
                    hideWithAnimation();
                    return true;
                }
                return false;
            }
        });
    }


    protected View contentView;
    private Animation enterAnimation;
    private Animation exitAnimation;

    private void startEnterAnimation() {
        if (enterAnimation != null) {
            enterAnimation.cancel();
        }
        // Y moves from one full view height below its place to zero, so the content rises into
        // view over 200 ms; fill-after keeps the final position.
        enterAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0
        );
        enterAnimation.setDuration(200);
        enterAnimation.setFillAfter(true);
        enterAnimation.setFillEnabled(true);
        contentView.startAnimation(enterAnimation);
    }

    private void startExitAnimation() {
        if (exitAnimation != null) {
            exitAnimation.cancel();
        }
        // The reverse move, from zero to one view height down; fill-after holds the content out of
        // place until dismiss() runs.
        exitAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        exitAnimation.setDuration(200);
        exitAnimation.setFillEnabled(true);
        exitAnimation.setFillAfter(true);
        contentView.startAnimation(exitAnimation);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void hideWithAnimation() {
        startExitAnimation();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //调节窗口大小
    public void adjustDialogWidth() {
        View decorView = getDialog().getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is four fifths of the screen width, converted to dp and back to px; a 1080 px
        // screen gives 864 before that round trip.
        params.width = DisplayUtil.dpToPx(getContext(), DisplayUtil.pxToDp(getContext(), ((DisplayUtil.getScreenWidth(getContext()) * 4) / 5)));
        dialogWindow.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustDialogWidth();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startEnterAnimation();
        setupBackKey();
    }

}
