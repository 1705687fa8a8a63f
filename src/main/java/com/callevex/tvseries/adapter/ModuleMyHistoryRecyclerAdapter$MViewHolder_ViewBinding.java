/*
 * Fills the four view fields of ModuleMyHistoryRecyclerAdapter.MViewHolder by layout id when the
 * holder's ButterKnife.bind call runs, and unbind nulls those fields and its own target. A missing
 * or wrongly typed view throws during lookup, and calling unbind twice throws because target is
 * already cleared.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class ModuleMyHistoryRecyclerAdapter$MViewHolder_ViewBinding<T extends ModuleMyHistoryRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ModuleMyHistoryRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // layoutContent is the block that bindEntity hides for the "see more" entry.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGridCover = null;
    target.tvSourceName = null;
    target.tvTitle = null;
    target.layoutContent = null;

    this.target = null;
  }
}
