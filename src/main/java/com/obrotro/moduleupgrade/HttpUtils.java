/*
 * Performs a blocking GET of an upgrade URL with OkHttp and returns the response body as text, or
 * null on any failure. For https URLs the client gets an SSL socket factory from
 * createSslSocketFactory. That factory is built from the CA certificate that UpgradeConfig reads
 * from assets, so the connection trusts that certificate as its root. The 30-second timeouts, the
 * JSON content-type header and the logging apply to every request.
 */
package com.obrotro.moduleupgrade;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HttpUtils {

    /**
     * Blocks the calling thread until the whole body is read; UpdateUtil.checkUpdateAsync reaches
     * it through a pool thread rather than the caller's thread.
     */
    public static String fetchResponse(String upgradeUrl, Context context) {

        OkHttpClient client = new OkHttpClient();
        try {

            // Only https URLs get the custom trust setup; plain http URLs keep the default client
            // settings.
            if(upgradeUrl.startsWith("https://")){
                InputStream certificate = UpgradeConfig.openCaCertificate(context);
                client = new OkHttpClient();
                // The stream is closed in finally whether or not the factory is built, because
                // openCaCertificate hands ownership of the stream to this caller.
                try {
                    client.setSslSocketFactory(createSslSocketFactory(certificate, "alias"));
                } finally {
                    if (certificate != null) {
                        certificate.close();
                    }
                }
            }


            client.setConnectTimeout(30l, TimeUnit.SECONDS);
            client.setReadTimeout(30l, TimeUnit.SECONDS);

            Log.i("aaaHttpUtils", "url:" + upgradeUrl);

            Request.Builder request = new Request.Builder();
            request.header("Content-Type", "application/json;charset=utf-8");
            request.url(upgradeUrl);
            // The body is read fully into a String whatever the HTTP status, so an error page from
            // the server is returned like a normal response.
            String response = client.newCall(request.build()).execute().body().string();
            Log.i("aaaHttpUtils", " aaaHttpUtils response:" + response);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 创建含有指定CA证书的SSLSocketFactory对象。
     *
     * @param caCertificate CA证书InputStream。
     * @return SSLSocketFactory对象。
     * @throws Exception 异常。
     */
    public static SSLSocketFactory createSslSocketFactory(InputStream caCertificate, String caMountName) throws Exception {
        // 解析CA证书
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Certificate ca = certificateFactory.generateCertificate(caCertificate);

        // 创建KeyStore对象并添加CA证书
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A keystore must be loaded before entries can be set; loading with null creates it empty,
        // so the given CA becomes its only trusted entry.
        keyStore.load(null, null);
        keyStore.setCertificateEntry(caMountName, ca);

        // 使用CA证书创建TrustManagerFactory
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // 使用TrustManager创建SSLSocketFactory
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers are passed, so no client certificate is offered, and the null random
        // source selects the default one.
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }

}
