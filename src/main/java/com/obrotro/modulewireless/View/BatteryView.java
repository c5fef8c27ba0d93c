/*
 * Shows a battery percentage and an icon picked by capacity bucket and charging status.
 * getBatteryInfo starts a timer that calls getBatteryInfoOne on each tick, which fetches battery
 * data on an IO thread and hands it to updateBattery on the main thread. The timer's disposable is
 * kept in subscription; disposeSubscription stops polling, and a failed request stops it too. Only
 * the attribute constructor inflates the layout and loads the icon arrays, so updates depend on
 * the view being built through it.
 */
package com.obrotro.modulewireless.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.battery.BateryInfo;
import com.obrotro.modulenetwork.Beans.battery.BatteryData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.http.Api;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulewireless.R;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BatteryView extends LinearLayout {

    private TextView capacityText;

    /**
     * Each view instance creates its own Api from the shared RetrofitClient when the field is
     * initialised.
     */
    Api api = RetrofitClient.getInstance().createApi();


    private ImageView batteryIcon;

    /**
     * Arrays of drawable ids indexed 0 to 4, one entry per capacityLevels bucket; chargingIcons is
     * used for status 1 and unchargingIcons for every other status.
     */
    TypedArray chargingIcons;
    TypedArray unchargingIcons;

    /**
     * Upper bounds of the icon buckets: index i covers capacity from capacityLevels[i] up to but
     * not including capacityLevels[i + 1] (the last bucket also includes its upper bound), so 45
     * gives index 2 (the 20 to 60 bucket).
     */
    int[] capacityLevels = {
            0, 5, 20, 60, 90, 100
    };

    /**
     * Bound to the main looper, so Runnables posted here run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        chargingIcons = getResources().obtainTypedArray(R.array.icon_battery_charging);
        unchargingIcons = getResources().obtainTypedArray(R.array.icon_battery_uncharging);
        LayoutInflater.from(context).inflate(R.layout.layout_battery, this, true);
        capacityText = findViewById(R.id.tv_battery_cap);
        batteryIcon = findViewById(R.id.iv_battery);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextView);

        //注意初始化完之后，需要回收TypedArray
        if (ta != null) {
            ta.recycle();
        }
    }

    /**
     * Touches views, so it must run on the main thread; its only caller, onNext, observes on the
     * main thread.
     */
    private void updateBattery(BateryInfo info) {
        capacityText.setText(info.getCapacity() + "%");
        batteryIcon.setImageResource(getBatteryIconRes(info));
    }

    private void getBatteryInfoOne() {
        api.getBatteryInfo(AppConfig.token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<BatteryData>(getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BatteryData myUserData) {
                        if (myUserData.getData() != null) {

                            // Statuses 3 and 4 show the unknown-state toast, but the text and icon
                            // are still updated below.
                            if (myUserData.getData().getStatus() == 3 || myUserData.getData().getStatus() == 4) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ModuleBaseApplication.getAppContext(), getResources().getString(R.string.battery_state_unknown), Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                            updateBattery(myUserData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposing the timer means one failed request ends polling until
                        // getBatteryInfo is called again.
                        super.onError(e);
                        Logger.d("e=" + e.toString());
                        disposeSubscription();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("ResourceType")
    public int getBatteryIconRes(BateryInfo info) {
        int capacity = info.getCapacity();
        int index = 0;
        for (int i = 0; i < capacityLevels.length - 1; i++) {
            if (capacity >= capacityLevels[i] && (capacity < capacityLevels[i + 1] || i == capacityLevels.length - 2)) {
                index = i;
                break;
            }
        }

        if (info.getStatus() == 1) {
            return chargingIcons.getResourceId(index, 0);

        } else {
            return unchargingIcons.getResourceId(index, 0);
        }
    }

    /**
     * Disposable of the polling timer, or null when no polling is running.
     */
    private Disposable subscription;

    public void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public void getBatteryInfo() {
        // interval emits first after 1 second and then every 10 seconds on RxJava's computation
        // scheduler. Each tick sends its own request without waiting for earlier responses.
        subscription = Flowable.interval(1, 10, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getBatteryInfoOne();
                    }
                });
    }


}
