/*
 * Connects a PlayRetryDialog's tvTiltle field to the R.id.tvTiltle view inside the given source
 * view, and clears it again on unbind. The constructor fills the field. unbind nulls it and the
 * held target, so a second unbind throws.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class PlayRetryDialog_ViewBinding<T extends PlayRetryDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PlayRetryDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTiltle = Utils.findRequiredViewAsType(source, R.id.tvTiltle, "field 'tvTiltle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTiltle = null;

    this.target = null;
  }
}
