/*
 * Inserts one picture row through the application's DAO, then checks two outside entry points to
 * those rows. The DatabaseService is created and bound directly, and its lookup by path must
 * return the row's fields in a fixed order, or null for a path with no row. With MainActivity
 * running, the delete broadcast removes only the row whose path it carries. The service's next
 * lookup then finds the row gone, so the service and the broadcast act on the same table.
 */
package com.dalvitro.p2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.greendao.FileBean;
import com.dalvitro.p2.greendao.FileBeanDao;
import com.dalvitro.p2.service.DatabaseService;
import com.dalvitro.p2.service.IDatabaseService;
import com.dalvitro.p2.viewutils.TimeForMatterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.ShadowSoftwareTextureView;

/** The picture rows from outside the screens: the delete broadcast and the bound lookup service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowSoftwareTextureView.class, HostSurfaces.ShadowHostSurfaceView.class})
public class DatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceAnswersFromTheRowsAndTheBroadcastDeletesThem() throws Exception {
        // The same DAO inserts the row and counts the rows after each broadcast.
        FileBeanDao dao = BaseApplication.getBaseApplication().getDaoSession().getFileBeanDao();
        FileBean row = new FileBean();
        row.setFileName("1650000000000.jpg");
        row.setFilePath("/pictures/1650000000000.jpg");
        row.setFileAuthor("phone");
        row.setFileDeviceModel("P2SIM0000000001");
        row.setFileEmissivity("0.95 25 1");
        row.setMemo("360x480");
        row.setFilePseudoColor("5");
        dao.insert(row);

        // PackageManager.getServiceInfo throws NameNotFoundException when the component is not
        // declared, so the test fails here if the manifest lacks the service.
        app.getPackageManager().getServiceInfo(new ComponentName(app, DatabaseService.class), 0);
        ServiceController<DatabaseService> bound = Robolectric.buildService(DatabaseService.class).create();
        IDatabaseService service = IDatabaseService.Stub.asInterface(bound.get().onBind(new Intent(app, DatabaseService.class)));
        // The row sets no file time, yet the expected time is formatted from 1650000000000, the
        // number its name and path carry. The emissivity string appears twice, at indexes 2 and 4.
        assertArrayEquals(new String[]{"phone", "P2SIM0000000001", "0.95 25 1", TimeForMatterUtils.getTime(1650000000000L), "0.95 25 1",
                "1650000000000.jpg", "/pictures/1650000000000.jpg", "360x480", "5"}, service.getPictureContent("/pictures/1650000000000.jpg"));
        assertNull(service.getPictureContent("/pictures/other.jpg"));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A path that matches no row must delete nothing, which leaves the count at 1.
        app.sendBroadcast(new Intent("com.intent.p2.DELTEFROMDATABASE").putExtra("path", "/pictures/other.jpg"));
        // Idling the main looper delivers the broadcast before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dao.count());
        app.sendBroadcast(new Intent("com.intent.p2.DELTEFROMDATABASE").putExtra("path", "/pictures/1650000000000.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dao.count());
        assertNull(service.getPictureContent("/pictures/1650000000000.jpg"));
        main.pause().stop().destroy();
        bound.destroy();
    }
}
