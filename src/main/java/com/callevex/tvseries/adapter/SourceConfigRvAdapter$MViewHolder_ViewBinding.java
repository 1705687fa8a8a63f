/*
 * Wires a source-option row holder to its view: the constructor stores the holder and fills its
 * name text and check icon from text and ivCheck, each lookup failing if absent; unbind clears
 * both and the holder.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class SourceConfigRvAdapter$MViewHolder_ViewBinding<T extends SourceConfigRvAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SourceConfigRvAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target last, so a repeat call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.ivCheck = null;

    this.target = null;
  }
}
