/*
 * Fills TrdLoginDialog's tvTitle from the view with id tv_title and clears it on unbind. The id
 * and the field name differ, and the id decides which view is used. A second unbind throws.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class TrdLoginDialog_ViewBinding<T extends TrdLoginDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TrdLoginDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
