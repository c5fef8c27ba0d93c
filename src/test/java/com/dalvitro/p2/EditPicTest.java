/*
 * Checks the picture editor end to end, starting from a real capture. The main screen, with the
 * USB camera attached, saves a JPEG, the gallery viewer opens it, and the editor is started from
 * the intent the viewer's edit button records. The first test walks the editor's panels,
 * brightness, frame and palette choice, then saves on back and checks the rewritten file, its row
 * and the result the viewer passes on. The second test shows that the editor finishes at once for
 * a JPEG that has no row.
 */
package com.dalvitro.p2;

import static com.dalvitro.p2.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.activity.mine.tuku.EditPicActivity;
import com.dalvitro.p2.activity.mine.tuku.PictureTuKuActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.host.MediaStoreProvider;
import stubs.host.ShadowSoftwareTextureView;

/** Editing a saved picture: it is found by its row, re-paletted, and saved over itself and its row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {ShadowSoftwareTextureView.class, HostSurfaces.ShadowHostSurfaceView.class})
public class EditPicTest {
    private final Application app = RuntimeEnvironment.getApplication();


    /** The colour near the warm right edge of the edited picture as it shows. */
    private static int shown(Activity activity) {
        View image = activity.findViewById(R.id.image_view);
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() - 10, bitmap.getHeight() / 4);
    }

    @Test
    public void aCapturedPictureIsRepalettedAndSavedOverItselfAndItsRow() throws Exception {
        // Both storage permissions are granted so the capture can write into the gallery folder,
        // and the provider is registered under the media store's authority so that media-store
        // calls made while saving have a provider to reach.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainScreen.attach(app);
        MainScreen.awaitFrames(main.get());
        MainScreen.click(main.get().findViewById(R.id.iv_camera));
        main.pause().stop().destroy();
        // The first entry of the gallery folder is taken to be the picture just captured.
        File jpeg = File2Gallery.galleryDir().listFiles()[0];

        PictureTuKuActivity viewer = Robolectric.buildActivity(PictureTuKuActivity.class, new Intent().putExtra("filePic", jpeg)).setup().get();
        tap(viewer.findViewById(R.id.iv_edite));
        // The edit button starts a new activity rather than switching in place. This recorded
        // intent both starts the editor and, at the end, is the request whose result the viewer
        // receives.
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        ActivityController<EditPicActivity> editor = Robolectric.buildActivity(EditPicActivity.class, edit).setup();
        EditPicActivity activity = editor.get();
        int grey = shown(activity);
        // Before any palette is chosen the sampled pixel is grey, so its red and blue parts match.
        assertEquals("white hot", Color.red(grey), Color.blue(grey));

        tap(activity.findViewById(R.id.iv_sure));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_detail).getVisibility());
        assertEquals(jpeg.getName(), ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("0.25", ((TextView) activity.findViewById(R.id.tv_distance)).getText().toString());
        tap(activity.findViewById(R.id.iv_Temperature));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_progress).getVisibility());
        // 60.0℃ is the top of the default scene, the same 60 °C that the alarm test in
        // MainScreenTest relies on.
        assertEquals("60.0℃", ((TextView) activity.findViewById(R.id.tv_tem_max)).getText().toString());
        // The brightness slider, now shown, darkens the picture on screen.
        ((SeekBar) activity.findViewById(R.id.Brightnessseekbar)).setProgress(50);
        // Progress 50 must lower the sampled red part by more than 30 compared with the grey read
        // before.
        assertTrue(Color.red(shown(activity)) < Color.red(grey) - 30);
        tap(activity.findViewById(R.id.rl_kuang));
        assertEquals(R.mipmap.kuang_red, shadowOf(activity.findViewById(R.id.iv_kuang).getBackground()).getCreatedFromResId());
        ViewGroup eraser = activity.findViewById(R.id.rl_eraser);
        assertEquals("the eraser shows its own picture, not the range icon", R.mipmap.delete, shadowOf(eraser.getChildAt(0).getBackground()).getCreatedFromResId());

        // Iron, the fourth palette.
        tap(activity.findViewById(R.id.iv_edite));
        RecyclerView palettes = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        // The popup's list is measured and laid out by hand in a 1000 by 100 box. Without a layout
        // no view holders exist, and findViewHolderForAdapterPosition returns null.
        palettes.measure(0, 0);
        palettes.layout(0, 0, 1000, 100);
        // Adapter position 3 is the fourth entry, the iron palette.
        palettes.findViewHolderForAdapterPosition(3).itemView.performClick();
        int iron = shown(activity);
        assertTrue(Math.abs(Color.red(iron) - Color.blue(iron)) > 30);

        // Back asks to save; OK writes the picture again under its name and updates its row.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // OK on the save dialog both finishes the editor and sets RESULT_OK, which is fed to the
        // viewer below.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The row is looked up by file name, and unique() throws if more than one row matches, so
        // the save must update the existing row rather than add another.
        FileBean row = BaseApplication.getBaseApplication().getDaoSession().getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.FileName.eq(jpeg.getName())).unique();
        assertEquals("5", row.getFilePseudoColor());
        // The row's time is the JPEG's new last-modified time written as a decimal string, so the
        // rewritten file and the updated row must agree.
        assertEquals(jpeg.lastModified() + "", row.getFileTime());
        // The saved file is decoded back from disk to show that the new palette went into the
        // JPEG, not only onto the screen.
        int saved = BitmapFactory.decodeFile(jpeg.getPath()).getPixel(350, 120);
        assertTrue(Math.abs(Color.red(saved) - Color.blue(saved)) > 30);

        shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, null);
        // Result 22 from the viewer is the code the gallery screen treats as a request to reload
        // its lists.
        assertEquals("the gallery reloads", 22, shadowOf(viewer).getResultCode());
        editor.pause().stop().destroy();
    }

    @Test
    public void aPictureWithNoRowIsNotOpened() throws Exception {
        // A JPEG named like a capture is written, but no database row is inserted for it.
        File jpeg = new File(File2Gallery.galleryDir(), "1650000000000.jpg");
        jpeg.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(192, 256, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A screen that finishes in onCreate goes straight on to onDestroy.
        ActivityController<EditPicActivity> controller = Robolectric.buildActivity(EditPicActivity.class, new Intent().putExtra("filePic", jpeg)).create();
        assertTrue(controller.get().isFinishing());
        // Result code 2 is what the editor sets when it finds no row for the file.
        assertEquals(2, shadowOf(controller.get()).getResultCode());
        controller.destroy();
    }
}
