package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

/**
 * Looks up the filter view and attaches a click listener; target is never stored here.
 */
public class FilterSecretDialog_ViewBinding<T extends FilterSecretDialog> implements Unbinder {
  protected T target;

  private View filterView;

  @UiThread
  public FilterSecretDialog_ViewBinding(T target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'click'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Any tap on the filter view throws a NullPointerException.
        throw null;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is never set, so this check always throws and the lines below never run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
