/*
 * Fills tvFilter and the line view of a PlaySet2Adapter.MViewHolder by layout id during the
 * holder's ButterKnife.bind call, and unbind clears both along with target. tvFilter must be a
 * TextView, while line is taken as any View; a missing id throws, as does a second unbind.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class PlaySet2Adapter$MViewHolder_ViewBinding<T extends PlaySet2Adapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlaySet2Adapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFilter = null;
    target.line = null;

    this.target = null;
  }
}
