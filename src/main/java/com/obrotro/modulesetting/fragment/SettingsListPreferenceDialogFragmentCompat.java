/*
 * Replaces the standard ListPreference dialog with one built from a custom layout: a title, a
 * cancel button and a single-choice list of the preference's entries. Tapping a row stores its
 * position in selectedIndex and dismisses the dialog. The base class then calls onDialogClosed,
 * which applies the chosen value through the preference's change listener and updates the summary.
 * The cancel button sets cancelled so that the close applies nothing. For the
 * list_preference_flip_wlan key on a wireless connection, the chosen index is also sent to the
 * device as mirror and flip flags.
 */
package com.obrotro.modulesetting.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.DialogTitle;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.obrotro.modulebase.ConnectType;
import com.obrotro.modulebase.base.ModuleBaseApplication;
import com.obrotro.modulenetwork.ApiErrorObserver;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.Beans.ThermalImageParamData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.obrotro.modulesetting.R;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 定制ListPreference
 */

public class SettingsListPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {
    /**
     * Position of the chosen entry in entries and entryValues; -1 when the stored value matches
     * none of them.
     */
    int selectedIndex = 0;
    private CharSequence dialogTitle;
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    Dialog dialog;
    private ListPreference preference;
    ModuleBaseApplication application = (ModuleBaseApplication) ModuleBaseApplication.getAppContext();
    /**
     * Set only by the cancel button and reset by onDialogClosed, so it skips exactly one close.
     */
    boolean cancelled = false;

    /**
     * The key is stored under ARG_KEY, which the base class uses in getPreference to find the
     * ListPreference.
     */
    public static SettingsListPreferenceDialogFragmentCompat newInstance(String key) {
        final SettingsListPreferenceDialogFragmentCompat fragment =
                new SettingsListPreferenceDialogFragmentCompat();
        final Bundle b = new Bundle(1);
        b.putString(ARG_KEY, key);
        fragment.setArguments(b);
        return fragment;
    }

    private void setFlip(int flipIndex) {
        Log.i("TAG", "setFlip: " + flipIndex);
        setVideoFlip(flipIndex);

    }

    /**
     * Maps the list position to two flags: 1 flips only, 2 sets both mirror and flip, and 3
     * mirrors only. Index 0, or any other index, clears both. For example, index 2 sends
     * ThermalImageParamData(1, 1, 0); the third value is always 0.
     */
    public void setVideoFlip(int flipindex) {
        int isMirror, isFlip, isStar;
        if (flipindex == 2) {
            isMirror = 1;
            isFlip = 1;
        } else if (flipindex == 3) {
            isMirror = 1;
            isFlip = 0;
        } else if (flipindex == 1) {
            isMirror = 0;
            isFlip = 1;
        } else {
            isMirror = 0;
            isFlip = 0;
        }
        isStar = 0;
        RetrofitClient.getInstance()
                .createApi()
                .setVideoPara(AppConfig.token, new ThermalImageParamData(isMirror, isFlip, isStar))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * The reply is only logged; failures that reach onError are ignored.
     */
    Observer<OnlyStringBaseData> observer = new ApiErrorObserver<OnlyStringBaseData>(getContext()) {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(OnlyStringBaseData value) {
            super.onNext(value);
            Logger.d("res=" + value.getCode());
            if (value.getCode() == ResultCodes.CODE_SUCCESS) {
                value.getData();
            }

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };


    @Override
    protected void onBindDialogView(View view) {
        DialogTitle alertDialogTitle = view.findViewById(R.id.alertDialogTitle);
        if (alertDialogTitle != null) {
            alertDialogTitle.setText(dialogTitle);
        }
        // The cancel flag is set before dismissing because the dismissal leads to onDialogClosed,
        // which reads it.
        Button cancelButton = view.findViewById(R.id.cancel_list_preference);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelled = true;
                    dialog.dismiss();
                }
            });
        }
        // Dividers come from a drawable and are drawn 2 pixels tall.
        RecycleListView myListview = view.findViewById(R.id.select_dialog_mylistview);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.listview_divider_line);
        myListview.setDivider(drawable);
        myListview.setDividerHeight(2);
        if (myListview != null) {
            final ChoiceAdapter adapter = new ChoiceAdapter(
                    getContext(), R.layout.listview_item_layout, R.id.texttest, entries);
            myListview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            myListview.setAdapter(adapter);
            // When the stored value is unknown, row 0 is shown checked but selectedIndex stays -1.
            // Closing without a tap then changes nothing.
            if (selectedIndex > -1) {
                myListview.setItemChecked(selectedIndex, true);
                myListview.setSelection(selectedIndex);
            } else {
                myListview.setItemChecked(0, true);
                myListview.setSelection(0);
            }

            myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the position is recorded here; the value is applied in onDialogClosed
                    // after the dismissal.
                    selectedIndex = position;
                    dialog.dismiss();
                }
            });
        }
        super.onBindDialogView(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only a fresh dialog reads from the preference. A recreated one uses the values saved
            // in onSaveInstanceState, and the preference field stays unset.
            preference = ((ListPreference) getPreference());
            if (preference.getEntries() == null || preference.getEntryValues() == null) {
                throw new IllegalStateException(
                        "ListPreference requires an entries array and an entryValues array.");
            }
            selectedIndex = preference.findIndexOfValue(preference.getValue());
            entries = preference.getEntries();
            entryValues = preference.getEntryValues();
            dialogTitle = preference.getDialogTitle();
        } else {
            // These keys match those written in onSaveInstanceState; the title key is the one the
            // base class saves.
            selectedIndex = savedInstanceState.getInt("ListPreferenceDialogFragment.index", 0);
            entries = savedInstanceState.getCharSequenceArray("ListPreferenceDialogFragment.entries");
            entryValues = savedInstanceState.getCharSequenceArray("ListPreferenceDialogFragment.entryValues");
            dialogTitle = savedInstanceState.getCharSequence("PreferenceDialogFragment.title");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activity);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.dialog_settings_listpreference, null);
        if (dialogView != null) {
            // Binding runs before dialog is assigned below. The click listeners read dialog only
            // when clicked, and by then it is set.
            onBindDialogView(dialogView);
            alertDialogBuilder.setView(dialogView);
        } else {
            alertDialogBuilder.setMessage("mDialogMessage");
        }

        onPrepareDialogBuilder(alertDialogBuilder);
        // Kept in a field so the cancel button and the list rows can dismiss it.
        dialog = alertDialogBuilder.create();
        return dialog;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // positiveResult is not consulted. Any close other than the cancel button applies
        // selectedIndex, which before any tap is the preference's current value.
        if (cancelled) {
            cancelled = false;
            return;
        }
        final ListPreference preference = (ListPreference) getPreference();
        if (selectedIndex < 0) {
            return;
        }
        String selectedEntries = entries[selectedIndex].toString();
        String selectedValue = entryValues[selectedIndex].toString();
        // The change listener receives the entry text, while the stored value is the matching
        // entry value. If the listener rejects it, neither value nor summary changes, but the flip
        // request below is still sent.
        if (preference.callChangeListener(selectedEntries)) {
            preference.setValue(selectedValue);
            preference.setSummary(selectedEntries);
        }
        if ("list_preference_flip_wlan".equals(getPreference().getKey())) {
            if (application.getConnectType() == ConnectType.CONNECT_TYPE_WIRELESS) {
                setFlip(selectedIndex);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Logger.d("onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // super saves the title; the index, entries and values are saved here because onCreate
        // reads them from the preference only when there is no saved state.
        outState.putInt("ListPreferenceDialogFragment.index", selectedIndex);
        outState.putCharSequenceArray("ListPreferenceDialogFragment.entries", entries);
        outState.putCharSequenceArray("ListPreferenceDialogFragment.entryValues", entryValues);
    }

    private static class ChoiceAdapter extends ArrayAdapter<CharSequence> {

        public ChoiceAdapter(Context context, int itemLayoutResId, int textViewResourceId, CharSequence[] objects) {
            super(context, itemLayoutResId, textViewResourceId, objects);
        }

        /**
         * Stable ids equal to the position let the ListView track the single checked row by id as
         * well as by position.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * ListView used in the dialog layout. The constructor reads two dimension attributes from the
     * RecycleListView styleable, then recycles the TypedArray.
     */
    public static class RecycleListView extends ListView {

        public RecycleListView(Context context) {
            this(context, null);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            @SuppressLint("ResourceType") TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecycleListView);
            ta.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1);
            ta.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1);
            ta.recycle();
        }
    }
}
