/*
 * Assigns the title text view and the check image of a DetailsSourceRecyclerAdapter.MViewHolder
 * from its row through ButterKnife. unbind nulls both fields and the stored holder, and throws if
 * called a second time.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class DetailsSourceRecyclerAdapter$MViewHolder_ViewBinding<T extends DetailsSourceRecyclerAdapter.MViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DetailsSourceRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // ivCheck must be an ImageView in the row layout. The adapter also looks up this same id
        // on a stored row to hide the check.
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.ivCheck = null;

        this.target = null;
    }
}
