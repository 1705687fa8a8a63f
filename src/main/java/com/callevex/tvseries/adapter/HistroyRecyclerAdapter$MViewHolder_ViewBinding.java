/*
 * Binds the five views of a history row to its holder: the cover image, the source name and title
 * text, the delete overlay as a RelativeLayout and the content area as a LinearLayout. Each lookup
 * throws if its id is missing or the view has another type, so the row layout must contain all
 * five. unbind nulls the target before it clears the fields, so a second call throws.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class HistroyRecyclerAdapter$MViewHolder_ViewBinding<T extends HistroyRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistroyRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGridCover = null;
    target.tvSourceName = null;
    target.tvTitle = null;
    target.rlDelete = null;
    target.contentLayout = null;
  }
}
