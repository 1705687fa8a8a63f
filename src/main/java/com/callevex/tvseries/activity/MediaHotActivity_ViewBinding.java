/*
 * Binds the hot-media screen's views to its activity. The constructor looks up the title text and
 * the two TvRecyclerView lists by id and stores them in the target's fields. It also wires
 * debounced clicks on the search view to target.search(). unbind() undoes all of this and can run
 * only once.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;

public class MediaHotActivity_ViewBinding<T extends MediaHotActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can take back the click listener set on it.
     */
    private View search;

    @UiThread
    public MediaHotActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.leftFilterRv = Utils.findRequiredViewAsType(source, R.id.leftFilter, "field 'leftFilterRv'", TvRecyclerView.class);
        target.mediaGridRv = Utils.findRequiredViewAsType(source, R.id.mediaGrid, "field 'mediaGridRv'", TvRecyclerView.class);
        // findRequiredView throws when the layout lacks R.id.search, so a missing view fails at
        // construction rather than at the first click.
        search = Utils.findRequiredView(source, R.id.search, "method 'search'");
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first call target is null, so any later call fails here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.leftFilterRv = null;
        target.mediaGridRv = null;

        search.setOnClickListener(null);
        search = null;
        this.target = null;
    }
}
