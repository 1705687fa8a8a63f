/*
 * Connects ModuleTeleplayFragment's seriesVideoRv field to the view with id seriesVideoRv under
 * the given root, and clears that field again on unbind.
 */
package com.callevex.tvseries.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TRecyclerView;
import com.callevex.tvseries.R;

public class ModuleTeleplayFragment_ViewBinding<T extends ModuleTeleplayFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ModuleTeleplayFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if the view is missing or is not a TRecyclerView.
        target.seriesVideoRv = Utils.findRequiredViewAsType(source, R.id.seriesVideoRv, "field 'seriesVideoRv'", TRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.seriesVideoRv = null;

        this.target = null;
    }
}
