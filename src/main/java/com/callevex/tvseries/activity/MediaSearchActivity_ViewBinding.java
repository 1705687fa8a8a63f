/*
 * Binds the search screen's views. Each field is looked up by id in the root view and checked for
 * its type. The input_other, tvClean and tvDelete views get debounced click listeners that call
 * the activity's inputOther(), clear() and delete(). unbind() nulls every field, removes all three
 * listeners and clears target, and it can run only once.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;

public class MediaSearchActivity_ViewBinding<T extends MediaSearchActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind() can remove their listeners.
     */
    private View inputOtherView;
    private View clearView;
    private View deleteView;


    @UiThread
    public MediaSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        target.sourceRv = Utils.findRequiredViewAsType(source, R.id.sourceRv, "field 'sourceRv'", TvRecyclerView.class);
        target.hotSearchRv = Utils.findRequiredViewAsType(source, R.id.hotSearchRv, "field 'hotSearchRv'", TvRecyclerView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", TvRecyclerView.class);
        target.zmRecyclerview = Utils.findRequiredViewAsType(source, R.id.zmRecyclerview, "field 'zmRecyclerview'", TvRecyclerView.class);
        target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);

        // input_other is found once as a plain view and then cast to TextView, so one view serves
        // as both the inputOther field and the target of its click handler.
        inputOtherView = Utils.findRequiredView(source, R.id.input_other, "field 'inputOther' and method 'inputOther'");
        target.inputOther = Utils.castView(inputOtherView, R.id.input_other, "field 'inputOther'", TextView.class);
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // quick double tap runs inputOther() only once.
        inputOtherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.inputOther();
            }
        });

        target.llNull = Utils.findRequiredViewAsType(source, R.id.llNull, "field 'llNull'", LinearLayout.class);

        clearView = Utils.findRequiredView(source, R.id.tvClean, "method 'clear'");
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clear();
            }
        });

        deleteView = Utils.findRequiredView(source, R.id.tvDelete, "method 'delete'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.delete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInput = null;
        target.sourceRv = null;
        target.hotSearchRv = null;
        target.recyclerview = null;
        target.zmRecyclerview = null;
        target.spin_kit = null;
        target.inputOther = null;
        target.llNull = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // handlers that call into the released activity.
        inputOtherView.setOnClickListener(null);
        inputOtherView = null;
        clearView.setOnClickListener(null);
        clearView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        this.target = null;
    }
}
