// Stand-in for the zxing scanner library's QREncode (obfuscated as d.f, its Builder as f.b): encodes text as a
// QR bitmap through zxing core.
package com.mylhyl.zxing.scanner.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class f {

    private final String contents;
    private final int background;
    private final int margin;
    private final int size;

    private f(b builder) {
        contents = builder.contents;
        background = builder.color;
        margin = builder.margin;
        DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
        size = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
    }

    /**
     * 生成二维码图片：码点为黑色，其余为 Builder 设置的颜色；内容无法编码时返回 null
     */
    public Bitmap a() {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class b {

        private final Context context;
        private String contents;
        private int color = Color.WHITE;
        private int margin = 4;

        public b(Context context) {
            this.context = context;
        }

        public b r(int color) {
            this.color = color;
            return this;
        }

        public b s(String contents) {
            this.contents = contents;
            return this;
        }

        public b v(int margin) {
            this.margin = margin;
            return this;
        }

        public f a() {
            return new f(this);
        }
    }
}
