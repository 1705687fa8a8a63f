/*
 * Wires a text row holder to its view: the constructor stores the holder and fills text from
 * R.id.text, which each of the adapter's row layouts must contain; unbind clears both.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class SearchTextRecyclerAdapter$MViewHolder_ViewBinding<T extends SearchTextRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchTextRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target last, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
