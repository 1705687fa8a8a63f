/*
 * Links the banner view holder to its pager view and later releases it. The constructor finds the
 * view with id loopViewpager under the source view and stores it on the holder. unbind clears that
 * field and the stored holder, so each binding can be released only once.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;
import com.callevex.tvseries.view.MBannerViewPager;

public class MediaSeriesBannerAdapter$ViewHolder_ViewBinding<T extends MediaSeriesBannerAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public MediaSeriesBannerAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Throws if the layout has no view with this id, or if the view found is not an
    // MBannerViewPager.
    target.loopViewpager = Utils.findRequiredViewAsType(source, R.id.loopViewpager, "field 'loopViewpager'", MBannerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the holder reference already cleared and throws instead of clearing
    // anything again.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.loopViewpager = null;

    this.target = null;
  }
}
