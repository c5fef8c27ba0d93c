/*
 * A modal confirm dialog with a title, a message and two buttons, which reports through one
 * View.OnClickListener which button ended it. Texts and the listener are stored first and only
 * applied in bindViews when the dialog is created, so setButtonTexts must be called before the
 * first show to take effect. Both buttons dismiss the dialog and then pass their own view to the
 * listener, and the back key passes the no view.
 */
package com.obrotro.px1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebasetool.Util.DisplayUtil;

public class ConfirmDialog extends Dialog {

    private View.OnClickListener clickListener;
    private SpannableString spannableContent;


    private String plainContent;
    private TextView titleView;

    private TextView contentView;

    private TextView okView;

    private String okText;
    private TextView noView;
    private String noText;

    /**
     * Either message form may be given. bindViews uses plainContent when it is non-empty and the
     * spannable text otherwise.
     */
    public ConfirmDialog(Context context, SpannableString spannableContent, String plainContent, String title) {
        super(context, R.style.ActionSheetDialogStyle);
        this.spannableContent = spannableContent;
        this.plainContent = plainContent;
        this.title = title;
    }

    private String title;

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        requestWindowFeature(1);
        setContentView(R.layout.widget_user_dialog);
        bindViews();
    }

    private void bindViews() {

        okView = findViewById(R.id.tv_dialog_ok);
        titleView = findViewById(R.id.tv_sprint_title);
        contentView = findViewById(R.id.tv_sprint_content);
        noView = findViewById(R.id.tv_dialog_no);


        // Lets clickable spans in the spannable message respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        if (!TextUtils.isEmpty(okText)) {
            okView.setText(okText);
        }
        if (!TextUtils.isEmpty(noText)) {
            noView.setText(noText);
        }

        setCanceledOnTouchOutside(false); //禁止屏幕点击关闭

        // On back key down the listener receives the no view. Returning false keeps the normal
        // back handling, which cancels the dialog because it is cancelable.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (clickListener != null)
                        clickListener.onClick(noView);
                }
                return false;
            }
        });
        setCancelable(true);


        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling back; the listener tells the buttons apart by the view
                // it receives.
                dismiss();
                if (clickListener != null)
                    clickListener.onClick(okView);
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (clickListener != null)
                    clickListener.onClick(noView);
            }
        });

        if (TextUtils.isEmpty(plainContent)) {
            contentView.setText(spannableContent);
        } else {
            contentView.setText(plainContent);
        }
        titleView.setText(title);

    }

    public ConfirmDialog setButtonTexts(String ok, String no) {
        okText = ok;
        noText = no;
        return this;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ConfirmDialog setClickListener(View.OnClickListener listener, ConfirmDialog dialog) {
        clickListener = listener;
        return this;
    }

    public void showFullScreen() {
        show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets a fixed 1600 × 800 px centred size, applied after show so that it replaces the
        // window's current size.
        lp.height = 800;
        lp.width = 1600;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void showCentered() {
        show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the width to four fifths of the screen, for example 1536 px on a 1920 px screen.
        // The height stays as the window already had it.
        lp.width = DisplayUtil.getScreenWidth(getContext()) * 4 / 5;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

}
