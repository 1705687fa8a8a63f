/*
 * Fills the seven view fields of ModuleMyCollectRecyclerAdapter.MViewHolder from the item view
 * when the holder's ButterKnife.bind call runs, and unbind sets them all to null along with
 * target. Each lookup goes by layout id, so a field name and its id can differ, as tvTitleUnfouce
 * does with tv_title_coll_unfouce.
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

public class ModuleMyCollectRecyclerAdapter$MViewHolder_ViewBinding<T extends ModuleMyCollectRecyclerAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ModuleMyCollectRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or a view of another type makes the lookup throw, so the item layout must
    // hold all seven views.
    target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleUnfouce = Utils.findRequiredViewAsType(source, R.id.tv_title_coll_unfouce, "field 'tvTitleUnfouce'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGridCover = null;
    target.tvScore = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvTitleUnfouce = null;
    target.tvActor = null;
    target.layoutContent = null;

    this.target = null;
  }
}
