/*
 * Runs the about screen under Robolectric against an UpgradeServer that starts before each test;
 * Common.UPDATE_URL points at it during the test and is put back afterwards. One test releases a
 * newer version, waits for the badge, accepts the dialog, and checks both the database backup and
 * the queued download. Another checks that neither a same-version reply nor a failed fetch shows
 * the badge. The third follows the agreement row into its PDF page and loads the web pages from
 * their assets.
 */
package com.dalvitro.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalvitro.p2.activity.PDFViewActivity;
import com.dalvitro.p2.activity.RegisterActivity;
import com.dalvitro.p2.activity.mine.AboutActivity;
import com.dalvitro.p2.activity.mine.AboutUsActivity;
import com.dalvitro.p2.activity.mine.XieYiActivity;
import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.base.Common;
import com.github.barteksc.pdfviewer.PDFView;
import com.zz.dalvitro.view.LollipopFixedWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

import stubs.server.UpgradeServer;

/** The about screen: its update check against the stand-in upgrade server, and its documents. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Common.UPDATE_URL is static, so the value seen before the swap is kept here. Without
     * restoring it, the closed server's address would remain for tests that run after this one.
     */
    private final String placeholderUrl = Common.UPDATE_URL;
    private UpgradeServer server;

    @Before
    public void startServer() throws Exception {
        server = UpgradeServer.plain();
        // This is set before any AboutActivity is built, because the first test's check starts
        // during the activity's setup and reads the URL then.
        Common.UPDATE_URL = server.apiUrl();
    }

    @After
    public void stopServer() {
        server.close();
        Common.UPDATE_URL = placeholderUrl;
    }

    @Test
    public void newVersionIsOfferedAndUpdatingSavesTheDatabaseAndDownloadsIt() throws Exception {
        // Version 1.1 against the installed 1.0, which is asserted below, is what makes the badge
        // appear.
        server.release(Common.P2_PN, "1.1", false, "Faster start", "P2-1.1.apk", new byte[]{1, 2, 3});
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View badge = about.findViewById(R.id.tv_new);
        // The reply arrives asynchronously, so the loop sleeps 20 ms and drains the main looper up
        // to 250 times (about 5 seconds). It stops as soon as the badge shows, and the assertion
        // after it fails if the badge never does.
        for (int i = 0; i < 250 && badge.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        badge.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version 1.1", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Accepting the update is expected both to copy the database file into the public
        // Documents folder and to queue exactly one DownloadManager request.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File backup = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), BaseApplication.DB_NAME);
        assertTrue(backup.isFile());
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The expected download address comes from the API URL: everything from /api/ onward is
        // replaced by /files/ and the released file name.
        assertEquals(server.apiUrl().replaceFirst("/api/.*", "/files/P2-1.1.apk"),
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void noBadgeForTheSameVersionOrAFailedFetch() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Releasing the same version 1.0 gives the first check nothing newer. Closing the server
        // then makes the second check fail, and neither outcome may show the badge.
        server.release(Common.P2_PN, "1.0", false, "", "P2-1.0.apk", new byte[]{1});
        about.updateCheck("1.0", Common.P2_PN);
        server.close();
        about.updateCheck("1.0", Common.P2_PN);
        // One drain after both calls lets any result they posted reach the view before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, about.findViewById(R.id.tv_new).getVisibility());
    }

    @Test
    public void documentRowsAndPagesShowTheirAssets() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rl_xieyi).performClick();
        Intent document = shadowOf(about).getNextStartedActivity();
        // The default of 0 is what getIntExtra returns when FILENAME is absent, so a missing extra
        // fails here rather than matching 2.
        assertEquals(2, document.getIntExtra("FILENAME", 0));
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, document).setup().get();
        assertEquals(pdf.getString(R.string.user_xieyi), ((TextView) pdf.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((PDFView) pdf.findViewById(R.id.pdfView)).getPageCount());

        // Each web page must load an asset whose name is the last path segment of its URL. Because
        // read() returns -1 at end of stream, the check also fails on an empty asset or one whose
        // first byte is 0.
        for (Class<?> page : new Class<?>[]{AboutUsActivity.class, XieYiActivity.class}) {
            LollipopFixedWebView web = Robolectric.buildActivity(page.asSubclass(android.app.Activity.class)).setup().get().findViewById(R.id.wb);
            String url = shadowOf(web).getLastLoadedUrl();
            try (InputStream in = app.getAssets().open(url.substring(url.lastIndexOf('/') + 1))) {
                assertTrue(url, in.read() > 0);
            }
        }
        // The register screen is only required to build and have a content view.
        assertTrue(Robolectric.buildActivity(RegisterActivity.class).setup().get().findViewById(android.R.id.content) != null);
    }
}
