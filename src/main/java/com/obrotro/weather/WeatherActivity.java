/*
 * Shows the weather detail page: current conditions, a day-by-day list and sunrise and sunset
 * times, all read from the WeatherApi singleton. initViews binds the views and builds an adapter
 * over whatever daily list the singleton holds at that moment. onStart registers a listener,
 * starts a fetch for the last known location and draws any cached data at once. The listener
 * redraws after a successful fetch. onStop clears the listener, and updateWeatherUi posts its work
 * to the UI thread because the listener is called from the fetch task.
 */
package com.obrotro.weather;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebasetool.Util.LocationUtil;
import com.obrotro.modulecommon.view.DoubleTextView;
import com.obrotro.weather.Beans.Daily;
import com.obrotro.weather.Beans.WeatherInfoData;
import com.obrotro.weather.adapter.DailyWeatherAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 天气详情页面
 */
public class WeatherActivity extends UVCBaseActivity {

    RecyclerView rvDaily;
    List<Daily> dailyList;
    DailyWeatherAdapter adapter;
    TextView tvCurrentTemp, tvDescription, tvTempCenter;
    DoubleTextView dtFeelsLike, dtHumidity, dtPressure, dtWind;
    ImageView ivIcon;
    TextView tvSunRise,tvSunSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initViews() {
        QMUITopBar topbar = findViewById(R.id.compass_topbar);
        // The top bar's back button only closes this page.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Captures the singleton's list reference at this moment. It may still be null if no fetch
        // has finished; updateWeatherUi hands the adapter the latest list.
        dailyList = WeatherApi.getInstance().dailyList;
        adapter = new DailyWeatherAdapter(dailyList,getApplicationContext());

        rvDaily = findViewById(R.id.rv_daily);
        rvDaily.setLayoutManager(new LinearLayoutManager(this));
        rvDaily.setAdapter(adapter);

        tvCurrentTemp = findViewById(R.id.tv_current_temp);
        tvDescription = findViewById(R.id.tv_description);
        tvTempCenter = findViewById(R.id.tv_temp_center);
        ivIcon = findViewById(R.id.iv_icon);
        dtFeelsLike = findViewById(R.id.dt_feels_like);
        dtHumidity = findViewById(R.id.dt_humidity);
        dtPressure = findViewById(R.id.dt_pressure);
        dtWind = findViewById(R.id.dt_wind);
        tvSunRise = findViewById(R.id.tv_sun_rise);
        tvSunSet = findViewById(R.id.tv_sun_set);
    }

    @Override
    protected void initData() {

    }

    // 更新当前天气UI信息
    public void updateWeatherUi(){
        // fetchWeather calls the listener from inside the task it hands the app's request queue,
        // not necessarily on the main thread, so all view changes are posted here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read when the Runnable runs, not when it is posted, so a newer fetch that lands
                // in between is the one shown. Both callers post only once an instance has been
                // published.
                WeatherInfoData data = WeatherApi.getInstance().weatherInfo;
                tvCurrentTemp.setText(WeatherApi.formatTemp(data.getCurrentTemp()));
                tvDescription.setText(data.getWeatherDescription());
                String iconStr = "w_" + data.getIcon();
                // Resolves a drawable by name at run time, so each icon code the service sends
                // needs a matching "w_" drawable in this package.
                int drawable_resId = getResources().getIdentifier(iconStr, "drawable", getPackageName());

                // formatTemp truncates each side, so a minimum of 3.7 and a maximum of 12.2 show
                // as "3℃/12℃".
                tvTempCenter.setText(WeatherApi.formatTemp(data.getDayTempMin()) + "/" + WeatherApi.formatTemp(data.getDayTempMax()));
                // 天气图标
                Glide.with(activityContext).load(drawable_resId).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true)
                        .apply(DailyWeatherAdapter.createImageOptions())
                        .into(ivIcon);
                dtPressure.setBottomText(data.getPressure()+"hPa");
                dtHumidity.setBottomText(data.getHumidity()+"%");
                dtFeelsLike.setBottomText(WeatherApi.formatTemp(data.getCurrentFeelLike()));
                dtWind.setBottomText(WeatherApi.formatWindSpeed(data.getWindSpeed()));
                // The top text is the localized compass label from angle_array followed by the
                // wind string.
                dtWind.setTopText(WeatherApi.getWindDirection(data.getWindDeg(),activityContext) + getString(R.string.wind));
                dailyList = WeatherApi.getInstance().dailyList;
                // A new adapter is built over the latest list instead of notifying the old one, so
                // the list shown matches the singleton's current reference.
                rvDaily.setAdapter(adapter = new DailyWeatherAdapter(dailyList, getApplicationContext()));

                // Seconds are scaled to milliseconds for Date; SimpleDateFormat uses the device's
                // default time zone, so the times shown follow the phone, not the location.
                tvSunRise.setText(getString(R.string.sunnrise)+": " + new SimpleDateFormat("HH:mm").format(new Date(data.getSunRise() * 1000)));
                tvSunSet.setText(getString(R.string.sunset)+": " + new SimpleDateFormat("HH:mm").format(new Date(data.getSunSet() * 1000)));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Null when no last fix is known; handled by the branch below.
        Location location = LocationUtil.getInstance().getLastLocation(this.getApplicationContext());
        // Only "zh" selects Chinese text in fetchWeather; any other language asks for English.
        String nowLan = WeatherActivity.this.getResources().getConfiguration().locale.getLanguage();
        // A fresh fetch is shown when it arrives; a failed one (null) leaves what is shown.
        WeatherApi.getInstance().setListener(new WeatherApi.WeatherListener() {
            @Override
            public void onWeatherComplete(String result) {
                if(result != null){
                    updateWeatherUi();
                }
            }
        });

        if(location == null){
            // With no location the request still goes out, for coordinates 0,0.
            WeatherApi.getInstance().fetchWeather(0,0, nowLan);
        }else{
            WeatherApi.getInstance().fetchWeather(location.getLatitude(),location.getLongitude(),nowLan);
        }

        // Draws data cached from an earlier fetch right away, while the new request is still
        // running.
        if(WeatherApi.getInstance().weatherInfo != null){
            updateWeatherUi();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // A fetch that ends after the page is left reaches no listener; onStart sets a new one.
        WeatherApi.getInstance().clearListener();
    }

}
