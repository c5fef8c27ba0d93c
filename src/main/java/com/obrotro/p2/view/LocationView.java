/*
 * Shows the device's locality name, hemisphere-prefixed coordinates and a weather icon in an
 * inflated layout. When the view becomes visible it registers a listener with the shared
 * LocationUtil instance and asks WeatherApi for weather at the last known location. Location
 * callbacks and a task on the application's request queue both feed showLocation, which posts its
 * view changes to the UI thread. Hiding removes the location listener; detaching also clears the
 * WeatherApi listener.
 */
package com.obrotro.p2.view;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulebasetool.Util.LocationUtil;
import com.obrotro.preview.R;
import com.obrotro.weather.WeatherApi;

public class LocationView extends ConstraintLayout {
    ModuleBaseApplication application;
    WeatherApi weatherApi;
    LocationUtil locationUtil;
    TextView addressView;
    TextView latitudeView;
    ImageView iconView;
    LinearLayout addressRow;
    LinearLayout coordinateRow;
    public LocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Kept so onVisibilityChanged can reach the application's request queue.
        application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
        weatherApi= WeatherApi.getInstance();
        LayoutInflater.from(context).inflate(R.layout.view_location ,this,true);
        addressView=(TextView) findViewById(R.id.tv_address);
        latitudeView=(TextView) findViewById(R.id.tv_lat);
        context.obtainStyledAttributes(attrs, com.obrotro.modulecommon.R.styleable.ImageWithTextButton).recycle();
        iconView=(ImageView) findViewById(com.obrotro.weather.R.id.iv_icon);
        addressRow=(LinearLayout) findViewById(R.id.ll);
        coordinateRow=(LinearLayout )findViewById(R.id.ll_lat);
    }
    /**
     * The instance is stored in locationUtil so the hide and detach handlers can later remove this
     * same listener; it stays null until the view has first become visible.
     */
    private void startLocationUpdates(){
        locationUtil=LocationUtil.getInstance();
        locationUtil.startUpdates(ModuleBaseApplication.getAppContext());
        locationUtil.addListener(locationListener);
    }
    /**
     * Without a last known location both rows are hidden and no weather request is made. Otherwise
     * the request carries the configured locale's language code, such as "en".
     */
    private void refreshWeather(){
        Location location=LocationUtil.getInstance().getLastLocation( getContext().getApplicationContext());
        if(location==null){
            addressRow.setVisibility(GONE);
            coordinateRow.setVisibility(GONE);

            return ;
        }
        String lang=getResources().getConfiguration().locale.getLanguage();
        weatherApi.setListener(new WeatherApi.WeatherListener() {
            @Override
            public void onWeatherComplete(String result) {
                if(result==null)return;
                // The drawable name is built from the weather icon value, so an icon "sunny"
                // becomes "ic_sunny" and is looked up in this package; getIdentifier gives 0 if no
                // such drawable exists.
                String iconName="ic_"+weatherApi.weatherInfo.getIcon();
                int iconid=getResources().getIdentifier(iconName,"drawable",getContext().getPackageName());
                // The image is set through post so it happens on the view's UI thread, whichever
                // thread delivers the weather callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        iconView.setImageResource(iconid);
                    }
                });

            }
        });
        // The listener is set first, so a quick answer is not missed.
        weatherApi.fetchWeather(location.getLatitude(),location.getLongitude(), lang);
    }
    /**
     * Can run on a request-queue thread, so the locality lookup is done here and only the view
     * updates are posted. The hemisphere letter comes from the sign alone: latitude -33.9 gives
     * "S" and longitude 151.2 gives "E", each followed by its degree-minute text.
     */
    private void showLocation(Location location){
        if(location==null)return;
        String latitudeHemisphere=location.getLatitude()<0?"S":"N";
        String longitudeHemisphere=location.getLongitude()<0?"W":"E";
        String address=LocationUtil.getLocalityName(location.getLatitude(),location.getLongitude(),ModuleBaseApplication.getAppContext());
        post(new Runnable() {
            @Override
            public void run() {
                coordinateRow.setVisibility(VISIBLE);
                // An empty locality hides the address row with INVISIBLE, so it keeps its space,
                // while the coordinate row is shown whenever a location arrives.
                if(!address.isEmpty()){
                    addressRow.setVisibility(VISIBLE);
                    addressView.setText(address);

                }else{
                    addressRow.setVisibility(INVISIBLE);
                }
                latitudeView.setText(latitudeHemisphere+LocationUtil.toDegreeMinute(location.getLatitude())+" "+longitudeHemisphere+LocationUtil.toDegreeMinute( location.getLongitude()));
            }
        });
    }
    /**
     * Held as one instance so addListener and removeListener receive the same object.
     */
    LocationUtil.LocationChangeListener locationListener=new LocationUtil.LocationChangeListener() {

        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        weatherApi.clearListener();
        if(locationUtil!=null){
            locationUtil.removeListener(locationListener);
        }
    }
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible starts updates and requests weather each time; any other visibility
        // only detaches the listener, and only if updates were started earlier.
        if(visibility==View.VISIBLE){
            startLocationUpdates();
            refreshWeather();

        }else if(locationUtil!=null){
            locationUtil.removeListener(locationListener);
        }
        // Runs on every visibility change. The last known fix is read off the UI thread, and
        // showLocation ignores a null result.
        application.getRequestQueue().execute(new Runnable() {
            @Override
            public void run() {
                Location lastLocation= LocationUtil.getInstance().getLastLocation(ModuleBaseApplication.getAppContext());
                showLocation(lastLocation);
            }
        });
    }
}
