/*
 * Hosts one of two album fragments in R.id.rl_fragment, a local one or a network one, and marks
 * the matching tab button as selected. initViews wires the back image and both tab buttons, then
 * gates the first display on storage permission. When permission is already granted, or once the
 * request is granted, switchFragment chooses the fragment from the application's connection type.
 * Each fragment is created lazily and kept in a field, so switching back and forth reuses the same
 * instance. If permission is missing and an earlier denial was recorded in preferences, only a
 * toast is shown and no fragment appears until a tab is tapped.
 */
package com.obrotro.resourceLibrary.Activity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.resourceLibrary.Fragment.MyLocalAlbumFragment;
import com.obrotro.resourceLibrary.Fragment.NetAlbumFragment;
import com.obrotro.resourceLibrary.R;

import java.util.List;

/**
 * 资源库
 *
 */
public class ResourceLibraryActivity extends UVCBaseActivity {
    //Fragment
    MyLocalAlbumFragment localAlbumFragment;//本地fragment
    /**
     * Created on first need and reused afterwards; null until the network tab or a wireless
     * connection first shows it.
     */
    NetAlbumFragment netAlbumFragment;//网络fragment

    ModuleBaseApplication application;

    Button localButton;//本地
    Button netButton;//网络

    ImageView topBarImage;
    // 获取 Fragment 管理器
    final FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * 判断是哪种连接方式，然后决定界面显示
     */
    private void switchFragment() {
        // 获取 FragmentManager 并启动事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only a wireless connection shows the network album; every other connection type falls
        // through to the local album.
        if (application.getConnectType() == ConnectType.CONNECT_TYPE_WIRELESS) {
            if (netAlbumFragment == null)
                netAlbumFragment = new NetAlbumFragment();
            if (localAlbumFragment != null)
                transaction.remove(localAlbumFragment);
            transaction.replace(R.id.rl_fragment, netAlbumFragment);
            // Only the chosen button is set selected here; the other button's state is left as it
            // is.
            netButton.setSelected(true);
        } else {
            if (localAlbumFragment == null)
                localAlbumFragment = new MyLocalAlbumFragment();
            if (netAlbumFragment != null)
                transaction.remove(netAlbumFragment);
            transaction.replace(R.id.rl_fragment, localAlbumFragment);
            localButton.setSelected(true);
        }
        // commit() applies the transaction asynchronously on the main thread rather than
        // immediately.
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_library;
    }

    @Override
    protected void initViews() {
        // The cast requires the application object to be a ModuleBaseApplication; any other type
        // fails with ClassCastException.
        application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
        localButton = findViewById(R.id.btn_local);
        netButton = findViewById(R.id.btn_net);
        topBarImage = findViewById(R.id.iv_topbar);

        topBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //本地
        localButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab listeners set both buttons explicitly, so exactly one tab appears
                // selected after a tap.
                localButton.setSelected(true);
                netButton.setSelected(false);

                // 获取 FragmentManager 并启动事务
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (netAlbumFragment != null)
                    transaction.remove(netAlbumFragment);
                if (localAlbumFragment == null)
                    localAlbumFragment = new MyLocalAlbumFragment();
                transaction.replace(R.id.rl_fragment, localAlbumFragment);
                transaction.commit();
            }

        });

        //网络
        netButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netButton.setSelected(true);
                localButton.setSelected(false);

                // 获取 FragmentManager 并启动事务
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (localAlbumFragment != null)
                    transaction.remove(localAlbumFragment);
                if (netAlbumFragment == null) {
                    netAlbumFragment = new NetAlbumFragment();
                }
                transaction.replace(R.id.rl_fragment, netAlbumFragment);
                transaction.commit();
            }

        });

        // 未获得存储权限时申请权限，之前被拒绝过则只提示
        if (!XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The flag is written in onDenied below; once it is true, the activity shows a hint
            // instead of asking again, and returns without calling switchFragment, which leaves
            // the container empty.
            Boolean isUseSystemPermissionPage = (Boolean) PreferenceUtil.getPreference(activityContext, "sharepreference_permission_storage", false);
            if (isUseSystemPermissionPage) {
                showToast(getString(R.string.permission_info_gallery));
                return;
            }

            // 申请权限
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Recorded on any denial, permanent or not, so the next launch skips
                            // the request and goes straight to the hint toast.
                            PreferenceUtil.putPreference(activityContext, "sharepreference_permission_storage", true);
                            // never is true when the denial is permanent, which gets the
                            // gallery-permission hint; a one-time denial gets the general
                            // no-permission message.
                            if (never) {
                                showToast(getString(R.string.permission_info_gallery));
                            } else
                                showToast(getString(R.string.no_permission));
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The all flag is not checked, so a partial grant such as read-only
                            // still shows a fragment.
                            switchFragment();
                        }
                    });
        } else
            switchFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "******onndestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
    }
}
