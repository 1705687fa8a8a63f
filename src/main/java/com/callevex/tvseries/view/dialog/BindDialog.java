/*
 * Binds a phone number to the current account through a QR code and polling. show encodes a bind
 * link that carries the user token and schedules the first status check. Each check asks MediaApi
 * for the user behind the token. A user with both a token and a phone is saved and the dialog
 * closes; otherwise a new check is scheduled while the dialog still shows. Dismissing cancels any
 * pending check.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.DelayedRunner;
import com.callevex.tvseries.util.SessionUtils;

/**
 * Its own dismiss listener stops the poll timer.
 */
public class BindDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Every message this handler receives runs one status check. pollTimer.schedule is what
     * arranges those messages.
     */
    DelayedRunner pollTimer = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            checkBindStatus();
        }
    });

    /**
     * Touching outside the dialog closes it, and that dismiss also stops polling through
     * onDismiss.
     */
    public BindDialog(Context context) {
        super(context, R.layout.dialog_bind, R.style.dialog_login);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
    }

    /**
     * Completion requires a non-null user with both a non-empty token and a non-empty phone. A
     * user with a token but no phone counts as not yet bound.
     */
    public void checkBindStatus() {
        MediaApi.getUserInfoByCode(SessionUtils.getUserToken(), new ResultCallback<User>(context, User.class) {
            @Override
            public void onSuccess(User response) {
                if(response!=null&& !TextUtils.isEmpty(response.getToken())&&!TextUtils.isEmpty(response.getPhone())){
                    //success
                    ToastUtils.showToastInApp("绑定成功");
                    SessionUtils.saveUser(response);
                    dismiss();
                }else if (isShowing()){
                    // Polls again in 1000 ms while the dialog shows. A request error schedules
                    // nothing, so polling stops.
                    pollTimer.schedule(1000);
                }
            }
        });
    }

    /**
     * Cancelling here keeps a pending check from running after the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        pollTimer.cancel();
    }

    /**
     * The QR content is AppConfig.siteUrl plus the /user/bind path, with the current user token as
     * a query parameter. Polling starts 1000 ms later, and only if encoding succeeds. An exception
     * leaves no QR code and no polling.
     */
    @Override
    public void show() {
        super.show();
        try {
            Bitmap bitmap = new QREncode.Builder(context).setColor(context.getResources().getColor(R.color.transform)).setContents(AppConfig.siteUrl+"/user/bind?token="+ SessionUtils.getUserToken()).setMargin(1).build().encodeAsBitmap();
            ivQrcode.setImageBitmap(bitmap);
            pollTimer.schedule(1000);
        } catch (Exception e) {

        }
    }
}
