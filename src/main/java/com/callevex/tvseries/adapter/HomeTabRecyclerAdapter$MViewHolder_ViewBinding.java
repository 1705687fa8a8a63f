/*
 * Connects a HomeTabRecyclerAdapter tab holder to its row. The constructor stores the required
 * tvTab TextView in the holder and throws if it is absent, and unbind clears it. A second unbind
 * throws because the first call nulls target.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class HomeTabRecyclerAdapter$MViewHolder_ViewBinding<T extends HomeTabRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTabRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tvTab, "field 'tvTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab = null;
  }
}
