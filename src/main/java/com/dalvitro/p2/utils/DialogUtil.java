/*
 * Builds two centered, cancelable edit dialogs for correction values and converts temperatures
 * between the unit codes stored under the "temperatureUnit" preference. In showTempCorrectEdit,
 * the tag picks the validation branch. Input that passes is handed to the callback and, if
 * isSelected, saved under a tag-specific preference key before the dialog closes; input that fails
 * shows a toast and leaves the dialog open. dealTempWithUnit turns a value in a given unit code
 * into the code currently stored: 1 is Celsius, 2 Fahrenheit and 3 Kelvin, as its formulas show.
 * showEditTempLabel only requires the text to be non-empty.
 */
package com.dalvitro.p2.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvitro.p2.R;

import java.math.BigDecimal;

public class DialogUtil {

    /**
     * These tags are compared with equals against the tag argument of showTempCorrectEdit to
     * choose both the unit display and the validation rules applied on OK.
     */
    public static final String TEMP_CORRECT_TAG_TEMP="TEMP_CORRECT_TAG_TEMP";
    public static final String TEMP_CORRECT_TAG_DIST="TEMP_CORRECT_TAG_DIST";
    public static final String TEMP_CORRECT_TAG_RADI="TEMP_CORRECT_TAG_RADI";
    public static final String TEMP_CORRECT_TAG_LABEL="TEMP_CORRECT_TAG_LABEL";

    /**
     * Receives the trimmed text from the edit box, and only after that text has passed the checks
     * of the active branch.
     */
    public interface OnTempCorrItemClickListener{
        void onItemClick(String content);
    }

    /**
     * 校温校准
     */
    public static Dialog showTempCorrectEdit(final Context context, String title, final String content, final String tag,
                                             final boolean isSelected, final OnTempCorrItemClickListener callback){

        // The dialog is returned already showing, so the caller can dismiss it or keep a reference
        // without calling show again.
        final Dialog dlg = new Dialog(context, R.style.ActionSheetDialogStyle);
        //加载布局文件
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_edit_temp_correct, null);
        TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        final EditText tv_content = (EditText) layout.findViewById(R.id.tv_content);
        final TextView tv_unit = (TextView) layout.findViewById(R.id.tv_unit);
        tv_title.setText(title);
        tv_content.setText(content);
        // Focus and a cursor at the end of the prefilled text let the user append or delete
        // straight away.
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        // Read once when the dialog opens; the OK handler uses this captured value, so a unit
        // change made while the dialog is open is not seen. A missing preference counts as "1".
        String temUnit= SharedPreferencesUtils.getString(context,"temperatureUnit","1");
        // Only the temperature tag shows a unit label and swaps the caller's title for a
        // unit-specific description; for other tags, or an unknown unit code, the passed title
        // stays.
        if(TEMP_CORRECT_TAG_TEMP.equals(tag)){
            tv_unit.setVisibility(View.VISIBLE);
            if (temUnit.equals("1")) {
                tv_unit.setText(context.getString(R.string.Celsius));
            tv_title.setText(context.getString(R.string.c_temperature_correction_description));
            }else if(temUnit.equals("2")){
                tv_unit.setText(context.getString(R.string.Felsius));
                tv_title.setText(context.getString(R.string.f_temperature_correction_description));
            }else if(temUnit.equals("3")){
                tv_unit.setText(context.getString(R.string.Kelsius));
                tv_title.setText(context.getString(R.string.temperature_correction_description));

            }
        }else{
            tv_unit.setVisibility(View.GONE);
        }

        dlg.setContentView(layout);
        Window dialogWindow = dlg.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        dialogWindow.setAttributes(params);
        // Touching outside or pressing back dismisses without calling the callback, the same as
        // the cancel button.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.show();
        //添加点击响应
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means surrounding spaces never fail validation and are never passed to
                // the callback or stored.
                String tmp = tv_content.getText().toString().trim();
                if(TEMP_CORRECT_TAG_TEMP.equals(tag)){
                    // Checks run in the order numeric format, digit length, then range, so
                    // Float.valueOf below only sees text that passed both format checks.
                    if(!SystemUtils.isNumeric(tmp)){
                        ToastUtils.showToast(context, context.getString(R.string.ivalid_message));
                        return;
                    }
                    if(!SystemUtils.digitalLength(tmp)){
                        ToastUtils.showToast(context,context.getString(R.string.correction_digital_length));
                        return;
                    }
                    float temp= Float.valueOf(tmp);
                    // All three ranges describe the same interval: -10 °C is 14 °F and 263.15 K,
                    // and 55 °C is 131 °F and 328.15 K. For example 60 in Celsius fails, while 140
                    // in Fahrenheit fails too because it is about 60 °C.
                    if(temUnit.equals("1")){
                        if(!(temp>=-10&&temp<=55.0)){
                            ToastUtils.showToast(context,context.getString(R.string.c_temperature_correction_description));
                            return;
                        }
                    }else if(temUnit.equals("2")){
                        if(!(temp>=14&&temp<=131.0)){
                            ToastUtils.showToast(context,context.getString(R.string.f_temperature_correction_description));
                            return;
                        }
                    }else if(temUnit.equals("3")){
                        if(!((temp>=263.15)&&(temp<=328.15))){
                            ToastUtils.showToast(context,context.getString(R.string.temperature_correction_description));
                            return;
                        }
                    }else{
                        // An unknown unit code ends the click silently: no toast, no callback, and
                        // the dialog stays open.
                        return;
                    }
                    // The callback runs before the value is saved and before dismissal, so a
                    // listener reading "AmbientTemperature" at this point still sees the old
                    // stored value.
                    callback.onItemClick(tmp);
                    if(isSelected){
                        SharedPreferencesUtils.saveString(context,"AmbientTemperature",tmp);
                    }
                    dlg.dismiss();
                }else if(TEMP_CORRECT_TAG_DIST.equals(tag)){
                    // The empty check comes first so the empty string gets its own message instead
                    // of the digit-length or range message.
                    if(TextUtils.isEmpty(tmp)){
                        ToastUtils.showToast(context,context.getResources().getString(R.string.radiation_message));
                        return;
                    }
                    if(!SystemUtils.digitalLength(tmp)){
                        ToastUtils.showToast(context,context.getString(R.string.correction_digital_length));
                        return;
                    }
                    // Thanks to short-circuit evaluation, Double.valueOf runs only after isNumeric
                    // passes. Bounds are inclusive: 0.2 and 5.0 are accepted, 0.19 and 5.1 are
                    // rejected.
                    if(!(SystemUtils.isNumeric(tmp)&&Double.valueOf(tmp)>=0.2&&Double.valueOf(tmp)<=5.0)){
                        ToastUtils.showToast(context,context.getResources().getString(R.string.distance_correction_description));
                        return;
                    }
                    callback.onItemClick(tmp);
                    if(isSelected) {
                        SharedPreferencesUtils.saveString(context, "distance", tmp);
                    }
                    dlg.dismiss();
                }else if(TEMP_CORRECT_TAG_RADI.equals(tag)){
                    if(TextUtils.isEmpty(tmp)){
                        ToastUtils.showToast(context,context.getResources().getString(R.string.radiation_message));
                        return;
                    }
                    if(!SystemUtils.digitalLength(tmp)){
                        ToastUtils.showToast(context,context.getString(R.string.correction_digital_length));
                        return;
                    }
                    // The inclusive range is 0.01 to 1, so 1 and 0.01 pass while 0 and 1.2 show
                    // the radiation error.
                    if(!(SystemUtils.isNumeric(tmp)&&Double.valueOf(tmp)>=0.01&&Double.valueOf(tmp)<=1)){
                        ToastUtils.showToast(context,context.getResources().getString(R.string.radiation_error));
                        return;
                    }
                    callback.onItemClick(tmp);
                    if(isSelected) {
                        SharedPreferencesUtils.saveString(context, "radiationIndexValue", tmp);
                    }
                    dlg.dismiss();
                }
            }
        });
        // Cancel only dismisses; nothing is passed to the callback or saved.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        return dlg;
    }

    /**
     * Converts temp from the unit code in unit into the stored display unit. Same-unit cases
     * return the input string unchanged, without reformatting. The other cases parse temp with
     * Double.parseDouble, which throws on text that is not a number.
     */
    public static String dealTempWithUnit(Context context,String unit,String temp){
        String temUnit= SharedPreferencesUtils.getString(context,"temperatureUnit","1");
        // Stays empty, and is returned as "", when either the stored code or unit is not "1", "2"
        // or "3".
        String result="";
        if(temUnit.equals("1")){//c
            if(unit.equals("1")){
                result=temp;
            }else if(unit.equals("2")){//f
                // Fahrenheit to Celsius is (F - 32) / 1.8: 98.6 gives 66.6 / 1.8 = 37. Because new
                // BigDecimal(double) keeps the double's exact binary value, the final digits
                // depend on how BigDecimalUtil applies the 2 it is given.
                BigDecimal tempBD=new BigDecimal(Double.parseDouble(temp)-32.0);
                temp= BigDecimalUtil.divide(tempBD,new BigDecimal(1.8),2).toString();
                result=temp;
            }else if(unit.equals("3")){//k
                // Kelvin to Celsius subtracts 273.15: 310.15 gives 37.
                BigDecimal tempBD=BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(temp)),new BigDecimal(273.15),2);
                result=tempBD.toString();
            }
        }else if(temUnit.equals("2")){//f
            if(unit.equals("1")){
                // Celsius to Fahrenheit is C * 1.8 + 32: 37 gives 66.6 and then 98.6.
                BigDecimal tempBD=BigDecimalUtil.multiply(new BigDecimal(Double.parseDouble(temp)),new BigDecimal(1.8),2);
                temp=BigDecimalUtil.add(tempBD,new BigDecimal(32),2).toString();
                result=temp;
            }else if(unit.equals("2")){
                result=temp;
            }else if(unit.equals("3")){
                // Kelvin to Fahrenheit goes through Celsius: 310.15 - 273.15 = 37, then 37 * 1.8 +
                // 32 = 98.6. Each intermediate step is passed the 2 separately.
                BigDecimal tempBD=BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(temp)),new BigDecimal(273.15),2);
                BigDecimal tempBD1=BigDecimalUtil.multiply(tempBD,new BigDecimal(1.8),2);
                result=BigDecimalUtil.add(tempBD1,new BigDecimal(32),2).toString();
            }
        }else if(temUnit.equals("3")){//k
            if(unit.equals("1")){
                // Celsius to Kelvin adds 273.15: 37 gives 310.15.
                result=BigDecimalUtil.add(new BigDecimal(Double.parseDouble(temp)),new BigDecimal(273.15),2).toString();
            }else if(unit.equals("2")){
                // Fahrenheit to Kelvin goes through Celsius: (98.6 - 32) / 1.8 = 37, then 37 +
                // 273.15 = 310.15.
                BigDecimal tempBD=BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(temp)),new BigDecimal(32),2);
                BigDecimal tempBD1=BigDecimalUtil.divide(tempBD,new BigDecimal(1.8),2);
                result=BigDecimalUtil.add(tempBD1,new BigDecimal(273.15),2).toString();
            }else if(unit.equals("3")){
                result=temp;
            }
        }
        return result;
    }
    /**
     * Unlike showTempCorrectEdit, this method returns nothing, so the caller cannot dismiss the
     * dialog itself. Any non-empty trimmed text is accepted, with no format or range checks and no
     * preference write.
     */
    public static void showEditTempLabel(final Context mContext,String title,String content,final OnTempCorrItemClickListener callback){
        final Dialog dlg = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //加载布局文件
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_temp_label, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        final EditText tv_content = (EditText) layout.findViewById(R.id.tv_content);
        TextView tv_sure = (TextView) layout.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        dlg.setContentView(layout);
        Window dialogWindow = dlg.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        dialogWindow.setAttributes(params);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.show();
        //添加点击响应
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String radi = tv_content.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected with a toast, leaving the
                // dialog open.
                if(!TextUtils.isEmpty(radi)){
                    callback.onItemClick(radi);
                    dlg.dismiss();
                }else{
                    ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.radiation_message));
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }

        });

    }
}
