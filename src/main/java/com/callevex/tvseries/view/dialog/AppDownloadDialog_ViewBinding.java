/*
 * Butter Knife binder for AppDownloadDialog. The constructor looks up the required tv_title view
 * under source as a TextView, and unbind checks the target field before anything else.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class AppDownloadDialog_ViewBinding<T extends AppDownloadDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AppDownloadDialog_ViewBinding(T target, View source) {
    // This lookup throws if source lacks a view with this id or the view is not a TextView, and
    // names tvTitle in the message.
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is reported as bindings already cleared, through an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
