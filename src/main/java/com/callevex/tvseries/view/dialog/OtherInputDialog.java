package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.mylhyl.zxing.scanner.d.f;
import com.callevex.tvseries.R;

public class OtherInputDialog extends BaseDialog {

  @BindView(R.id.iv_qrcode)
  ImageView ivQrcode;



  public OtherInputDialog(Context context, String url) {
    super(context, R.layout.dialog_otherinput, R.style.dialog_login);
    showQrCode(url);
  }

  /**
   * Builds the bitmap from the given string and shows it in ivQrcode, which must already be bound.
   */
  private void showQrCode(String web) {
    Bitmap bitmap = new f.b(context)
            .r(context.getResources().getColor(R.color.transform))
            .s(web)
            .v(1).a().a();
    ivQrcode.setImageBitmap(bitmap);
  }
}
