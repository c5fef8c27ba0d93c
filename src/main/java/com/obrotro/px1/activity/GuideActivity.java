/*
 * First-run agreement screen. On creation it shows a confirm dialog whose text contains tappable
 * privacy-policy and disclaimer phrases, each opening PdfBrowserActivity with a PDF name chosen by
 * locale. Agreeing stores false under PREF_FIRST_START and moves to DefaultPageActivity. Declining
 * or pressing back stores true there and exits the app. LauncherActivity reads the same
 * preference, with true as its default, to decide whether this screen runs on the next start.
 */
package com.obrotro.px1.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.AppExitHelper;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.BaseModuleActivity;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.px1.view.ConfirmDialog;
import com.obrotro.resourceLibrary.Activity.PdfBrowserActivity;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import java.util.Locale;

public class GuideActivity extends BaseModuleActivity implements View.OnClickListener {
    private final Handler handler = new Handler();
    ConfirmDialog agreementDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown before the window background is set. Both happen once per creation.
        showAgreementDialog(activityContext);
        getWindow().setBackgroundDrawableResource(R.drawable.loading_background);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down stores true under PREF_FIRST_START and exits the app. The event is
        // still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            markAgreementAccepted(this);
            AppExitHelper.exitApp(getApplicationContext());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * DefaultPageActivity is started before this activity finishes, so the guide is removed from
     * the back stack.
     */
    private void startDefaultPage() {
        Intent intent = new Intent(this,DefaultPageActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Turns every occurrence of the privacy and disclaimer phrases in content into touchable
     * spans. Both kinds of span share one Intent, and each click overwrites its "fileName" extra
     * before starting the activity, so the extra always matches the phrase tapped last.
     */
    private SpannableString createLinkedText(String content) {
        String privacyLinkText = getResources().getString(R.string.user_xieyi_private);
        String disclaimerLinkText = getResources().getString(R.string.user_xieyi_disclaimer);

        Intent intent = new Intent(this, PdfBrowserActivity.class);

        int color = ContextCompat.getColor(this, R.color.btn_ghost_blue_text_normal);
        int baseColor = ContextCompat.getColor(this, R.color.gray);
        int pressedBgColor = ContextCompat.getColor(this, R.color.white);
        int strokeColor = ContextCompat.getColor(this, R.color.white);

        SpannableString spannableString =
                new SpannableString(content);
        // Every occurrence of privacyLinkText gets a touchable span. start moves past each match so
        // the search always advances.
        int start = 0;
        // start is moved past each match, so the search always advances and ends once indexOf
        // returns -1.
        while (start > -1) {
            start = content.indexOf(privacyLinkText, start);
            if (start > -1) {
                start = start + privacyLinkText.length();
                spannableString.setSpan(new QMUITouchableSpan(color,
                        baseColor,
                        pressedBgColor,
                        strokeColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The first configured locale decides the file. A Chinese language code
                        // opens "private_policy.pdf", and any other language opens
                        // "private_policy_en.pdf".
                        Locale locale = getResources().getConfiguration().getLocales().get(0);
                        String l = locale.getLanguage();
                        if (Locale.CHINESE.getLanguage().equals(l)) {
                            intent.putExtra("fileName", "private_policy.pdf");
                        } else {
                            intent.putExtra("fileName", "private_policy_en.pdf");
                        }
                        startActivity(intent);
                    }
                }, start - privacyLinkText.length(), start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // start is reset to 0 so the disclaimer search scans the whole text again, independent of
        // where the privacy search stopped.
        start = 0;
        while (start > -1) {
            start = content.indexOf(disclaimerLinkText, start);
            if (start > -1) {
                start = start + disclaimerLinkText.length();
                spannableString.setSpan(new QMUITouchableSpan(color,
                        baseColor,
                        pressedBgColor,
                        strokeColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        Locale locale = getResources().getConfiguration().getLocales().get(0);
                        String l = locale.getLanguage();
                        // Same locale rule as the privacy link: "disclaimer.pdf" for Chinese,
                        // "disclaimer_en.pdf" otherwise.
                        if (Locale.CHINESE.getLanguage().equals(l)) {
                            intent.putExtra("fileName", "disclaimer.pdf");
                        } else {
                            intent.putExtra("fileName", "disclaimer_en.pdf");
                        }
                        startActivity(intent);
                    }
                }, start - disclaimerLinkText.length(), start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    private void showAgreementDialog(Context context){
        Log.i("aaaa","************show dialog");
        String contentText = getResources().getString(R.string.user_xieyi_dialog);
        SpannableString content = createLinkedText(contentText);
        // The linked agreement text is the dialog body. The notice string is passed as the last
        // argument, and null is passed in the third position.
        agreementDialog = new ConfirmDialog(context, content,null,
                getResources().getString(R.string.user_xieyi_notice));
        agreementDialog.setButtonTexts(getString(R.string.agree), getString(R.string.disagree));
        agreementDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are told apart by view id. tv_dialog_no stores true and exits, and
                // tv_dialog_ok stores false and opens the home screen. Any other id does nothing.
                switch (v.getId()) {
                    case R.id.tv_dialog_no:
                        markAgreementAccepted(GuideActivity.this);
                        AppExitHelper.exitApp(getApplicationContext());
                        agreementDialog.dismiss();
                        break;
                    case R.id.tv_dialog_ok:
                        // The dialog is dismissed before the preference is written and the next
                        // screen is started.
                        agreementDialog.dismiss();
                        PreferenceUtil.putPreference(getApplicationContext(),
                                PreferenceKeys.PREF_FIRST_START,false);
                        startDefaultPage();
                        break;
                }
            }
        }, agreementDialog);
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the dialog is shown full screen. In any other orientation it is shown
        // centred.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            agreementDialog.showFullScreen();
        } else {
            agreementDialog.showCentered();
        }
    }

    /**
     * Despite its name, this stores true under PREF_FIRST_START, which makes LauncherActivity send
     * the user to this guide again on the next start.
     */
    public void markAgreementAccepted(Context context) {
        PreferenceUtil.putPreference(context, PreferenceKeys.PREF_FIRST_START,true);
    }
}
