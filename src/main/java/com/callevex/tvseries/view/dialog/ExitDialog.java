/*
 * Asks the user to confirm leaving the app while showing a product ad fetched from the server. The
 * ad request starts in the constructor. If it fails, or the ad is absent or disabled, the dialog
 * dismisses and the app exits without asking. Otherwise the exit button takes focus, and the two
 * buttons either exit the app or just close the dialog.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.AdEntity;
import com.callevex.tvseries.view.SimpleZoomView;

import java.net.URLEncoder;

public class ExitDialog extends BaseDialog {

    @BindView(R.id.tvAd)
    TextView tvAd;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.adImage)
    ImageView adImage;
    @BindView(R.id.tv_exit)
    SimpleZoomView tvExit;
    @BindView(R.id.tv_saoma_tips)
    TextView tvSaomaTips;

    public ExitDialog(final Context context) {
        super(context, R.layout.dialog_exit, R.style.dialog_exit);
        // Back cannot close the dialog; only the stay or exit buttons, or the ad outcome, end it.
        setCancelable(false);
        loadAd();
    }

    private void loadAd() {
        MediaApi.getAdGoods(1, new ResultCallback<AdEntity>(context, AdEntity.class) {
            @Override
            public void handleError(int code, String msg) {
                super.handleError(code, msg);
                dismiss();
                IApplication.exitApp();
            }

            @Override
            public void onSuccess(AdEntity entity) {
                // Focus goes to the exit button before the ad check, so a key press on the default
                // focus selects exit.
                tvExit.requestFocus();
                if (entity != null && entity.isEnable()) {
                    AdEntity.AdInfoEntity adInfo = entity.getAdInfo();
                    Glide.with(context).load(entity.getImage()).placeholder(R.drawable.ic_placeholder).into(adImage);
                    // The server sends escaped two-character backslash-n pairs, and replace turns
                    // each into a real line break.
                    String title = entity.getName().replace("\\n", "\n");
                    tvAd.setText(title);
                    tvPrice.setText(adInfo.getPrice());
                    tvQuan.setText(adInfo.getCoupon());
                    // A ready-made QR image URL hides price and coupon and shows the scan prompt.
                    // Without one, the QR image is requested from an external QR service with the
                    // ad's show text URL-encoded as UTF-8, and price and coupon stay visible.
                    if (!TextUtils.isEmpty(adInfo.getQrCode())) {
                        Glide.with(context).load(adInfo.getQrCode()).placeholder(R.drawable.ic_placeholder).into(ivQrcode);
                        tvSaomaTips.setText("扫码查看详情！");
                        tvPrice.setVisibility(View.GONE);
                        tvQuan.setVisibility(View.GONE);
                    } else {
                        try {
                            String qrUrl = "http://qr.example/api/public/getQrCode?text=" + URLEncoder.encode(entity.getAdInfo().getShow(), "utf-8");
                            Glide.with(context).load(qrUrl).placeholder(R.drawable.ic_placeholder).into(ivQrcode);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    dismiss();
                    IApplication.exitApp();
                }
            }
        });
    }

    @OnClick(R.id.tv_exit)
    public void exit() {
        IApplication.exitApp();
    }

    @OnClick(R.id.tv_stay)
    public void stay() {
        dismiss();
    }
}
