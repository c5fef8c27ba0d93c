package com.dalvitro.p2.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dalvitro.p2.activity.mine.setting.LanguageActivity;
import com.dalvitro.p2.utils.ToastUtils;

/**
 * P2's screens: onCreate sets the layout from getContentView, binds its views, then runs initview
 * and init in that order. Back goes through returnToMainActivivty. Each screen shows the language
 * chosen in LanguageActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageActivity.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        initview();
        init(savedInstanceState);
    }

    protected abstract int getContentView();

    public abstract void initview();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void onBackPressed() {
        returnToMainActivivty();
    }

    /** Closes the screen, going back to the one below, in the end the main screen. */
    protected void returnToMainActivivty() {
        finish();
    }

    protected void showToast(String message) {
        ToastUtils.showToast(this, message);
    }
}
