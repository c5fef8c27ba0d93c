package com.dalvitro.p2.activity.mine.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvitro.p2.R;
import com.dalvitro.p2.base.BaseActivity;
import com.dalvitro.p2.utils.SharedPreferencesUtils;

import java.util.Locale;

/**
 * The app's language: the system's, English or Chinese, stored as "language" ("", "en", "zh").
 * Every screen opened afterwards takes it (BaseActivity wraps its context through wrap). The
 * chosen entry shows red.
 */
public class LanguageActivity extends BaseActivity {
    private static final String[] LANGUAGES = {"", "en", "zh"};
    private final TextView[] entries = new TextView[LANGUAGES.length];

    @Override
    protected int getContentView() {
        return R.layout.activity_language;
    }

    @Override
    public void initview() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.language);
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        int[] ids = {R.id.tv_system, R.id.tv_english, R.id.tv_chinese};
        for (int i = 0; i < ids.length; i++) {
            String language = LANGUAGES[i];
            entries[i] = findViewById(ids[i]);
            entries[i].setOnClickListener(v -> {
                SharedPreferencesUtils.saveString(this, "language", language);
                show(language);
            });
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        show(SharedPreferencesUtils.getString(this, "language", ""));
    }

    private void show(String language) {
        for (int i = 0; i < entries.length; i++) {
            entries[i].setTextColor(ContextCompat.getColor(this, LANGUAGES[i].equals(language) ? R.color.red : R.color.white));
        }
    }

    /** base in the stored language; base itself while the system's language is chosen. */
    public static Context wrap(Context base) {
        String language = SharedPreferencesUtils.getString(base, "language", "");
        if (language.isEmpty()) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return base.createConfigurationContext(configuration);
    }
}
