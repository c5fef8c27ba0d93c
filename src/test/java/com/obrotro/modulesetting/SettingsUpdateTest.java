/*
 * Checks the two update paths reached from settings, device info's core row and About's software
 * row, each against releases published on the UpgradeServerRule's server. The core path depends on
 * the stored device type and core version. Other models only get an error toast. GO 600 compares
 * its version with the server, offers a CoreUpdateDialogFragment and queues a DownloadManager
 * request into the rule's downloads folder; once the newer zip is there, the row opens
 * CoreUpgradeActivity instead. The helpers tap a row and idle, read a row's detail text, find the
 * fragment tagged dialog, and return the latest queued download.
 */
package com.obrotro.modulesetting;

import static com.obrotro.px1.StartPath.await;
import static com.obrotro.px1.StartPath.checked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulesetting.activity.CoreUpgradeActivity;
import com.obrotro.modulesetting.fragment.CoreUpdateDialogFragment;
import com.obrotro.moduleupgrade.AppUpdateDialogFragment;
import com.obrotro.moduleupgrade.UpgradeConfig;
import com.obrotro.px1.StartPath;
import com.obrotro.px1.UpgradeServerRule;
import com.obrotro.resourceLibrary.Activity.PdfBrowserActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Device info's core update check and About's software update, against the stand-in upgrade server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsUpdateTest {
    /**
     * The model key under which GO 600 core packages are published, the same key CoreUpgradeTest
     * uses.
     */
    private static final String CORE_600 = "IRAI_G0600IR00";

    @Rule
    public final UpgradeServerRule updates = new UpgradeServerRule();

    /** The settings screen, once the home page's own update check has run its course. */
    private static Activity settings() throws InterruptedException {
        return checked(SettingsScreensTest::settings);
    }

    /** Taps the row and runs what it posts. */
    private static void tapRow(Activity activity, int row) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String detail(Activity activity, int row) {
        return ((QMUICommonListItemView) activity.findViewById(row)).getDetailText().toString();
    }

    private static DialogFragment dialog(Activity activity) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static ShadowDownloadManager.ShadowRequest lastDownload(Activity activity) {
        ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
        // The newest request is at count minus one, e.g. index 1 when two downloads have been
        // queued.
        return Shadow.extract(manager.getRequest(manager.getRequestCount() - 1));
    }

    @Test
    public void deviceInfoShowsTheCoreAndRefusesCoresItCantUpdate() throws Exception {
        Activity settings = settings();
        // GO 300 and P3 must both be refused by the core row. Each pass stores its own type,
        // serial and core version before opening device info.
        for (String model : new String[]{"GO 300", "P3"}) {
            PreferenceUtil.putPreference(settings, PreferenceKeys.PREF_TYPE, model);
            PreferenceUtil.putPreference(settings, PreferenceKeys.PREF_SN, "SN0042");
            PreferenceUtil.putPreference(settings, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, "M3L_384_V1.0");
            Activity info = SettingsScreensTest.tap(settings, 0, "preference_device_info");
            // Rows 2, 0 and 1 show the stored type, serial and core version.
            assertEquals(model, detail(info, R.id.qliv_2));
            assertEquals("SN0042", detail(info, R.id.qliv_0));
            assertEquals("M3L_384_V1.0", detail(info, R.id.qliv_1));
            tapRow(info, R.id.qliv_3);
            assertEquals(info.getString(R.string.core_upgrade_device_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void go600CoreUpdateFromTheDownloadsOrTheServer() throws Exception {
        Activity settings = settings();
        PreferenceUtil.putPreference(settings, PreferenceKeys.PREF_TYPE, "GO 600");
        PreferenceUtil.putPreference(settings, PreferenceKeys.PREF_FIRMWARE_VERSION_CORE, "M3L640_V1.1");
        Files.write(new File(updates.downloads, "M3L640_V1.1.zip").toPath(), new byte[1]);
        // The server's release is the same version 1.1 that is stored, so the check ends in the
        // latest-version toast.
        updates.server.release(CORE_600, "1.1", false, "", "M3L640_V1.1.zip", new byte[1]);
        Activity info = SettingsScreensTest.tap(settings, 0, "preference_device_info");
        tapRow(info, R.id.qliv_3);
        await(() -> info.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // A 1.2 release of 2 << 20 bytes, i.e. 2,097,152, which the mobile-data prompt must show
        // as 2.0 MB.
        String url = updates.server.release(CORE_600, "1.2", false, "Sharper image", "M3L640_V1.2.zip", new byte[2 << 20]);
        tapRow(info, R.id.qliv_3);
        // await returns the fragment as soon as dialog finds it.
        DialogFragment update = await(() -> dialog(info));
        assertTrue(update instanceof CoreUpdateDialogFragment);
        assertTrue(((TextView) update.getView().findViewById(R.id.tv_title)).getText().toString().contains("V1.2"));
        // OK on the update dialog opens a prompt. StartPath.find with null gives its text, which
        // must include the size.
        update.getView().findViewById(R.id.btn_ok).performClick();
        String prompt = ((TextView) StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null)).getText().toString();
        assertTrue("mobile data: asks first, with the size", prompt.contains("2.0 MB"));
        // Confirming with the update action queues a request for the release URL, saved under the
        // release's file name in downloads.
        StartPath.tapAction(info.getString(com.obrotro.moduleupgrade.R.string.update));
        assertEquals(url, lastDownload(info).getUri().toString());
        assertEquals(new File(updates.downloads, "M3L640_V1.2.zip").getPath(), lastDownload(info).getDestination().getPath());

        ConnectivityManager network = info.getSystemService(ConnectivityManager.class);
        // With mobile data disconnected, the next OK queues the download at once with no prompt,
        // so the request count must rise by exactly one.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        int queued = shadowOf(info.getSystemService(DownloadManager.class)).getRequestCount();
        tapRow(info, R.id.qliv_3);
        await(() -> dialog(info)).getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("on Wi-Fi: straight away", queued + 1, shadowOf(info.getSystemService(DownloadManager.class)).getRequestCount());

        // Once a zip named for the newer release is in downloads, the row opens the upgrade screen
        // and passes the zip's path as filePath.
        Files.write(new File(updates.downloads, "M3L640_V1.2.zip").toPath(), new byte[1]);
        tapRow(info, R.id.qliv_3);
        Activity upgrade = StartPath.next();
        assertTrue(upgrade instanceof CoreUpgradeActivity);
        assertEquals(new File(updates.downloads, "M3L640_V1.2.zip").getPath(), upgrade.getIntent().getStringExtra("filePath"));
    }

    @Test
    public void aboutShowsTheVersionDocumentsAndSoftwareUpdate() throws Exception {
        Activity settings = settings();
        // A release of 6.4.5, the version the About screen shows, so tapping the software row
        // toasts latest version.
        updates.server.release(UpgradeConfig.productKey, "6.4.5", false, "", "Night_Vision_GO_V6.4.5.apk", new byte[1]);
        // checked lets the update check run its course before the test reads the screen, as for
        // the settings screen.
        Activity about = checked(() -> SettingsScreensTest.tap(settings, 2, "preference_about"));
        assertEquals("v6.4.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Rows 2, 4 and 1 open the privacy policy, disclaimer and licences PDFs, paired by index
        // with documents.
        int[] rows = {R.id.qliv_2, R.id.qliv_4, R.id.qliv_1};
        String[] documents = {"private_policy_en.pdf", "disclaimer_en.pdf", "licenses.pdf"};
        for (int i = 0; i < rows.length; i++) {
            tapRow(about, rows[i]);
            Activity pdf = StartPath.next();
            assertTrue(pdf instanceof PdfBrowserActivity);
            assertEquals(documents[i], pdf.getIntent().getStringExtra("fileName"));
        }
        tapRow(about, R.id.qliv_3);
        assertEquals(about.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());

        // After 6.5.0 is published, About is opened again. Its check must mark the software row as
        // a new version before a tap opens AppUpdateDialogFragment for V6.5.0.
        updates.server.release(UpgradeConfig.productKey, "6.5.0", false, "Faster start", "Night_Vision_GO_V6.5.0.apk", new byte[1]);
        Activity again = SettingsScreensTest.tap(settings, 2, "preference_about");
        await(() -> again.getString(R.string.new_version).equals(detail(again, R.id.qliv_3)) ? true : null);
        tapRow(again, R.id.qliv_3);
        DialogFragment update = dialog(again);
        assertTrue(update instanceof AppUpdateDialogFragment);
        assertTrue(((TextView) update.getView().findViewById(R.id.tv_title)).getText().toString().contains("V6.5.0"));
    }
}
