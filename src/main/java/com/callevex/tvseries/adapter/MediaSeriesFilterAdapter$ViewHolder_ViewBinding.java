/*
 * Links the filter view holder to its text view and later releases it. The constructor finds the
 * TextView with id tvText under the source view and assigns it to the holder. unbind nulls that
 * field and the stored holder, so it can run only once.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class MediaSeriesFilterAdapter$ViewHolder_ViewBinding<T extends MediaSeriesFilterAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public MediaSeriesFilterAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Throws if the id is missing from the layout or the view there is not a TextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with a null holder and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvText = null;

    this.target = null;
  }
}
