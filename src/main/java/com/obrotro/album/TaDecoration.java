/*
 * Builds a day-group header as a horizontal row with a hidden check box, the date text and the
 * file count, and keeps the three views so the setters can update them later. buildView must run
 * before any setter, because the setters use the views that it creates. In edit mode, a tap on the
 * box reports the box's new state to the registered listener, and the owner mirrors that state
 * back through setChecked.
 */
package com.obrotro.album;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default header of a day group: the date, the number of files and, in edit mode, a check box
 * that selects the whole group.
 */
public class TaDecoration implements ITaDecoration {
    private final Context context;
    private CheckBox selectBox;
    private TextView dateView;
    private TextView numView;
    private TaDecorationSelectListener listener;

    public TaDecoration(Context context) {
        this.context = context;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, cast to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public View buildView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp2px(context, 10);
        layout.setPadding(padding, padding, padding, padding);

        selectBox = new CheckBox(context);
        selectBox.setButtonDrawable(R.drawable.bg_check_box);
        // Stays hidden until showSelectButton(true), so outside edit mode the row shows only the
        // date and the count.
        selectBox.setVisibility(View.GONE);
        // A tap reports the new state; setChecked from code does not.
        selectBox.setOnClickListener(v -> {
            if (listener != null) {
                listener.onIbSelectClick(selectBox.isChecked());
            }
        });
        layout.addView(selectBox);

        dateView = new TextView(context);
        dateView.setPadding(padding, 0, padding, 0);
        dateView.setTextColor(context.getColor(R.color.white));
        layout.addView(dateView);

        numView = new TextView(context);
        numView.setTextColor(context.getColor(R.color.gray));
        layout.addView(numView);
        return layout;
    }

    @Override
    public void setChecked(boolean b) {
        // Throws NullPointerException if called before buildView has created selectBox; the same
        // order rule holds for the other setters.
        selectBox.setChecked(b);
    }

    @Override
    public void setTaDecorationSelectListener(TaDecorationSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showSelectButton(boolean show) {
        selectBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDate(long date) {
        // Formats epoch milliseconds in the device's time zone, e.g. as 2024-03-05, and builds a
        // new formatter on each call.
        dateView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(date)));
    }

    @Override
    public void showNum(int num) {
        // The count fills the format argument of the image_vedio_num string resource.
        numView.setText(context.getString(R.string.image_vedio_num, num));
    }

    public interface TaDecorationSelectListener {
        void onIbSelectClick(boolean checked);
    }
}
