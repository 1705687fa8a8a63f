/*
 * Binds the single tvPlay text view of a DetailsFilterRecyclerAdapter.MViewHolder to
 * tv_play_filter_item through ButterKnife. unbind clears it and the stored holder, and a second
 * unbind throws IllegalStateException.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class DetailsFilterRecyclerAdapter$MViewHolder_ViewBinding<T extends DetailsFilterRecyclerAdapter.MViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DetailsFilterRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if the row layout lacks this id or the view there is not a TextView.
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play_filter_item, "field 'tvPlay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPlay = null;

        this.target = null;
    }
}
