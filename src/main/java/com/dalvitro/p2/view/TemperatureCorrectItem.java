/*
 * A list-row view for one custom temperature-correction preset: it shows the preset's label,
 * ambient temperature, distance and radiation, and marks the row when it is the active preset.
 * setData must run before any click, because onClick reads the bean, selected index and listener
 * that setData stores. Tapping the row makes the preset active by writing its index and three
 * values to shared preferences. Tapping the label or a value opens an edit dialog, and the
 * confirmation view removes the preset; each of these rewrites the JSON list stored under
 * "tempCustomJson", matching entries by index. Every persisted change ends with a call to
 * OnTempCustomItemClickListener.onItemClick.
 */
package com.dalvitro.p2.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvitro.p2.R;
import com.dalvitro.p2.bean.TempCorrectItemBean;
import com.dalvitro.p2.utils.DialogUtil;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own child clicks by implementing View.OnClickListener and switching on the clicked
 * view's id, so one onClick serves the row, the label and the three value fields.
 */
public class TemperatureCorrectItem extends LinearLayout implements View.OnClickListener {
    private Context context;
    private RelativeLayout rlLabel;
    private TextView tvDef;
    private CheckBox iv_select;
    private TextView tvDel;
    private TextView tv_unit;
    private TextView tv_def_temp;
    private TextView tv_def_distance;
    private TextView tv_def_radiation;
    /**
     * Bean shown by this row, set in setData; the edit callbacks never modify it, so they change
     * only the TextView text and the stored JSON.
     */
    private TempCorrectItemBean tempCorrectItemBean;
    /**
     * Index of the currently active preset, compared with the bean's getIndex() to decide the
     * checkbox state and the flag passed to edit dialogs.
     */
    private int tempCorrSelect;
    /**
     * Scratch copy of every preset, reloaded from preferences before each change; if no JSON is
     * stored it keeps its previous contents, which start as an empty list, so the loop finds no
     * match and that list is saved as is.
     */
    private List<TempCorrectItemBean> tempCorrectItemBeanList = new ArrayList<>();

    /**
     * Called with no arguments after each saved change; it has no null check, so setData must
     * supply a listener before the user can click.
     */
    private OnTempCustomItemClickListener onTempCustomItemClickListener;


    /**
     * Inflates the item layout directly into this LinearLayout and wires click handling; the
     * checkbox and the unit TextView get no listener, so they only display state.
     */
    public TemperatureCorrectItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_temperature_correct_item, this);

        rlLabel = findViewById(R.id.rlLabel);
        rlLabel.setOnClickListener(this);
        tvDef = findViewById(R.id.tvDef);
        tvDef.setOnClickListener(this);
        iv_select = findViewById(R.id.iv_select);
        tvDel = findViewById(R.id.tvDel);
        tvDel.setOnClickListener(this);
        tv_unit = findViewById(R.id.tv_unit);
        tv_def_temp = findViewById(R.id.tv_def_temp);
        tv_def_temp.setOnClickListener(this);
        tv_def_distance = findViewById(R.id.tv_def_distance);
        tv_def_distance.setOnClickListener(this);
        tv_def_radiation = findViewById(R.id.tv_def_radiation);
        tv_def_radiation.setOnClickListener(this);
    }

    /**
     * Binds one preset: it stores the bean, active index and listener for later clicks and fills
     * the text views; unit is shown as given and not used elsewhere in this class.
     */
    public void setData(TempCorrectItemBean tempCorrectItemBean, int tempCorrSelect, String unit, OnTempCustomItemClickListener onTempCustomItemClickListener) {
        this.tempCorrectItemBean = tempCorrectItemBean;
        this.tempCorrSelect = tempCorrSelect;
        this.onTempCustomItemClickListener = onTempCustomItemClickListener;
        tvDef.setText(tempCorrectItemBean.getLabel());
        tv_unit.setText(unit);
        // Temperature goes through DialogUtil.dealTempWithUnit with both the bean's stored unit
        // field and its value, while distance and radiation are shown exactly as stored.
        tv_def_temp.setText(DialogUtil.dealTempWithUnit(context, tempCorrectItemBean.getTemCorrTempWithUnitDecript(), tempCorrectItemBean.getTemCorrTemp()));
        tv_def_distance.setText(tempCorrectItemBean.getTemCorrdist());
        tv_def_radiation.setText(tempCorrectItemBean.getTemCorrradi());
        // Only the active preset shows its checkbox, checked and disabled so the user cannot
        // untick it; every other row hides it with GONE, which also removes it from the layout.
        if (tempCorrectItemBean.getIndex() == tempCorrSelect) {
            iv_select.setVisibility(View.VISIBLE);
            iv_select.setChecked(true);
            iv_select.setEnabled(false);
        } else {
            iv_select.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDel:
                this.showTempDefReset(context, tempCorrectItemBean);
                break;
            case R.id.rlLabel:
                LogUtils.i("tempCorrSelect = " + tempCorrectItemBean.getIndex() + "tempture=" + tempCorrectItemBean.getTemCorrTemp() + " distance=" + tempCorrectItemBean.getTemCorrdist() + " radiationIndexValue=" + tempCorrectItemBean.getTemCorrradi());
                // Persists the selection under four separate keys; the row does not re-check its
                // own checkbox here, and the listener call that follows notifies the owner of the
                // change.
                SharedPreferencesUtils.saveInt(context, "tempCorrSelect", tempCorrectItemBean.getIndex());
                SharedPreferencesUtils.saveString(context, "AmbientTemperature", tempCorrectItemBean.getTemCorrTemp());
                SharedPreferencesUtils.saveString(context, "distance", tempCorrectItemBean.getTemCorrdist());
                SharedPreferencesUtils.saveString(context, "radiationIndexValue", tempCorrectItemBean.getTemCorrradi());

                onTempCustomItemClickListener.onItemClick();
                break;
            case R.id.tvDef:
                // Opens a label editor prefilled with the current label; the callback receives the
                // new text as t.
                DialogUtil.showEditTempLabel(context,
                        this.getResources().getString(R.string.correction_label_edit), tempCorrectItemBean.getLabel(),
                        new DialogUtil.OnTempCorrItemClickListener() {
                            @Override
                            public void onItemClick(String t) {
                                tvDef.setText(t);
                                // Reloads the full list from preferences before editing, so the
                                // save below starts from the latest stored list rather than from
                                // whatever this row last saw.
                                String tempCustomJson = SharedPreferencesUtils.getString(context, "tempCustomJson", null);
                                if (tempCustomJson != null && !StringUtils.isEmpty(tempCustomJson)) {
                                    Gson gson = new Gson();
                                    tempCorrectItemBeanList = gson.fromJson(tempCustomJson, new TypeToken<List<TempCorrectItemBean>>() {
                                    }.getType());
                                }
                                // Matches by preset index, not list position, and stops at the
                                // first match, so if two entries share an index only the earlier
                                // one is renamed.
                                for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                                    if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                                        tempCorrectItemBeanList.get(i).setLabel(t);
                                        break;
                                    }
                                }
                                SharedPreferencesUtils.saveString(context, "tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                                onTempCustomItemClickListener.onItemClick();
                            }
                        });
                break;
            case R.id.tv_def_temp:
                // Opens the numeric editor for ambient temperature; the tag string tells the
                // dialog which field is being edited, and the boolean tells it whether this preset
                // is the active one.
                DialogUtil.showTempCorrectEdit(context,
                        tempCorrectItemBean.getTemCorrTempWithUnitDecript(),
                        tempCorrectItemBean.getTemCorrTemp(),
                        "TEMP_CORRECT_TAG_TEMP",
                        tempCorrectItemBean.getIndex() == tempCorrSelect,
                        new DialogUtil.OnTempCorrItemClickListener() {
                            @Override
                            public void onItemClick(String t) {
                                tv_def_temp.setText(t);
                                String tempCustomJson = SharedPreferencesUtils.getString(context, "tempCustomJson", null);
                                if (tempCustomJson != null && !StringUtils.isEmpty(tempCustomJson)) {
                                    Gson gson = new Gson();
                                    tempCorrectItemBeanList = gson.fromJson(tempCustomJson, new TypeToken<List<TempCorrectItemBean>>() {
                                    }.getType());
                                }
                                for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                                    if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                                        tempCorrectItemBeanList.get(i).setTemCorrTemp(t);
                                        // Along with the new value, the entry's unit field is
                                        // overwritten with the current "temperatureUnit"
                                        // preference, falling back to "1" when none is stored.
                                        tempCorrectItemBeanList.get(i).setTemCorrTempWithUnitDecript(SharedPreferencesUtils
                                                .getString(context, "temperatureUnit", "1"));
                                        break;
                                    }
                                }
                                SharedPreferencesUtils.saveString(context, "tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                                onTempCustomItemClickListener.onItemClick();
                            }
                        });
                break;
            case R.id.tv_def_distance:
                // Same flow as the temperature case, but the dialog title comes from a string
                // resource and only the distance field of the matching entry is replaced.
                DialogUtil.showTempCorrectEdit(context,
                        this.getResources().getString(R.string.correction_distance),
                        tempCorrectItemBean.getTemCorrdist(),
                        "TEMP_CORRECT_TAG_DIST",
                        tempCorrectItemBean.getIndex() == tempCorrSelect,
                        new DialogUtil.OnTempCorrItemClickListener() {
                            @Override
                            public void onItemClick(String t) {
                                tv_def_distance.setText(t);
                                String tempCustomJson = SharedPreferencesUtils.getString(context, "tempCustomJson", null);
                                if (tempCustomJson != null && !StringUtils.isEmpty(tempCustomJson)) {
                                    Gson gson = new Gson();
                                    tempCorrectItemBeanList = gson.fromJson(tempCustomJson, new TypeToken<List<TempCorrectItemBean>>() {
                                    }.getType());
                                }
                                for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                                    if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                                        // Unlike the temperature edit, no unit is recorded for
                                        // distance; only the string value is stored.
                                        tempCorrectItemBeanList.get(i).setTemCorrdist(t);
                                        break;
                                    }
                                }
                                SharedPreferencesUtils.saveString(context, "tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                                onTempCustomItemClickListener.onItemClick();
                            }
                        });
                break;
            case R.id.tv_def_radiation:
                // Same flow again for the radiation value, with its own tag and title resource.
                DialogUtil.showTempCorrectEdit(context,
                        this.getResources().getString(R.string.correction_radiation),
                        tempCorrectItemBean.getTemCorrradi(),
                        "TEMP_CORRECT_TAG_RADI",
                        tempCorrectItemBean.getIndex() == tempCorrSelect,
                        new DialogUtil.OnTempCorrItemClickListener() {
                            @Override
                            public void onItemClick(String t) {
                                tv_def_radiation.setText(t);
                                String tempCustomJson = SharedPreferencesUtils.getString(context, "tempCustomJson", null);
                                if (tempCustomJson != null && !StringUtils.isEmpty(tempCustomJson)) {
                                    Gson gson = new Gson();
                                    tempCorrectItemBeanList = gson.fromJson(tempCustomJson, new TypeToken<List<TempCorrectItemBean>>() {
                                    }.getType());
                                }
                                for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                                    if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                                        // Only the radiation field of the entry with the matching
                                        // index changes; the other fields and the active-selection
                                        // keys are left as they were.
                                        tempCorrectItemBeanList.get(i).setTemCorrradi(t);
                                        break;
                                    }
                                }
                                SharedPreferencesUtils.saveString(context, "tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                                onTempCustomItemClickListener.onItemClick();
                            }
                        });
                break;
        }

    }

    /**
     * Asks for confirmation and deletes the given custom correction entry.
     */
    private void showTempDefReset(Context context, TempCorrectItemBean tempCorrectItemBean) {
        // Builds a centred confirmation dialog titled with the preset's label; tapping outside it
        // or pressing back dismisses it without deleting anything.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_tempcorrect_del, null);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText(tempCorrectItemBean.getLabel());

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        // The confirm handler reads the list from preferences at click time, not when the dialog
        // opened, so it deletes from the latest stored state.
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String tempCustomJson = SharedPreferencesUtils.getString(context, "tempCustomJson", null);
                if (tempCustomJson != null && !StringUtils.isEmpty(tempCustomJson)) {
                    Gson gson = new Gson();
                    tempCorrectItemBeanList = gson.fromJson(tempCustomJson, new TypeToken<List<TempCorrectItemBean>>() {
                    }.getType());
                }
                for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                    if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                        // If the removed entry is the active preset, the stored selection becomes
                        // -1 so it no longer points at the removed entry; the saved temperature,
                        // distance and radiation keys are left unchanged.
                        if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrSelect) {
                            SharedPreferencesUtils.saveInt(context, "tempCorrSelect", -1);
                        }
                        // The loop breaks right after remove(i), so it never reads the positions
                        // that shifted down after the removal.
                        tempCorrectItemBeanList.remove(i);
                        break;
                    }
                }
                // The shortened list is written back before the listener runs, so the owner sees
                // the list without the removed entry when it reloads.
                SharedPreferencesUtils.saveString(context, "tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                onTempCustomItemClickListener.onItemClick();
                // The toast uses the label from this row's bean, not from the stored entry, so it
                // names the preset as this row last displayed it.
                ToastUtils.showToast(context, tempCorrectItemBean.getLabel() + " " + TemperatureCorrectItem.this.getResources().getString(R.string.correction_custom_del_success));
                dialog.dismiss();
            }
        });

        // Cancel only closes the dialog; neither the preferences nor the listener are touched.
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Callback with no payload, invoked after a selection, an edit or a deletion; any details have
     * to be read back from shared preferences.
     */
    public interface OnTempCustomItemClickListener {
        void onItemClick();
    }
}
