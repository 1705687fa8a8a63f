/*
 * Attaches the tvText view to a JuheRecyclerAdapter2 row holder and later detaches it. The
 * constructor looks up the required TextView with ID tvText inside the given source view and
 * stores it in the holder. unbind clears that field and the stored target, so it can run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.callevex.tvseries.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class JuheRecyclerAdapter2$MViewHolder_ViewBinding<T extends JuheRecyclerAdapter2.MViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public JuheRecyclerAdapter2$MViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvText = null;

        this.target = null;
    }
}
