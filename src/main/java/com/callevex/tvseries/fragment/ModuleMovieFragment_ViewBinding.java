package com.callevex.tvseries.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TRecyclerView;
import com.callevex.tvseries.R;

/**
 * Binds the recycler field of the movie fragment from its layout view.
 */
public class ModuleMovieFragment_ViewBinding<T extends ModuleMovieFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ModuleMovieFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.seriesVideoRv = Utils.findRequiredViewAsType(source, R.id.seriesVideoRv, "field 'seriesVideoRv'", TRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seriesVideoRv = null;

    this.target = null;
  }
}
