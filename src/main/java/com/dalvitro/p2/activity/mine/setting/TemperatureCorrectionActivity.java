/*
 * Keeps the custom correction presets as one JSON list in shared preferences and mirrors that list
 * in llCustom. read() decodes the list, the add button appends an entry and writes the whole list
 * back, and onItemClick() drops every row and builds them again from storage, reading the selected
 * index and the unit name each time. Each row gets this activity as its listener, so a change made
 * in a row ends in the same rebuild.
 */
package com.dalvitro.p2.activity.mine.setting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.bean.TempCorrectItemBean;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.view.TemperatureCorrectItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom correction presets (ambient temperature, distance, emissivity), one
 * TemperatureCorrectItem row each, from the list stored under "tempCustomJson". A new preset starts
 * from the values the main screen assumes when none is set (25 °C, 0.25 m, 0.99). The rows are
 * built again after every change a row makes.
 */
public class TemperatureCorrectionActivity extends BaseActivity implements TemperatureCorrectItem.OnTempCustomItemClickListener {
    private LinearLayout llCustom;

    @Override
    protected int getContentView() {
        return R.layout.activity_temperature_correction;
    }

    @Override
    public void initview() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.temperature_correction);
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        llCustom = findViewById(R.id.ll_custom);
        findViewById(R.id.tv_customize).setOnClickListener(v -> {
            List<TempCorrectItemBean> list = read();
            // The new index is one past the highest stored index, not the list size, so it stays
            // unique after rows are removed: stored indices 0 and 2 give 3, and the name is
            // formatted with 4.
            int index = 0;
            for (TempCorrectItemBean bean : list) {
                index = Math.max(index, bean.getIndex() + 1);
            }
            list.add(new TempCorrectItemBean(index, getString(R.string.correction_custom, index + 1), "25", "1", "0.25", "0.99"));
            // Saved before the rebuild because onItemClick reads the rows back from preferences,
            // not from this local list.
            SharedPreferencesUtils.saveString(this, "tempCustomJson", new Gson().toJson(list));
            onItemClick();
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Needs llCustom, which initview sets.
        onItemClick();
    }

    private List<TempCorrectItemBean> read() {
        String json = SharedPreferencesUtils.getString(this, "tempCustomJson", null);
        // A missing key, or stored text that Gson reads as null, becomes a new empty list, so
        // callers can loop over it and add to it without a null check.
        List<TempCorrectItemBean> list = json == null ? null : new Gson().fromJson(json, new TypeToken<List<TempCorrectItemBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void onItemClick() {
        // Without clearing, each rebuild would append a second copy of every row.
        llCustom.removeAllViews();
        // -1 when no preset has been selected yet.
        int select = SharedPreferencesUtils.getInt(this, "tempCorrSelect", -1);
        String unit = SharedPreferencesUtils.getString(this, "temperatureUnit", "1");
        // Unit "2" picks Felsius, "3" Kelsius, and anything else, including the default "1", picks
        // Celsius.
        String unitName = getString(unit.equals("2") ? R.string.Felsius : unit.equals("3") ? R.string.Kelsius : R.string.Celsius);
        for (TempCorrectItemBean bean : read()) {
            TemperatureCorrectItem item = new TemperatureCorrectItem(this, null);
            item.setData(bean, select, unitName, this);
            llCustom.addView(item);
        }
    }
}
