package com.dalvitro.p2.base;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

/**
 * The update check's request.
 */
public class HttpUtils {

    /** The body of a GET of url, or null when the server can't be reached. */
    public static String getCloudString(String url, Context context) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        try {
            return client.newCall(new Request.Builder().url(url).build()).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
