/*
 * Attaches the tvFilter view to a MediaFilterRecyclerAdapter row holder and later detaches it. The
 * constructor looks up the required TextView with ID tv_filter in the source view and stores it in
 * the holder. unbind clears that field and the target; a second call finds target null and throws
 * IllegalStateException.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class MediaFilterRecyclerAdapter$MViewHolder_ViewBinding<T extends MediaFilterRecyclerAdapter.MViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MediaFilterRecyclerAdapter$MViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvFilter = null;

        this.target = null;
    }
}
