/*
 * Assigns MediaDescribeDialog's tvDescribe from the inflated layout. unbind clears the field and
 * target, so a second unbind throws.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class MediaDescribeDialog_ViewBinding<T extends MediaDescribeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MediaDescribeDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.tv_describe is missing or is not a TextView.
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDescribe = null;

    target = null;
  }
}
