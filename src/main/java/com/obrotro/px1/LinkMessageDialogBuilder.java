/*
 * Builds a message dialog whose body is a text view that reacts to taps on links. onCreateContent
 * replaces the parent builder's message view. When there is no message text it supplies no content
 * view at all. Otherwise it creates a QMUISpanTouchFixTextView, styles it with the dialog message
 * attribute, gives it a link movement method, and applies the skin text colour.
 */
package com.obrotro.px1;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvitro.usbCamera.R;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * A message dialog builder whose message text can contain clickable links.
 */
public class LinkMessageDialogBuilder extends QMUIDialog.MessageDialogBuilder {
    public LinkMessageDialogBuilder(Context context) {
        super(context);
    }

    @Nullable
    @Override
    protected View onCreateContent(@NonNull QMUIDialog dialog, @NonNull QMUIDialogView root, @NonNull Context context) {
        // A null or zero-length message yields no content view, so the dialog shows only its title
        // and actions.
        if (mMessage == null || mMessage.length() == 0) {
            return null;
        } else {
            QMUISpanTouchFixTextView textView = new QMUISpanTouchFixTextView(context);
            // hasTitle() is passed so the message style can differ depending on whether a title is
            // shown above it.
            assignMessageTvWithAttr(textView, hasTitle(),
                    R.attr.qmui_dialog_message_content_style);
            textView.setText(mMessage);
            textView.setMovementMethodDefault();
            // This call comes after setMovementMethodDefault, so LinkMovementMethod is the
            // movement method the view ends up with. That is what makes URL spans in the message,
            // such as those from Html.fromHtml, respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // The value builder comes from a pool. It is released right after setSkinValue has
            // used it and must not be touched after release.
            QMUISkinValueBuilder skinValueBuilder = QMUISkinValueBuilder.acquire();
            skinValueBuilder.textColor(R.attr.qmui_skin_support_dialog_message_text_color);
            QMUISkinHelper.setSkinValue(textView, skinValueBuilder);
            QMUISkinValueBuilder.release(skinValueBuilder);

            // The text view is passed through wrapWithScroll rather than returned directly, keeping the
            // wrapping the parent builder applies to its own message view.
            return wrapWithScroll(textView);
        }
    }
}
