package com.ruffian.library.widget.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

public class a_2 {
    private final Paint a = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected PorterDuffXfermode b = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    protected PorterDuffXfermode c = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private final Path d = new Path();
    private final Path e = new Path();
    private b f = new b();

    private boolean g = true;
    private View h;
    private boolean i;

    public a_2() {
        a.setAntiAlias(true);
        a.setColor(Color.BLUE);
        a.setStyle(Paint.Style.FILL);
        a.setStrokeWidth(1f);
    }

    private void a(int width, int height) {
        e.reset();
        // e starts as the full view rectangle; on newer SDKs the shape is cut out of it, leaving
        // the area outside the shape.
        e.addRect(0, 0, d().getWidth() * 1.0f, d().getHeight() * 1.0f, Path.Direction.CW);
        // With a zero size only the full rectangle is rebuilt and the shape path is left as
        // before.
        if (width > 0 && height > 0) {
            f.c(width, height);
            d.reset();
            d.set(f.a());
            // Above O_MR1 the outside region is drawn with DST_OUT; at or below, the shape itself
            // is drawn with DST_IN.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                e.op(d, Path.Op.DIFFERENCE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    ViewCompat.getElevation(d()) > 0) {
                try {
                    // Setting the outline provider again makes the view rebuild its outline for
                    // the new size.
                    d().setOutlineProvider(d().getOutlineProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        d().postInvalidate();
    }

    public boolean b() {
        return d() != null && d() instanceof ViewGroup && i;
    }

    public void c(Canvas canvas) {
        if (!b()) return;
        // The paths are rebuilt only after g() marks them stale, not on every draw.
        if (g) {
            a(canvas.getWidth(), canvas.getHeight());
            g = false;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(d, a);
        } else {
            canvas.drawPath(e, a);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            d().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public View d() {
        return h;
    }

    public void e(View view, boolean shapeEnabled, b.a_2 provider) {
        this.h = view;
        this.i = shapeEnabled;
        // Nothing is set up unless the view is a ViewGroup and shaping is enabled.
        if (!b()) return;
        d().setDrawingCacheEnabled(true);
        d().setWillNotDraw(false);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            a.setXfermode(c);
            d().setLayerType(View.LAYER_TYPE_SOFTWARE, a);
        } else {
            a.setXfermode(b);
            d().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        f.b(provider);
        g();
    }

    public void f(boolean changed, int l, int t, int r, int b) {
        if (!b()) return;
        if (changed) g();
    }

    /**
     * Marks the paths stale and asks for a redraw so the next c rebuilds them at the new size.
     */
    public void g() {
        g = true;
        d().postInvalidate();
    }
}
