/*
 * Wires a source-tab holder to its row view: the constructor stores the holder and fills tvFilter
 * from tv_filter, failing if the layout lacks that id; unbind clears both.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class SearchSourceRecyclerAdapter$MViewHolder_ViewBinding<T extends SearchSourceRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSourceRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because unbind nulls target as its last step, calling it again throws here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFilter = null;

    this.target = null;
  }
}
