/*
 * Checks for an app update, shows an update dialog, then downloads and installs the new APK.
 * checkUpdateByConfig asks the server only when the system config allows it. The server reply, or
 * Bugly's upgrade info when the reply's update type is 3, goes to showUpdateDialog, which stores
 * the dialog in the static field dialog. The dialog's right button leads to a storage permission
 * request, then downloadApk, whose callbacks drive that same static dialog, then installApk. So
 * showUpdateDialog must run before the download path, and only one dialog is tracked at a time.
 */
package com.callevex.tvseries.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.lib.net.ResultCallback;
import com.lib.util.LogUtils;
import com.lib.util.StorageUtils;
import com.lib.util.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.AppUpdateEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.view.dialog.AdStatusDialog;
import com.callevex.tvseries.view.dialog.AppUpdateDialog;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class AppUpdateUtils {
    /**
     * The download and permission callbacks use this to update progress, re-enable the right
     * button or close the dialog; each showUpdateDialog call replaces it.
     */
    public static AppUpdateDialog dialog;

    /**
     * 版本升级检测
     */
    public static void checkUpdate(Context context) {
        // Passes false, so no "latest version" toast appears and the dialog is skipped when its
        // version equals the stored last version.
        checkUpdateByConfig(context,false);
    }

    /**
     * 版本升级检测
     */
    public static void checkUpdateByConfig(final Context context,boolean showToast) {
        // The server is asked only when a system config is loaded and its check_update flag is
        // non-zero; otherwise Bugly's upgrade info is only read here and no dialog is shown.
        if (IApplication.getInstance().getSystemConfig() != null && IApplication.getInstance().getSystemConfig().getCheck_update() != 0) {
            requestUpdateInfo(context,showToast);
        }else {
            Beta.getUpgradeInfo();
        }
    }


    /**
     * 请求服务端的更新信息，更新类型为3时改用bugly的升级信息
     */
    private static void requestUpdateInfo(final Context context, final boolean showToast) {
        //如果没有记录的版本，以当前版本号作为记录
        if (AppPrefs.getLastVersion() == 0) {
            // Seeds the stored version once, so a first check treats the installed version as
            // already seen; getVersionCode returns 0 on failure, which leaves the record at 0 and
            // repeats this step next time.
            AppPrefs.setLastVersion(getVersionCode(IApplication.getInstance()));
        }
        MediaApi.checkUpdate(new ResultCallback<AppUpdateEntity>(IApplication.getInstance(), AppUpdateEntity.class) {
            @Override
            public void onSuccess(AppUpdateEntity data) {
                // A null reply or an update type below 1 means no update; the toast then appears
                // only when showToast is true.
                if (data != null && data.getUpdateType() >= 1) {
                    AppUpdateEntity checkEntity = data;
                    //需要使用bugly
                    if (data.getUpdateType() == 3 ) {
                        // Bugly's info replaces the server entity entirely, including its update
                        // type; if Bugly has no info the entity becomes null and showUpdateDialog
                        // returns without showing anything.
                        Beta.checkUpgrade(false,true);
                        UpgradeInfo info =  Beta.getUpgradeInfo();
                        AppUpdateEntity appUpdateEntity = null;
                        if (info != null) {
                            appUpdateEntity = new AppUpdateEntity();
                            appUpdateEntity.setContent(info.newFeature);
                            appUpdateEntity.setTitle(info.title);
                            appUpdateEntity.setDownloadUrl(info.apkUrl);
                            appUpdateEntity.setUpdateType(info.updateType);
                            appUpdateEntity.setVersionCode(info.versionCode);
                            appUpdateEntity.setVersionName(info.versionName);
                        }
                        checkEntity = appUpdateEntity;
                    }
                    // showToast is passed as the force flag, so a user-triggered check shows the
                    // dialog even for the version recorded as last seen.
                    showUpdateDialog(context, checkEntity,showToast);
                }else {
                    if (showToast) {
                        ToastUtils.showToastInApp("已经是最新版了");
                    }
                }
            }
        });
    }

    /**
     * 显示更新界面
     */
    public static void showUpdateDialog(final Context context, final AppUpdateEntity entity,boolean force) {
        if (entity == null)
            return;
        // Example: stored last version 12, entity version code 12 and force false returns here;
        // version code 13 shows the dialog.
        if (!force && AppPrefs.getLastVersion() == entity.getVersionCode()) {
            return;
        }
        // Default button labels, used when the entity leaves its own left or right text empty.
        String left = "支持一下";
        String right = "立即更新";
        if(!TextUtils.isEmpty(entity.getLeftText())){
            left = entity.getLeftText();
        }
        if(!TextUtils.isEmpty(entity.getRightText())){
            right = entity.getRightText();
        }
        dialog = new AppUpdateDialog(context, entity,left,right) {
            @Override
            public void doLeft() {
                startPay();
            }

            @Override
            public void doRight() {
                // Update type 5 shows an AdStatusDialog instead of starting a download.
                if (entity.getUpdateType() == 5){
                    new AdStatusDialog(context, 2).show();
                    return;
                }
                // Disabled so repeated taps cannot start several downloads; the error and
                // permission-denied paths turn it back on.
                tvRight.setEnabled(false);
                requestPermissionThenUpdate(context, entity);
            }

        };
        // Resets the progress display to zero before the dialog appears.
        dialog.setDownloadProgress(0);
        dialog.show();
    }




    /**
     * 下载Apk
     */
    public static void downloadApk(final Context context, final AppUpdateEntity entity) {
        final String dirPath = StorageUtils.getCacheDir() + "/download/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //如果本地有此版本的升级APK，先删除
        String fileName = "app_" + entity.getVersionName() + ".apk";
        File file = new File(dirPath, fileName);
        if (file.exists()) {
            file.delete();
        }
        LogUtils.debug("TTT",entity.getDownloadUrl());
        final String tag = "update_v:" + entity.getVersionName();
        String downloadUrl = entity.getDownloadUrl();
        // Cancels any running request with the same tag, so two downloads of one version never
        // write the same file at once.
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get()
                .url(downloadUrl)
                .tag(tag)
                .build()
                .execute(new FileCallBack(dirPath, fileName) {

                    @Override
                    public void onResponse(File response, int id) {
                        // dialog is read when the callback runs, so it is whichever dialog
                        // showUpdateDialog created last.
                        dialog.dismiss();
                        //APK已保存到本地，名字为"app_"+版本名+.apk
                        installApk(context, response);

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1; e.g. 0.375 becomes 37 after the int
                        // cast.
                        dialog.setDownloadProgress((int) (100 * progress));

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed download the right button is re-enabled and the dialog is
                        // closed.
                        dialog.tvRight.setEnabled(true);
                        dialog.cancel();

                    }
                });


    }


    //安装应用的流程
    private static void installApk(Context context, File apkfile) {
        // Opens the package installer for the downloaded APK, choosing the URI kind by platform
        // version.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上使用此方法
            Uri apkUri = FileProvider.getUriForFile(context, "com.video.taiji.fileprovider", apkfile);
            // From Android 7.0 a file URI cannot be handed to another app, so a FileProvider
            // content URI with read permission is used; setFlags comes before addFlags because
            // setFlags replaces all flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            //小于7.0调用此方法
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 获取自己APP的版本号
     *
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // The result stays 0 if the package lookup throws.
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    /**
     * 获取自己APP的版本名字
     */
    public static String getVersionName(Context context) {
        String versionName = " ";
        try {
            // A null or zero-length name is normalized here; if the lookup throws, the initial
            // value set above is returned.
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
    
    
    public static void checkUpdateNotify(Context context) {
        // Skips the system-config check and forces both the dialog and the toast, unlike
        // checkUpdate.
        requestUpdateInfo(context, true);
    }

    public static void checkUpdateShowToast(Context context) {
        // Behaves the same as checkUpdateNotify.
        requestUpdateInfo(context, true);
    }

    //请求权限
    public static void requestPermissionThenUpdate(Context context, AppUpdateEntity entity) {
        // Asks for external storage write permission through Acp, with its rationale and denial
        // texts; the download starts only when the permission is granted.
        Acp.getInstance(context)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .setDeniedMessage("您拒绝了我自动更新 >>")
                                .setDeniedCloseBtn("拒绝")
                                .setDeniedSettingBtn("开启权限")
                                .setRationalMessage("开启权限可以自动更新APP哦")
                                .setRationalBtn("允许")
                                .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        downloadApk(context, entity);
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        // Uses the static dialog, so showUpdateDialog must have run; the button
                        // disabled in doRight is turned back on.
                        dialog.tvRight.setEnabled(true);
                        ToastUtils.showToast(context, "您拒绝了读写SD卡，不能更新APP");
                    }
                });
    }
}
