/*
 * Assigns a MainActivity2's recycler view and root frame layout by resource id from a source view.
 * unbind clears those fields and the target, so the binding no longer holds the view tree after
 * the screen ends.
 */
package com.callevex.tvseries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.view.TVRecyclerView;

public class MainActivity2_ViewBinding<T extends MainActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.home2Rv = Utils.findRequiredViewAsType(source, R.id.home2_rv, "field 'home2Rv'", TVRecyclerView.class);
    target.home_all_view = Utils.findRequiredViewAsType(source, R.id.home_all_view, "field 'home_all_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home2Rv = null;
    target.home_all_view = null;

    this.target = null;
  }
}
