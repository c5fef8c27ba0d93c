/*
 * Lets the user pick one of three temperature unit options, stored as the string "1", "2" or "3"
 * under the preference key temperatureUnit. init reads the stored value and colours the chosen
 * option red and the other two white. A tap on an option writes its value, clears the lowTem,
 * highTem, isAlarmHigh and isAlarmLow entries, and recolours the three options the same way. The
 * views come from ButterKnife binding done in onCreate, so the handlers rely on that binding
 * having succeeded.
 */
package com.dalvitro.p2.activity.mine.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvitro.p2.R;
import com.dalvitro.p2.adapter.TemUnitAdapter;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.utils.SharedPreferencesUtils;

public class TemUnitActivity extends BaseActivity implements TemUnitAdapter.OnItemOnclickListenter {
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
    @BindView(R.id.tv_ssd)
    TextView tvSsd;
    @BindView(R.id.tv_hsd)
    TextView tvHsd;
    @BindView(R.id.tv_ksd)
    TextView tvKsd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getContentView() {
        return R.layout.activity_tem_unit;
    }


    @Override
    public void initview() {

    }

    @SuppressLint("WrongConstant")
    @Override
    protected void init(Bundle savedInstanceState) {

        // A missing preference falls back to "1", so on first use tvSsd shows as selected; a
        // stored value other than the three known strings matches no branch and leaves every
        // option in its layout colour.
        String temperatureUnit = SharedPreferencesUtils.getString(this, "temperatureUnit","1");
        if (temperatureUnit.equals("1")){
            tvSsd.setTextColor(getResources().getColor(R.color.red));
            tvKsd.setTextColor(getResources().getColor(R.color.white));
            tvHsd.setTextColor(getResources().getColor(R.color.white));
        }else if(temperatureUnit.equals("2")){
            tvHsd.setTextColor(getResources().getColor(R.color.red));
            tvKsd.setTextColor(getResources().getColor(R.color.white));
            tvSsd.setTextColor(getResources().getColor(R.color.white));
        }else if (temperatureUnit.equals("3")){
            tvKsd.setTextColor(getResources().getColor(R.color.red));
            tvSsd.setTextColor(getResources().getColor(R.color.white));
            tvHsd.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns, so the layout must be in the window by then, because
        // the required lookups throw for any id they cannot find.
        ButterKnife.bind(this);
    }

    /**
     * The binding calls this no-argument overload only for the back area; it closes the screen
     * without saving anything.
     */
    @OnClick({R.id.layout_back})
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.tv_ssd, R.id.tv_hsd, R.id.tv_ksd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ssd:
                SharedPreferencesUtils.saveString(this, "temperatureUnit", "1");
                SharedPreferencesUtils.clearOne(this,"lowTem");
                SharedPreferencesUtils.clearOne(this,"highTem");
                SharedPreferencesUtils.clearOne(this,"isAlarmHigh");
                SharedPreferencesUtils.clearOne(this,"isAlarmLow");
                // The colouring repeats the init branch for the same value, so the display matches
                // what was just saved.
                tvSsd.setTextColor(getResources().getColor(R.color.red));
                tvKsd.setTextColor(getResources().getColor(R.color.white));
                tvHsd.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_ksd:
                SharedPreferencesUtils.saveString(this, "temperatureUnit", "3");
                SharedPreferencesUtils.clearOne(this,"lowTem");
                SharedPreferencesUtils.clearOne(this,"highTem");
                SharedPreferencesUtils.clearOne(this,"isAlarmHigh");
                SharedPreferencesUtils.clearOne(this,"isAlarmLow");
                tvKsd.setTextColor(getResources().getColor(R.color.red));
                tvSsd.setTextColor(getResources().getColor(R.color.white));
                tvHsd.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_hsd:
                SharedPreferencesUtils.saveString(this, "temperatureUnit", "2");
                SharedPreferencesUtils.clearOne(this,"lowTem");
                SharedPreferencesUtils.clearOne(this,"highTem");
                SharedPreferencesUtils.clearOne(this,"isAlarmHigh");
                SharedPreferencesUtils.clearOne(this,"isAlarmLow");
                tvHsd.setTextColor(getResources().getColor(R.color.red));
                tvKsd.setTextColor(getResources().getColor(R.color.white));
                tvSsd.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(int postion) {
    }
}
