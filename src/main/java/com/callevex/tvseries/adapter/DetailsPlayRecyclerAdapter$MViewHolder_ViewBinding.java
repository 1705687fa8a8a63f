/*
 * Fills a DetailsPlayRecyclerAdapter.MViewHolder's play label and its SlantedTextView marker from
 * the row layout through ButterKnife. unbind clears both fields and the stored holder, and unbind
 * after unbind throws IllegalStateException.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haozhang.lib.SlantedTextView;
import com.callevex.tvseries.R;

public class DetailsPlayRecyclerAdapter$MViewHolder_ViewBinding<T extends DetailsPlayRecyclerAdapter.MViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DetailsPlayRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
        // The view with id lastPlay must be a SlantedTextView, or construction fails.
        target.lastPlay = Utils.findRequiredViewAsType(source, R.id.lastPlay, "field 'lastPlay'", SlantedTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Both fields are nulled before target is dropped, so the holder keeps no view after
        // unbind.
        target.tvPlay = null;
        target.lastPlay = null;

        this.target = null;
    }
}
