/*
 * Sets up the shared OkHttpUtils client at startup. It records the base URL for HttpRequests and
 * installs a client with 60-second connect and read timeouts, a per-request interceptor, and a
 * proxy selector. init must run before any HttpRequests call so that relative URLs resolve.
 */
package com.lib.net;

import android.content.Context;

import com.lib.AppConfig;
import com.lib.util.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttpUtil 初始化
 */

public class OkHttpInitializer {
    private static OkHttpInitializer instance;
    private Context context;

    /**
     * baseUrl:必须参数
     */
    public static OkHttpInitializer init(Context context, String baseUrl) {
        instance = new OkHttpInitializer();
        instance.context = context;
        HttpRequests.setBaseUrl(baseUrl);
        configureClient();
        return instance;
    }

    public static void configureClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .addInterceptor((chain) -> {
                    Request original = chain.request();
                    // This check runs on every request. For the channel named here, the app exits
                    // when NetworkUtils finds a VPN or proxy; otherwise the request goes ahead
                    // unchanged.
                    if (NetworkUtils.isProxyOrVpn()) {
                        if ("taiji".equals(AppConfig.app.getChannel())) {
                            com.blankj.utilcode.util.AppUtils.exitApp();
                        }
                    }
                    return chain.proceed(original);
                })
                .proxySelector(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {
                        // Every connection goes direct, whatever the system proxy settings are.
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {

                    }
                }).build();

        OkHttpUtils.initClient(okHttpClient);
    }
}
