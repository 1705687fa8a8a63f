/*
 * Wraps a WebView in a layout, loads pages into it and watches every page load and resource
 * request, picking out URLs that look like video streams. Construction inflates the layout, binds
 * the webview field and then configures the WebView, an order that matters because the
 * configuration dereferences that field. Each matching URL is posted as a WebParseEvent on the
 * default EventBus together with the source field. Page scripts can pass markup back through a
 * bridge that only logs it.
 */
package com.callevex.tvseries.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.util.LogUtils;
import com.callevex.tvseries.R;
import com.callevex.tvseries.event.WebParseEvent;

public class NSWebView extends LinearLayout {
    Context context;
    @BindView(R.id.webview) public WebView webview;
    Handler handler;
    String source;

    public NSWebView(Context context) {
        super(context);
        init(context);
    }

    public NSWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Logcat cuts off long entries, so the text is logged in chunks of 2001 minus the tag length;
     * with tag "TTT" that is 1998 characters, so a 5000-character string goes out as chunks of
     * 1998, 1998 and 1004.
     */
    public void logLong(String tag, String str) {
        int maxLogSize = 2001 - tag.length(); // 设置最大打印长度
        for (; str.length() > maxLogSize; str = str.substring(maxLogSize)) {
            Log.i(tag, str.substring(0, maxLogSize));
        }
        Log.i(tag, str);
    }

    private void init(final Context context) {
        this.context = context;
        this.handler = new Handler();
        // Inflating into this makes the layout's views children of this LinearLayout, so binding
        // must come after it or the webview lookup fails.
        LayoutInflater.from(context).inflate(R.layout.view_ns_webview, this);
        ButterKnife.bind(this);
        setupWebView();
    }

    private void setupWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAppCacheEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode only exists from API 21; MIXED_CONTENT_ALWAYS_ALLOW lets http media
        // load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.requestFocusFromTouch();

        // Exposes JsBridge to page scripts as the global HTMLOUT object, so a script can call
        // HTMLOUT.processHTML(markup).
        webview.addJavascriptInterface(new JsBridge(), "HTMLOUT");
        webview.setWebChromeClient(new WebChromeClient() {
        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dispatchPlayUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 使用当前 webview 处理新页面
                // Returning true tells the WebView that the navigation was handled here.
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Runs for each resource the page fetches, not only for top-level pages, so stream
                // URLs requested by scripts or players are caught too; the request itself is
                // passed on unchanged.
                dispatchPlayUrl(url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时不加载页面内容
            }
        });
    }

    private void dispatchPlayUrl(String url) {
        String playUrl = "";
        // Example: a URL containing ".m3u8" or ".mp4" anywhere matches, as does one containing
        // both "play" and "sign"; a URL with "play" but no "sign" does not.
        if ((url.contains("play") && url.contains("sign")) || url.contains(".m3u8") || url.contains(".mp4")) {
            playUrl = url;
        }
        if (!TextUtils.isEmpty(playUrl)) {
            LogUtils.error("TTT", "拿到播放地址了 =>" + url);
            org.greenrobot.eventbus.EventBus.getDefault().post(new WebParseEvent(source, playUrl));
        }
    }

    class JsBridge {
        @JavascriptInterface
        public void processHTML(String html) {
            logLong("TTT", html);
        }
    }
}
