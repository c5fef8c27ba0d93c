/*
 * Fills the gallery folder with files whose names and modification times are milliseconds one
 * second apart, and adds a database row only for each JPEG. The tests then drive PictrueActivity
 * against those files. The first test checks the empty panel and that a restart picks up a new
 * picture. The second checks the lists, opening pictures and videos, sharing and deleting in edit
 * mode, the reload on result 22, and the "more" screen. item idles the main looper before each
 * lookup, so list updates the screen has posted are in place first.
 */
package com.dalvitro.p2;

import static com.dalvitro.p2.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.p2.activity.mine.PictrueActivity;
import com.dalvitro.p2.activity.mine.tuku.MorePicActivity;
import com.dalvitro.p2.activity.mine.tuku.PictureTuKuActivity;
import com.dalvitro.p2.activity.mine.tuku.VideoActivity;
import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.greendao.FileBean;
import com.dalvitro.p2.greendao.FileBeanDao;
import com.dalvitro.p2.view.File2Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubs.host.MediaStoreProvider;

/** The gallery ("tuku"): its newest pictures and videos, edit mode, share, delete and "more". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FileBeanDao dao = BaseApplication.getBaseApplication().getDaoSession().getFileBeanDao();

    /** A file of the gallery folder, taken i seconds after the first; a picture gets its row. */
    private File file(int i, String suffix) throws Exception {
        File dir = File2Gallery.galleryDir();
        dir.mkdirs();
        // For i = 3, the name and the modification time set below are both 1650000003000, so
        // newest by name and newest by time agree.
        File file = new File(dir, (1650000000000L + i * 1000L) + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file, the .mp4 included, holds a small 8 by 8 JPEG, and the video checks below
            // look only at its path.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(1650000000000L + i * 1000L);
        // Only pictures get rows, so deleting the video changes no row count.
        if (suffix.equals(".jpg")) {
            FileBean row = new FileBean();
            row.setFileName(file.getName());
            row.setFilePath(file.getPath());
            row.setFileTime(file.lastModified() + "");
            dao.insert(row);
        }
        return file;
    }

    private static View item(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A tap on a view the screen binds, whose listener takes one tap per pass of the main loop. */

    @Test
    public void anEmptyGallerySaysSo() throws Exception {
        ActivityController<PictrueActivity> controller = Robolectric.buildActivity(PictrueActivity.class).setup();
        PictrueActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());

        // A picture taken meanwhile: coming back shows it, and the empty panel goes.
        file(0, ".jpg");
        // The lists are read again across this stop and restart cycle, with no new intent given.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void showsTheNewestOpensSharesAndDeletes() throws Exception {
        ArrayList<File> pictures = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Adding at index 0 keeps the list newest first: pictures.get(0) is i = 8 and
            // pictures.get(8) is i = 0.
            pictures.add(0, file(i, ".jpg"));
        }
        File video = file(9, ".mp4");
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        PictrueActivity activity = Robolectric.buildActivity(PictrueActivity.class).setup().get();
        RecyclerView pics = activity.findViewById(R.id.recycler_pic), videos = activity.findViewById(R.id.recycler_video);
        // Nine pictures give eight items, so the screen lists no more than eight here. The video
        // list holds its one file.
        assertEquals(8, pics.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());

        // Outside edit mode, a tap opens the newest picture in the viewer, passed as the File
        // extra "filePic".
        item(pics, 0, R.id.iv_pic).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureTuKuActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(pictures.get(0), open.getSerializableExtra("filePic"));
        item(videos, 0, R.id.iv_video).performClick();
        open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(video.getPath(), ((File) open.getSerializableExtra("fileVideo")).getPath());
        // The video screen is started from the recorded intent to check that it plays the file's
        // URI.
        VideoView player = Robolectric.buildActivity(VideoActivity.class, open).setup().get().findViewById(R.id.video_view);
        assertEquals(Uri.fromFile(video).toString(), shadowOf(player).getVideoURIString());

        // Edit mode: two pictures are shared together; a video with them is refused.
        TextView edit = activity.findViewById(R.id.tv_sure);
        tap(edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share).getVisibility());
        // In edit mode the same taps select pictures instead of opening them, so no activity is
        // started.
        item(pics, 0, R.id.iv_pic).performClick();
        item(pics, 1, R.id.iv_pic).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        tap(activity.findViewById(R.id.rl_share));
        // The share goes out through a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> shared = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The second selected picture, pictures.get(1), is the second stream.
        assertEquals(Uri.fromFile(pictures.get(1)), shared.get(1));
        // Adding the video to the selection makes the next share end in the video_pic_error toast.
        item(videos, 0, R.id.iv_video).performClick();
        tap(activity.findViewById(R.id.rl_share));
        assertEquals(activity.getString(R.string.video_pic_error), ShadowToast.getTextOfLatestToast());

        // Deleting removes the files and the pictures' rows, and the lists fill up again.
        tap(activity.findViewById(R.id.rl_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(pictures.get(0).exists() || pictures.get(1).exists() || video.exists());
        // Nine rows minus the two selected pictures leave 7, since the video had no row.
        assertEquals(7, dao.count());
        assertEquals(7, pics.getAdapter().getItemCount());
        // With its only video gone, the video panel is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());
        // The edit button's text returns to its normal label, which shows that edit mode ended
        // with the delete.
        assertEquals(activity.getString(R.string.bianji), edit.getText().toString());

        // The viewer's result 22 reloads the lists.
        file(10, ".jpg");
        shadowOf(activity).receiveResult(new Intent(activity, PictureTuKuActivity.class), 22, null);
        assertEquals(8, pics.getAdapter().getItemCount());

        tap(activity.findViewById(R.id.tv_look_pic));
        open = shadowOf(activity).getNextStartedActivity();
        MorePicActivity more = Robolectric.buildActivity(MorePicActivity.class, open).setup().get();
        RecyclerView all = more.findViewById(R.id.recycler_view);
        assertEquals(8, all.getAdapter().getItemCount());
        // After the delete the folder holds i = 10 and then i = 6 down to 0, newest first.
        // Position 7 is therefore i = 0, which is pictures.get(8).
        item(all, 7, R.id.iv_pic).performClick();
        assertEquals(pictures.get(8), shadowOf(more).getNextStartedActivity().getSerializableExtra("filePic"));
    }
}
