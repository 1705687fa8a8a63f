/*
 * Fills a FilterWayRecyclerAdapter row holder from its row view. tvFilter is found as a TextView,
 * and the dir_fouce and dir_select marker views are found as plain Views; each lookup throws if
 * its view is missing. unbind clears all three fields and the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class FilterWayRecyclerAdapter$MViewHolder_ViewBinding<T extends FilterWayRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterWayRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.dirFouce = Utils.findRequiredView(source, R.id.dir_fouce, "field 'dirFouce'");
    target.dirSelect = Utils.findRequiredView(source, R.id.dir_select, "field 'dirSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.dirFouce = null;
    target.dirSelect = null;
  }
}
