/*
 * Loads a source page in a web view driven by an on-screen cursor. When an EventBus parse event
 * supplies a play URL, it opens MediaPlayActivity with that URL. loadSource takes the user agent
 * and auto-parse flag from the matching SourceConfig. When the "from" extra is "item" and lite
 * checking is enabled, it shows a check dialog and schedules a delayed result. PAGE_START re-arms
 * auto play and PAGE_END hides loading and shows the parse result. autoPlayStarted and
 * autoPlayCancelled keep playback from starting twice or after the user cancels.
 */
package com.callevex.tvseries.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.PhoneUtils;
import com.lib.util.LogUtils;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.config.SourceConfigs;
import com.callevex.tvseries.event.WebParseEvent;
import com.callevex.tvseries.model.SourceConfig;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.MainHandler;
import com.callevex.tvseries.view.MouseView;
import com.callevex.tvseries.view.MouseWebView;
import com.callevex.tvseries.view.dialog.LiteSourceTipsDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class BrowserActivity extends CommonActivity {
    MouseWebView webView;
    MouseView mouseView;
    String url;
    String source;
    /**
     * Set when playback starts and cleared on PAGE_START, so each page load starts at most one
     * player.
     */
    boolean autoPlayStarted = false;
    /**
     * Never reset, so only the first PAGE_END seen by this activity hides loading and shows a
     * result.
     */
    boolean pageEnded = false;
    /**
     * Set by the dialog's cancel callback and cleared in onResume.
     */
    boolean autoPlayCancelled = false;
    LiteSourceTipsDialog parseDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brower;
    }

    private void startAutoPlay(String url) {
        if (autoPlayCancelled) {
            return;
        }
        if (autoPlayStarted) {
            return;
        }
        autoPlayStarted = true;
        ToastUtils.showToastInApp("即将开始自动播放！");
        startActivity(new Intent(activity, MediaPlayActivity.class).putExtra("playUrl", url));
    }

    private void loadSource() {
        url = getIntent().getStringExtra("url");
        source = getIntent().getStringExtra("source");
        // When a SourceConfig is found, it overrides both the empty default user agent and this
        // extra.
        boolean autoParse = getIntent().getBooleanExtra("autoParse", false);
        if (!TextUtils.isEmpty(url)) {
            SourceConfig sourceConfig = SourceConfigs.findSource(source);
            String ua = "";
            if (sourceConfig != null) {
                ua = sourceConfig.userAgent;
                autoParse = sourceConfig.autoParse;
            }
            webView.loadWithUserAgent(url, ua, autoParse);
            String from = getIntent().getStringExtra("from");
            parseDialog = new LiteSourceTipsDialog(activity, sourceConfig, () -> onAutoPlayCancel());
            if ("item".equals(from) && IApplication.getInstance().getSystemConfig() != null && IApplication
                    .getInstance().getSystemConfig()
                    .isCheckLiteSource()) {

                // The stored click value selects the path. 0 shows the check dialog and reports
                // the result after 5 s. For a lite source, 2 retries parsing after 1.2 s, and any
                // other value shows the dialog and reports after 5 s.
                int sourceLiteClick = AppPrefs.getSourceLiteClick(source);
                if (sourceLiteClick == 0) {
                    parseDialog.showLoading("轻站检测!",
                            "为提高您的使用体验，正在尝试\u201C轻站化\u201D适 配检测，请稍候...");
                    MainHandler.postOnMain(() -> onLiteTestTimeout(), 5000);
                    // These paths return before the plain loading indicator at the end is shown.
                    return;
                } else {
                    if (sourceConfig != null && sourceConfig.isLite) {
                        if (2 == sourceLiteClick) {
                            showLoading("");
                            MainHandler.postOnMain(() -> retryParse(), 1200);
                        } else {
                            parseDialog.showLoading("轻站检测!",
                                    "为提高您的使用体验，正在尝试\u201C轻站化\u201D适 配检测，请稍候...");
                            MainHandler.postOnMain(() -> onLiteTestFailed(), 5000);
                        }
                        return;
                    }
                }
            }
            showLoading("");
        } else {
            return;
        }
    }

    private void showParseResult() {
        String from = getIntent().getStringExtra("from");
        if (!"item".equals(from)) {
            return;
        }
        // A result is shown only while the check dialog is still open, so a dialog the user has
        // already closed is left alone.
        if (parseDialog != null && parseDialog.isShowing()) {
            if (IApplication.getInstance().getSystemConfig() != null && IApplication.getInstance().getSystemConfig
                    ().isCheckLiteSource()) {
                SourceConfig sourceConfig = SourceConfigs.findSource(source);
                if (sourceConfig != null && sourceConfig.isLite) {
                    parseDialog.showTips("适配成功!",
                            "【" + sourceConfig.name + "】轻站适配成功", false);
                } else {
                    parseDialog.showTips("适配失败!",
                            "轻站脚本尚不支持该网站", true);
                }
            }
        }
    }

    private void initViews() {
        webView = findViewById(R.id.mouse_web_view);
        mouseView = findViewById(R.id.mouse_view);

        // On phones the cursor view is hidden.
        if (PhoneUtils.isPhone()) {
            mouseView.setVisibility(View.GONE);
        }
    }


    private void onAutoPlayCancel() {
        autoPlayCancelled = true;
    }

    private void onLiteTestTimeout() {
        showParseResult();
    }


    private void retryParse() {
        // Clicking the dialog's right button in code reuses whatever action that button runs.
        parseDialog.rightButton.performClick();
    }


    private void onLiteTestFailed() {
        showParseResult();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.debug("TTT", "dispatchKeyEvent");
        // When the cursor view handles the key and returns true the activity finishes; either way
        // the event still goes to the superclass.
        if (webView.getVisibility() == View.VISIBLE && mouseView.onCursorKeyEvent(webView, event)) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        EventBus.getDefault().register(this);
        initViews();
        loadSource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases any video players and stops the web view as the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
        webView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoPlayCancelled = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebParseEvent(WebParseEvent event) {
        // DEFEATL carries the parsed play URL in tag.
        if (event.type == WebParseEvent.Type.DEFEATL) {
            startAutoPlay(event.tag);
        } else if (event.type == WebParseEvent.Type.PAGE_START) {
            autoPlayStarted = false;
        } else if (event.type == WebParseEvent.Type.PAGE_END) {
            if (pageEnded) {
                return;
            }
            pageEnded = true;
            hideLoading();
            showParseResult();
        }
    }
}
