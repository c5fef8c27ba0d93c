/*
 * Process-wide singleton that fetches OpenWeather One Call data over HTTP on the app's request
 * queue, parses it with fastjson and publishes a WeatherInfoData and the daily list for screens to
 * read. fetchWeather builds the URL, calls fetchUrl synchronously inside its task, copies the
 * needed fields and then tells the single registered listener the raw reply, or null on failure.
 * The listener slot is replaced by setListener and emptied by clearListener. Static helpers format
 * temperature, Beaufort level and compass direction for display.
 */
package com.obrotro.weather;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.weather.Beans.Current;
import com.obrotro.weather.Beans.Daily;
import com.obrotro.weather.Beans.Temp;
import com.obrotro.weather.Beans.Weather;
import com.obrotro.weather.Beans.WeatherBeans;
import com.obrotro.weather.Beans.WeatherInfoData;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeatherApi {

    /**
     * Created lazily by getInstance; that method is synchronized, so two first calls at once still
     * build one instance.
     */
    private static WeatherApi instance;

    /** OpenWeather's One Call address and its icon folder: settings the start runner and tests point at this machine. */
    public static String weatherUrl = "https://api.openweathermap.org/data/2.5/onecall";
    public static String iconUrl = "http://openweathermap.org/img/wn/";

    public List<Daily> dailyList;

    /**
     * Volatile, so the UI thread sees the fully filled instance once the fetch task assigns the
     * reference.
     */
    public volatile WeatherInfoData weatherInfo;

    WeatherListener listener;

    ModuleBaseApplication app;

    public WeatherApi(){
        // The application context must be a ModuleBaseApplication, or this cast throws when the
        // singleton is first built.
        app = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
    }

    public static synchronized WeatherApi getInstance(){
        if(instance==null){
            instance = new WeatherApi();
        }

        return instance;
    }

    /**
     * Blocking GET on a new OkHttpClient per call, so it must run off the main thread. It returns
     * null only when the call throws IOException; a reply with an HTTP error status still returns
     * its body.
     */
    public static String fetchUrl(String url) {
        Log.i("vvv", "------getStringByURL---------");
        Response response;
        String result = null;
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();

        try {
            response = client.newCall(request).execute();
            // Response.toString includes the request URL, so the appid value is masked before
            // logging.
            Log.i("WeatherApi"," 11 response:" + response.toString().replaceAll("appid=[^&}]*", "appid=***"));
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The int cast truncates toward zero: 12.9 gives "12℃" and -0.5 gives "0℃".
     */
    public static String formatTemp(double temp){
        return (int)temp + "℃";
    }

    public static String formatWindSpeed(double wind){
        return String.valueOf(getBeaufortScale(wind));
    }

    /**
     * Folds degrees above 180 into negatives, then buckets them: (-15,15] gives entry 0, (15,75]
     * entry 1, (75,105] entry 2, (105,165] entry 3, the negative range gives entries 5 to 7, and
     * the rest gives entry 4. For example 200 becomes -160 and gives entry 5, and 180 gives entry
     * 4. angle_array needs at least eight entries.
     */
    public static String getWindDirection(int windDegree,Context context) {
        String[] directions = context.getResources().getStringArray(R.array.angle_array);
        String direction = context.getString(R.string.north);
        if (windDegree > 180)
            windDegree -= 360;
        if ((windDegree > -15) && (windDegree <= 15))
            direction = directions[0];
        else if ((windDegree > 15) && (windDegree <= 75))
            direction = directions[1];
        else if ((windDegree > 75) && (windDegree <= 105)){
            direction = directions[2];
        }
        else if ((windDegree > 105) && (windDegree <= 165))
            direction = directions[3];
        else if ((windDegree <= 165) && (windDegree > -165)) {
            if ((windDegree > -165) && (windDegree <= -105))
                direction = directions[5];
            else if ((windDegree > -105) && (windDegree <= -75))
                direction = directions[6];
            else if ((windDegree > -75) && (windDegree <= -15))
                direction = directions[7];
        }
        else
            direction = directions[4];
        return direction;
    }

    /**
     * Returns the entry before the one equal to direction, wrapping from the first to the last;
     * gives "" when nothing matches.
     */
    public static String getPrevDirection(String direction , Context context) {
        String[] directions = context.getResources().getStringArray(R.array.angle_array);
        for (int i = 0; ; ++i) {
            if (i >= directions.length)
                return "";
            if (!direction.equals(directions[i]))
                continue;
            if (i == 0)
                i = directions.length;
            return directions[(i - 1)];
        }
    }

    /**
     * Returns the entry after the match; setting i to -1 on the last entry makes i + 1 wrap to
     * index 0. Gives "" when nothing matches.
     */
    public static String getNextDirection(String direction , Context context) {
        String[] directions = context.getResources().getStringArray(R.array.angle_array);
        for (int i = 0; ; ++i) {
            if (i >= directions.length)
                return "";
            if (!direction.equals(directions[i]))
                continue;
            if (i == -1 + directions.length)
                i = -1;
            return directions[(i + 1)];
        }
    }

    /** 获取风力等级 */
    public static int getBeaufortScale(double windSpeed) {
        // Each threshold is a strict less-than, so 0.3 exactly gives 1 and 4.2 gives 3; anything
        // at 32.7 or above gives 12.
        if(windSpeed<0.3) return 0;
        if(windSpeed<1.6) return 1;
        if(windSpeed<3.4) return 2;
        if(windSpeed<5.5) return 3;
        if(windSpeed<8.0) return 4;
        if(windSpeed<10.8) return 5;
        if(windSpeed<13.9) return 6;
        if(windSpeed<17.2) return 7;
        if(windSpeed<20.8) return 8;
        if(windSpeed<24.5) return 9;
        if(windSpeed<28.5) return 10;
        if(windSpeed<32.7) return 11;
        return 12;
    }

    /**
     * Returns at once; the work runs in a task on the app's request queue. Fetches that overlap
     * each publish their result, and the one that finishes last wins.
     */
    public void fetchWeather(double lat,double lon,String lan){
        app.getRequestQueue().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        String url;
                        // "zh".equals also handles a null lan, which then falls to English.
                        if("zh".equals(lan)){
                            // units=metric gives Celsius temperatures, and exclude drops the
                            // minutely, hourly and alert sections that are not read here.
                            url = weatherUrl + "?lat="+lat+"&lon="+lon+"&appid=YOUR_OPENWEATHERMAP_APP_ID&lang=zh_cn&units=metric&exclude=minutely,hourly,alerts";
                        }else{
                            url = weatherUrl + "?lat="+lat+"&lon="+lon+"&appid=YOUR_OPENWEATHERMAP_APP_ID&lang=en&units=metric&exclude=minutely,hourly,alerts";
                        }

                        Log.i("WeatherApi","run: url=" + url.replaceAll("appid=[^&]*", "appid=***"));

                        try{
                            String resultstr = fetchUrl(url);
                            Log.i("WeatherApi","resultstr: " + resultstr);
                            // A null reply skips parsing, and the listener below is then told null
                            // through the normal path.
                            if(resultstr!=null){
                                WeatherBeans weatherBeans = JSON.parseObject(resultstr,WeatherBeans.class);
                                // An error reply (no daily array) or an empty daily or weather
                                // array throws here, is caught below, and the listener gets null.
                                Daily daily = weatherBeans.getDaily().get(0);
                                // Replaced only by a reply with days, so a failed fetch keeps the
                                // cached list.
                                dailyList = weatherBeans.getDaily();
                                Current current = weatherBeans.getCurrent();
                                Temp temp = daily.getTemp();

                                // Each fetch fills a fresh instance and publishes it only once
                                // every field is set.
                                WeatherInfoData weatherInfo = new WeatherInfoData();

                                weatherInfo.setPressure(current.getPressure());
                                weatherInfo.setCurrentTemp(current.getTemp());
                                weatherInfo.setDayTempMax(temp.getMax());
                                weatherInfo.setDayTempMin(temp.getMin());
                                weatherInfo.setCurrentFeelLike(current.getFeels_like());
                                weatherInfo.setHumidity(current.getHumidity());
                                // The description and icon come from today's daily entry, not from
                                // the current conditions.
                                Weather weather = daily.getWeather().get(0);
                                weatherInfo.setWeatherDescription(weather.getDescription());
                                weatherInfo.setWindSpeed(current.getWind_speed());
                                weatherInfo.setWindDeg(current.getWind_deg());
                                weatherInfo.setLat(weatherBeans.getLat());
                                weatherInfo.setLon(weatherBeans.getLon());
                                weatherInfo.setSunRise(current.getSunrise());
                                weatherInfo.setSunSet(current.getSunset());
                                weatherInfo.setIcon(weather.getIcon());
                                WeatherApi.this.weatherInfo = weatherInfo;
                            }

                            // Read once into a local, so a clearListener on another thread between
                            // the check and the call cannot null it.
                            WeatherListener currentListener = listener;
                            if(currentListener!=null){
                                currentListener.onWeatherComplete(resultstr);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            WeatherListener currentListener = listener;
                            if(currentListener != null){
                                currentListener.onWeatherComplete(null);
                            }
                        }

                    }
                }
        );
    }

    public void clearListener(){
        this.listener = null;
    }
    /**
     * Holds one listener at a time; a later call replaces the earlier one.
     */
    public void setListener(WeatherListener listener){
        this.listener = listener;
    }

    public interface WeatherListener{
        /**
         * Receives the raw JSON reply on success and null when the request or the parsing failed.
         */
        void onWeatherComplete(String result);
    }

}
