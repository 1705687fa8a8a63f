/*
 * Wires a play-list row holder to its row view: the constructor stores the holder and fills tvPlay
 * from tv_play, and unbind reverses both steps.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class PlayWayRecyclerAdapterV2$MViewHolder_ViewBinding<T extends PlayWayRecyclerAdapterV2.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlayWayRecyclerAdapterV2$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled as unbind's last step, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPlay = null;

    this.target = null;
  }
}
