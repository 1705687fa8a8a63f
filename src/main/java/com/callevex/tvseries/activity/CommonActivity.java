/*
 * Base activity that sets a shared outer layout and places the subclass layout inside its
 * container. It then binds annotated views with ButterKnife and calls onViewsReady. The binding is
 * released in onDestroy before the superclass's onDestroy runs.
 */
package com.callevex.tvseries.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callevex.tvseries.R;

public abstract class CommonActivity extends AbstractActivity {

    public LinearLayout contentContainer;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());

        // The container must be found before addContentView, which adds views to it.
        initContainer();

        int layoutId = getLayoutId();
        // A layout id of 0 means there is no inner layout, but binding and onViewsReady still run.
        if (layoutId != 0) {
            addContentView(View.inflate(activity, layoutId, null));
        }
        // Binding after inflation lets annotated fields find views from the inner layout.
        unbinder = ButterKnife.bind(this);
        onViewsReady();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected int getContentLayoutId() {
        return R.layout.activity_common;
    }

    protected void onViewsReady() {

    }

    protected void addContentView(View v) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Existing children are removed first, so each call replaces the content.
        contentContainer.removeAllViews();
        contentContainer.addView(v, layoutParams);
    }

    private void initContainer() {
        contentContainer = findViewById(R.id.mContainer);
    }

}
