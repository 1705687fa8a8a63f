/*
 * Fills and clears the five view fields of the regular three-per-row holder in
 * MediaSeriesThreeAdapter. ButterKnife.bind in the holder's constructor builds this class with the
 * holder and its item view. The constructor assigns each field. unbind resets them to null and
 * forgets the holder, and it throws if run twice.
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

public class MediaSeriesThreeAdapter$ViewHolder_ViewBinding<T extends MediaSeriesThreeAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  @UiThread
  public MediaSeriesThreeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGridCover = Utils.findRequiredViewAsType(source, R.id.ivGridCover, "field 'ivGridCover'", ImageView.class);
    // The ids here do not all follow the field names: title reads id title and tvActor reads id
    // actor, not tv_actor.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTitleUnfouce = Utils.findRequiredViewAsType(source, R.id.tv_title_unfouce, "field 'tvTitleUnfouce'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.actor, "field 'tvActor'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGridCover = null;
    target.title = null;
    target.tvTitleUnfouce = null;
    target.tvActor = null;
    target.bottomView = null;

    this.target = null;
  }
}
