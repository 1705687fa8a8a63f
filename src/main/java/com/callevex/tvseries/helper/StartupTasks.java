/*
 * Runs startup work for the main screens. An app update check, a pay-status check and a tips
 * dialog are posted on one static Handler after 600, 900 and 1200 ms. checkModuleUpdate instead
 * runs at once. Results go into AppPrefs: pay status becomes true for VIP users and false when the
 * server asks for payment, and the module version moves up only after a newer module.jar is in
 * place. showAppTips reads the paid flag, so its outcome depends on whether checkNeedPay has
 * already written it.
 */
package com.callevex.tvseries.helper;

import android.content.Context;
import android.os.Handler;

import com.blankj.utilcode.util.PathUtils;
import com.lib.net.ResultCallback;
import com.lib.util.DeviceUtils;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.MainActivity2;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.model.AppTipsEntity;
import com.callevex.tvseries.model.NeedPayEntity;
import com.callevex.tvseries.model.SpiderLoaderEntity;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.util.AppUpdateUtils;
import com.callevex.tvseries.util.SessionUtils;
import com.callevex.tvseries.view.dialog.AppTipsDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class StartupTasks {
    /**
     * Created on first class load and bound to that thread's looper; every delayed task here runs
     * on it.
     */
    static Handler handler = new Handler();

    public static void showAppTips(Context context) {
        handler.postDelayed(() -> MediaApi.getAppAds(new ResultCallback<AppTipsEntity>(context, AppTipsEntity.class) {
                    @Override
                    public void onSuccess(AppTipsEntity result) {
                        if (result != null) {
                            // Flag 0 tips are skipped for paid users; tips with any other flag are
                            // shown regardless.
                            if (result.getFlag() == 0)
                                if (AppPrefs.isPaid()) {
                                    return;
                                }

                            AppTipsDialog dialog = new AppTipsDialog(context, result);
                            dialog.show();
                            // limitAll also hides the home view when the context is either main
                            // activity; other contexts only get the dialog.
                            if (result.limitAll) {
                                if (context instanceof MainActivity) {
                                    MainActivity activity = (MainActivity) context;
                                    activity.hideHomeView();
                                } else if (context instanceof MainActivity2) {
                                    MainActivity2 activity = (MainActivity2) context;
                                    activity.hideHomeView();
                                }
                            }
                        }
                    }
                })
                , 1200);
    }


    public static void checkNeedPay(Context context) {
        handler.postDelayed(() -> {
            String imei = DeviceUtils.getDeviceId(context);

            User user = SessionUtils.getCurrentUser();

            // Stays empty when nobody is signed in, so only the device id identifies the request.
            String accountId = "";
            if (user != null) {
                // VIP 1 marks the device as paid locally and skips the server request.
                if (user.getVip() == 1) {
                    AppPrefs.setPayStatus(true);
                    return;
                }
                accountId = user.getToken();
            }
            MediaApi.getPayInfo(accountId, imei, new ResultCallback<NeedPayEntity>(context, NeedPayEntity.class) {
                @Override
                public void onSuccess(NeedPayEntity result) {
                    // Only a need-pay reply writes anything, so a reply saying no payment is
                    // needed leaves the stored status unchanged.
                    if (result.isNeedPay()) {
                        AppPrefs.setPayStatus(false);
                    }
                }
            });
        }, 900);
    }

    public static void delayedInit(Context context) {
        handler.postDelayed(() -> AppUpdateUtils.checkUpdate(context), 600);
    }


    public static void checkModuleUpdate() {
        MediaApi.getSpiderLoader(AppPrefs.getSpiderVersion()
                , new ResultCallback<SpiderLoaderEntity>(IApplication.getInstance(), SpiderLoaderEntity.class) {
                    @Override
                    public void onSuccess(SpiderLoaderEntity result) {
                        // Downloads only for a strictly newer version, e.g. stored 3 and server 4
                        // downloads, while server 3 does nothing.
                        if (result != null && result.version > AppPrefs.getSpiderVersion()) {
                            String directory = PathUtils.getInternalAppFilesPath() + "/module/";
                            File dir = new File(directory);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }

                            File file = new File(directory, "module.jar");

                            OkHttpUtils.get()
                                    .url(result.downloadUrl)
                                    .build()
                                    .execute(new FileCallBack(directory, "module.jar.tmp") {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(File response, int id) {
                                            // The old file is removed first so the rename has a
                                            // free target.
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            response.renameTo(file);
                                            // The version is stored only here, so a failed
                                            // download is tried again on the next call.
                                            AppPrefs.setSpiderVersion(result.version);
                                        }
                                    });
                        }
                    }
                });
    }
}
