/*
 * Each test runs against a fresh upgrade server whose API address is written into the static
 * UpgradeConfig.upgradeApiUrl, and the previous address is restored afterwards so later tests see
 * the real configuration.
 */
package com.obrotro.px1;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.obrotro.moduleupgrade.AbstractUpdateDialogFragment;
import com.obrotro.moduleupgrade.UpgradeConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.server.UpgradeServer;

/**
 * A stand-in upgrade server for each test, with UpgradeConfig pointed at it, the storage permission
 * granted and the Downloads folder empty.
 */
public final class UpgradeServerRule extends ExternalResource {
    /**
     * Captured when the rule object is built, before before() changes the static field, so after()
     * can put back whatever value was there.
     */
    private final String savedUrl = UpgradeConfig.upgradeApiUrl;
    public UpgradeServer server;
    public File downloads;

    @Override
    protected void before() throws Exception {
        server = new UpgradeServer();
        UpgradeConfig.upgradeApiUrl = server.apiUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // SystemSide.downloads() is called for its effect of emptying the folder, and it also
        // returns the folder for tests to inspect.
        downloads = SystemSide.downloads();
    }

    @Override
    protected void after() {
        server.close();
        UpgradeConfig.upgradeApiUrl = savedUrl;
        // The flag is static, so it would otherwise carry over from one test into the next within
        // the same run.
        AbstractUpdateDialogFragment.isDialogShowing = false;
        // The returned folder is ignored; the call only empties it again so no downloaded file
        // reaches the next test.
        SystemSide.downloads();
    }
}
