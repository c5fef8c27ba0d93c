/*
 * Shows an upgrade offer described by a serialized UpgradeBeans in the arguments, and leaves the
 * actual download to subclasses. The lifecycle drives it in order: onCreate sets the style and the
 * showing flag, onCreateView inflates the layout, onViewCreated binds views and then fills them,
 * and onStart sizes the window and installs back-key handling. The confirm button checks storage
 * permission before calling startDownload, ignore stores the offered version in preferences, and
 * close dismisses. The static isDialogShowing flag makes show a no-op while another update dialog
 * is up.
 */
package com.obrotro.moduleupgrade;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.media.FileUtil;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.moduleupgrade.beans.UpgradeBeans;

import java.text.DecimalFormat;

public abstract class AbstractUpdateDialogFragment extends DialogFragment implements
        View.OnClickListener {
    private final int headBackgroundRes = R.drawable.bg_upgrade_head;
    private TextView updateInfoView, titleView;
    private Button okButton, ignoreButton;
    private ImageView closeButton, topImage;
    private LinearLayout closeLayout;

    /**
     * Static, so it is shared by every instance. It is set in show and onCreate and cleared in
     * onDestroyView, and show() refuses while it is true, so at most one update dialog is up at a
     * time.
     */
    public static boolean isDialogShowing;

    //升级对象
    private UpgradeBeans updateBeans;

    /**
     * 填充升级信息
     */
    private void fillUpdateInfo() {
        // Arguments must already be set. The bean is kept in a field because the click, permission
        // and back-key handlers read it later.
        updateBeans = (UpgradeBeans) getArguments().getSerializable("update_dialog_values");

        setupHeader();

        if (updateBeans != null) {
            String newVersionTitle = "";
            String gopro = updateBeans.getProductNumber();

            // A product number equal to UpgradeConfig.productKey gets the main new-version title,
            // and any other number gets the wireless one; both end in a newline.
            if (gopro.equals(UpgradeConfig.productKey)) {
                newVersionTitle = getString(R.string.new_version) + " V" + updateBeans.getLatestVersion() + "\n";
            } else {
                newVersionTitle = getString(R.string.new_version_wireless) + " V" + updateBeans.getLatestVersion() + "\n";
            }
            String latestVersion = updateBeans.getLatestVersion();
            int bit = 3;
            // The size is converted by convertSize with precision 3, then shown with one decimal,
            // so a converted 12.34 reads as 12.3 MB.
            double size = FileUtil.convertSize(updateBeans.getFileSize(), bit);
            DecimalFormat df = new DecimalFormat("0.0");
            String apkSize = df.format(size) + " MB";
            String apkDesc = updateBeans.getUpdateContent();
            String versionInfo="";
            if(!TextUtils.isEmpty(apkSize))
                versionInfo = getString(R.string.new_version_size)+apkSize +"\n\n";
            if(!TextUtils.isEmpty(apkDesc))
                versionInfo = versionInfo+apkDesc;
            updateInfoView.setText(versionInfo);
            titleView.setText(TextUtils.isEmpty(newVersionTitle) ? String.format("是否升级到%s版本？", latestVersion) : newVersionTitle);
            // A forced update (value 1) hides the close row; any other value reveals the ignore
            // button.
            if (updateBeans.getForceUpdate() == 1) {
                closeLayout.setVisibility(View.GONE);
            } else {
                ignoreButton.setVisibility(View.VISIBLE);
            }
            // Listeners are attached only when a bean exists, so without one the buttons do
            // nothing.
            setClickListeners();
        }
    }

    private void setClickListeners() {
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    }

    private void setupHeader() {
        setHeaderImage(-1490119, headBackgroundRes);  //0xFFE94339
    }

    private void bindViews(View rootView) {
        updateInfoView = rootView.findViewById(R.id.tv_update_info);
        titleView = rootView.findViewById(R.id.tv_title);
        okButton = rootView.findViewById(R.id.btn_ok);
        closeButton = rootView.findViewById(R.id.iv_close);
        closeLayout = rootView.findViewById(R.id.ll_close);
        topImage = rootView.findViewById(R.id.iv_top);
        ignoreButton = rootView.findViewById(R.id.tv_ignore);
    }

    private void setHeaderImage(int attrRes, int resId) {
        topImage.setImageResource(resId);
    }

    /**
     * Releases depth first: each background drawable loses its callback, children are released
     * before their parent removes them, and AdapterView is skipped because it does not support
     * removeAllViews.
     */
    private void releaseViews(View view) {
        Drawable d = view.getBackground();
        if (d != null) {
            d.setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // Children are only removed after the loop ends, so the indices stay valid while it
            // runs.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_ok) {
            // Without storage permission no download starts. With a rationale due, a toast shows
            // first; in both cases request code 1 is sent.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(getContext(), "请授权访问存储空间权限，否则App无法更新", Toast.LENGTH_LONG).show();
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                startDownload(updateBeans);
                Toast.makeText(getContext(), getString(R.string.background_download_prompt), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_ignore) {
            // Records the offered latest version under PREF_VERSION_IGNORE, then closes.
            PreferenceUtil.putPreference(getContext(), PreferenceKeys.PREF_VERSION_IGNORE,updateBeans.getLatestVersion());
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also set here so that an instance the fragment manager recreates without going through
        // show still counts as showing.
        isDialogShowing = true;
        setStyle(STYLE_NO_TITLE, R.style.UpdateAppDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_update_app_dialog, container);
    }

    @Override
    public void onDestroyView() {
        // Cleared before teardown so a new update dialog can be shown once this view is gone.
        isDialogShowing = false;
        super.onDestroyView();
        releaseViews(getView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made from the confirm button. The download starts only when
        // the first result is granted, and the dialog closes after either outcome.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), getString(R.string.background_download_prompt), Toast.LENGTH_SHORT).show();
                startDownload(updateBeans);
            } else {
                Toast.makeText(ModuleBaseApplication.getAppContext(), "请授权访问存储空间权限，否则App无法更新", Toast.LENGTH_LONG).show();
            }
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touching outside never closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 强制升级时返回键不关闭对话框，而是回到桌面
                    if (updateBeans != null && updateBeans.getForceUpdate() == 1) {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        startActivity(i);
                        return true;
                    }
                }
                // Returning false leaves other keys, and back on a non-forced update, to the
                // dialog's default handling.
                return false;
            }
        });
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // Height is 80% of the screen height; for example, a 2000-pixel screen gives 1600 pixels.
        params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * (0.8F));
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before fillUpdateInfo writes to them.
        bindViews(view);
        fillUpdateInfo();
    }

    /**
     * 升级安装包下载调取方法, 子类需要实现
     */
    protected abstract void startDownload(UpgradeBeans bean);

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns without showing while another update dialog is up, or when the manager is
        // destroyed on API 17 and above, where isDestroyed exists.
        if (isDialogShowing) {
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed()) {
            return;
        }
        // Set before super.show and reset if it throws, so a failed show does not block later
        // ones.
        isDialogShowing = true;
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            isDialogShowing = false;
        }
    }
}
