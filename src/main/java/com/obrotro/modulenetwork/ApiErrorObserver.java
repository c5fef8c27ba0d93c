/*
 * Base RxJava observer for network calls that turns failed responses and transport errors into
 * user feedback. Callers subclass it with a Context, and onNext reads each result as a BaseData.
 * Depending on the result's Code, it shows a toast with localized text, stays silent for one code,
 * or, for another code, re-runs the admin login and stores the new token in the static
 * AppConfig.token. onError shows a disconnect dialog for HTTP errors other than 404 and for socket
 * failures, and shows a toast for anything else. All UI work depends on the context being
 * non-null.
 */
package com.obrotro.modulenetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obrotro.modulenetwork.Beans.BaseData;
import com.obrotro.modulenetwork.Beans.OnlyStringBaseData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.RetrofitClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.util.Locale;

import retrofit2.HttpException;

/**
 * Whenever context is non-null, T must be BaseData or a subtype, because onNext casts each item to
 * BaseData.
 */
public abstract class ApiErrorObserver<T> implements Observer<T> {
    /**
     * When null, onNext skips all result-code handling and onError shows no toast.
     */
    private Context context = null;

    public ApiErrorObserver(Context context) {
        this.context = context;
    }

    /**
     * Sends a login request with the admin account and AppConfig.encryptAdminPassword() on the io
     * scheduler, with callbacks on the main thread, so the token write and any toast run on the UI
     * thread. A failed request reaches the empty onError and leaves AppConfig.token unchanged.
     */
    private void loginAndStoreToken() {
        RetrofitClient.getInstance().createApi().
                login("admin", AppConfig.encryptAdminPassword())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<OnlyStringBaseData>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OnlyStringBaseData onlyStringBaseData) {
                // Only a success code replaces AppConfig.token; any other code shows the server's
                // Translate text and keeps the previous token.
                if (onlyStringBaseData.getCode() == ResultCodes.CODE_SUCCESS) {
                    AppConfig.token = onlyStringBaseData.getData();
                } else {
                    showToast(onlyStringBaseData.getTranslate());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Does nothing when context is null or its Activity is finishing, so no dialog is attached to
     * a window that is going away; context must be an Activity here because of the cast.
     */
    private void showDisconnectDialog() {
        if (context != null && !((Activity) context).isFinishing()) {
            AlertDialog notificationAlertDialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.prompt_information))
                    .setMessage(context.getString(R.string.network_disconnect))
                    .setNegativeButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Pressing confirm routes to a fixed ARouter path rather than only
                            // closing the dialog.
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/delfaultpage").navigation();
                        }
                    }).create();
            // Outside touches are ignored; the back key can still cancel it, since setCancelable
            // is left unchanged.
            notificationAlertDialog.setCanceledOnTouchOutside(false);
            notificationAlertDialog.show();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // Logs every item, success or not, before any checks and whether or not context is set.
        Log.i("TAG", "onNext: " + t.toString());
        if (context != null) {
            BaseData baseData = (BaseData) t;
            if (baseData != null) {
                // A success code ends here with no UI. Failure codes are checked in order: a Code
                // of 400301 shows the set_config_fail string, while an unlisted code falls through
                // to the server's own text.
                if (baseData.getCode() != ResultCodes.CODE_SUCCESS) {
                    if (baseData.getCode() == 400301) {
                        showToast(context.getString(R.string.set_config_fail));
                    } else if (baseData.getCode() == ResultCodes.CODE_400701) {
                        // For CODE_400701, a fresh admin login runs in the background; the current
                        // item is not retried and no message is shown.
                        loginAndStoreToken();

                    } else if (baseData.getCode() == ResultCodes.CODE_400703) {
                        // this code is shown to the user by no message

                    } else {
                        // Compares language codes only, so any Chinese locale, zh-CN or zh-TW
                        // alike, shows Translate, and every other language shows Detail.
                        if (Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()))
                            showToast(baseData.getTranslate());
                        else {
                            showToast(baseData.getDetail());
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.i("FilterSubscriber", "onError: " + e);
        // HTTP 404 is ignored entirely; any other HTTP status, e.g. 500, shows the disconnect
        // dialog.
        if (e instanceof HttpException) {
            final int httpCode = ((HttpException) e).code();
            if (httpCode == 404) {
                return;
            }
            showDisconnectDialog();

        } else if (e instanceof ConnectException) {
            showDisconnectDialog();

        } else if (e instanceof SocketException) {
            showDisconnectDialog();

        } else {
            // Any other throwable shows its toString as a short toast, but only when context is
            // set.
            if (context != null) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Callers must ensure context is non-null; both callers in this class are reached only after
     * onNext has checked it.
     */
    private void showToast(String data) {

        Toast.makeText(context, data, Toast.LENGTH_SHORT).show();

    }
}
