/*
 * Butter Knife binder for AppTipsDialog. The constructor fills all nine view fields of the target
 * from source and wires the left and right buttons to doLeft and doRight. unbind reverses this. It
 * nulls the fields, detaches both click listeners and clears target, so the binder can be unbound
 * only once.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class AppTipsDialog_ViewBinding<T extends AppTipsDialog> implements Unbinder {
    /**
     * The left and right button views are kept here so that unbind can remove their click
     * listeners.
     */
    private View leftView;
    private View rightView;
    protected T target;


    @UiThread
    public AppTipsDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        // The button is fetched as a plain View first, because the same object is both cast into
        // the tvLeft field and given the click listener. The error text names both the field and
        // doLeft.
        View btnLeft = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'doLeft'");
        target.tvLeft = Utils.castView(btnLeft, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        this.leftView = btnLeft;
        // Butter Knife's DebouncingOnClickListener drops further clicks until its re-enable posted
        // to the main thread runs, so a fast double press calls doLeft only once.
        btnLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doLeft();
            }
        });
        View btnRight = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'doRight'");
        target.tvRight = Utils.castView(btnRight, R.id.tvRight, "field 'tvRight'", TextView.class);
        this.rightView = btnRight;
        // Same pattern as the left button: a debounced click goes to doRight.
        btnRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doRight();
            }
        });
        target.layoutQR = Utils.findRequiredViewAsType(source, R.id.layoutQR, "field 'layoutQR'", LinearLayout.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    }

    /**
     * The fields are nulled first, then the stored buttons lose their listeners so clicks no
     * longer reach the target, and target is cleared last.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching the already-nulled
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvTitle = null;
            target.tvContent = null;
            target.ivImage = null;
            target.tvLeft = null;
            target.tvRight = null;
            target.layoutQR = null;
            target.ivQrcode = null;
            target.loadingProgress = null;
            target.ivPayType = null;
            this.leftView.setOnClickListener(null);
            this.leftView = null;
            this.rightView.setOnClickListener(null);
            this.rightView = null;
            this.target = null;
        }
    }
}
