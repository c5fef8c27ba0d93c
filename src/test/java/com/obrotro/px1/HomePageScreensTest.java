/*
 * Opens three screens in turn from the same home page. Storage permissions are granted first. The
 * avatar then leads to ResourceLibraryActivity with MyLocalAlbumFragment in its container, the
 * wireless card to WlanConnectActivity with an empty list, and the settings button to
 * SettingsActivity hosting three preference fragments in a fixed order. Each click is followed by
 * StartPath.next to get the activity that click opened, and fragments returns the support fragment
 * manager the checks need.
 */
package com.obrotro.px1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulesetting.activity.SettingsActivity;
import com.obrotro.modulesetting.fragment.FirstPrefFragment;
import com.obrotro.modulesetting.fragment.SecondPrefFragment;
import com.obrotro.modulesetting.fragment.ThirdPrefFragment;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.px1.activity.DefaultPageActivity;
import com.obrotro.resourceLibrary.Activity.ResourceLibraryActivity;
import com.obrotro.resourceLibrary.Fragment.MyLocalAlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home page's avatar, Wi-Fi card and settings button open the gallery, Wi-Fi connect and settings. */
@RunWith(RobolectricTestRunner.class)
public class HomePageScreensTest {

    @Test
    public void avatarWifiCardAndSettingsButtonOpenTheirScreens() {
        // Read and write storage permissions are granted before the home page starts and before
        // the gallery is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = StartPath.toHomePage();
        assertTrue(home instanceof DefaultPageActivity);

        home.findViewById(R.id.circularImageView).performClick();
        Activity gallery = StartPath.next();
        assertTrue(gallery instanceof ResourceLibraryActivity);
        assertTrue(fragments(gallery).findFragmentById(R.id.rl_fragment) instanceof MyLocalAlbumFragment);

        home.findViewById(R.id.cl_nodata_wireless).performClick();
        Activity wlan = StartPath.next();
        assertTrue(wlan instanceof WlanConnectActivity);
        // The Wi-Fi connect list starts with no items.
        assertEquals(0, ((RecyclerView) wlan.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        home.findViewById(R.id.btn_setting).performClick();
        Activity settings = StartPath.next();
        assertTrue(settings instanceof SettingsActivity);
        List<Fragment> lists = fragments(settings).getFragments();
        // This fixed order of three lists is what SettingsScreensTest's list helper relies on when
        // it picks a list by index.
        assertEquals(3, lists.size());
        assertTrue(lists.get(0) instanceof FirstPrefFragment);
        assertTrue(lists.get(1) instanceof SecondPrefFragment);
        assertTrue(lists.get(2) instanceof ThirdPrefFragment);
    }

    private static FragmentManager fragments(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }
}
