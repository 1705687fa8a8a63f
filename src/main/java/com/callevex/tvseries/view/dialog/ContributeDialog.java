/*
 * Shows a payment QR code for a contribution and watches for the payment to complete. The
 * constructor asks the server for an order. A pay type of "self" just shows the image at the
 * returned URL. For wxpay or alipay, the returned code URL is encoded into a QR bitmap, the order
 * number is saved and polling starts through the timer. Each poll runs queryOrderStatus, which
 * either finishes the payment flow and dismisses or reschedules itself, and dismissing cancels the
 * timer. On a request error a QR image from the system config, or a bundled drawable, is shown
 * instead and no polling starts.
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

import com.bumptech.glide.Glide;
import com.lib.net.ResultCallback;
import com.lib.util.DeviceUtils;
import com.lib.util.ToastUtils;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.event.PaySuccessEvent;
import com.callevex.tvseries.model.OrderEntity;
import com.callevex.tvseries.model.OrderInfoEntity;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.AppUpdateUtils;
import com.callevex.tvseries.util.DelayedRunner;
import com.callevex.tvseries.util.SessionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as its own dismiss listener so that closing the dialog by any route stops the
 * poll loop.
 */
public class ContributeDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Order number from the last successful wxpay or alipay response; it stays empty until then
     * and is sent as is by each status query.
     */
    String orderSn = "";
    int payMode = 1;

    // Polls the order state while the dialog is open
    DelayedRunner timer = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message delivered to this handler runs one status query, and that query's
            // callback decides whether another one is scheduled.
            queryOrderStatus();
        }
    });

    public ContributeDialog(final Context context) {
        super(context, R.layout.dialog_contribute, R.style.dialog_login);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        // The request starts in the constructor, so its response can arrive before or after
        // show(); the isShowing check in onSuccess keeps polling from starting while the dialog is
        // not on screen.
        requestOrder(1);
    }

    private void requestOrder(int mode) {
        String deviceId = DeviceUtils.getDeviceId(context);
        User user = SessionUtils.getCurrentUser();
        // A user who is not logged in sends an empty token; mode is passed straight through and is
        // 1 when called from the constructor.
        MediaApi.getWxQrCode(user != null ? user.getToken() : "", deviceId, mode, new ResultCallback<OrderEntity>(context, OrderEntity.class) {
            @Override
            public void handleError(int code, String msg) {
                // Cancels any pending poll before falling back to the local QR code, which has no
                // order to query.
                timer.cancel();
                showLocalQrCode();
            }

            @Override
            public void onSuccess(OrderEntity entity) {
                try {
                    // "self" shows the server's image as is and sets no order number, so no poll
                    // is scheduled on this path.
                    if ("self".equals(entity.getPayType())) {
                        Glide.with(context).load(entity.getCodeUrl()).into(ivQrcode);
                        loadingProgress.setVisibility(View.GONE);
                    } else {
                        ivPayType.setVisibility(View.VISIBLE);
                        // A pay type other than wxpay or alipay still makes the icon view visible
                        // and gets a QR code, but keeps whatever icon and title the views already
                        // had.
                        if ("wxpay".equals(entity.getPayType())) {
                            ivPayType.setImageResource(R.drawable.ic_wechat);
                            tvTitle.setText("微信，扫一扫");
                        } else if ("alipay".equals(entity.getPayType())) {
                            ivPayType.setImageResource(R.drawable.ic_alipay);
                            tvTitle.setText("支付宝，扫一扫");
                        }
                        orderSn = entity.getOrderSn();
                        String text = entity.getCodeUrl();
                        // Encodes the returned code URL text into a QR bitmap with margin 1, using
                        // the transform color resource.
                        Bitmap bitmap = new QREncode.Builder(context).setColor(context.getResources().getColor(R.color.transform))
                                .setContents(text).setMargin(1).build().encodeAsBitmap();
                        ivQrcode.setImageBitmap(bitmap);
                        loadingProgress.setVisibility(View.GONE);
                        // First poll one second after the code is shown, unless the dialog is
                        // closed.
                        if (isShowing()) timer.schedule(1000);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void queryOrderStatus() {
        // Queries the order number saved by requestOrder.
        MediaApi.getOrderInfo(orderSn, new ResultCallback<OrderInfoEntity>(context, OrderInfoEntity.class) {
            @Override
            public void onSuccess(OrderInfoEntity entity) {
                // State 1 means paid; any other state reschedules another poll one second later
                // while the dialog shows, with no upper limit.
                if (entity.getState() == 1) {
                    ToastUtils.showToastInApp("感谢支持！！");
                    // Records the payment in app preferences and, when a user is logged in, also
                    // sets VIP to 1 on the session user and saves it.
                    AppPrefs.setPayStatus(true);
                    User user = SessionUtils.getCurrentUser();
                    if (user != null) {
                        user.setVip(1);
                        SessionUtils.saveUser(user);
                    }
                    // Other screens learn of the payment through this EventBus event.
                    EventBus.getDefault().post(new PaySuccessEvent());
                    AppUpdateUtils.checkUpdateShowToast(context);
                    // Dismissing triggers onDismiss, which cancels the timer.
                    dismiss();
                } else if (isShowing()) {
                    timer.schedule(1000);
                }
            }
        });
    }

    private void showLocalQrCode() {
        // Fallback after a failed order request: a system config with a non-empty wx_pay_qrcode
        // URL is loaded with Glide, otherwise the bundled ic_pay_qrcode drawable is shown.
        if (IApplication.getInstance().getSystemConfig() != null && !TextUtils.isEmpty(IApplication.getInstance().getSystemConfig().getWx_pay_qrcode())) {
            Glide.with(context).load(IApplication.getInstance().getSystemConfig().getWx_pay_qrcode()).into(ivQrcode);
            ivPayType.setVisibility(View.VISIBLE);
            // pay_type 1 shows the WeChat icon and 2 the Alipay icon; any other value leaves the
            // icon view visible with its prior image.
            if (IApplication.getInstance().getSystemConfig().getPay_type() == 1) {
                ivPayType.setImageResource(R.drawable.ic_wechat);
            } else if (IApplication.getInstance().getSystemConfig().getPay_type() == 2) {
                ivPayType.setImageResource(R.drawable.ic_alipay);
            }

        } else {
            ivQrcode.setImageResource(R.drawable.ic_pay_qrcode);
        }
        // The spinner is hidden in both branches.
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Stops polling once the dialog closes, whether after payment or by the user.
        timer.cancel();
    }
}
