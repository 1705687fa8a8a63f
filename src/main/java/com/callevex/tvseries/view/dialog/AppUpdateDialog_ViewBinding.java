/*
 * Butter Knife binder for AppUpdateDialog. The constructor looks up all nine required views,
 * stores the two buttons and attaches debounced listeners that call doLeft and doRight. unbind
 * nulls every field, removes both listeners and clears target. A second unbind therefore throws.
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

public class AppUpdateDialog_ViewBinding<T extends AppUpdateDialog> implements Unbinder {
  /**
   * The button views are held so that unbind can detach their listeners.
   */
  private View leftView;
  private View rightView;
  protected T target;


  @UiThread
  public AppUpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looked up as a plain View so the one object both fills tvLeft after the cast and receives
    // the click listener.
    View btnLeft = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'doLeft'");
    target.tvLeft = Utils.castView(btnLeft, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    this.leftView = btnLeft;
    // Debouncing drops repeat clicks until the posted re-enable runs, so one burst of presses
    // calls doLeft once.
    btnLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLeft();
      }
    });
    View btnRight = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'doRight'");
    target.tvRight = Utils.castView(btnRight, R.id.tvRight, "field 'tvRight'", TextView.class);
    this.rightView = btnRight;
    // Same debounced wiring for the right button and doRight.
    btnRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRight();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.layoutQR = Utils.findRequiredViewAsType(source, R.id.layoutQR, "field 'layoutQR'", LinearLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
  }

  /**
   * Clears view fields first, then listeners, then target. Nulling target last is what makes a
   * repeated call fail the check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.progressbar = null;
    target.layoutQR = null;
    target.ivQrcode = null;
    target.loadingProgress = null;
    target.ivPayType = null;

    // Removing the listeners stops later clicks from calling into a target whose views are already
    // null.
    this.leftView.setOnClickListener(null);
    this.leftView = null;
    this.rightView.setOnClickListener(null);
    this.rightView = null;

    this.target = null;
  }
}
