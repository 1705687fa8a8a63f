/*
 * Binding for HomeLeftMenuDialog. The constructor looks up ivMenubg as an ImageView, which throws
 * if the id is missing or the view has another type. unbind throws IllegalStateException when
 * target is already null.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class HomeLeftMenuDialog_ViewBinding<T extends HomeLeftMenuDialog> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLeftMenuDialog_ViewBinding(T target, View source) {
    ImageView menuBackground = Utils.findRequiredViewAsType(source, R.id.ivMenubg, "field 'ivMenubg'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
