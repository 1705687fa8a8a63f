/*
 * Shows a text summary of the app version, Android version, device model, screen and app
 * resolutions and device ID. The summary can be copied to the clipboard or the dialog closed. The
 * text is built once in the constructor, and the copy button copies whatever the text view holds
 * at that moment.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lib.util.DeviceUtils;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.R;

public class DeviceInfoDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;

    public DeviceInfoDialog(Context context) {
        super(context, R.layout.dialog_deviceinfo, R.style.dialog_update);
        setCanceledOnTouchOutside(true);
        showDeviceInfo();
    }

    /**
     * Every entry ends in a newline except the last one, the device ID, so the copied text has no
     * trailing newline.
     */
    private void showDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("APP版本：" + AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")\n");
        // The Android version and model come from the blankj DeviceUtils, written out in full
        // because the lib DeviceUtils imported above has the same simple name.
        builder.append("安卓版本：" + com.blankj.utilcode.util.DeviceUtils.getSDKVersionName() + "\n");
        builder.append("设备型号：" + com.blankj.utilcode.util.DeviceUtils.getModel()+"\n");
        builder.append("屏幕分辨率："+ ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight()+"\n");
        builder.append("APP分辨率："+ ScreenUtils.getAppScreenWidth() + "x" + ScreenUtils.getAppScreenHeight()+"\n");
        builder.append("设备ID：" + DeviceUtils.getDeviceId(context));
        tvContent.setText(builder.toString());
    }

    @OnClick(R.id.tvCopy)
    public void doCopy() {
        // Copies the whole summary text, confirms with a toast and closes the dialog.
        ClipboardUtils.copyText(tvContent.getText().toString());
        ToastUtils.showToastInApp("复制成功");
        dismiss();
    }

    @OnClick(R.id.tvClose)
    public void doClose() {
        dismiss();
    }
}
