/*
 * Binds the title, the search bar and both lists of a MediaFilterActivity by id, and sends clicks
 * on the search bar and the filter button to search() and showFilter(). unbind reverses this and
 * throws if it is called a second time.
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
import com.callevex.tvseries.view.BarTextView;

public class MediaFilterActivity_ViewBinding<T extends MediaFilterActivity> implements Unbinder {
    protected T target;

    /**
     * The kept Views exist only so unbind can detach their listeners; the filter button has no
     * field in the activity at all.
     */
    private View searchButton;

    private View filterButton;

    @UiThread
    public MediaFilterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'search'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", BarTextView.class);
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        target.leftFilterRv = Utils.findRequiredViewAsType(source, R.id.leftFilter, "field 'leftFilterRv'", TvRecyclerView.class);
        target.mediaGridRv = Utils.findRequiredViewAsType(source, R.id.mediaGrid, "field 'mediaGridRv'", TvRecyclerView.class);
        // tv_filter is looked up only for its click handler, so it is neither cast nor stored on
        // the target.
        view = Utils.findRequiredView(source, R.id.tv_filter, "method 'showFilter'");
        filterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.search = null;
        target.leftFilterRv = null;
        target.mediaGridRv = null;

        // Detaching the listeners releases the target that each listener captured.
        searchButton.setOnClickListener(null);
        searchButton = null;
        filterButton.setOnClickListener(null);
        filterButton = null;

        this.target = null;
    }
}
