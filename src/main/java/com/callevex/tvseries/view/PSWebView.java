/*
 * A LinearLayout around an inflated WebView that loads a page, watches the URLs it requests, and
 * reports media URLs and page progress as EventBus WebParseEvents. play or loadSource set the
 * shared state (source, currentUrl, filterRules, bidiMode) that the WebViewClient callbacks read:
 * outside bidi mode every intercepted request goes to onUrlDetected, and a finished page either
 * posts a play event or gets the 'js:' rules injected. Injected scripts call back through
 * JsBridge, registered as iKu, which can redirect the page or pass a media URL to onUrlDetected.
 * play starts a countdown whose handler posts TIME_OUT; a detected media URL or stop cancels it,
 * and stop also destroys the WebView.
 */
package com.callevex.tvseries.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.util.LogUtils;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.R;
import com.callevex.tvseries.event.WebParseEvent;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.util.CountdownTimer;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.Map;

public class PSWebView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in init; if init returned early on a null context it stays null,
     * and every method here uses it.
     */
    @BindView(R.id.pWebView)
    public WebView mWebView;

    /**
     * Set by play, loadSource, playDirect and MouseWebView; onUrlDetected never reports a URL
     * equal to it, so the page's own address is not taken as media.
     */
    String currentUrl;
    /**
     * Copied into every WebParseEvent; the value "bidi" switches on full-screen autoplay handling.
     */
    String source;
    /**
     * A "filter:" prefix means '##'-separated substrings to drop, and a "url:" prefix means
     * '##'-separated match rules, each optionally 'a&&b'. Independently, '&&'-separated pieces
     * starting with 'js:' are injected after page load.
     */
    String filterRules;
    /**
     * Must be set before the page enters full screen, because onShowCustomView adds the video view
     * to it.
     */
    WindowManager windowManager;
    Context context;

    View customView = null;

    /**
     * Created in init on the constructing thread; runs JsBridge work and the delayed stop checks
     * there.
     */
    Handler handler;
    /**
     * Last URL passed to overrideUrlLoad; setMediaFindUrl resolves relative paths against it, and
     * play clears it.
     */
    String redirectUrl;

    public String injectedScript =
            "function doOnKeyDown() {\n" +
                    "        var videoElement = document.getElementsByTagName('video')[0];\n" +
                    "        document.onkeydown = (e) => {\n" +
                    "            let key = window.event.keyCode;\n" +
                    "            console.log(\"keyCode = \" + key);\n" +
                    "            var e = event || window.event || arguments.callee.caller.arguments[0];\n" +
                    "            if (e && e.keyCode === 37) {\n" +
                    "                videoElement.currentTime !== 0 ? videoElement.currentTime -= time : 1;\n" +
                    "                return false;\n" +
                    "            } else if (e && e.keyCode === 39) {\n" +
                    "                videoElement.volume !== videoElement.duration ? videoElement.currentTime += time : 1;\n" +
                    "                return false;\n" +
                    "            } else if (e && e.keyCode === 32) {\n" +
                    "                videoElement.paused === true ? videoElement.play() : videoElement.pause();\n" +
                    "                return false;\n" +
                    "            }\n" +
                    "        };\n" +
                    "    }\n" +
                    "\n" +
                    "    doOnKeyDown();";


    /**
     * Set by play and cleared by stop; pausePlayback does nothing while it is false.
     */
    boolean playStarted = false;
    /**
     * When true, intercepted requests skip onUrlDetected, and a finished page posts WEB_PLAY
     * unless the source is "bidi".
     */
    boolean bidiMode = false;
    /**
     * Makes the bidi full-screen request happen only once per bidi play; it also makes leaving
     * full screen finish the Activity.
     */
    boolean fullScreenEntered = false;

    public PSWebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * An empty page is loaded before destroy, and afterwards every cookie in the app's shared
     * CookieManager is removed; the WebView cannot be used again.
     */
    private void releaseWebView() {
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mWebView.destroy();
        CookieManager.getInstance().removeAllCookie();
    }


    /**
     * Its handler runs on the constructing thread; message 1100 posts TIME_OUT for the current
     * source, and other codes are ignored.
     */
    CountdownTimer timeoutHelper = new CountdownTimer(new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1100: {
                    EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.TIME_OUT, source, ""));
                }
                break;
            }
        }
    });

    private void postPlayEvent() {
        EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.WEB_PLAY, source, currentUrl));
    }

    /**
     * The "filter:" text is removed (every occurrence), and the URL is checked against each '##'
     * piece. With 'filter:ads##track', any URL containing 'track' matches and onUrlDetected drops
     * it. An empty piece, as from a leading '##', matches every URL.
     */
    private boolean matchesFilter(String url) {
        String[] filters = filterRules.replace("filter:", "").split("##");
        for (String filter : filters) {
            if (url.contains(filter))
                return true;
        }
        return false;
    }

    /**
     * From API 19, sticky immersive mode hides the bars again after the user swipes them in; older
     * levels get the plain flags.
     */
    private void hideSystemUi(View customView) {

        // Android4.4以后的版本可以使用沉浸式2.0
        if (Build.VERSION.SDK_INT >= 19) {
            customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // 隐藏虚拟导航栏
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // 全屏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
            );
        } else {
            // 沉浸式1.0
            customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    /**
     * With a null context nothing is inflated. Inflation must come before bind, and bind before
     * configureWebView, which uses mWebView.
     */
    private void init(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;

        handler = new Handler();

        LayoutInflater.from(context).inflate(R.layout.view_ns_webview, this);
        ButterKnife.bind(this);
        configureWebView();
    }

    private void configureWebView() {
        mWebView.clearFocus();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");//解决解析乱码的问题

        settings.setGeolocationDatabasePath(context.getDir("database", 0).getPath());

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(true);
        settings.setAllowContentAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSavePassword(true);
        settings.setSaveFormData(true);// 保存表单数据
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);// 启用或禁用DOM缓存
        settings.setSupportMultipleWindows(true);
        // Images start blocked; play's bidi branch unblocks them.
        settings.setBlockNetworkImage(true);//把图片加载放在最后来加载渲染

        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setAppCacheEnabled(false);//设置是否开启 Application Cache 功能
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);//启用或禁用数据库
        settings.setGeolocationEnabled(true);//启用或者禁用WebView的HTML5地理定位API

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {     //5.0+
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            // By default a user gesture is needed to start media; play's bidi branch and
            // playDirect lift this so video can start by script.
            settings.setMediaPlaybackRequiresUserGesture(true);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Exposes JsBridge to page scripts as window.iKu; injectJsRule rewrites rule calls to use
        // this name.
        mWebView.addJavascriptInterface(new JsBridge(), "iKu");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                if ("bidi".equals(source)) {
                    if (url.endsWith(".ts") && !fullScreenEntered) {
                        mWebView.loadUrl("javascript:var videoView  = document.getElementsByTagName('video')[0]; videoView.webkitRequestFullScreen();");
                        fullScreenEntered = true;

                        new Handler().postDelayed(() -> {
                            triggerPlay();
                        }, 1000);
                    }
                }
            }


            private void triggerPlay() {
                postPlayEvent();
                mWebView.loadUrl("javascript:var videoView  = document.getElementsByTagName('video')[0]; videoView.play();");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!bidiMode) {
                    onUrlDetected(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!url.contains("pinduoduo") && !url.contains("jd") && !url.contains("taobao")) {
                    //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                    mWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!bidiMode) {
                        onUrlDetected(request.getUrl().toString());
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same rule as the request-based overload, for older WebViews.
                if (!url.contains("pinduoduo") && !url.contains("jd") && !url.contains("taobao")) {
                    //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                    mWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.PAGE_START, source, url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.PAGE_END, source, url));
                if (bidiMode && !"bidi".equals(source)) {
                    postPlayEvent();
                } else {
                    applyJsRules();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                windowManager.removeViewImmediate(customView);
                customView = null;
                if (fullScreenEntered) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // TYPE_APPLICATION params lay the video view over the activity window;
                // windowManager must already be set.
                WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
                windowManager.addView(view, mLayoutParams);
                hideSystemUi(view);
                customView = view;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.debug("TTT", "webMsg => " + consoleMessage.message());
                if (consoleMessage.message().contains("keyCode")) {
                    handler.post(() -> {
                        ToastUtils.showToastInApp(consoleMessage.message());
                    });
                }

                return true;
            }
        });
    }

    private void onStopCheck() {
        pausePlayback();
    }

    /**
     * One shared Runnable, so each of the three delayed posts in scheduleStopChecks runs the same
     * pause check.
     */
    private Runnable stopCheckTask = () -> onStopCheck();

    /**
     * Each '&&' piece goes to injectJsRule, which skips pieces not starting with 'js:'. A 'url:'
     * rule string therefore injects nothing unless one of its '&&' pieces starts with 'js:'.
     */
    private void applyJsRules() {
        if (!TextUtils.isEmpty(filterRules)) {
            String[] jsRules = filterRules.split("&&");
            for (String jsRule : jsRules) {
                injectJsRule(jsRule);
            }
        }
    }

    /**
     * Two scripts are sent: one pauses every video element, and the other only has effect on pages
     * that define $.
     */
    private void pausePlayback() {
        if (!playStarted)
            return;
        try {
            LogUtils.error("TTT", "stopWebPlay");
            mWebView.loadUrl("javascript:var videos = document.getElementsByTagName('video'); for(var vi of videos){vi.pause()}");
            mWebView.loadUrl("javascript:$('video').trigger('pause');");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a 'js:' rule into a javascript: URL and prefixes the three bridge names with 'iKu.';
     * 'js:setMediaFindUrl(u)' becomes 'javascript:iKu.setMediaFindUrl(u)'. replaceAll rewrites
     * every occurrence, including any 'js:' inside the script body.
     */
    private void injectJsRule(String rule) {
        if (TextUtils.isEmpty(rule))
            return;
        if (!rule.startsWith("js:"))
            return;
        String injectJS = rule
                .replaceAll("setMediaFindUrl", "iKu.setMediaFindUrl")
                .replaceAll("overrideUrlLoad", "iKu.overrideUrlLoad")
                .replaceAll("setUIState", "iKu.setUIState")
                .replaceAll("js:", "javascript:");
        mWebView.loadUrl(injectJS);
    }

    /**
     * Returns the URL itself if any '##' rule matches, else an empty string. A rule 'a&&b' needs
     * both substrings, and parts after the second are ignored. With 'url:cdn&&m3u8##play', a URL
     * containing 'cdn' and 'm3u8' matches the first rule.
     */
    private String filterUrl(String url) {
        String filterContent = "";
        String rules = filterRules.replace("url:", "");
        for (String rule : rules.split("##")) {
            if (rule.indexOf("&&") > -1) {
                String[] patterns = rule.split("&&");
                String restrict = patterns[0];
                String target = patterns[1];
                if (url.contains(restrict) && url.contains(target)) {
                    filterContent = url;
                    break;
                }
            } else {
                if (url.contains(rule)) {
                    filterContent = url;
                    break;
                }
            }
        }
        return filterContent;
    }

    /**
     * Queues the pause check 2, 4 and 8 seconds out; each run re-checks playStarted when it fires.
     */
    private void scheduleStopChecks() {
        handler.postDelayed(stopCheckTask, 2000);
        handler.postDelayed(stopCheckTask, 4000);
        handler.postDelayed(stopCheckTask, 8000);
    }

    /**
     * WebView calls these methods on a background thread, so overrideUrlLoad posts its loadUrl to
     * handler, where WebView calls belong.
     */
    class JsBridge {
        @JavascriptInterface
        public void overrideUrlLoad(String url) {
            LogUtils.debug("TTT", "overrideUrlLoad = " + url);
            // Empty input and the literal 'undefined', the string a script's undefined value
            // arrives as, are ignored.
            if (TextUtils.isEmpty(url) || "undefined".equals(url))
                return;
            // Stored before the load so later relative media paths resolve against it.
            redirectUrl = url;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(url);
                }
            });


        }

        @JavascriptInterface
        public void processHTML(String html) {
            logLong("TTT", html);

        }

        @JavascriptInterface
        public void setMediaFindUrl(String mediaUrl) {
            LogUtils.debug("TTT", "setMediaFindUrl = " + mediaUrl);
            if (TextUtils.isEmpty(mediaUrl) || "undefined".equals(mediaUrl))
                return;
            // A value without 'http' is prefixed with redirectUrl up to and including its last
            // '/'. With redirectUrl 'a/b/page' and 'v.m3u8', the result is 'a/b/v.m3u8'. With no
            // redirectUrl the value passes on unchanged.
            if (!mediaUrl.contains("http") && !TextUtils.isEmpty(redirectUrl)) {
                String base = redirectUrl.substring(0, redirectUrl.lastIndexOf('/') + 1);
                mediaUrl = base + mediaUrl;
            }
            onUrlDetected(mediaUrl);
        }

        @JavascriptInterface
        public void setUIState(String uiState) {
            EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.UI_STATE, source, uiState));
        }
    }

    /**
     * Decides whether a requested URL is a media URL and reports it. With a "filter:" rule string,
     * matching URLs are dropped first. With a "url:" rule string, URLs its rules match are kept.
     * Any URL containing '.m3u8' or '.mp4' is kept regardless. It is called from WebView request
     * threads and from the JS bridge.
     */
    public void onUrlDetected(String url) {

        LogUtils.error("TTT", "检查的地址 =>" + url);
        if (!TextUtils.isEmpty(filterRules) && filterRules.startsWith("filter:")) {
            if (matchesFilter(url)) {
                return;
            }
        }
        String filteredUrl = "";
        if (!TextUtils.isEmpty(filterRules) && filterRules.startsWith("url:")) {
            filteredUrl = filterUrl(url);
        }
        if (url.contains(".m3u8") || url.contains(".mp4")) {
            filteredUrl = url;
        }

        // Keeps only the last embedded URL when 'http' occurs at least twice with text after it.
        // 'httpA?u=httpB.m3u8' splits into three parts, so 'httpB.m3u8' is kept.
        if (filteredUrl.split("http").length >= 3) {
            int unionIndex = filteredUrl.lastIndexOf("http");
            filteredUrl = filteredUrl.substring(unionIndex);
        }

        // Empty results and the page's own URL are skipped. On a hit, the countdown stops, pause
        // checks are queued, and the URL is posted for this source.
        if (!TextUtils.isEmpty(filteredUrl) && !filteredUrl.equals(currentUrl)) {
            LogUtils.error("TTT", "拿到播放地址了 =>" + filteredUrl);
            timeoutHelper.stop();
            scheduleStopChecks();
            EventBus.getDefault().post(new WebParseEvent(source, filteredUrl));
        }
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /**
     * Loads the '/null' path of AppConfig.siteUrl without changing any source state.
     */
    public void loadBlank() {
        mWebView.loadUrl(AppConfig.siteUrl + "/null");
    }

    /**
     * Resets per-play state from the entry and loads it. For the "bidi" source, the entry's agent
     * is replaced by a fixed string, images are unblocked, and gesture-free playback is allowed.
     * The countdown starts only outside bidi mode.
     */
    public void play(MediaPlayEntity source) {
        String url = source.getUrl();
        if (TextUtils.isEmpty(url))
            return;
        currentUrl = url;
        redirectUrl = "";
        this.source = source.getSource();
        this.filterRules = source.getJsfun();
        WebSettings settings = mWebView.getSettings();

        if (!TextUtils.isEmpty(source.getUserAgent())) {
            settings.setUserAgentString(source.getUserAgent());
        }
        bidiMode = false;
        if ("bidi".equals(this.source)) {
            bidiMode = true;
            fullScreenEntered = false;

            settings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= 17) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
            settings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.87 UBrowser/6.2.4098.3 Safari/537.36");
        }
        playStarted = true;

        if (!bidiMode) {
            timeoutHelper.start(40);
        }


        // The headers must be a JSON object of strings. Only a lowercase 'cookie' key is stored
        // for the entry's host before the load, and all headers, that one included, go with the
        // request.
        if (!TextUtils.isEmpty(source.getHeaders())) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> headers = new Gson().fromJson(source.getHeaders(), type);
            if (headers.containsKey("cookie")) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(source.getHost(), headers.get("cookie"));
            }
            mWebView.loadUrl(url, headers);
        } else {
            mWebView.loadUrl(url);
        }
    }


    /**
     * Sets source, bidiMode, currentUrl and filterRules, then loads. Unlike play, it starts no
     * countdown, changes no settings, and leaves playStarted and redirectUrl alone.
     */
    public void loadSource(String source, String url, String filterRules) {
        this.source = source;
        bidiMode = false;
        if ("bidi".equals(source)) {
            bidiMode = true;
        }
        this.currentUrl = url;
        this.filterRules = filterRules;
        mWebView.loadUrl(url);
    }


    /**
     * Cuts the message into pieces of 2001 minus the tag length. With tag 'TTT', a 5000-character
     * message logs as 1998, 1998 and 1004 characters.
     */
    public void logLong(String tag, String msg) {
        int maxLogSize = 2001;
        maxLogSize = maxLogSize - tag.length();
        while (msg.length() > maxLogSize) {
            Log.i(tag, msg.substring(0, maxLogSize));
            msg = msg.substring(maxLogSize);
        }
        Log.i(tag, msg);
    }


    public PSWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Clears playStarted and cancels the countdown, then destroys the WebView and clears cookies;
     * this view cannot load again afterwards.
     */
    public void stop() {
        scheduleStopChecks();
        playStarted = false;
        timeoutHelper.stop();
        releaseWebView();
    }

    /**
     * Loads at once in bidi mode, so requests are not checked. source and filterRules keep their
     * previous values, which decides what onPageFinished does.
     */
    public void playDirect(String url) {
        currentUrl = url;
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        bidiMode = true;
        mWebView.loadUrl(url);
    }

    public void cancelTimeout() {
        timeoutHelper.stop();
    }
}
