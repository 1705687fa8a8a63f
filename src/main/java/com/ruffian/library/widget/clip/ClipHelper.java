/*
 * Masks a ViewGroup to a shape. initClip sets up a software layer and a Porter-Duff paint, and
 * onLayout or requestShapeUpdate marks the paths stale. dispatchDraw then rebuilds the paths from
 * ClipPathManager and paints the mask. Up to O_MR1 the shape is painted in DST_IN mode, keeping
 * the content inside it. Later versions paint the area outside the shape in DST_OUT mode, erasing
 * it.
 */
package com.ruffian.library.widget.clip;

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

public class ClipHelper {
    /**
     * With DST_IN or DST_OUT set, only the painted coverage and alpha decide what is kept or
     * erased, not the colour.
     */
    private final Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected PorterDuffXfermode dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    protected PorterDuffXfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private final Path clipPath = new Path();
    private final Path outsidePath = new Path();
    private ClipPathManager clipPathManager = new ClipPathManager();

    /**
     * Starts true so the first dispatchDraw builds the paths.
     */
    private boolean pathsStale = true;
    private View view;
    private boolean shapeEnabled;

    public ClipHelper() {
        clipPaint.setAntiAlias(true);
        clipPaint.setColor(Color.BLUE);
        clipPaint.setStyle(Paint.Style.FILL);
        clipPaint.setStrokeWidth(1f);
    }

    private void rebuildPaths(int width, int height) {
        outsidePath.reset();
        // outsidePath starts as the full view rectangle; on newer SDKs the shape is cut out of it, leaving
        // the area outside the shape.
        outsidePath.addRect(0, 0, getView().getWidth() * 1.0f, getView().getHeight() * 1.0f, Path.Direction.CW);
        // For a 200 by 100 canvas the shape is built at 200x100. If either size is zero, clipPath
        // keeps its old contents and outsidePath stays the full rectangle.
        if (width > 0 && height > 0) {
            clipPathManager.setupClipLayout(width, height);
            clipPath.reset();
            clipPath.set(clipPathManager.getClipPath());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                // Path.op rewrites outsidePath in place as the rectangle minus the shape, which is
                // what the newer drawing branch paints.
                outsidePath.op(clipPath, Path.Op.DIFFERENCE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    ViewCompat.getElevation(getView()) > 0) {
                try {
                    getView().setOutlineProvider(getView().getOutlineProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getView().postInvalidate();
    }

    public boolean canClip() {
        // dispatchDraw, initClip and onLayout stop early when this is false.
        return getView() != null && getView() instanceof ViewGroup && shapeEnabled;
    }

    public void dispatchDraw(Canvas canvas) {
        if (!canClip()) return;
        // The paths are rebuilt only after requestShapeUpdate() marks them stale, not on every draw.
        if (pathsStale) {
            rebuildPaths(canvas.getWidth(), canvas.getHeight());
            pathsStale = false;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(clipPath, clipPaint);
        } else {
            canvas.drawPath(outsidePath, clipPaint);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public View getView() {
        return view;
    }

    public void initClip(View view, boolean shapeEnabled, ClipPathManager.ClipPathCreator provider) {
        this.view = view;
        this.shapeEnabled = shapeEnabled;
        if (!canClip()) return;
        getView().setDrawingCacheEnabled(true);
        getView().setWillNotDraw(false);
        // The software layer gives the transfer mode its own buffer, so only the view's pixels are
        // kept or erased, not what lies behind it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            clipPaint.setXfermode(dstInMode);
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, clipPaint);
        } else {
            clipPaint.setXfermode(dstOutMode);
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        clipPathManager.setClipPathCreator(provider);
        requestShapeUpdate();
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!canClip()) return;
        if (changed) requestShapeUpdate();
    }

    /**
     * Marks the paths stale and asks for a redraw so the next dispatchDraw rebuilds them at the new size.
     */
    public void requestShapeUpdate() {
        pathsStale = true;
        getView().postInvalidate();
    }
}
