/*
 * Robolectric tests that drive the gallery the way a user reaches it: the home page avatar, the
 * picture and video viewers, the PDF viewer, and, over Wi-Fi from the live view, the device's
 * album. Each test writes files into the external pictures folder with chosen EXIF and
 * modification times, opens screens through StartPath, and then checks view trees, started
 * intents, toasts and dialogs. Tests share two things across runs: the album helper's choose mode
 * and the pictures folder, which @Before resets. Row helpers reach views by child position, so
 * they depend on each day row holding a header at child 0 and the day's item list at child 1.
 */
package com.obrotro.resourceLibrary;

import static com.obrotro.px1.StartPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvitro.usbCamera.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.obrotro.album.AlbumHelper;
import com.obrotro.px1.StartPath;
import com.obrotro.px1.SystemSide;
import com.obrotro.px1.WirelessSide;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.resourceLibrary.Activity.IjkPlayerActivity;
import com.obrotro.resourceLibrary.Activity.ImageViewActivity;
import com.obrotro.resourceLibrary.Activity.PdfBrowserActivity;
import com.obrotro.resourceLibrary.Activity.ResourceLibraryActivity;
import com.obrotro.resourceLibrary.Activity.VideoViewActivity;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import stubs.server.WirelessCamera;

/**
 * The gallery from the home page's avatar: local album, picture and video viewers, PDF viewer; and
 * from the wireless live view, the device's album on the stand-in wireless camera.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** A fresh process: the album's shared choose mode is off; one external storage, its pictures folder empty. */
    @Before
    public void freshProcess() {
        // The helper is reached through getInstance, so its state can outlive one test; a test
        // that ended in selection mode would otherwise start the next one already choosing.
        AlbumHelper.getInstance().setChooseMode(false);
        SystemSide.downloads();
        // Only the folder's direct files are removed, which is enough for the counts of 0 asserted
        // after deletes to start from an empty folder.
        for (File file : pictures().listFiles()) {
            file.delete();
        }
    }

    @Test
    public void localAlbumGroupsByDayNewestFirstAndSharesAndDeletesTheSelection() throws Exception {
        // Granted before the gallery opens, so no permission request is raised; the permission
        // test shows the other path.
        grantStorage();
        // Three files on three consecutive days; newest first puts the video in row 0, b.jpg in
        // row 1 and a.jpg in row 2.
        picture("a.jpg", "2024-03-05");
        picture("b.jpg", "2024-03-06");
        video("c.mp4", "2024-03-07");
        Activity gallery = openGallery();
        RecyclerView days = gallery.findViewById(R.id.rc_list);
        assertEquals(Arrays.asList("2024-03-07", "2024-03-06", "2024-03-05"), dates(days));

        // The long click enters edit mode with b.jpg selected and the click adds a.jpg, giving the
        // count of two.
        item(days, 1).performLongClick();
        item(days, 2).performClick();
        assertEquals("2 selected", text(gallery, R.id.check_num));
        gallery.findViewById(R.id.iv_share).performClick();
        // The started activity is a chooser, and the send intent is the one it wraps in
        // EXTRA_INTENT.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The selection bar is hidden after sharing, so the second round has to enter edit mode
        // again with a long click.
        assertEquals(View.GONE, ((View) gallery.findViewById(R.id.check_num).getParent()).getVisibility());

        item(days, 0).performLongClick();
        gallery.findViewById(R.id.check_all_bg).performClick();
        assertEquals("3 selected", text(gallery, R.id.check_num));
        gallery.findViewById(R.id.iv_share).performClick();
        // With all three files selected, the video included, sharing gives this toast and starts
        // nothing.
        assertEquals(gallery.getString(R.string.pdf_share_info), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        gallery.findViewById(R.id.iv_delete).performClick();
        tapDialogButton("OK");
        assertEquals(0, pictures().list().length);
        assertEquals(0, days.getAdapter().getItemCount());
    }

    @Test
    public void galleryAsksForStorageAndAnEmptyFolderShowsNoFiles() {
        Activity home = StartPath.toHomePage();
        home.findViewById(R.id.circularImageView).performClick();
        Activity gallery = StartPath.next();
        // The denial goes straight back to the activity; the gallery then shows the toast and
        // never adds its fragment.
        answerPermissionRequest(gallery, PackageManager.PERMISSION_DENIED);
        assertEquals(gallery.getString(R.string.permission_info_gallery), ShadowToast.getTextOfLatestToast());
        assertNull(((ResourceLibraryActivity) gallery).getSupportFragmentManager().findFragmentById(R.id.rl_fragment));

        ShadowToast.reset();
        home.findViewById(R.id.circularImageView).performClick();
        Activity again = StartPath.next();
        // The second open makes no new request, so the denial must be remembered beyond the first
        // activity.
        assertNull("asked once only", shadowOf(again).getLastRequestedPermission());
        assertEquals(gallery.getString(R.string.permission_info_gallery), ShadowToast.getTextOfLatestToast());

        grantStorage();
        home.findViewById(R.id.circularImageView).performClick();
        Activity granted = StartPath.next();
        // With access granted and an empty folder, the gallery shows the no-files text and hides
        // the refresh layout; waitFor covers the off-thread load.
        waitFor(() -> find(granted.getWindow().getDecorView(), hasText(granted.getString(R.string.no_files))) != null);
        assertEquals(View.GONE, granted.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void aFileDeletedWhileShownStaysListedAndItsDayCanBeDeselected() throws Exception {
        grantStorage();
        File a = picture("a.jpg", "2024-03-05");
        Activity gallery = openGallery();
        RecyclerView days = gallery.findViewById(R.id.rc_list);
        // The file is gone before the delete runs, so the gallery still lists a picture that no
        // longer exists on disk.
        assertTrue(a.delete());

        item(days, 0).performLongClick();
        gallery.findViewById(R.id.iv_delete).performClick();
        tapDialogButton("OK");
        idle();
        // The delete finds nothing to remove, so the day row stays.
        assertEquals(1, days.getAdapter().getItemCount());
        // The day row's header is child 0 and its first child is the day's checkbox; edit mode
        // left it checked.
        CheckBox day = (CheckBox) ((ViewGroup) ((ViewGroup) days.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertTrue(day.isChecked());
        // Unchecking the day unchecks its item too.
        day.performClick();
        idle();
        assertFalse(((CheckBox) item(days, 0).findViewById(R.id.cb_check)).isChecked());
    }

    @Test
    public void pictureViewerPagesShowsExifAndVideoInfoSharesAndDeletes() throws Exception {
        grantStorage();
        File a = picture("a.jpg", "2024-03-05");
        File c = video("c.mp4", "2024-03-07");
        RecyclerView days = openGallery().findViewById(R.id.rc_list);
        // Newest first gives the video page 0 and the picture page 1, so tapping the row 1 item
        // opens the viewer on index 1.
        item(days, 1).performClick();
        Activity viewer = StartPath.next();
        assertTrue(viewer instanceof ImageViewActivity);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The date shown comes from the file loaded for the page, so the test waits for it before
        // tapping.
        waitFor(() -> "2024-03-05".equals(text(viewer, R.id.tv_imageview_time)));
        tap(viewer, R.id.iv_info);
        assertEquals("a.jpg", text(viewer, R.id.tx_info_name));
        // The model is the EXIF value that picture() writes, read back by the info panel.
        assertEquals("GO600", text(viewer, R.id.tx_info_device));
        pager.setCurrentItem(0);
        waitFor(() -> "c.mp4".equals(text(viewer, R.id.tx_info_name)));
        // A video has no EXIF model, so the device line of the info panel is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.ll_info_device).getVisibility());
        pager.setCurrentItem(1);
        waitFor(() -> "a.jpg".equals(text(viewer, R.id.tx_info_name)));

        tap(viewer, R.id.iv_share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("a.jpg"));

        tap(viewer, R.id.iv_delete);
        tapDialogButton("OK");
        // Deleting a page removes the file, shows the success toast and restarts the viewer with
        // the pages left, here the video alone.
        assertFalse(a.exists());
        assertEquals(viewer.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        Activity rest = StartPath.start(shadowOf(viewer).getNextStartedActivity());
        assertEquals(1, ((ViewPager) rest.findViewById(R.id.view_pager)).getAdapter().getCount());

        // the video is deleted elsewhere while it is shown: nothing to delete, the screen stays
        waitFor(() -> "2024-03-07".equals(text(rest, R.id.tv_imageview_time)));
        assertTrue(c.delete());
        ShadowToast.reset();
        tap(rest, R.id.iv_delete);
        tapDialogButton("OK");
        // No toast and no finish: deleting a file that is already gone leaves the viewer as it is.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(rest.isFinishing());

        // The gallery button leads back to the list screen.
        tap(rest, R.id.btn_imageview_gallery);
        assertTrue(StartPath.next() instanceof ResourceLibraryActivity);
    }

    @Test
    public void aVideoPageOpensThePlayerWhichPlaysTheFile() throws Exception {
        grantStorage();
        File c = video("c.mp4", "2024-03-07");
        RecyclerView days = openGallery().findViewById(R.id.rc_list);
        // The only file is the video, so row 0 holds it, and tapping the viewer's page opens the
        // player.
        item(days, 0).performClick();
        ViewPager pager = StartPath.next().findViewById(R.id.view_pager);
        pager.getChildAt(0).performClick();
        Activity player = StartPath.next();
        assertTrue(player instanceof VideoViewActivity);
        assertEquals("c.mp4", text(player, R.id.tv_videoview_name));

        VideoView videoView = player.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals(c.getPath(), shadow.getVideoPath());
        // The view has been told to start but is not yet prepared, so the progress bar is still
        // visible.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.progressbar).getVisibility());
        // the player the VideoView opens reports the file prepared
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(c.getPath());
        mp.prepare();
        // The test calls the view's prepared listener itself, with a player it has just prepared.
        shadow.getOnPreparedListener().onPrepared(mp);
        assertEquals(View.GONE, player.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.placeholder).getVisibility());
        // a stall shows the spinner until the position moves on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, player.findViewById(R.id.progressbar).getVisibility());
        // Seeking to 1000 ms moves the position, and 200 ms later the spinner is expected to be
        // gone.
        videoView.seekTo(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, player.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void guideLinksOpenPrivacyPolicyAndDisclaimerFromAssetsOrAFile() throws Exception {
        // The first run's guide path: launch, end the start video, then the next screen shows the
        // agreement dialog.
        StartPath.launch();
        StartPath.endStartVideo();
        StartPath.next();
        // The agreement is the one text in the dialog that carries spans; its clickable links are
        // QMUITouchableSpan.
        TextView agreement = (TextView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                view -> view instanceof TextView && ((TextView) view).getText() instanceof Spanned);
        Spanned text = (Spanned) agreement.getText();
        QMUITouchableSpan[] links = text.getSpans(0, text.length(), QMUITouchableSpan.class);
        links[0].onSpanClick(agreement);
        Activity privacy = StartPath.next();
        assertTrue(privacy instanceof PdfBrowserActivity);
        // The title is the asset's file name followed by the current page and the page count.
        assertEquals("private_policy_en.pdf 1 / 1", privacy.getTitle().toString());
        links[1].onSpanClick(agreement);
        assertEquals("disclaimer_en.pdf 1 / 1", StartPath.next().getTitle().toString());

        Activity missing = StartPath.start(pdf().putExtra("fileName", "missing.pdf"));
        // A file name with no matching asset leaves the viewer open with zero pages.
        assertEquals(0, ((PDFView) missing.findViewById(R.id.pdfView)).getPageCount());

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licenses.pdf");
        Files.copy(missing.getAssets().open("licenses.pdf"), file.toPath());
        // With an empty file name the viewer reads PATH, so the asset is first copied into the
        // app's files folder.
        Activity fromFile = StartPath.start(pdf().putExtra("fileName", "").putExtra("PATH", file.getPath()));
        assertEquals(1, ((PDFView) fromFile.findViewById(R.id.pdfView)).getPageCount());
    }

    @Test
    public void ijkPlayerTitlesItselfWithTheVideoName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IjkPlayerActivity.class);
        // The title is the last path segment of videoPath.
        Activity player = StartPath.start(intent.putExtra("videoPath", "/sdcard/clip.mp4"));
        assertEquals("clip.mp4", text(player, R.id.tv_videoview_name));
    }

    @Test
    public void deviceAlbumPagesPicturesAndVideosDeletesAndDownloadsOnTheDevice() throws Exception {
        grantStorage();
        try (WirelessCamera device = WirelessSide.device()) {
            // 31 snapshots whose modification times are one second apart, so IMG_30 is the newest
            // and sorts first.
            for (int i = 0; i < 31; i++) {
                File snap = new File(device.card(), String.format("snap/IMG_%02d.jpg", i));
                try (FileOutputStream out = new FileOutputStream(snap)) {
                    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                snap.setLastModified(noon("2024-03-05") + i * 1000L);
            }
            Activity main = WirelessSide.toLiveView(device);
            main.findViewById(R.id.circularImageView).performClick();
            Activity gallery = StartPath.next();
            RecyclerView days = gallery.findViewById(R.id.rc_list);
            waitFor(() -> days.getChildCount() == 1);
            assertEquals(Arrays.asList("2024-03-05"), dates(days));
            RecyclerView day = (RecyclerView) ((ViewGroup) days.getChildAt(0)).getChildAt(1);
            // The first page shows 30 of the 31, and load more brings in the last one.
            assertEquals(30, day.getAdapter().getItemCount());
            SmartRefreshLayout refresh = gallery.findViewById(R.id.refreshLayout);
            refresh.autoLoadMore();
            waitFor(() -> day.getAdapter().getItemCount() == 31);

            // a tap opens the viewer for the device's files, which downloads instead of sharing and
            // deletes on the device
            item(days, 0).performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // from 1 marks the viewer as showing the device's files, with download in place of
            // share.
            assertEquals(1, open.getIntExtra("from", 0));
            int pages = open.getStringArrayListExtra("URL").size();
            Activity viewer = StartPath.next();
            assertEquals(View.GONE, viewer.findViewById(R.id.iv_share).getVisibility());
            tap(viewer, R.id.iv_download);
            // The download is complete when the local copy has the same length as the file on the
            // card.
            waitFor(() -> new File(pictures(), "IMG_30.jpg").length() == new File(device.card(), "snap/IMG_30.jpg").length());
            ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(2);
            tap(viewer, R.id.iv_delete);
            tapDialogButton("OK");
            waitFor(() -> !new File(device.card(), "snap/IMG_28.jpg").exists());
            // the viewer reopens without the deleted picture, on the page the user was on
            waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
            Intent reopened = shadowOf(viewer).peekNextStartedActivity();
            ArrayList<String> urls = reopened.getStringArrayListExtra("URL");
            assertEquals(pages - 1, urls.size());
            assertFalse(urls.toString().contains("IMG_28"));
            assertEquals(pages - 1, reopened.getParcelableArrayListExtra("ALBUM_LIST").size());
            // The new viewer keeps index 2 and drops one entry from both the URL list and the
            // album list.
            assertEquals(2, reopened.getIntExtra("INDEX", -1));
            assertTrue(viewer.isFinishing());

            // the item's download flag, then delete in edit mode
            day.getChildAt(1).findViewById(R.id.ivFlag).performClick();
            waitFor(() -> new File(pictures(), "IMG_29.jpg").exists());
            item(days, 0).performLongClick();
            gallery.findViewById(R.id.iv_delete).performClick();
            tapDialogButton("OK");
            // Deleting the first item, IMG_30, in edit mode brings the day to 30 items and removes
            // the file from the card.
            waitFor(() -> day.getAdapter().getItemCount() == 30);
            assertFalse(new File(device.card(), "snap/IMG_30.jpg").exists());

            // a new snapshot on the device shows after a pull
            device.pressKey("ManualSnap");
            refresh.autoRefresh();
            waitFor(() -> days.getChildCount() == 2);

            // no videos yet: an empty page; the device records one, the video tab shows it
            gallery.findViewById(R.id.btn_video).performClick();
            // An empty video tab hides the refresh layout and shows the no-files text.
            waitFor(() -> refresh.getVisibility() == View.GONE);
            assertTrue(find(gallery.getWindow().getDecorView(), hasText(gallery.getString(R.string.no_files))).isShown());
            device.pressKey("ManualStartRecord");
            device.pressKey("ManualStopRecord");
            gallery.findViewById(R.id.btn_video).performClick();
            waitFor(() -> refresh.getVisibility() == View.VISIBLE && days.getChildCount() == 1);
            assertEquals(View.VISIBLE, item(days, 0).findViewById(R.id.iv_play).getVisibility());
            // back to the video tab before the picture tab's answer: the videos alone show
            gallery.findViewById(R.id.btn_picture).performClick();
            gallery.findViewById(R.id.btn_video).performClick();
            // The pause lets the picture tab's late answer arrive; the assertions then check that
            // the video list alone is still shown.
            Thread.sleep(500);
            waitFor(() -> days.getChildCount() == 1);
            assertEquals(1, ((RecyclerView) ((ViewGroup) days.getChildAt(0)).getChildAt(1)).getAdapter().getItemCount());
            // a video deleted in edit mode goes from the device
            item(days, 0).performLongClick();
            gallery.findViewById(R.id.iv_delete).performClick();
            tapDialogButton("OK");
            // The deleted video is gone from the device's record folder.
            waitFor(() -> new File(device.card(), "record").list((d, n) -> n.endsWith(".mp4")).length == 0);

            // the device gone, the video tab tells the connection is lost
            device.close();
            // With the device closed, the video tab's request fails and a dialog reports the lost
            // connection.
            gallery.findViewById(R.id.btn_video).performClick();
            String lost = gallery.getString(R.string.network_disconnect);
            waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hasText(lost)) != null);
            StartPath.close(main);
        }
    }

    @Test
    public void deviceAlbumWithoutAConnectionOffersToConnect() {
        grantStorage();
        // No device has been set up, so the device tab has no connection.
        StartPath.toHomePage().findViewById(R.id.circularImageView).performClick();
        Activity gallery = StartPath.next();
        gallery.findViewById(R.id.btn_net).performClick();
        idle();
        // The device tab shows the no-connection panel in place of the picture and video switch,
        // and its button opens the Wi-Fi connect screen.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_no_connect).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.cl_model).getVisibility());
        gallery.findViewById(R.id.btn_connect).performClick();
        assertTrue(StartPath.next() instanceof WlanConnectActivity);
    }

    // --- helpers

    private static Intent pdf() {
        // Base intent for the PDF viewer; each caller adds fileName and, when reading from a file,
        // PATH.
        return new Intent(RuntimeEnvironment.getApplication(), PdfBrowserActivity.class);
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The system's permission dialog answers the gallery's request. */
    private static void answerPermissionRequest(Activity activity, int result) {
        // Robolectric records the request and shows no system dialog, so the result is fed back to
        // the activity directly.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs what the activity posts on the main looper after handling the result.
        idle();
    }

    /** FileUtil's pictures folder, where the camera saves. */
    private static File pictures() {
        // The public Pictures folder's infiray subfolder; mkdirs on each call keeps it in place
        // after a test empties it.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "infiray");
        dir.mkdirs();
        return dir;
    }

    /** A JPEG taken at noon of the day, with the EXIF the camera writes: time taken and camera model. */
    private static File picture(String name, String day) throws Exception {
        File file = new File(pictures(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64 by 48 bitmap saved as JPEG at quality 90, only so that the EXIF can be
            // written to a real image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // EXIF date-time uses colons between the date parts, so a day written with hyphens becomes
        // the same digits joined by colons, followed by 12:00:00.
        exif.setAttribute(ExifInterface.TAG_DATETIME, day.replace('-', ':') + " 12:00:00");
        exif.setAttribute(ExifInterface.TAG_MODEL, "GO600");
        exif.saveAttributes();
        // The file time matches the EXIF time, so grouping by either gives the same day.
        file.setLastModified(noon(day));
        return file;
    }

    /** A recorded clip, dated by its file time. */
    private static File video(String name, String day) throws Exception {
        File file = new File(pictures(), name);
        // An empty file: only its name and modification time tell the gallery what it is and when
        // it was made.
        new FileOutputStream(file).close();
        file.setLastModified(noon(day));
        return file;
    }

    private static long noon(String day) {
        // Parsed in the JVM's default time zone; noon keeps the calendar day under any zone shift
        // of less than twelve hours.
        return java.sql.Timestamp.valueOf(day + " 12:00:00").getTime();
    }

    private static ResourceLibraryActivity openGallery() {
        Activity home = StartPath.toHomePage();
        home.findViewById(R.id.circularImageView).performClick();
        ResourceLibraryActivity gallery = (ResourceLibraryActivity) StartPath.next();
        RecyclerView days = gallery.findViewById(R.id.rc_list);
        // Waits until every adapter row has a laid-out view, because dates() and item() read
        // laid-out children and not the adapter.
        waitFor(() -> days.getChildCount() > 0 && days.getChildCount() == days.getAdapter().getItemCount());
        return gallery;
    }

    private static List<String> dates(RecyclerView days) {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            // Child 0 of a row is its header and the header's child 1 holds the date text.
            dates.add(((TextView) ((ViewGroup) ((ViewGroup) days.getChildAt(i)).getChildAt(0)).getChildAt(1)).getText().toString());
        }
        return dates;
    }

    /** The first picture of the day at row i. */
    private static View item(RecyclerView days, int i) {
        // Child 1 of a row is the day's item list; its child 0 is the first laid-out item.
        return ((RecyclerView) ((ViewGroup) days.getChildAt(i)).getChildAt(1)).getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null when the layout has no such view, so waitFor predicates put the literal first in
        // equals.
        return view == null ? null : view.getText().toString();
    }

    /** A tap on the picture viewer, which takes taps half a second apart. */
    private static void tap(Activity viewer, int id) throws InterruptedException {
        Thread.sleep(500);
        viewer.findViewById(id).performClick();
    }

    private static void tapDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Matches the button's whole text; a dialog without that label fails with a
        // NullPointerException.
        find(dialog.getWindow().getDecorView(), hasText(label)).performClick();
        idle();
    }

    private static Predicate<View> hasText(String text) {
        // Compares the whole text as a string, so spanned text matches too.
        return view -> view instanceof TextView && text.equals(((TextView) view).getText().toString());
    }

    /** The first view of the tree that matches, depth first. */
    private static View find(View view, Predicate<View> match) {
        // Pre-order: a node is tested before its children, and null comes back when nothing in the
        // tree matches.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main looper's tasks that are already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
