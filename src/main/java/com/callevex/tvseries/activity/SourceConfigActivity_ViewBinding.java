/*
 * Butter Knife binding that assigns the sourceRv view of the source layout to the target
 * activity's field. unbind clears that field and the target.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;

public class SourceConfigActivity_ViewBinding<T extends SourceConfigActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SourceConfigActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.sourceRv = Utils.findRequiredViewAsType(source, R.id.sourceRv, "field 'sourceRv'", TvRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sourceRv = null;

        this.target = null;
    }
}
