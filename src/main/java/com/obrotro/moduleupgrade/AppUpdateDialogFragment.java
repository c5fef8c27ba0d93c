/*
 * Concrete update dialog: it is built from an optional argument bundle and downloads through
 * UpdateUtil.
 */
package com.obrotro.moduleupgrade;

import android.os.Bundle;

import com.obrotro.modulebase.AppConstants;
import com.obrotro.moduleupgrade.beans.UpgradeBeans;

public class AppUpdateDialogFragment extends AbstractUpdateDialogFragment {

    public static AppUpdateDialogFragment newInstance(Bundle bundle) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void startDownload(UpgradeBeans bean) {
        // The name joins prefix, latest version and extension; version 1.2 gives APK_NAME_PREFIX +
        // "1.2" + APK_EXTENSION.
        String filename = AppConstants.APK_NAME_PREFIX+bean.getLatestVersion()+AppConstants.APK_EXTENSION;
        UpdateUtil.getInstance().startUpdate(getContext(), bean, filename);
    }
}
