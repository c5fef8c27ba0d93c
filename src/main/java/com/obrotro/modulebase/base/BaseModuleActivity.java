/*
 * Base activity. onCreate sets black status and navigation bars, registers with UserSession
 * (unregistered in onDestroy) and, when getLayoutId is nonzero, sets the layout and then calls
 * initViews and initData in that order. It also offers an immersive full-screen switch, a toast
 * shared by all activities, a debounced click listener, and launching through activityLauncher,
 * which stays null unless a subclass assigns it. getResources resets the configuration to defaults
 * on every call.
 */
package com.obrotro.modulebase.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obrotro.modulebase.R;
import com.obrotro.modulebase.UserSession;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Activity 公共基类，统一设置状态栏、导航栏及全屏模式
 **/
public abstract class BaseModuleActivity extends AppCompatActivity {

    /**
     * Simple name of the concrete subclass, used as the log tag.
     */
    protected final String logTag = this.getClass().getSimpleName();
    public Context activityContext;
    protected ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Static, so one Toast is reused across all activities. It is created with the application
     * context of the first caller, and a new text replaces the one showing instead of queueing.
     */
    protected static Toast sharedToast;
    private boolean allowRotation = true;//是否允许横屏

    /**
     * 设置界面进入沉浸式模式
     */
    public void applyImmersiveMode(){
        //只保留透明的导航栏
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // On API 19 and later these flags hide the status and navigation bars and lay content out
        // beneath them; with IMMERSIVE_STICKY, a swipe shows the bars only briefly.
        if (Build.VERSION.SDK_INT >= 19) {

            View decorView = getWindow().getDecorView();
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiFlags);
        }
        //全屏标志
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_FULLSCREEN is also set on the window attributes, which hides the status bar
        // independently of the system UI visibility flags above.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }


    /**
     * 防抖点击监听，在规定时间内的重复点击将会被忽略
     */
    public abstract class DebouncedClickListener implements View.OnClickListener {

        /**
         * Starts at 0, so the first click always passes the interval check.
         */
        private long lastClickTime;
        private static final int DEBOUNCE_INTERVAL = 500; // 防抖间隔时间，单位毫秒

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Clicks less than 500 ms after the last accepted one are dropped. Example: accepted
            // at 1000, a click at 1400 is ignored and one at 1500 passes. The timestamp updates
            // only on accepted clicks, so taps every 400 ms let every other one through.
            if (currentTime - lastClickTime >= DEBOUNCE_INTERVAL) {
                lastClickTime = currentTime;
                onDebouncedClick(v);
            }
        }

        public abstract void onDebouncedClick(View v);
    }

    /**
     * 该方法用于activity界面弹出提示
     * @param text 提示文本
     */
    @SuppressLint("ShowToast")
    public void showToast(String text) {
        try {
            if (sharedToast == null) {
                //当sharedToast为null时，创建一个Toast对象，并使用应用上下文(ApplicationContext)来创建。
                sharedToast = Toast.makeText(activityContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else {
                //如果该Toast对象已经存在，那么直接更新其文本内容
                sharedToast.setText(text);
            }
            // show is posted to the UI thread, so showToast can be called from a worker thread;
            // the create or setText step above runs on the caller's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sharedToast.show();
                }
            });
        } catch (Exception e) {
            // If anything above throws, a one-off toast built from the activity context is shown
            // instead, which queues rather than replacing the shared toast's text.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activityContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void launchActivity(Class<?> activity) {
        // With no launcher assigned, this method silently does nothing.
        if(activityLauncher == null){
            return;
        }
        Intent intent = new Intent(BaseModuleActivity.this, activity);
        activityLauncher.launch(intent);
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to default values and applies it to the Resources, so
        // system settings such as font scale are overridden every time resources are read.
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration,res.getDisplayMetrics());
        return res;
    }

    /**
     * 界面创建时设置窗口样式，并在有布局时加载布局
     * @param savedInstanceState 保存界面的状态
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!allowRotation) {
            //禁止横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Assigned before any subclass code runs, because showToast and UVCBaseActivity's checks
        // read activityContext.
        activityContext = this;
        UserSession.register(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        getWindow().setStatusBarColor(Color.BLACK);//黑色状态栏 以及导航栏
        getWindow().setBackgroundDrawableResource(R.color.settingsBackground);
        getWindow().setNavigationBarColor(Color.BLACK);
        // A layout id of 0 skips setContentView, initViews and initData. ViewBindingBaseActivity
        // returns 0 and sets its content view itself after this method. The inflation time is
        // logged in milliseconds.
        if (this.getLayoutId() != 0) {
            long s=System.currentTimeMillis();
            setContentView(getLayoutId());
            long e=System.currentTimeMillis();
            Logger.d("%s,setContentView cost=%d ms",this.logTag,(e-s));
            initViews();
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserSession.unregister(this);
    }

    /**
     * Return 0 when the subclass sets its content view itself.
     */
    protected   abstract int getLayoutId();

    protected void initViews() {

    }

    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.i(logTag, "onStop: ");
        super.onStop();

    }

}
