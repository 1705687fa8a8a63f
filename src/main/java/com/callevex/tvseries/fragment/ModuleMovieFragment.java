package com.callevex.tvseries.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lib.net.ResultCallback;
import com.owen.tvrecyclerview.widget.TRecyclerView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.VLayoutManager;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.R;
import com.callevex.tvseries.activity.MediaDetailsActivity;
import com.callevex.tvseries.activity.MediaFilterActivity;
import com.callevex.tvseries.adapter.MediaSeriesAdapter;
import com.callevex.tvseries.adapter.MediaSeriesFilterAdapter;
import com.callevex.tvseries.adapter.MediaSeriesHeadAdapter;
import com.callevex.tvseries.adapter.MediaSeriesTitleAdapter;
import com.callevex.tvseries.adapter.VLayoutHorizontalAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.event.TabEvent;
import com.callevex.tvseries.model.MediaFilterEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaSeriesEntity;
import com.callevex.tvseries.model.SeriesItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Movie tab page: a filter row, an optional head row and one titled grid per series, all stacked
 * in a single DelegateAdapter on one recycler.
 */
public class ModuleMovieFragment extends ModuleBaseFragment {

    /**
     * Last focused item on this tab. Static, so it outlives the instance; TabEvent with index 3
     * moves focus back here.
     */
    public static View focusedView;

    @BindView(R.id.seriesVideoRv)
    TRecyclerView seriesVideoRv;

    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

    public static ModuleMovieFragment newInstance() {
        ModuleMovieFragment fragment = new ModuleMovieFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getModuleLayoutId() {
        return R.layout.fragment_m_movie;
    }

    @Override
    protected void initViews() {
        super.initViews();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        setupViews();
        loadData();
    }

    @Override
    public void reloadData() {
        // Everything is built again from scratch. The adapter list and the delegate's contents are
        // cleared first, so the rebuild does not stack on the old rows.
        adapters.clear();
        delegateAdapter.clear();

        // A view from the old layout must not get focus back after the rebuild.
        focusedView = null;
        setupViews();
        loadData();

        // The scroll waits 100 ms so it runs after the new adapter is attached and not on the old
        // content.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seriesVideoRv.scrollToPosition(0);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus registered in initViews, so a destroyed fragment gets no more
        // events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRightEvent(TabEvent event) {
        // Only the event for tab index 3 brings focus back to this page.
        if (event.tabIndex == 3) {
            if (focusedView != null) {
                focusedView.requestFocus();
            }
        }
    }

    private void setupViews() {
        setupRecyclerView();
    }

    /**
     * Each call makes a new DelegateAdapter and sets it on the recycler. Any adapter held before
     * is replaced.
     */
    private void setupRecyclerView() {
        VLayoutManager layoutManager = (VLayoutManager) seriesVideoRv.getLayoutManager();
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        seriesVideoRv.setAdapter(delegateAdapter);

        int th = (int) getResources().getDimension(R.dimen.w_100);
        seriesVideoRv.setSelectedItemOffset(th, th);

        th = (int) getResources().getDimension(R.dimen.w_35);
        seriesVideoRv.setSpacingWithMargins(th, th);

        seriesVideoRv.setOnItemListener(new TRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TRecyclerView parent, View itemView, int position) {
                focusedView = itemView;
            }

            @Override
            public void onItemPreSelected(TRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TRecyclerView parent, View itemView, int position) {
                // Turns the global position into an index inside the sub adapter that owns that
                // row. getItem below must use this index, not the global position.
                int realIndex = delegateAdapter.findOffsetPosition(position);
                RecyclerView.Adapter adapter = delegateAdapter.findAdapterByPosition(position).second;
                // Only grid items open details. Taps on title rows and other rows do nothing here.
                if (adapter instanceof MediaSeriesAdapter) {
                    MediaItemEntity videoItemEntity = ((MediaSeriesAdapter) adapter).getItem(realIndex);
                    // An item with no URL has nothing to open, so the tap is ignored.
                    if (TextUtils.isEmpty(videoItemEntity.getUrl())) {
                        return;
                    }

                    startActivity(new Intent(activity, MediaDetailsActivity.class)
                            .putExtra("name", videoItemEntity.getName())
                            .putExtra("image", videoItemEntity.getImage())
                            .putExtra("source", videoItemEntity.getSource())
                            .putExtra("path", videoItemEntity.getUrl()));
                }
            }
        });

    }

    private void loadData() {
        loadFilters();
    }

    /**
     * Filters load first and the series load only after that, whether it worked or failed. That
     * way the filter row always sits before the series rows in the adapter list.
     */
    private void loadFilters() {
        // A reply for the adapter a reload has since replaced is dropped.
        final DelegateAdapter requestAdapter = delegateAdapter;
        MediaApi.getFilterListByType("1", new ResultCallback<MediaFilterEntity>(activity, MediaFilterEntity.class) {
            @Override
            public void onSuccess(MediaFilterEntity result) {
                if (requestAdapter != delegateAdapter) return;
                if (result != null) {
                    String key = "type";
                    List<MediaFilterEntity.FilterItemEntity> items = result.getType();
                    // A type list with zero or one entry gives no real choice, so classify is used
                    // in its place. The key passed on must match the list that is used.
                    if (items == null || items.size() <= 1) {
                        key = "classify";
                        items = result.getClassify();
                    }
                    // If the fallback list is null it is still passed on. A null result body skips
                    // the filter row entirely.
                    addFilterAdapter(key, items);
                }
                loadSeries();
            }

            @Override
            public void handleError(int statusCode, String message) {
                if (requestAdapter != delegateAdapter) return;
                loadSeries();
            }
        });
    }

    private void loadSeries() {
        // A reply for the adapter a reload has since replaced is dropped.
        final DelegateAdapter requestAdapter = delegateAdapter;
        MediaApi.getMovieModule(new ResultCallback<MediaSeriesEntity>(activity, MediaSeriesEntity.class) {
            @Override
            public void onSuccess(MediaSeriesEntity result) {
                ((MainActivity) activity).hideLoading();
                if (requestAdapter != delegateAdapter) return;
                // An empty body leaves the page blank and marks it to be refreshed later. The
                // loading indicator is hidden either way.
                if (result == null) {
                    ModuleMovieFragment.this.markPendingRefresh();
                    return;
                }
                addHeadAdapter(result.getOther());
                addSeriesAdapters(result.getSeries());
            }

            @Override
            public void handleError(int statusCode, String message) {
                super.handleError(statusCode, message);
                ((MainActivity) activity).hideLoading();
            }
        });
    }


    /**
     * Only appends to the adapter list. The delegate sees it later, when addSeriesAdapters hands
     * over the whole list.
     */
    private void addFilterAdapter(String queryType, List<MediaFilterEntity.FilterItemEntity> items) {

        final MediaSeriesFilterAdapter adapter = new MediaSeriesFilterAdapter(activity, queryType, items);
        final VLayoutHorizontalAdapter vLayoutHorizontalAdapter = new VLayoutHorizontalAdapter(activity, adapter, new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                focusedView = itemView;
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                MediaFilterEntity.FilterItemEntity filterItemEntity = (MediaFilterEntity.FilterItemEntity) adapter.getItem(position);
                String type = "";
                String classify = "";
                // A type filter carries its own type. A classify filter uses the movie type from
                // the current config and puts its own value in classify.
                if ("type".equals(adapter.getSelectedKey())) {
                    type = filterItemEntity.getFilter();
                } else if ("classify".equals(adapter.getSelectedKey())) {
                    type = IApplication.getInstance().getCurrentVideoConfig().getMoveType();
                    classify = filterItemEntity.getFilter();
                }
                startActivity(new Intent(activity, MediaFilterActivity.class)
                        .putExtra("title", "电影")
                        .putExtra("queryType", "1")
                        .putExtra("filterPosition", position)
                        .putExtra("type", type)
                        .putExtra("classify", classify));
            }
        });

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView rv = vLayoutHorizontalAdapter.getRecyclerView();
                if (rv == null) return;
                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(0);
                if (vh == null) return;
                focusedView = vh.itemView;
            }
        }, 350);

        adapters.add(vLayoutHorizontalAdapter);
    }

    /**
     * A null or empty list adds no head row.
     */
    private void addHeadAdapter(List<MediaItemEntity> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        final MediaSeriesHeadAdapter adapter = new MediaSeriesHeadAdapter(activity, items);
        adapter.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                focusedView = itemView;
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Uses the captured list, so the position must refer to that list.
                MediaItemEntity videoItemEntity = items.get(position);

                startActivity(new Intent(activity, MediaDetailsActivity.class)
                        .putExtra("name", videoItemEntity.getName())
                        .putExtra("image", videoItemEntity.getImage())
                        .putExtra("source", videoItemEntity.getSource())
                        .putExtra("path", videoItemEntity.getUrl()));
            }
        });

        // Put in at index 0, so the head row sits above the filter row added earlier.
        adapters.add(0, adapter);
    }

    private void addSeriesAdapters(List<SeriesItemEntity> series) {
        // The delegate only gets the list at the end of this method. If there are no series, the
        // filter and head rows are never shown either.
        if (series == null || series.size() == 0) {
            return;
        }
        for (SeriesItemEntity seriesItemEntity : series
        ) {
            adapters.add(new MediaSeriesTitleAdapter(activity, seriesItemEntity.getTitle()));
            // Each series is a grid of 5 columns with a title row above it.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(5);
            layoutHelper.setAutoExpand(false);
            MediaSeriesAdapter adapter = new MediaSeriesAdapter(activity, layoutHelper, seriesItemEntity.getList());
            adapters.add(adapter);
        }

        // Hands over the full list, with filter, head and series rows, in one call.
        delegateAdapter.setAdapters(adapters);
    }
}
