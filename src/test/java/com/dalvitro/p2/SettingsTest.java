/*
 * Four Robolectric tests start settings screens directly, tap them through MainScreen.tap, and
 * check the intents they start, the SharedPreferencesUtils keys they write, their toasts and the
 * texts they show. Keys written by one screen are read by screens started later in the same test,
 * so the order of steps matters, for example the temperature unit stored before the alarm or
 * correction screen starts.
 */
package com.dalvitro.p2;

import static com.dalvitro.p2.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.p2.activity.mine.setting.AlarmActivity;
import com.dalvitro.p2.activity.mine.setting.AmbientTemperatureActivity;
import com.dalvitro.p2.activity.mine.setting.LanguageActivity;
import com.dalvitro.p2.activity.mine.setting.PicBildrotationActivity;
import com.dalvitro.p2.activity.mine.setting.RadiationActivity;
import com.dalvitro.p2.activity.mine.setting.SettingActivity;
import com.dalvitro.p2.activity.mine.setting.TemUnitActivity;
import com.dalvitro.p2.activity.mine.setting.TemperatureCorrectionActivity;
import com.dalvitro.p2.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the screens it opens, and the keys the main screen reads from them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the screen through create, start and resume, so its views and click listeners
     * are ready for tap.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }


    @Test
    public void settingsOpenTheirScreensToggleAndReset() {
        SettingActivity settings = start(SettingActivity.class);
        // The rows and screens arrays line up by index; each tap must start exactly its screen.
        int[] rows = {R.id.rl_langwage, R.id.rl_tem_unit, R.id.rl_temperature, R.id.rl_alarm, R.id.rl_pic};
        Class<?>[] screens = {LanguageActivity.class, TemUnitActivity.class, TemperatureCorrectionActivity.class, AlarmActivity.class, PicBildrotationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(settings.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        tap(settings.findViewById(R.id.iv_open));
        // getBoolean's default here is false, so the check passes only if the tap stored true.
        assertTrue("the main screen draws the watermark", SharedPreferencesUtils.getBoolean(app, "watermark", false));
        tap(settings.findViewById(R.id.iv_denose_open));
        assertTrue(SharedPreferencesUtils.getBoolean(app, "denose", false));
        // The offset starts at 0.0 and steps by 0.1: one plus gives 0.1, the first minus returns
        // to 0.0, and the second is refused with the min_error toast, leaving 0.0 as the floor.
        TextView offset = settings.findViewById(R.id.tv_data);
        tap(settings.findViewById(R.id.tv_jia));
        assertEquals("0.1", offset.getText().toString());
        tap(settings.findViewById(R.id.tv_jian));
        tap(settings.findViewById(R.id.tv_jian));
        assertEquals("0.0", offset.getText().toString());
        assertEquals(settings.getString(R.string.min_error), ShadowToast.getTextOfLatestToast());

        // Confirming the reset dialog puts watermark back to false and closes the settings screen.
        tap(settings.findViewById(R.id.rl_reset));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertFalse(SharedPreferencesUtils.getBoolean(app, "watermark", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void unitChoiceClearsTheAlarmsWhoseRangeFollowsTheUnit() {
        // A high alarm of 70 is stored before the unit changes, to show that picking the unit at
        // tv_hsd removes highTem and turns isAlarmHigh off.
        SharedPreferencesUtils.saveBoolean(app, "isAlarmHigh", true);
        SharedPreferencesUtils.saveString(app, "highTem", "70");
        TemUnitActivity unit = start(TemUnitActivity.class);
        assertEquals(app.getString(R.string.tem_unit), ((TextView) unit.findViewById(R.id.tv_title)).getText().toString());
        tap(unit.findViewById(R.id.tv_hsd));
        // The unit is stored as the string "2", not an int.
        assertEquals("2", SharedPreferencesUtils.getString(app, "temperatureUnit", "1"));
        assertNull(SharedPreferencesUtils.getString(app, "highTem", null));
        assertFalse(SharedPreferencesUtils.getBoolean(app, "isAlarmHigh", false));

        AlarmActivity alarm = start(AlarmActivity.class);
        // With the high alarm switched on, 400 is refused with a toast naming the range 338.0 to
        // 14.0 in the new unit, and highTem stays unset.
        tap(alarm.findViewById(R.id.iv_alarm_high));
        ((EditText) alarm.findViewById(R.id.et_high)).setText("400");
        tap(alarm.findViewById(R.id.tv_sure));
        assertEquals(alarm.getString(R.string.setting_alarm_range, "338.0", "14.0"), ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferencesUtils.getString(app, "highTem", null));
        // Both alarms on, each in range, low not below high: refused, and neither value is stored.
        tap(alarm.findViewById(R.id.iv_alarm_low));
        ((EditText) alarm.findViewById(R.id.et_high)).setText("200");
        ((EditText) alarm.findViewById(R.id.et_low)).setText("250");
        tap(alarm.findViewById(R.id.tv_sure));
        assertEquals(alarm.getString(R.string.setting_alarm_error), ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferencesUtils.getString(app, "highTem", null));
        assertNull(SharedPreferencesUtils.getString(app, "lowTem", null));
        // A second tap turns the low alarm off again, so only the high value is checked; 300 lies
        // within range, is stored as typed, and the screen closes.
        tap(alarm.findViewById(R.id.iv_alarm_low));
        ((EditText) alarm.findViewById(R.id.et_high)).setText("300");
        tap(alarm.findViewById(R.id.tv_sure));
        assertEquals("300", SharedPreferencesUtils.getString(app, "highTem", null));
        assertTrue(SharedPreferencesUtils.getBoolean(app, "isAlarmHigh", false));
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void correctionPresetSetsAmbientDistanceAndEmissivity() {
        // The unit is stored before the screen starts so it opens showing °F.
        SharedPreferencesUtils.saveString(app, "temperatureUnit", "2");
        TemperatureCorrectionActivity correction = start(TemperatureCorrectionActivity.class);
        // Picking the first preset stores index 0 with distance 0.25 and emissivity 0.99; the
        // ambient row reads 77.00 °F, the same as 25 °C.
        tap(correction.findViewById(R.id.tv_customize));
        tap(correction.findViewById(R.id.rlLabel));
        assertEquals(0, SharedPreferencesUtils.getInt(app, "tempCorrSelect", -1));
        assertEquals("0.25", SharedPreferencesUtils.getString(app, "distance", null));
        assertEquals("0.99", SharedPreferencesUtils.getString(app, "radiationIndexValue", null));
        assertEquals("shown in °F", "77.00", ((TextView) correction.findViewById(R.id.tv_def_temp)).getText().toString());

        // The distance dialog refuses 9 with the description toast; the test reuses the same
        // dialog for 1.5, which is then stored as typed and shown on the row.
        tap(correction.findViewById(R.id.tv_def_distance));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText value = dialog.findViewById(R.id.tv_content);
        value.setText("9");
        tap(dialog.findViewById(R.id.tv_ok));
        assertEquals(correction.getString(R.string.distance_correction_description), ShadowToast.getTextOfLatestToast());
        value.setText("1.5");
        tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("1.5", SharedPreferencesUtils.getString(app, "distance", null));
        assertEquals("1.5", ((TextView) correction.findViewById(R.id.tv_def_distance)).getText().toString());
    }

    @Test
    public void ambientEmissivityLanguageAndPictureRotationAreStored() {
        AmbientTemperatureActivity ambient = start(AmbientTemperatureActivity.class);
        ((EditText) ambient.findViewById(R.id.et_temperature)).setText("30");
        tap(ambient.findViewById(R.id.tv_save));
        // The ambient temperature is stored as the typed string.
        assertEquals("30", SharedPreferencesUtils.getString(app, "AmbientTemperature", null));

        RadiationActivity radiation = start(RadiationActivity.class);
        RecyclerView presets = radiation.findViewById(R.id.recycler_view);
        assertEquals(8, presets.getAdapter().getItemCount());
        // getChildAt(1) is the second laid-out row, which is adapter position 1 while the list is
        // unscrolled.
        tap(presets.getChildAt(1));
        assertEquals("glass", "0.94", SharedPreferencesUtils.getString(app, "radiationIndexValue", null));

        tap(start(PicBildrotationActivity.class).findViewById(R.id.tv_back));
        // The default true means only a stored false passes.
        assertFalse(SharedPreferencesUtils.getBoolean(app, "PicBildrotationTopBack", true));

        tap(start(LanguageActivity.class).findViewById(R.id.tv_chinese));
        // The choice is checked on a SettingActivity started afterwards, whose configuration lists
        // Chinese first.
        assertEquals("zh", start(SettingActivity.class).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
