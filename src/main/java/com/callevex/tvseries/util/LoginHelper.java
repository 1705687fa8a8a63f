package com.callevex.tvseries.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 设备与登录方式判断：电视用遥控器扫码登录，其他设备可以在网页里登录
 */
public class LoginHelper {

    /**
     * A TV by the ui mode of the current configuration.
     */
    public static boolean isTvDevice(Context context) {
        // The mask keeps only the type bits of uiMode, dropping night-mode and other bits.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return mode == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Off a TV the login page can be used by touch and keyboard, so web login is offered there.
     */
    public static boolean isWebLoginEnabled(Context context) {
        return !isTvDevice(context);
    }

    /**
     * Currently the same test as isWebLoginEnabled: true off a TV.
     */
    public static boolean isLoginPageReady(Context context) {
        return isWebLoginEnabled(context);
    }

    /**
     * The context isn't used; the state comes from SessionUtils.
     */
    public static boolean isLoggedIn(Context context) {
        return SessionUtils.isLoggedIn();
    }
}
