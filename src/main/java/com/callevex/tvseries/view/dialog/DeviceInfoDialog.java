package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.c;
import com.blankj.utilcode.util.d;
import com.blankj.utilcode.util.f;
import com.blankj.utilcode.util.p;
import com.lib.util.DeviceUtils;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.R;

/**
 * Shows app, OS, screen and device details, with a button that copies them.
 */
public class DeviceInfoDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;

    public DeviceInfoDialog(Context context) {
        super(context, R.layout.dialog_deviceinfo, R.style.dialog_update);
        setCanceledOnTouchOutside(true);
        showDeviceInfo();
    }

    private void showDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("APP版本：" + c.d() + "(" + c.b() + ")\n");
        builder.append("安卓版本：" + f.b() + "\n");
        builder.append("设备型号：" + f.a()+"\n");
        builder.append("屏幕分辨率："+ p.d() + "x" + p.c()+"\n");
        builder.append("APP分辨率："+ p.b() + "x" + p.a()+"\n");
        // The device ID is appended last without a trailing newline.
        builder.append("设备ID：" + DeviceUtils.getDeviceId(context));
        tvContent.setText(builder.toString());
    }

    @OnClick(R.id.tvCopy)
    public void doCopy() {
        // Copies exactly the text shown, then closes.
        d.a(tvContent.getText().toString());
        ToastUtils.showToastInApp("复制成功");
        dismiss();
    }

    @OnClick(R.id.tvClose)
    public void doClose() {
        dismiss();
    }
}
