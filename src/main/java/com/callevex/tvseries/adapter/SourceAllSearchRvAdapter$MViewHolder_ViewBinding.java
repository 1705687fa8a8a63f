/*
 * Wires a search-result row holder to its view: the constructor stores the holder and fills its
 * source-name text, title text and cover image from the row, each lookup failing if its id is
 * absent; unbind clears all three and the holder.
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

public class SourceAllSearchRvAdapter$MViewHolder_ViewBinding<T extends SourceAllSearchRvAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SourceAllSearchRvAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled as unbind's last step, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSourceName = null;
    target.tvTitle = null;
    target.ivGridCover = null;

    this.target = null;
  }
}
