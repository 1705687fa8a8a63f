/*
 * Shows an app update prompt from an AppUpdateEntity, with a download progress bar and an optional
 * payment QR code. The constructor sets the texts, makes the dialog non-cancelable for update type
 * 2, and registers itself as dismiss listener. Callers drive the download bar through
 * setDownloadProgress and can call startPay. startPay shows the QR area and runs createOrder,
 * which has the same success and fallback handling as the tips dialog. Every dismiss stores the
 * entity's version code in AppPrefs, and show moves focus to the left button after a short delay.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lib.net.ResultCallback;
import com.lib.util.DeviceUtils;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.AppUpdateEntity;
import com.callevex.tvseries.model.OrderEntity;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.SessionUtils;

/**
 * Listens to its own dismiss, as registered in the constructor, so that the version is recorded
 * however the dialog closes.
 */
public class AppUpdateDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    /**
     * Public, unlike the other views, so code outside the class can reach the right button
     * directly.
     */
    @BindView(R.id.tvRight)
    public TextView tvRight;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.layoutQR)
    LinearLayout layoutQR;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;

    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;

    /**
     * Kept after construction because onDismiss reads its version code.
     */
    AppUpdateEntity updateEntity;

    /**
     * leftText and rightText are always applied, unlike in the tips dialog, so null or empty
     * values replace the layout labels.
     */
    public AppUpdateDialog(Context context, AppUpdateEntity updateEntity, String leftText, String rightText) {
        super(context, R.layout.dialog_appupdate, R.style.dialog_update);
        this.updateEntity = updateEntity;
        tvTitle.setText(updateEntity.getTitle());
        // Turns each literal backslash-n into a line break. A null content throws here.
        String content = updateEntity.getContent().replace("\\n", "\n");
        tvContent.setText(content);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        // Update type 2 disables cancel, so the back key cannot close the dialog. Every other type
        // keeps the default cancelable behavior.
        if (updateEntity.getUpdateType() == 2) {
            setCancelable(false);
        }
        setOnDismissListener(this);
    }

    /**
     * Requests an order QR code for this device. A missing user sends an empty token. A "self" pay
     * type loads codeUrl as an image, and any other type encodes codeUrl into a QR bitmap here.
     */
    private void createOrder(int flag) {
        String deviceId = DeviceUtils.getDeviceId(context);
        User user = SessionUtils.getCurrentUser();
        MediaApi.getWxQrCode(user != null ? user.getToken() : "",deviceId, flag, new ResultCallback<OrderEntity>(context, OrderEntity.class) {
            @Override
            public void onSuccess(OrderEntity order) {
                try {
                    if ("self".equals(order.getPayType())) {
                        Glide.with(context).load(order.getCodeUrl()).into(ivQrcode);
                        loadingProgress.setVisibility(View.GONE);
                    } else {
                        // The icon is shown for every non-self type, but is only set for "wxpay"
                        // or "alipay". Any other value keeps the view's previous drawable.
                        ivPayType.setVisibility(View.VISIBLE);

                        if ("wxpay".equals(order.getPayType())) {
                            ivPayType.setImageResource(R.drawable.ic_wechat);
                        } else if ("alipay".equals(order.getPayType())) {
                            ivPayType.setImageResource(R.drawable.ic_alipay);
                        }

                        // The URL is encoded with a one-module margin in the transform color.
                        // Exceptions from this block go to the empty catch.
                        String url = order.getCodeUrl();
                        Bitmap bitmap = new QREncode.Builder(context).setColor(context.getResources().getColor(R.color.transform)).setContents(url).setMargin(1).build().encodeAsBitmap();
                        ivQrcode.setImageBitmap(bitmap);
                        loadingProgress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            // Any request error shows the static payment QR code from the system config, or the
            // bundled one.
            @Override
            public void handleError(int code, String msg) {
                showPayQrcode();
            }
        });
    }

    /**
     * A null config or an empty wx_pay_qrcode gives ic_pay_qrcode. Otherwise the configured image
     * is loaded, with the icon for pay_type 1 (WeChat) or 2 (Alipay). The spinner is hidden in
     * both cases.
     */
    private void showPayQrcode() {
        if (IApplication.getInstance().getSystemConfig() == null || TextUtils.isEmpty(IApplication.getInstance().getSystemConfig().getWx_pay_qrcode())) {
            ivQrcode.setImageResource(R.drawable.ic_pay_qrcode);
        } else {
            Glide.with(context).load(IApplication.getInstance().getSystemConfig().getWx_pay_qrcode()).into(ivQrcode);
            ivPayType.setVisibility(View.VISIBLE);
            if (IApplication.getInstance().getSystemConfig().getPay_type() == 1) {
                ivPayType.setImageResource(R.drawable.ic_wechat);
            } else if (IApplication.getInstance().getSystemConfig().getPay_type() == 2) {
                ivPayType.setImageResource(R.drawable.ic_alipay);
            }
        }
        loadingProgress.setVisibility(View.GONE);
    }

    /**
     * The bar becomes visible on the first positive value and is never hidden here. For example, 0
     * keeps a hidden bar hidden while still setting 0, and 35 then reveals it at 35.
     */
    public void setDownloadProgress(int progress){
        if(progress>0&& progressbar.getVisibility()== View.GONE){
            progressbar.setVisibility(View.VISIBLE);
        }
        progressbar.setProgress(progress);
    }

    /**
     * The QR area and spinner appear before the request, and the pay-type icon is hidden until the
     * order response decides it.
     */
    public void startPay() {
        layoutQR.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        ivPayType.setVisibility(View.GONE);
        createOrder(1);
    }

    @OnClick(R.id.tvLeft)
    public void doLeft() {
        throw null;
    }

    @OnClick(R.id.tvRight)
    public void doRight() {
        throw null;
    }

    /**
     * Runs on every dismiss, including the one after a cancel, and stores the entity's version
     * code.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppPrefs.setLastVersion(updateEntity.getVersionCode());
    }

    /**
     * The focus request is posted with a 90 ms delay on a Handler bound to the calling thread's
     * looper, so it runs after show has returned.
     */
    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvLeft.requestFocus();
            }
        }, 90);
    }
}
