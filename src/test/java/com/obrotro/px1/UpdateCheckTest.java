/*
 * Tests the home page's update check against the upgrade server that UpgradeServerRule gives each
 * test, driving the program through StartPath and SystemSide. Each test publishes a release and
 * starts a home page. It reads the outcome from the fragment tagged "dialog", the latest shown
 * dialog, toasts, DownloadManager's queued requests and the files in the rule's downloads folder.
 * Where a test asserts that nothing is offered, checked first waits until the update check logs
 * its end, so the absence is not read before the answer arrives.
 */
package com.obrotro.px1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obrotro.px1.StartPath.await;
import static com.obrotro.px1.StartPath.checked;
import static com.obrotro.px1.StartPath.find;
import static com.obrotro.px1.StartPath.tapAction;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.moduleupgrade.AppUpdateDialogFragment;
import com.obrotro.moduleupgrade.UpdateUtil;
import com.obrotro.moduleupgrade.UpgradeConfig;
import com.obrotro.modulesetting.activity.CoreUpgradeActivity;
import com.obrotro.px1.activity.DefaultPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The home page's app update check against the stand-in upgrade server, the downloaded APK and wireless firmware. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public final UpgradeServerRule updates = new UpgradeServerRule();

    /**
     * Each release's APK holds the text "apk " plus its version, so a downloaded file can be
     * matched to the release it came from, as the assertion after finishDownloads does.
     */
    private void release(String version, boolean force) throws Exception {
        updates.server.release(UpgradeConfig.productKey, version, force, "Faster start",
                "Night_Vision_GO_V" + version + ".apk", ("apk " + version).getBytes());
    }

    @Test
    public void newerVersionShowsTheDialogAndOkDownloadsItThenOffersToInstall() throws Exception {
        release("6.5.0", false);
        Activity home = StartPath.toHomePage();
        // await idles the main looper and polls every 25 ms, for up to ten seconds, because the
        // dialog appears only once the server's answer is handled.
        DialogFragment dialog = await(() -> updateDialog(home));
        View view = dialog.getView();
        assertTrue(((TextView) view.findViewById(R.id.tv_title)).getText().toString().contains("V6.5.0"));
        assertTrue(((TextView) view.findViewById(R.id.tv_update_info)).getText().toString().endsWith("Faster start"));

        view.findViewById(R.id.btn_ok).performClick();
        idle();
        assertFalse(dialog.isAdded());
        tapAction(home.getString(R.string.update)); // Robolectric's network is mobile data: the size prompt first
        SystemSide.finishDownloads(home);
        assertEquals("apk 6.5.0", new String(Files.readAllBytes(new File(updates.downloads, "Night_Vision_GO_V6.5.0.apk").toPath())));

        // After the download's completion broadcast, the program starts another home page, which
        // offers the fetched APK in a dialog titled with new_version.
        Activity again = StartPath.next();
        assertTrue(again instanceof DefaultPageActivity);
        assertTrue(title(shownDialog()).startsWith(again.getString(R.string.new_version)));
    }

    @Test
    public void closeIgnoreAndForcedUpdate() throws Exception {
        release("6.5.0", false);
        Activity first = StartPath.toHomePage();
        await(() -> updateDialog(first)).getView().findViewById(R.id.iv_close).performClick();
        idle();
        assertNull(updateDialog(first));

        Intent homePage = new Intent(first, DefaultPageActivity.class);
        Activity second = StartPath.start(homePage);
        // Ignoring stores 6.5.0 as the ignored version; the third home page is started inside
        // checked, so its dialog is looked for only after the check has run, and it stays absent.
        await(() -> updateDialog(second)).getView().findViewById(R.id.tv_ignore).performClick();
        assertEquals("6.5.0", PreferenceUtil.getPreference(second, PreferenceKeys.PREF_VERSION_IGNORE, ""));
        assertNull(updateDialog(checked(() -> StartPath.start(homePage))));

        // The forced release 6.6.0 is newer than the ignored 6.5.0; its dialog hides both close
        // and ignore, and a full back press (down, then up) keeps it showing while the activity
        // starts the launcher's home screen.
        release("6.6.0", true);
        Activity forced = StartPath.start(homePage);
        DialogFragment dialog = await(() -> updateDialog(forced));
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.ll_close).getVisibility());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.tv_ignore).getVisibility());
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(shadowOf(forced).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void noNewerVersionOrNoAnswerOffersNothing() throws Exception {
        // With the installed version at 6.4.5, the loop tries an equal release and then an older
        // one; neither may show the dialog or a toast.
        for (String version : new String[]{"6.4.5", "6.4.0"}) {
            release(version, false);
            Activity home = checked(StartPath::toHomePage);
            assertNull(version, updateDialog(home));
            assertNull(ShadowToast.getLatestToast());
        }
        // With the server closed the check gets no answer, so the failure toast is awaited rather
        // than read at once.
        updates.server.close();
        Activity home = StartPath.start(new Intent(RuntimeEnvironment.getApplication(), DefaultPageActivity.class));
        assertEquals(home.getString(R.string.check_update_failure), await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void downloadedApkIsOfferedForInstall() throws Exception {
        // A one-byte file named for the installed version lies in the downloads folder, and it
        // must not be offered.
        Files.write(new File(updates.downloads, "Night_Vision_GO_V6.4.5.apk").toPath(), new byte[1]);
        release("6.4.5", false);
        checked(StartPath::toHomePage);
        assertNull("the installed version's APK is not offered", shownDialog());

        File apk = new File(updates.downloads, "Night_Vision_GO_V6.5.0.apk");
        Files.write(apk.toPath(), new byte[1]);
        // The 6.5.0 APK is found on disk, and its prompt is checked straight after start, with no
        // wait for the server.
        Activity home = StartPath.start(new Intent(RuntimeEnvironment.getApplication(), DefaultPageActivity.class));
        assertTrue(title(shownDialog()).startsWith(home.getString(R.string.new_version)));
        // Without permission to install unknown apps, update sends the user to the system setting
        // for a result; once permission is granted and the result returns, update opens the APK as
        // an install view through the app's FileProvider.
        tapAction(home.getString(R.string.update));
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        tapAction(home.getString(R.string.update));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(home.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue(apk.exists());

        StartPath.start(new Intent(home, DefaultPageActivity.class));
        tapAction(home.getString(R.string.cancle_update));
        assertFalse(apk.exists());
    }

    @Test
    public void newerWirelessFirmwareIsDownloadedOnce() throws Exception {
        // The firmware release is published under the product type and offered to the app's
        // product key; with 1.0.3 stored as the wireless firmware version, 1.1.0 is newer, so the
        // check queues a download to the release's file name in the downloads folder.
        updates.server.release(UpgradeConfig.productType, "1.1.0", false, "", "GoPro_V1.1.0", new byte[]{'F'});
        updates.server.offer(UpgradeConfig.productKey, UpgradeConfig.productType);
        PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), PreferenceKeys.PREF_FIRMWARE_VERSION_WIRELESS, "1.0.3");
        Activity home = checked(StartPath::toHomePage);
        ShadowDownloadManager manager = shadowOf(home.getSystemService(DownloadManager.class));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(manager.getRequest(0));
        assertEquals(new File(updates.downloads, "GoPro_V1.1.0").getPath(), request.getDestination().getPath());

        SystemSide.finishDownloads(home);
        // After the file is fetched, another check finds it on disk and queues nothing, so the
        // request count stays at one.
        checked(() -> StartPath.start(new Intent(home, DefaultPageActivity.class)));
        assertEquals("the downloaded firmware is found", 1, manager.getRequestCount());
    }

    @Test
    public void finishedFirmwarePackageOpensTheCoreUpgradeScreen() throws Exception {
        // The package is queued directly rather than through a check; its completion broadcast
        // makes the program start CoreUpgradeActivity with the file's path in the filePath extra.
        String url = updates.server.release("IRAI_G0600IR00", "1.0.1", false, "", "M3L640_V1.0.1.zip", new byte[]{'P', 'K'});
        Activity home = checked(StartPath::toHomePage);
        UpdateUtil.getInstance().enqueueDownload(url, home, "M3L640_V1.0.1.zip");
        SystemSide.finishDownloads(home);
        Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoreUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(new File(updates.downloads, "M3L640_V1.0.1.zip").getPath(), upgrade.getStringExtra("filePath"));
        assertTrue(StartPath.start(upgrade) instanceof CoreUpgradeActivity);
    }

    /**
     * Returns the update dialog only while it is still added, so await can poll for it and a
     * dismissed dialog reads as null.
     */
    private static DialogFragment updateDialog(Activity home) {
        Object dialog = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog instanceof AppUpdateDialogFragment && ((DialogFragment) dialog).isAdded() ? (DialogFragment) dialog : null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Takes the first text view found depth-first in the dialog's window as its title.
     */
    private static String title(Dialog dialog) {
        return ((TextView) find(dialog.getWindow().getDecorView(), null)).getText().toString();
    }
}
