/*
 * Shows a tips dialog built from an AppTipsEntity, and a payment QR code when the left button is
 * pressed. The constructor fills the title, content, optional image and button labels. doLeft
 * shows the QR area with a spinner and calls createOrder, which asks MediaApi for an order. A
 * successful order is drawn either as a remote image or as a QR bitmap encoded from its URL. A
 * request error falls back to showPayQrcode, which uses the app's system config or a bundled
 * drawable. doRight only dismisses the dialog.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.callevex.tvseries.model.AppTipsEntity;
import com.callevex.tvseries.model.OrderEntity;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.util.SessionUtils;

public class AppTipsDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.layoutQR)
    LinearLayout layoutQR;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;

    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;

    /**
     * The bound views are used straight after super, so this relies on the super constructor
     * inflating dialog_apptips and binding the fields.
     */
    public AppTipsDialog(Context context, AppTipsEntity tipsEntity) {
        super(context, R.layout.dialog_apptips, R.style.dialog_update);
        tvTitle.setText(tipsEntity.getTitle());
        // Turns each literal backslash-n pair in the content into a real line break, so "a\nb" as
        // six characters shows as two lines. A null content would throw here.
        String content = tipsEntity.getContent().replace("\\n", "\n");
        tvContent.setText(content);
        // The image view is only made visible when an image URL is given. Otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(tipsEntity.getImage())) {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(tipsEntity.getImage()).placeholder(R.drawable.ic_placeholder).into(ivImage);
        }
        // An empty or null label leaves the button text from the layout in place. The same holds
        // for the right button below.
        if (!TextUtils.isEmpty(tipsEntity.getLeftText())) {
            tvLeft.setText(tipsEntity.getLeftText());
        }
        if (!TextUtils.isEmpty(tipsEntity.getRightText())) {
            tvRight.setText(tipsEntity.getRightText());
        }
    }

    /**
     * Requests an order QR code for this device and shows it in ivQrcode. flag is passed through
     * to MediaApi unchanged, and doLeft always passes 1.
     */
    private void createOrder(int flag) {
        String deviceId = DeviceUtils.getDeviceId(context);
        User user = SessionUtils.getCurrentUser();
        // Without a logged-in user, an empty token is sent, so the request still goes out with
        // only the device id to identify it.
        MediaApi.getWxQrCode(user != null ? user.getToken() : "",deviceId, flag, new ResultCallback<OrderEntity>(context, OrderEntity.class) {
            @Override
            public void onSuccess(OrderEntity order) {
                try {
                    // A "self" pay type means codeUrl is an image address, which Glide loads. Any
                    // other type means codeUrl is the content to encode as a QR code here.
                    if ("self".equals(order.getPayType())) {
                        Glide.with(context).load(order.getCodeUrl()).into(ivQrcode);
                        loadingProgress.setVisibility(View.GONE);
                    } else {
                        // The icon shows for any non-self type. Only "wxpay" and "alipay" set an
                        // image, so other types show whatever drawable the view already holds.
                        ivPayType.setVisibility(View.VISIBLE);
                        if ("wxpay".equals(order.getPayType())) {
                            ivPayType.setImageResource(R.drawable.ic_wechat);
                        } else if ("alipay".equals(order.getPayType())) {
                            ivPayType.setImageResource(R.drawable.ic_alipay);
                        }

                        String url = order.getCodeUrl();
                        // Encodes the URL into a QR bitmap with a one-module margin in the
                        // transform color. Any exception from encoding or the views ends in the
                        // empty catch.
                        Bitmap bitmap = new QREncode.Builder(context).setColor(context.getResources().getColor(R.color.transform)).setContents(url).setMargin(1).build().encodeAsBitmap();
                        ivQrcode.setImageBitmap(bitmap);
                        loadingProgress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            // On any error code, the dialog falls back to the static payment QR code instead of
            // showing an error.
            @Override
            public void handleError(int code, String msg) {
                showPayQrcode();
            }
        });
    }

    /**
     * Fallback QR. A missing system config or an empty wx_pay_qrcode gives the bundled
     * ic_pay_qrcode with no pay-type icon. Otherwise the configured image is loaded, and pay_type
     * 1 shows the WeChat icon and 2 the Alipay icon.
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
        // The spinner is hidden on both branches.
        loadingProgress.setVisibility(View.GONE);
    }

    /**
     * Shows the QR area and spinner and hides the pay-type icon before the request starts, so a
     * stale icon from an earlier order is not shown while loading.
     */
    @OnClick(R.id.tvLeft)
    public void doLeft() {
        layoutQR.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        ivPayType.setVisibility(View.GONE);
        createOrder(1);
    }

    @OnClick(R.id.tvRight)
    public void doRight() {
        dismiss();
    }
}
