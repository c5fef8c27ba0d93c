/*
 * Shows a list of radiation correction presets: eight built-in entries made in init, followed by
 * user entries restored from the JSON stored under the "Radiations" preference. The adapter
 * reports taps through onClick, and only user entries open an action dialog. That dialog's edit
 * choice leads to showCustomize and its delete choice removes the entry. showCustomize is also
 * reached from the customize button with no entry; it checks the name and value, then adds or
 * updates an entry. Each change rewrites the whole list, built-ins first, to "Radiations".
 */
package com.dalvitro.p2.activity.mine.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvitro.p2.R;
import com.dalvitro.p2.adapter.RadiationAdapter;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.bean.RadiationBean;
import com.dalvitro.p2.utils.SharedPreferencesUtils;
import com.dalvitro.p2.utils.SystemUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's item click listener; it is passed as the listener when the adapter is
 * built in init.
 */
public class RadiationActivity extends BaseActivity implements RadiationAdapter.OnItemOnclickListenter {

    /**
     * List handed to the adapter. After init it is the same object as systemDefData, so what is
     * added, edited or removed through mData is what the adapter shows and what gets saved.
     */
    ArrayList<RadiationBean> mData = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_customize)
    TextView tvCustomize;
    private RadiationAdapter radiationAdapter;
    private String radiations;
    String value;
    /**
     * Built-in presets in a fixed order at positions 0 to 7; init appends the saved user entries
     * after them.
     */
    ArrayList<RadiationBean>  systemDefData = new ArrayList<>();
    /**
     * Read from the "radiationIndex" preference, 0 when unset, and passed to the adapter; this
     * class never writes it.
     */
    int  radiationIndex;


    DecimalFormat df = new DecimalFormat("0.00");
    @Override
    public void initview() {
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.Radiation_correction));
        // Each built-in takes its display name from string resources, plus a value and an index
        // equal to its position in the list.
        systemDefData.add(new RadiationBean(getString(R.string.wet_soil), 0.95, 0));
        systemDefData.add(new RadiationBean(getString(R.string.glass), 0.94, 1));
        systemDefData.add(new RadiationBean(getString(R.string.red_brick), 0.95, 2));
        systemDefData.add(new RadiationBean(getString(R.string.skin), 0.98, 3));
        systemDefData.add(new RadiationBean(getString(R.string.water), 0.95, 4));
        systemDefData.add(new RadiationBean(getString(R.string.white_paper), 0.93, 5));
        systemDefData.add(new RadiationBean(getString(R.string.black_plum), 0.98, 6));
        systemDefData.add(new RadiationBean(getString(R.string.wood), 0.87, 7));

        // Null until a list has been saved, which leaves only the built-ins.
        radiations = SharedPreferencesUtils.getString(this,
                "Radiations", null);
        radiationIndex = SharedPreferencesUtils.getInt(this,
                "radiationIndex", 0);
        if (radiations != null) {
            Gson gson = new Gson();
            ArrayList<RadiationBean> userBean = gson.fromJson(radiations, new TypeToken<List<RadiationBean>>() {
            }.getType());
            // The saved list begins with the built-ins, so its first systemDefData.size() items,
            // eight, are skipped and only the rest are appended. The built-ins are rebuilt from
            // resources instead, so their names follow the current strings. For example, a saved
            // list of ten items adds its items 8 and 9. subList needs the saved list to hold at
            // least eight items.
            systemDefData.addAll(userBean.subList(systemDefData.size(), userBean.size()));
            mData = systemDefData;

        } else {
            mData = systemDefData;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        radiationAdapter = new RadiationAdapter(this, mData, this, radiationIndex);
        recyclerView.setAdapter(radiationAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler through
        // RadiationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_radiation;
    }

    @Override
    public void onClick(int position) {
        // Positions 0 to 7 are the built-in presets and open nothing. From 8 on, a tap offers edit
        // or delete; for example, position 8 is the first user entry.
        if (position > 7){
            showDialogAction(mData.get(position), position);
        }

    }

    /**
     * Reuses the reset dialog layout, with the cancel button relabelled as edit and the OK button
     * as delete.
     */
    private void showDialogAction(RadiationBean radiationBean, int position) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_reset, null);
        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        tvTitle.setText(getResources().getString(R.string.remind));
        tvContent.setText(getResources().getString(R.string.check_action));
        tvCancel.setText(getResources().getString(R.string.edit));
        tvOk.setText(getResources().getString(R.string.delete));
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog在窗体中间弹出
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getResources().getDisplayMetrics();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);//使dialog的外部点击取消
        dialog.setCancelable(true);//使dialog可取消
        dialog.show();//显示dialog
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // This dialog closes first; the edit dialog then opens filled with this entry and
                // its position, so the edit replaces the entry in its slot.
                showCustomize(radiationBean, position);

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Removes by object with List.remove(Object), and later entries move up one place.
                // The whole remaining list is then saved so the deletion lasts after a restart.
                mData.remove(radiationBean);
                radiationAdapter.notifyDataSetChanged();
                Gson gson = new Gson();
                SharedPreferencesUtils.saveString(RadiationActivity.this, "Radiations", gson.toJson(mData));
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.tv_customize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_customize:
                // A null entry and position -1 put showCustomize in add mode.
                showCustomize(null, -1);
                break;
        }
    }

    private void showCustomize(RadiationBean radiationBean, int position) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_radiation, null);
        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        EditText etTitle = inflate.findViewById(R.id.et_title);
        EditText etValue = inflate.findViewById(R.id.et_value);
        if (radiationBean != null){
            etTitle.setText(radiationBean.getName());
            etValue.setText(radiationBean.getValue() + "");
        }
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog在窗体中间弹出
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getResources().getDisplayMetrics();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);//使dialog的外部点击取消
        dialog.setCancelable(true);//使dialog可取消
        dialog.show();//显示dialog
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = etTitle.getText().toString().trim();
                String value = etValue.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(value)) {
                    showToast(getResources().getString(R.string.radiation_message));
                } else if (!SystemUtils.isNumeric(value) || (Double.valueOf(value) < 0.1) ||
                        (Double.valueOf(value) > 0.99) || !SystemUtils.digitalLength(value)){
                    // Reached when the value is not numeric, lies outside 0.1 to 0.99 inclusive,
                    // or fails SystemUtils.digitalLength. isNumeric is checked first, so
                    // Double.valueOf only parses text it accepted. For example, 0.05 and 1 are
                    // rejected, while 0.5 passes the range test.
                    showToast(getResources().getString(R.string.radiation_error));

                }else {
                    if (radiationBean == null){
                        // A new entry's index is the list size before the add, e.g. 8 for the
                        // first user entry after the eight built-ins.
                        mData.add(new RadiationBean(title, Double.valueOf(value), mData.size()));
                        radiationAdapter.notifyDataSetChanged();
                        Gson gson = new Gson();
                        SharedPreferencesUtils.saveString(RadiationActivity.this, "Radiations", gson.toJson(mData));
                    }else {
                        // An edit changes the same object held in mData, and set at position keeps
                        // it in the same slot.
                        radiationBean.setName(title);
                        radiationBean.setValue(Double.valueOf(value));
                        mData.set(position,radiationBean);
                        radiationAdapter.notifyDataSetChanged();
                        Gson gson = new Gson();
                        SharedPreferencesUtils.saveString(RadiationActivity.this, "Radiations", gson.toJson(mData));
                    }

                    // The dialog closes only after a save; invalid input shows a toast and leaves
                    // it open.
                    dialog.dismiss();
                }

            }
        });
    }
}
