/*
 * Shows a compass screen. A sensor helper reports headings that turn a compass dial and shift a
 * scale line. The last known location fills the latitude and longitude views in
 * degree-minute-second form and fills an address line. Location updates start in onCreate if
 * coarse location is already granted, or after the user grants a permission request. The heading
 * listener is registered in onResume and removed in onPause, so headings arrive only while the
 * screen is in the foreground.
 */
package com.obrotro.weather;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebasetool.Util.LocationUtil;
import com.obrotro.modulebasetool.Util.SensorUtil;
import com.obrotro.modulecommon.view.DoubleTextView;
import com.obrotro.modulecommon.view.ScaleLineView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

public class CompassActivity extends UVCBaseActivity {

    LocationUtil locationUtil;
    DoubleTextView latitudeView ;
    DoubleTextView longitudeView ;
    ChaosCompassView compassView;
    TextView locationText;
    ScaleLineView scaleLineView;
    SensorUtil sensorUtil;


    /**
     * The dial gets the float heading, while the scale line gets it truncated to an int, so 123.7
     * becomes 123.
     */
    SensorUtil.DegreeListener degreeListener=new SensorUtil.DegreeListener(){
        @Override
        public void onDegreeChanged(float degree) {
            compassView.setVal(degree);
            scaleLineView.setValues((int) degree);
        }
    };

    /**
     * Reads the cached last location instead of waiting for a fresh fix. If no location is known
     * yet, the lookup returns null and the views keep what they already show. The work is posted
     * to the UI thread because it writes to views.
     */
    private  void updateLocation()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Location lastLocation = LocationUtil.getInstance().getLastLocation(getApplicationContext());
                if(lastLocation!=null)
                {
                    latitudeView.setTopText(LocationUtil.toDegreeMinuteSecond(lastLocation.getLatitude()));
                    longitudeView.setTopText(LocationUtil.toDegreeMinuteSecond(lastLocation.getLongitude()));
                    locationText.setText(LocationUtil.getAddressText(lastLocation.getLatitude(),
                            lastLocation.getLongitude(),activityContext));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void initViews() {
        // The degree listener and updateLocation use these fields without null checks, so these
        // lookups must succeed before onStart and onResume run.
        latitudeView = findViewById(R.id.dtv_lat);
        longitudeView = findViewById(R.id.dtv_lon);
        compassView = findViewById(R.id.ccv);
        locationText = findViewById(R.id.tv_location);
        scaleLineView = findViewById(R.id.scale_line);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(Color.BLACK);
      QMUITopBar topBar =findViewById(R.id.compass_topbar);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        topBar.setTitle(getString(R.string.compass));
        sensorUtil = SensorUtil.getInstance();
        locationUtil=LocationUtil.getInstance();
        // Only coarse location is checked here, but when it is missing both coarse and fine are
        // requested together.
        if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locationUtil.startUpdates(getApplicationContext());
        } else {
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            locationUtil.startUpdates(getApplicationContext());
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never is true only for a permanent denial, and only then is a toast
                            // shown. After an ordinary denial, location updates stay off with no
                            // message.
                            if (never) {
                                showToast(getString(R.string.permission_info_gallery));
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the sensor listener is never left attached
        // while the screen is paused.
        sensorUtil.unregister();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs once per start and before onResume. On a first launch, updates may only just have
        // begun in onCreate, and the null check in updateLocation covers that case.
        updateLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorUtil.register(getApplicationContext(),degreeListener);
    }
}
