/*
 * Copies the single tvPlay TextView into a PlayNeiheRecyclerAdapter.MViewHolder during the
 * holder's ButterKnife.bind call and clears it on unbind. The lookup throws if R.id.tv_play is
 * missing or is not a TextView, and a repeated unbind throws since target is already null.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class PlayNeiheRecyclerAdapter$MViewHolder_ViewBinding<T extends PlayNeiheRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlayNeiheRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPlay = null;

    this.target = null;
  }
}
