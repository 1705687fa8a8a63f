/*
 * Dialog showing a QR image that Glide loads in the constructor. The source is the SystemConfig
 * URL when one is set, or else the bundled ic_gzh_qr drawable. Because Glide loads asynchronously,
 * the image can appear after the dialog opens.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.SystemConfig;

public class GzhDialog extends BaseDialog {

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    public GzhDialog(Context context) {
        super(context, R.layout.dialog_gzh, R.style.dialog_login);
        SystemConfig config = IApplication.getInstance().getSystemConfig();
        if (config != null && !TextUtils.isEmpty(config.getWx_public_qrcode())) {
            Glide.with(context).load(config.getWx_public_qrcode()).into(iv_qrcode);
        } else {
            Glide.with(context).load(R.drawable.ic_gzh_qr).into(iv_qrcode);
        }
    }
}
