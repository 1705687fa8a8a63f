/*
 * Assigns AboutActivity's four text views by resource id from a source view and nulls them on
 * unbind. A second unbind throws because the target reference is cleared at the end of the first.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has
    // another type.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.feekback = Utils.findRequiredViewAsType(source, R.id.feekback, "field 'feekback'", TextView.class);
    target.communicate = Utils.findRequiredViewAsType(source, R.id.communicate, "field 'communicate'", TextView.class);
    target.statement = Utils.findRequiredViewAsType(source, R.id.statement, "field 'statement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.feekback = null;
    target.communicate = null;
    target.statement = null;

    this.target = null;
  }
}
