package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

/**
 * Binds the reload button, but target is never assigned, so unbind always throws at its first
 * check.
 */
public class NetErrorDialog_ViewBinding<T extends NetErrorDialog> implements Unbinder {
  protected T target;

  private View reloadContentView;

  @UiThread
  public NetErrorDialog_ViewBinding(T target, View source) {
    View view;
    // Throws when the layout has no reloadContent view, naming the method 'OnReload' in the
    // message.
    view = Utils.findRequiredView(source, R.id.reloadContent, "method 'OnReload'");
    reloadContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No click handler is bound on the target.
        throw null;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is always null here, so this always throws and the cleanup lines below never run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    reloadContentView.setOnClickListener(null);
    reloadContentView = null;
  }
}
