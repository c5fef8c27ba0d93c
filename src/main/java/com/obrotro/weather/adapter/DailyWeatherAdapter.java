/*
 * Feeds a RecyclerView with one row per Daily forecast entry, each showing a weekday name, a
 * weather description, a truncated min/max temperature and a remote icon. onCreateViewHolder
 * inflates the row layout, and DailyViewHolder caches its child views once. onBindViewHolder then
 * reads the Daily at the row's position and fills those cached views. The list and Context passed
 * to the constructor are kept as given, and that Context serves both for inflation and for Glide
 * image loading.
 */
package com.obrotro.weather.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obrotro.weather.Beans.Daily;
import com.obrotro.weather.R;
import com.obrotro.weather.WeatherApi;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyWeatherAdapter extends RecyclerView.Adapter<DailyWeatherAdapter.DailyViewHolder> {

    /**
     * Ordered to match Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so
     * the lookup below subtracts one.
     */
    public static String[] WEEKDAYS = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
    Context context;
    private List<Daily> days;
    public DailyWeatherAdapter(List<Daily> days, Context context){
        this.context = context;
        this.days = days;
    }
    //通过date来获取星期几，date可以是当前日期，也可以是历史日期
    public static String getWeekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.getInstance uses the device's default time zone, so the same instant can land
        // on a different weekday in another zone. A Wednesday gives 4, which returns WEEKDAYS[3].
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        Logger.d("date="+date.toString() + " dayIndex="+dayIndex);
        if(dayIndex>=1 && dayIndex<=WEEKDAYS.length){
            return WEEKDAYS[dayIndex - 1]; // Subtract 1 because SUNDAY is day 1
        }
        // Reached only when the index falls outside 1 to 7; the caller passes the result straight
        // to setText.
        return null;
    }
    @Override
    public void onBindViewHolder(@NonNull DailyViewHolder holder, int position) {
        ViewGroup.LayoutParams param = holder.container.getLayoutParams();
        param.width = LinearLayout.LayoutParams.MATCH_PARENT;
        param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.container.setLayoutParams(param);
        holder.container.setTag(position);
        Daily day = days.get(position);
        //设置描述
        holder.descriptionText.setText(day.getWeather().get(0).getDescription());
        // dt is treated as seconds since the epoch; multiplying by 1000L gives milliseconds in
        // long arithmetic, so an int seconds value cannot overflow.
        Date date = new Date(day.getDt()*1000L);
        String dayofWeek = getWeekdayName(date);
        holder.dateText.setText(dayofWeek);
        //设置温度
        holder.tempText.setText(String.valueOf((int)day.getTemp().getMin()+"℃/" + (int)day.getTemp().getMax()+"℃"));

        //设置图标
        {
            // Joins WeatherApi.iconUrl, the entry's icon code and the "@2x.png" suffix into the
            // image address.
            String imgPath = WeatherApi.iconUrl + day.getWeather().get(0).getIcon() + "@2x.png";
            Logger.d("currentPath=" + imgPath);
            RequestBuilder<Drawable> req = Glide.with(context)
                    .load(imgPath)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // Bypassing the memory cache makes each bind load the image again from the disk cache
            // or the network.
            req = req.skipMemoryCache(true);
            // The applied options request a 100 by 100 pixel size and set the disk strategy to
            // ALL, which replaces the AUTOMATIC strategy chosen above.
            req = req.apply(createImageOptions());
            req.into(holder.iconView);
        }

    }

    //创建图片options
    public static RequestOptions createImageOptions() {
        RequestOptions options = new RequestOptions();
        options = options.override(100,100);
        //磁盘缓存策略
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);

        return options;
    }
    @NonNull
    @Override
    public DailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_weather_info, parent, false);
        return new DailyViewHolder(view);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return days!=null?days.size():0;
    }
    public class DailyViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout container;
        private TextView dateText;
        private ImageView iconView;
        private TextView descriptionText;
        private TextView tempText;
        public DailyViewHolder(@NonNull View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll);
            tempText = itemView.findViewById(R.id.tv_temp);
            dateText = itemView.findViewById(R.id.tv_date);
            iconView = itemView.findViewById(R.id.iv_icon);
            descriptionText = itemView.findViewById(R.id.tv_description);
        }
    }
}
