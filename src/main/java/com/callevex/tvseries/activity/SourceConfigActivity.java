/*
 * Screen for choosing which sources are shown. It lists every SourceDefine held by the application
 * instance in a TV-focused flexbox grid. Each item is checked unless its source string appears in
 * the stored filter list. Clicking an item flips its checked flag, tells AppPrefs to change the
 * filter list, and redraws that one row. The adapter is created in bindEvents, which must run
 * before loadSources fills it.
 */
package com.callevex.tvseries.activity;

import android.view.View;

import butterknife.BindView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.SourceConfigRvAdapter;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.widget.TvFlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SourceConfigActivity extends CommonActivity {
    @BindView(R.id.sourceRv)
    TvRecyclerView sourceRv;

    SourceConfigRvAdapter adapter;

    private void initRecyclerView() {
        sourceRv.setSelectedItemAtCentered(true);
        // A dimension resource converted to pixels and truncated to an int.
        int space = (int) getResources().getDimension(R.dimen.w_35);
        // The same dimension is passed for both spacings.
        sourceRv.setSpacingWithMargins(space, space);
        sourceRv.setLayoutManager(new TvFlexboxLayoutManager(activity));
        sourceRv.setAdapter(adapter = new SourceConfigRvAdapter(activity));
        sourceRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                SourceDefine define = adapter.getItem(position);
                // Unchecking passes true to updateFilterSource and checking passes false.
                // loadSources then shows an item unchecked exactly when its source is in the
                // stored filter list.
                if (define.isChecked()) {
                    define.setChecked(false);
                    AppPrefs.updateFilterSource(define.getSource(), true);
                } else {
                    define.setChecked(true);
                    AppPrefs.updateFilterSource(define.getSource(), false);
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void bindEvents() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        initRecyclerView();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * For sources A, B and C with filter list [B], A and C come out checked and B unchecked.
     */
    private void loadSources() {
        List<SourceDefine> sources = new ArrayList<>();
        // These are the shared instances from IApplication, so setting their checked flags below
        // changes them for every holder of that list.
        List<SourceDefine> defines = IApplication.getInstance().sourceDefines;
        for (SourceDefine define : defines) {
            boolean filtered = false;
            for (String filter : AppPrefs.getFilterSources()) {
                // Matching uses exact string equality, so differences in case or spacing count as
                // different sources.
                if (filter.equals(define.getSource())) {
                    filtered = true;
                    break;
                }
            }

            if (filtered) {
                define.setChecked(false);
            } else {
                define.setChecked(true);
            }

            sources.add(define);
        }
        adapter.setSources(sources);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // bindEvents creates the adapter, so loadSources would hit a null adapter if the two calls
        // were swapped.
        bindEvents();
        loadSources();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_config;
    }
}
