/*
 * Builds the Retrofit Api implementation from three parts: an OkHttp client with 50-second
 * connect, read and write timeouts and connection retry; a Gson that maps empty-string numbers to
 * 0; and the RxJava2 call adapter, so Api methods return Observables.
 */
package com.obrotro.modulenetwork.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.obrotro.modulenetwork.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static RetrofitClient instance;

    private RetrofitClient(){
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static RetrofitClient getInstance(){
        if(instance == null){
            instance  = new RetrofitClient();
        }
        return instance;
    }

    /**
     * 创建Gson
     */
    public static Gson createGson(){
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");

        builder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
        // Registering the adapter for both Integer and primitive int makes plain int fields in
        // parsed objects use it too, so a JSON "" becomes 0 instead of failing to parse.
        builder.registerTypeAdapter(int.class, new IntegerTypeAdapter());
        return builder.create();
    }

    /**
     * 网络请求创建
     */
    public Api createApi(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("abcRetrofitLog","retrofitBack = " + message);
            }});
        //创建一个请求拦截器，如果没有什么需要拦截和处理的，这里可以省略
        // 不记录请求内容，避免令牌和密码进入日志
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(50L, TimeUnit.SECONDS);
        builder.readTimeout(50L, TimeUnit.SECONDS);
        builder.writeTimeout(50L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(logging);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL is read once, here. Changing AppConfig.apiBaseUrl later affects only Api
        // objects created afterwards, since each createApi call builds a fresh client and
        // Retrofit.
        retrofitBuilder.baseUrl(AppConfig.apiBaseUrl);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(createGson()));
        retrofitBuilder.client(client);
        return  retrofitBuilder.build().create(Api.class);
    }
}
