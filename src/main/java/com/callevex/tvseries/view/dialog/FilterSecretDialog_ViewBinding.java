/*
 * Binding for FilterSecretDialog. It keeps the tv_filter view so that unbind can remove the
 * debounced click listener it set.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

/**
 * Looks up the filter view and attaches a click listener that calls the target's click.
 */
public class FilterSecretDialog_ViewBinding<T extends FilterSecretDialog> implements Unbinder {
  protected T target;

  private View filterView;

  @UiThread
  public FilterSecretDialog_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_filter view; the string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'click'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check guards against unbinding a cleared target; the listener is then removed and
    // the view reference dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
