/*
 * Shows messages as toasts, with a one-second throttle shared by all callers. Devices with
 * telephony get the standard system toast. Other devices get a custom-layout toast at the bottom,
 * with text as wide as the screen's longer side.
 */
package com.lib.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.AppConfig;
import com.lib.R;

/**
 * Toast 工具类
 */

public class ToastUtils {
    /**
     * Time of the last showToast call, counting calls that were suppressed.
     */
    public static long lastShowTime;

    public static boolean isPhone(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int phoneType = tm.getPhoneType();
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_NONE:
                return false;
            default:
                return true;
        }
    }

    public static void showToast(Context context, final String message) {
        long currentTime = System.currentTimeMillis();
        // A call within 1000 ms of the previous call is dropped and also restarts the window. For
        // example, calls every 500 ms show only the first toast.
        if (currentTime - lastShowTime < 1000) {
            lastShowTime = currentTime;
            return;
        }
        lastShowTime = currentTime;

        // An empty message still counts toward the throttle, because the time was stored first.
        if (TextUtils.isEmpty(message)) return;
        if (ToastUtils.isPhone(context)) {  // 有电话功能的设备直接使用系统 Toast
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView text = layout.findViewById(R.id.message);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        // For example, on a 1080 by 1920 screen the text is 1920 pixels wide, with an 80-pixel
        // left margin.
        int max = (height > width ? height : width);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(max, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(80, 10, 10, 10);
        text.setLayoutParams(params);
        text.setText(message);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static void showToastInApp(String message) {
        // Shows the toast through the base context of AppConfig.app.
        ToastUtils.showToast(AppConfig.app.getBaseContext(), message);
    }
}
