package com.dalvitro.p2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.base.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.host.ShadowSoftwareTextureView;
import stubs.server.UpgradeServer;

/**
 * Starts P2 as the launcher does, under Robolectric: prints each activity reached and saves a
 * picture of its screen under target/, first with no camera, then with the stand-in camera
 * plugged in, then the "mine" page and its settings and about screens. Run with
 * mvn -B -q test -pl p2 -am -Dtest=StartP2 -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = {ShadowSoftwareTextureView.class, HostSurfaces.ShadowHostSurfaceView.class})
public class StartP2 {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        save(activity, "no-camera");
        MainScreen.attach(app);
        MainScreen.awaitFrames((MainActivity) activity);
        save(activity, "live");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainScreen.click(activity.findViewById(R.id.iv_camera));
        // The "mine" page; from it the gallery with that picture, its viewer and editor, then the
        // settings and about screens (whose update check asks the stand-in upgrade server on this
        // machine).
        try (UpgradeServer server = UpgradeServer.plain()) {
            Common.UPDATE_URL = server.apiUrl();
            MainScreen.click(activity.findViewById(R.id.iv_goto_mine));
            Activity mine = open(app);
            save(mine, "page");
            mine.findViewById(R.id.rl_tuku).performClick();
            Activity gallery = open(app);
            save(gallery, "page");
            RecyclerView pictures = gallery.findViewById(R.id.recycler_pic);
            pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic).performClick();
            Activity viewer = open(app);
            save(viewer, "page");
            viewer.findViewById(R.id.iv_edite).performClick();
            save(open(app), "page");
            for (int row : new int[]{R.id.rl_setting, R.id.rl_about}) {
                mine.findViewById(row).performClick();
                save(open(app), "page");
            }
        }
    }

    /** Prints what P2 asked to start since the last call, and starts the last screen of it. */
    private static Activity open(Application app) throws Exception {
        Intent screen = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("P2 asked for: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()));
            screen = next.getComponent() != null ? next : screen;
        }
        return Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
    }

    private static void save(Activity activity, String state) throws Exception {
        // Pictures load on Glide's threads and show through the main loop.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        // What the window leaves clear, such as an empty camera view, shows the black behind it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(window, 0, 0, null);
        File file = new File("target", "p2-" + activity.getClass().getSimpleName() + "-" + state + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("P2 reached: " + activity.getClass().getName() + " (" + state + "), screen saved to " + file.getAbsolutePath());
    }
}
