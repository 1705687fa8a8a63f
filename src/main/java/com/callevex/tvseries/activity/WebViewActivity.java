/*
 * Login page inside an in-app WebView. The URL comes from the "url" intent extra and is first
 * loaded with a channel header. The WebViewClient keeps every later navigation in the same view
 * and records the URL of each page that starts loading. Page scripts get an "iKu" object whose
 * loginOk call is acted on only while the recorded page has the same scheme, host and port as
 * AppConfig.siteUrl. A call that passes parses the JSON into a User, saves the session, posts
 * LoginEvent and closes the screen.
 */
package com.callevex.tvseries.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.R;
import com.callevex.tvseries.event.LoginEvent;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.util.MetaDataUtils;
import com.callevex.tvseries.util.SessionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends CommonActivity {
    @BindView(R.id.xWebview)
    WebView xWebview;

    /**
     * Volatile because onPageStarted writes it on the UI thread, while WebView calls
     * JavascriptInterface methods on its own background thread.
     */
    private volatile String currentPageUrl;

    private static boolean isSiteUrl(String url) {
        if (url == null || AppConfig.siteUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri site = Uri.parse(AppConfig.siteUrl);
        return site.getHost() != null
                && site.getHost().equalsIgnoreCase(page.getHost())
                && site.getScheme() != null
                && site.getScheme().equalsIgnoreCase(page.getScheme())
                && site.getPort() == page.getPort();
    }

    private void initWebView() {
        WebSettings webSettings = xWebview.getSettings();
        //支持Js
        webSettings.setJavaScriptEnabled(true);
        //不显示WebView缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        //是否允许文件访问
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setSupportZoom(false);
        //自适应页面大小
        webSettings.setUseWideViewPort(true);
        //适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //缩放值
        webSettings.setTextZoom(100);
        // Page scripts reach LoginJsInterface as window.iKu.
        xWebview.addJavascriptInterface(new LoginJsInterface(), "iKu");
        xWebview.setWebViewClient(new WebViewClient() {
            /**
             * API 21 及以上使用此处理方法
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true after loading it here keeps every link inside this WebView
                // instead of handing it to another app.
                xWebview.loadUrl(request.getUrl().toString());
                return true;
            }

            /**
             * 低版本使用此处理方法
             * @param view The WebView that is initiating the callback.
             * @param url The url to be loaded.
             * @return boolean
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                xWebview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the URL as each page starts, so loginOk checks against the page now
                // loading.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The URL is AppConfig.siteUrl with "/user/login" appended, so it matches isSiteUrl's
        // origin whenever siteUrl is set.
        intent.putExtra("url", AppConfig.siteUrl + "/user/login");
        context.startActivity(intent);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        initWebView();
        String url = getIntent().getStringExtra("url");
        Map<String, String> header = new HashMap<>();
        // Only this first load sends the channel header. Later navigations through the client's
        // loadUrl(url) calls go without it.
        header.put("channel", MetaDataUtils.getChannel(this.activity));
        xWebview.loadUrl(url, header);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the screen only when no
        // earlier page remains.
        if (xWebview.canGoBack()) {
            xWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    class LoginJsInterface {
        @JavascriptInterface
        public void loginOk(String jsonStr) {
            // Calls arriving before any page has started, or from a page on another origin, are
            // ignored.
            if (!isSiteUrl(currentPageUrl)) {
                return;
            }
            Gson gson = new Gson();
            User user = gson.fromJson(jsonStr, User.class);
            // JSON that yields no user or an empty token leaves the session unchanged and the
            // screen open.
            if (user == null || TextUtils.isEmpty(user.getToken())) {
                return;
            }
            SessionUtils.saveUser(user);
            EventBus.getDefault().post(new LoginEvent());
            finish();
        }
    }
}
