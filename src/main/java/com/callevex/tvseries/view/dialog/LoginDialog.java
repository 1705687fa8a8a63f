/*
 * QR login dialog that polls the server until a scan yields a user with a token. show() opens the
 * dialog and asks MediaApi for a login path. On reply it builds a random scene code, encodes site
 * URL, path and code as a QR image, and schedules the first poll in 1 s. Each poll sends the scene
 * code to getUserInfoByCode. Success saves the user, posts LoginEvent and dismisses, and onDismiss
 * then cancels any pending poll.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.event.LoginEvent;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.util.DelayedRunner;
import com.callevex.tvseries.util.SessionUtils;
import com.callevex.tvseries.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.security.SecureRandom;

public class LoginDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    /**
     * Random code made on each show, embedded in the QR URL and sent with every poll; it is null
     * until the login URL reply arrives.
     */
    String sceneCode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.loading_progress)
    ProgressBar loading;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Runs pollLogin whenever its handler gets a message; this class controls it only through
     * schedule(1000) and cancel().
     */
    DelayedRunner pollTimer = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pollLogin();
        }
    });


    public LoginDialog(Context context, boolean visitor) {
        super(context, R.layout.dialog_login, R.style.dialog_login);
        setCanceledOnTouchOutside(false);
        // Registering itself as dismiss listener means every way the dialog closes also stops
        // polling.
        setOnDismissListener(this);

        // visitor only chooses which title text appears above the code.
        if (visitor) {
            tvTitle.setText("截图，APP退到后台\n微信识别二维码登陆");
        } else {
            tvTitle.setText("微信扫描二维码登陆");
        }
    }

    public void pollLogin() {
        // Within this class, the first poll is scheduled only after show()'s reply has set
        // sceneCode.
        MediaApi.getUserInfoByCode(sceneCode, new ResultCallback<User>(context, User.class) {
            @Override
            public void onSuccess(User user) {
                // A reply without a token counts as not logged in yet and, while the dialog shows,
                // reschedules another poll in 1 s.
                if (user != null && !TextUtils.isEmpty(user.getToken())) {
                    ToastUtils.showToastInApp("登陆成功");
                    SessionUtils.saveUser(user);
                    EventBus.getDefault().post(new LoginEvent());
                    // dismiss() triggers onDismiss, which cancels the timer, so no poll follows a
                    // successful login.
                    dismiss();
                } else if (isShowing()) {
                    pollTimer.schedule(1000);
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        pollTimer.cancel();
    }

    @Override
    public void show() {
        super.show();
        // Each show requests a fresh path and makes a new code, and the loading bar stays visible
        // until this reply arrives.
        MediaApi.getLoginUrl(new ResultCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String url) {
                loading.setVisibility(View.GONE);
                try {
                    SecureRandom random = new SecureRandom();
                    QREncode.Builder codeBuilder = new QREncode.Builder(context);
                    // The long and int are added numerically before string concatenation begins,
                    // then 5 random characters are appended. For example, 1000 + 5 + "abcde" gives
                    // "1005abcde".
                    sceneCode = System.currentTimeMillis() + random.nextInt() + StringUtils.randomString(5);
                    Bitmap codeBitmap = codeBuilder
                            .setColor(context.getResources().getColor(R.color.transform))
                            .setContents(AppConfig.siteUrl + url + "?code=" + sceneCode)
                            .setMargin(1)
                            .build().encodeAsBitmap();
                    ivQrcode.setImageBitmap(codeBitmap);
                    // Polling starts only after the QR is shown, and not once the dialog is
                    // closed; an exception here skips polling, leaving the dialog without a code.
                    if (isShowing()) pollTimer.schedule(1000);
                } catch (Exception e) {
                }
            }
        });
    }
}
