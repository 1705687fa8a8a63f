/*
 * Binds UserInfoDialog's title, content and avatar views, and routes clicks on tvLogout, tvBind
 * and tvClose to doLogout, doBind and doClose. Each clicked view is held in its own field so
 * unbind can remove its listener and release it. unbind then nulls the target's fields and the
 * target, after which another unbind throws.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoDialog_ViewBinding<T extends UserInfoDialog> implements Unbinder {
  protected T target;

  private View logoutView;

  private View bindView;

  private View closeView;

  @UiThread
  public UserInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The lookup checks the type, so the avatar must be a CircleImageView in the layout.
    target.ivAvstar = Utils.findRequiredViewAsType(source, R.id.iv_avstar, "field 'ivAvstar'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'doLogout'");
    logoutView = view;
    // Debounced listeners keep a quick double tap from running an action twice, such as sending
    // two logout requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBind, "method 'doBind'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'doClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.ivAvstar = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
