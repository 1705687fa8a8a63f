/*
 * Shows a QR code for the given string in a login-styled dialog. The constructor encodes the
 * string right after the super call.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.mylhyl.zxing.scanner.encode.QREncode;
import com.callevex.tvseries.R;

public class OtherInputDialog extends BaseDialog {

  @BindView(R.id.iv_qrcode)
  ImageView ivQrcode;



  public OtherInputDialog(Context context, String url) {
    super(context, R.layout.dialog_otherinput, R.style.dialog_login);
    showQrCode(url);
  }

  /**
   * Encodes web into a QR bitmap with margin 1, in the transform colour, and sets it on ivQrcode.
   * ivQrcode must be bound by then.
   */
  private void showQrCode(String web) {
    Bitmap bitmap = new QREncode.Builder(context)
            .setColor(context.getResources().getColor(R.color.transform))
            .setContents(web)
            .setMargin(1).build().encodeAsBitmap();
    ivQrcode.setImageBitmap(bitmap);
  }
}
