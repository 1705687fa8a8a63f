/*
 * A thin static layer over the Session singleton for reading and changing the signed-in user, plus
 * a per-source login step. loginIfNeeded checks a video config and calls requestLogin.
 * requestLogin reuses any token and tid saved in AppPrefs for that source and stores whatever the
 * server sends back.
 */
package com.callevex.tvseries.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lib.activity.ActivityStack;
import com.lib.net.ResultCallback;
import com.lib.util.DeviceUtils;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.Session;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.TtdLoginEntity;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.ta.utdid2.device.UTDevice;

public class SessionUtils { //会话帮助类

    public static User getCurrentUser() {
        return Session.INSTANCE.getUser();
    }

    public static String getUserPhone() {
        User user = getCurrentUser();
        // A missing user yields ""; for a present user the phone is returned as it is.
        return user == null ? "" : user.getPhone();
    }

    public static String getUserToken() {
        User user = getCurrentUser();
        return user == null ? "" : user.getToken();
    }

    public static boolean isLoggedIn() {
        User user = getCurrentUser();
        // A user object without a non-empty token does not count as logged in.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public static void saveUser(User user) {
        Session.INSTANCE.saveUser(user);
    }

    public static void logout() {
        Session.INSTANCE.logout();
    }

    public static void logoutAndRestart(Context context) {
        Session.INSTANCE.logout();
        // Finishes every activity on ActivityStack before starting MainActivity, so MainActivity
        // starts with no earlier screens left on the stack.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 判断是否需要登录，需要则请求登录
     */
    public static void loginIfNeeded(Context context, VideoConfigEntity config) {
        if (config == null || !config.needLogin()) {
            return;
        }
        // Any exception from the login request is dropped, so a failure for one source does not
        // stop callers that loop over many sources.
        try {
            requestLogin(context, config.getSource());
        } catch (Exception e) {
        }
    }

    /**
     * 请求登录
     */
    public static void requestLogin(Context context, String source) {
        String deviceId = DeviceUtils.getDeviceId(context);
        String utdid = UTDevice.getUtdid(context);
        TtdLoginEntity trdLogin = AppPrefs.getTrdLogin(source);
        String token = "";
        // With no saved login for this source, an empty token and tid are sent.
        String tid = "";
        if (trdLogin != null) {
            token = trdLogin.getToken();
            tid = trdLogin.getTid();
        }
        MediaApi.trdLogin(source, token, tid, deviceId, utdid, new ResultCallback<TtdLoginEntity>(context, TtdLoginEntity.class) {
            @Override
            public void onSuccess(TtdLoginEntity result) {
                if (result == null) {
                    return;
                }
                // Saved under the source the response names, not under the source argument; a null
                // result leaves the saved login unchanged.
                AppPrefs.setTrdLogin(result.getSource(), result);
            }
        });
    }
}
