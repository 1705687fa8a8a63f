/*
 * Base for the app's activities. Each activity records itself in the shared ActivityStack between
 * onCreate and onDestroy. It shows and hides a single lazily built progress dialog through a
 * handler created with the activity, and reacts to session expiry and to certain server result
 * codes. Outside debug builds it reports page start and end to the analytics agent.
 */
package com.callevex.tvseries.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lib.activity.ActivityStack;
import com.lib.activity.BaseActivity;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.event.PayStateEvent;
import com.callevex.tvseries.event.TextEvent;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.SessionUtils;
import com.callevex.tvseries.util.VideoConfigLoader;
import com.callevex.tvseries.view.dialog.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有activity的基础
 */
public class AbstractActivity extends BaseActivity {

    /**
     * Set to this in onCreate, so anonymous classes and subclasses can reach the activity as a
     * context.
     */
    public AbstractActivity activity;
    protected Handler handler = new Handler();
    private ProgressDialog progressDialog;


    private void logoutAndRestart() {
        SessionUtils.logoutAndRestart(activity);
    }

    @Override
    public void onSessionExpired() {
        // Logout and restart run two seconds after expiry is reported.
        handler.postDelayed(() -> logoutAndRestart(), 2000);
    }

    @Override
    public void showLoading(String msg) {
        showProgress(msg, true);
    }

    @Override
    public void hideLoading() {
        try {
            // Posting queues the dismiss on the handler, so it runs after any show that was posted
            // earlier.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onServerError(int retCode) {
        // Each handled code except 801 clears the pay status, while 801 reloads the video config
        // instead. 888 and 900 also post an EventBus event after a short delay of 300 and 320 ms;
        // other codes do nothing.
        if (retCode == 801) {
            VideoConfigLoader.loadConfig(IApplication.getInstance(), null);
        } else if (retCode == 889) {
            AppPrefs.setPayStatus(false);
        } else if (retCode == 888) {
            AppPrefs.setPayStatus(false);
            handler.postDelayed(() -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PayStateEvent());
            }, 300);
        } else if (retCode == 900) {
            AppPrefs.setPayStatus(false);
            handler.postDelayed(() -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(new TextEvent("AD_STATE_SHOW_DIALOG"));
            }, 320);
        }
    }

    public void showProgress(final String msg, final boolean cancel) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built once and then reused, so only the first call's cancel
                    // flag takes effect.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setCancelable(cancel);
                    }
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // active is set here and cleared in onDestroy, so it marks the activity as lying between
        // create and destroy.
        active = true;
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page tracking uses the class simple name and is skipped entirely in debug.
        if (!AppConfig.isDebug) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!AppConfig.isDebug) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
    }
}
