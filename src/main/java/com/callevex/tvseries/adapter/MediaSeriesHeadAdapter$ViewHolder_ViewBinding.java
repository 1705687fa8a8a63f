/*
 * Links the head view holder to its banner image, its text fields for name, state, actor, type,
 * year, director, date and description, and its TvRecyclerView grid. The constructor finds each
 * view by id under the source view and assigns it to the matching field. unbind nulls all ten
 * fields and then the holder reference, so it is good for one call per binding.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;

public class MediaSeriesHeadAdapter$ViewHolder_ViewBinding<T extends MediaSeriesHeadAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public MediaSeriesHeadAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each lookup below throws if its id is missing or the view has another type. The first
    // failure stops the constructor, leaving the remaining fields unset.
    target.ivModBanner = Utils.findRequiredViewAsType(source, R.id.iv_mod_banner, "field 'ivModBanner'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDirect = Utils.findRequiredViewAsType(source, R.id.tv_direct, "field 'tvDirect'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.gridRecyler = Utils.findRequiredViewAsType(source, R.id.gridRecyler, "field 'gridRecyler'", TvRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding already unbound has a null target here and throws, without touching the holder.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.ivModBanner = null;
    target.tvName = null;
    target.tvState = null;
    target.tvActor = null;
    target.tvType = null;
    target.tvYear = null;
    target.tvDirect = null;
    target.tvDate = null;
    target.tvDescribe = null;
    target.gridRecyler = null;

    // Dropping the holder last makes any later unbind hit the check above.
    this.target = null;
  }
}
