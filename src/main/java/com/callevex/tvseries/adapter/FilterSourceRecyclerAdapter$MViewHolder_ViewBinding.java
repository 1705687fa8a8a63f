/*
 * Binds a FilterSourceRecyclerAdapter row holder to its layout. The constructor finds the required
 * tv_filter TextView in the row and stores it in the holder's tvFilter field, and unbind clears
 * that field again. unbind works once per binding: the first call nulls target, so a second call
 * throws.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class FilterSourceRecyclerAdapter$MViewHolder_ViewBinding<T extends FilterSourceRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterSourceRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
  }
}
