/*
 * Shows a QR code fetched for one ad position and polls the server until it reports the ad as
 * watched. It then closes and starts an APK download when the answer carries an update and
 * AppUpdateUtils.dialog is set. The constructor binds views before loading, because the network
 * callbacks write to them. The adState field is shared: the QR and scheme responses each overwrite
 * it, state checks read its scene, and the phone button reads its scheme and webUrl. A
 * DelayedRunner drives the polling, and dismissing the dialog cancels it.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.AdStateEntity;
import com.callevex.tvseries.model.AppUpdateEntity;
import com.callevex.tvseries.util.AppUpdateUtils;
import com.callevex.tvseries.util.DelayedRunner;

import java.net.URLEncoder;

public class AdStatusDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    ImageView qrCodeView;
    ProgressBar loadingProgress;
    TextView titleView, phoneButton;
    int adPosition;
    AdStateEntity adState;
    /**
     * Each message delivered to this handler runs one state check, and that check decides whether
     * to schedule the next.
     */
    DelayedRunner timer = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            checkAdResult();
        }
    });

    public AdStatusDialog(Context context, int adPosition) {
        super(context, R.layout.dialog_ad_status, R.style.dialog_login);
        this.adPosition = adPosition;
        setCanceledOnTouchOutside(false);
        // Listening to its own dismissal is what stops polling however the dialog is closed.
        setOnDismissListener(this);

        bindViews();
        loadAdImage();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        timer.cancel();
    }

    private void loadAdImage() {
        loadingProgress.setVisibility(View.VISIBLE);
        MediaApi.getAdQrcode(adPosition, new ResultCallback<AdStateEntity>(context, AdStateEntity.class) {
            @Override
            public void onSuccess(AdStateEntity result) {
                try {
                    adState = result;
                    if (!TextUtils.isEmpty(result.showTxt)) {
                        String showTxt = result.showTxt.replace("\\n", "\n");
                        titleView.setText(showTxt);
                    }
                    // The image string is split on commas and its second piece is Base64-decoded,
                    // so a value with no comma throws. The catch below then leaves the spinner
                    // showing with no polling started.
                    byte[] imageData = Base64.decode(result.image.split(",")[1], 0);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    qrCodeView.setImageBitmap(bitmap);
                    loadingProgress.setVisibility(View.GONE);
                    // Polling starts only once the QR code is on screen, and not once the dialog is
                    // closed; each check reschedules itself until the server reports success.
                    if (isShowing()) timer.schedule(1000);
                    // The landing-page button is offered only on devices PhoneUtils reports as
                    // phones.
                    if (PhoneUtils.isPhone()) {
                        loadContactInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(int code, String message) {
                // After a failed QR request the spinner stays visible and no check remains
                // pending.
                timer.cancel();
            }

        });
    }

    // 检查广告回调结果
    private void checkAdResult() {
        // adState is non-null here because polling is only scheduled after the QR response stored
        // it; if the scheme response has since replaced it, that response's scene is polled.
        MediaApi.getAdState(adState.scene, new ResultCallback<AdStateEntity>(context, AdStateEntity.class) {
            @Override
            public void onSuccess(AdStateEntity result) {
                if (result.status) {
                    ToastUtils.showToastInApp("广告观看成功！！");
                    dismiss();
                    AppUpdateEntity appUpdate = result.appUpdate;
                    if (appUpdate != null && AppUpdateUtils.dialog != null) {
                        AppUpdateUtils.downloadApk(context, appUpdate);
                    }
                } else {
                    // Not done yet: check again after 2.2 seconds while the dialog shows.
                    if (isShowing()) timer.schedule(2200);
                }
            }
        });
    }

    // 显示落地页和联系方式
    private void loadContactInfo() {
        MediaApi.getAdScheme(adPosition, new ResultCallback<AdStateEntity>(context, AdStateEntity.class) {
            @Override
            public void onSuccess(AdStateEntity result) {
                adState = result;
                if (!TextUtils.isEmpty(result.showTxt)) {
                    String showTxt = result.showTxt.replace("\\n", "\n");
                    titleView.setText(showTxt);
                }
            }
        });
        // The button is shown and wired at once, before getAdScheme answers, so an early click
        // uses the scheme and webUrl from the QR response.
        phoneButton.setVisibility(View.VISIBLE);
        phoneButton.setOnClickListener(this::openScheme);
    }

    private void bindViews() {
        loadingProgress = findViewById(R.id.loading_progress);
        titleView = findViewById(R.id.tv_title);
        qrCodeView = findViewById(R.id.iv_qrcode);
        phoneButton = findViewById(R.id.tv_phone_btn);
    }

    private void openScheme(View view) {
        if (!TextUtils.isEmpty(adState.scheme)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The scheme is encoded with the one-argument URLEncoder and appended as a query
            // parameter; for example, a scheme of "a b&c" becomes a+b%26c.
            intent.setData(Uri.parse(adState.webUrl + "?scheme=" + URLEncoder.encode(adState.scheme)));
            context.startActivity(intent);
        }
    }

}
