/*
 * Connects a JuheLaterRecyclerAdapter card holder to its row. The constructor finds seven required
 * views by id and stores each in the matching holder field: the cover image, the score, state,
 * title, unfocused title and actor TextViews, and the layout_content LinearLayout. Each lookup
 * throws if its view is missing or has another type. unbind clears the target and all seven
 * fields, and it throws on a second call because target is already null.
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

public class JuheLaterRecyclerAdapter$MViewHolder_ViewBinding<T extends JuheLaterRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JuheLaterRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleUnfouce = Utils.findRequiredViewAsType(source, R.id.tv_title_unfouce, "field 'tvTitleUnfouce'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGridCover = null;
    target.tvScore = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvTitleUnfouce = null;
    target.tvActor = null;
    target.layoutContent = null;
  }
}
