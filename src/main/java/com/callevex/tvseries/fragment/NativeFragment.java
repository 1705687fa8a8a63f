/*
 * Base for fragments that place a module layout inside a fixed container. initViews finds
 * ll_container in rootView, inflates the layout id given by the subclass, binds this fragment's
 * view fields to it and makes it the container's only child. A layout id of 0 skips inflation and
 * binding and leaves unbinder null.
 */
package com.callevex.tvseries.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callevex.tvseries.R;

public abstract class NativeFragment extends BaseFragment {

    LinearLayout container;
    Unbinder unbinder;

    private void initContainer() {
        container = rootView.findViewById(R.id.ll_container);
    }

    private void addContainerView(View view) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Old children are removed, so calling it again replaces the module view rather than
        // stacking another.
        container.removeAllViews();
        container.addView(view, layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_native;
    }

    public abstract int getModuleLayoutId();

    @Override
    protected void initViews() {
        super.initViews();
        initContainer();
        int layoutId = getModuleLayoutId();
        // 0 means the subclass has no module layout.
        if (layoutId != 0) {
            View view = View.inflate(activity, layoutId, null);

            unbinder = ButterKnife.bind(this, view);
            addContainerView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
