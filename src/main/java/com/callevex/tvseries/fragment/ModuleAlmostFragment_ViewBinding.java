/*
 * Binds and clears ModuleAlmostFragment's seriesVideoRv. The constructor looks up
 * R.id.seriesVideoRv in source as a required TRecyclerView and stores it on the target; unbind
 * sets that field to null and drops the target.
 */
package com.callevex.tvseries.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TRecyclerView;
import com.callevex.tvseries.R;

public class ModuleAlmostFragment_ViewBinding<T extends ModuleAlmostFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ModuleAlmostFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.seriesVideoRv = Utils.findRequiredViewAsType(source, R.id.seriesVideoRv, "field 'seriesVideoRv'", TRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds no target and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.seriesVideoRv = null;
            this.target = null;
        }
    }
}
