/*
 * A PSWebView subclass that consumes the back, enter and directional-pad key events itself and can
 * load a URL under a chosen user agent. The attribute-set constructor runs initSettings, which
 * reconfigures the inherited mWebView. loadWithUserAgent sets currentUrl and the agent, then hands
 * the URL to loadSource with an empty source and empty rules, so bidi mode is off and no filter or
 * script rules apply.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import java.util.ArrayList;
import java.util.List;

public class MouseWebView extends PSWebView {

    boolean mouseEnabled;
    List<String> urlList = new ArrayList<>();


    /**
     * Unlike the attribute-set constructor, this one does not call initSettings, so only the
     * parent's configuration is in effect.
     */
    public MouseWebView(@NonNull Context context) {
        super(context);
    }

    /**
     * Both the down and the up event of each listed key are consumed by returning true without
     * calling super, so neither the page nor any parent sees them. Other keys, and other actions
     * such as ACTION_MULTIPLE, take the normal dispatch path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keycode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) {
            switch (keycode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
            }

        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Overrides several of the parent's configureWebView choices: app cache is turned on, network
     * images are allowed, multiple windows are off, and the cache mode becomes the default instead
     * of no-cache. It needs mWebView already bound, which the parent constructor does first.
     */
    public void initSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        // getDir creates the directory if it is missing; mode 0 is MODE_PRIVATE.
        settings.setAppCachePath(context.getDir("appcache", 0).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);
        settings.setBuiltInZoomControls(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
        settings.setSupportZoom(true);  //支持缩放
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        CookieManager cookieManager = CookieManager.getInstance();
        // Below API 21 the sync manager must exist before cookies are used; from 21 on,
        // third-party cookies are allowed per WebView.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

    }


    public MouseWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public void loadWithUserAgent(String url, String userAgent, boolean mouseEnabled) {
        this.currentUrl = url;
        this.mouseEnabled = mouseEnabled;
        WebSettings settings = mWebView.getSettings();
        // A null or empty agent falls back to a fixed built-in agent string.
        if (TextUtils.isEmpty(userAgent)) {
            settings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.0.0 Safari/537.36");
        } else {
            settings.setUserAgentString(userAgent);
        }
        // Going through loadSource also resets source, bidiMode and filterRules for this load.
        super.loadSource("", url, "");
    }
}
