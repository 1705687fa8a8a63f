/*
 * Dialog that shows a QR code for the given url. The constructor encodes the url into a bitmap
 * using the transform colour and margin 1, then sets it on ivQrcode; touching outside closes the
 * dialog.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.mylhyl.zxing.scanner.encode.QREncode;
import com.callevex.tvseries.R;

public class GetAppDialog extends BaseDialog {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    public GetAppDialog(Context context,String url) {
        super(context, R.layout.dialog_get_app, R.style.dialog_login);
        setCanceledOnTouchOutside(true);

        QREncode.Builder codeBuilder = new QREncode.Builder(context);
        Bitmap codeBitmap = codeBuilder
                .setColor(context.getResources().getColor(R.color.transform))
                .setContents(url)
                .setMargin(1)
                .build().encodeAsBitmap();
        ivQrcode.setImageBitmap(codeBitmap);
    }
}
