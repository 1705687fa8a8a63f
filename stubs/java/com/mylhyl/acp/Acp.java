// Stand-in for the Acp permission library's Acp: asks for missing permissions through the activity's permission
// API (a headless fragment receives the result) and answers the listener on the main thread.
package com.mylhyl.acp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static final String TAG = "acp";
    private static final int REQUEST_CODE = 0x3c;

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    /**
     * Never shows the rationale or denied dialogs whose texts AcpOptions carries, which Acp does
     * itself; and a context that is not an Activity gets every missing permission denied, where
     * Acp starts its own activity to ask.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : options.permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (missing.isEmpty()) {
            main.post(listener::onGranted);
        } else if (context instanceof Activity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.listener = listener;
            main.post(() -> ((Activity) context).getFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitAllowingStateLoss());
        } else {
            // 没有界面可以询问
            main.post(() -> listener.onDenied(missing));
        }
    }

    /**
     * 无界面的 Fragment：发起请求并接收结果
     */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
