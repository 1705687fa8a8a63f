/*
 * Looks up seriesRv in the given view and stores it in the fragment's tvRecyclerView field, then
 * nulls that field on unbind. Being generic, it also serves subclasses of ModuleFunFragment.
 */
package com.callevex.tvseries.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;

public class ModuleFunFragment_ViewBinding<T extends ModuleFunFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ModuleFunFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is absent or has another
    // type.
    target.tvRecyclerView = Utils.findRequiredViewAsType(source, R.id.seriesRv, "field 'tvRecyclerView'", TvRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecyclerView = null;

    this.target = null;
  }
}
