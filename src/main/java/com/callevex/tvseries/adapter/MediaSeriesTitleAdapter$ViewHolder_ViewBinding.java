/*
 * Copies the title TextView into a MediaSeriesTitleAdapter.ViewHolder when ButterKnife.bind runs
 * in the holder's constructor, and unbind drops that reference again; a second unbind throws
 * because target is already null.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class MediaSeriesTitleAdapter$ViewHolder_ViewBinding<T extends MediaSeriesTitleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MediaSeriesTitleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source view has no R.id.title view or that view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
