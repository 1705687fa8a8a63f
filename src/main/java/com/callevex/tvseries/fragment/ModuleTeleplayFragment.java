/*
 * Builds the TV-series tab as one vertical list of stacked sub-adapters: an optional head row, a
 * filter row, then a title and a five-column grid for each series. Loading runs as a chain.
 * initViews sets up the list, loadFilters asks for filter options and then always goes on to
 * loadSeries, and loadSeries finishes the adapter list and hands it to the DelegateAdapter.
 * Sub-adapters gather in the shared adapters list and only become visible when addSeriesAdapters
 * applies them. The static lastFocusView records the last selected item, so a TabEvent for tab
 * index 2 can give focus back to it.
 */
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电视剧
 */
public class ModuleTeleplayFragment extends ModuleBaseFragment {
    /**
     * Bound in NativeFragment.initViews, so it is null until super.initViews() has run.
     */
    @BindView(R.id.seriesVideoRv)
    TRecyclerView seriesVideoRv;
    /**
     * Replaced on every setupRecyclerView call; loadFilters and loadSeries compare against this
     * reference to tell whether a reply still belongs to the current load.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Pending sub-adapters in display order, filled across loadFilters and loadSeries and applied
     * only by addSeriesAdapters; reloadData empties it.
     */
    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; it is written on each selection and by the
     * delayed filter-row fallback, and read by onTabRightEvent.
     */
    public static View lastFocusView;


    /**
     * Requires the layout to have given seriesVideoRv a VLayoutManager, because the cast fails
     * otherwise; each call installs a new, empty DelegateAdapter.
     */
    private void setupRecyclerView() {
        VLayoutManager layoutManager = (VLayoutManager) seriesVideoRv.getLayoutManager();
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        seriesVideoRv.setAdapter(delegateAdapter);


        // The dimension is truncated to whole pixels by the int cast and used as the selected-item
        // offset at both ends.
        int verticalSpacing = (int) getResources().getDimension(R.dimen.w_100);

        seriesVideoRv.setSelectedItemOffset(verticalSpacing, verticalSpacing);

        int horizontalSpacing = (int) getResources().getDimension(R.dimen.w_35);

        // The same spacing value is passed for both arguments.
        seriesVideoRv.setSpacingWithMargins(horizontalSpacing, horizontalSpacing);
        seriesVideoRv.setOnItemListener(new TRecyclerView.OnItemListener() {
                                            @Override
                                            public void onItemPreSelected(TRecyclerView parent, View itemView, int position) {

                                            }

                                            @Override
                                            public void onItemSelected(TRecyclerView parent, View itemView, int position) {
                                                lastFocusView = itemView;
                                            }

                                            @Override
                                            public void onItemClick(TRecyclerView parent, View itemView, int position) {
                                                // position counts across all sub-adapters;
                                                // findOffsetPosition turns it into an index inside
                                                // the owning sub-adapter, e.g. if earlier
                                                // sub-adapters hold 3 items in total, position 5 is
                                                // index 2 of the grid.
                                                int realIndex = delegateAdapter.findOffsetPosition(position);
                                                Object adapter = delegateAdapter.findAdapterByPosition(position).second;
                                                // Only grid items react here; other sub-adapters
                                                // either ignore clicks or handle them with their own
                                                // listeners.
                                                if (adapter instanceof MediaSeriesAdapter) {
                                                    MediaSeriesAdapter subAdapter = (MediaSeriesAdapter) adapter;
                                                    MediaItemEntity entity = subAdapter.getItem(realIndex);

                                                    // Items without a URL open nothing.
                                                    if (TextUtils.isEmpty(entity.getUrl())) return;

                                                    startActivity(new Intent(activity, MediaDetailsActivity.class).putExtra("name", entity.getName()).putExtra("image", entity.getImage()).putExtra("source", entity.getSource()).putExtra("path", entity.getUrl()));
                                                }
                                            }
                                        }
        );
    }

    private void setupViews() {
        setupRecyclerView();
    }

    public static ModuleTeleplayFragment newInstance() {
        ModuleTeleplayFragment fragment = new ModuleTeleplayFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void loadContent() {
        loadFilters();
    }

    private void loadFilters() {
        // A reply for the adapter a reload has since replaced is dropped.
        final DelegateAdapter requestAdapter = delegateAdapter;
        // The same "2" is sent as queryType when a filter entry is clicked.
        MediaApi.getFilterListByType("2", new ResultCallback<MediaFilterEntity>(activity, MediaFilterEntity.class) {
            @Override
            public void handleError(int code, String msg) {
                // A failed filter request still loads the series, just without a filter row; stale
                // replies stop here.
                if (requestAdapter != delegateAdapter) return;
                loadSeries();
            }

            @Override
            public void onSuccess(MediaFilterEntity result) {
                if (requestAdapter != delegateAdapter) return;
                if (result != null) {
                    List<MediaFilterEntity.FilterItemEntity> entityList = result.getType();
                    String selectedKey = "type";
                    // The type list is used unless it is null or has at most one entry, e.g. a
                    // single type entry switches to the classify list under key "classify", which
                    // is passed on even if null.
                    if (entityList == null || entityList.size() <= 1) {
                        entityList = result.getClassify();
                        selectedKey = "classify";
                    }
                    addFilterAdapter(selectedKey, entityList);
                }
                // Runs whether or not a result arrived, keeping the chain going.
                loadSeries();

            }
        });

    }

    private void loadSeries() {
        // A reply for the adapter a reload has since replaced is dropped.
        final DelegateAdapter requestAdapter = delegateAdapter;
        MediaApi.getTeleplayModule(new ResultCallback<MediaSeriesEntity>(activity, MediaSeriesEntity.class) {
            @Override
            public void handleError(int code, String msg) {
                // On error no adapters are applied, so a filter row already queued stays pending
                // until the next reload.
                super.handleError(code, msg);
                ((MainActivity) activity).hideLoading();
            }

            @Override
            public void onSuccess(MediaSeriesEntity result) {
                ((MainActivity) activity).hideLoading();
                if (requestAdapter != delegateAdapter) return;
                if (result == null) {
                    // With a null result nothing is applied and a pending refresh is flagged
                    // instead.
                    markPendingRefresh();
                } else {
                    // The head goes in first at index 0, then the series are appended and the
                    // whole list is applied.
                    addHeadAdapter(result.getOther());
                    addSeriesAdapters(result.getSeries());
                }
            }
        });
    }

    private void addFilterAdapter(String selectedKey, List<MediaFilterEntity.FilterItemEntity> list) {
        MediaSeriesFilterAdapter adapter = new MediaSeriesFilterAdapter(activity, selectedKey, list);
        VLayoutHorizontalAdapter filterRowAdapter = new VLayoutHorizontalAdapter(activity, adapter, new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                lastFocusView = itemView;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // position here is an index within the filter row's own adapter, not the outer
                // list.
                MediaFilterEntity.FilterItemEntity entity = (MediaFilterEntity.FilterItemEntity) adapter.getItem(position);
                String type = "";
                String classify = "";
                // For key "type" only type is set; for "classify" the clicked filter becomes
                // classify and type comes from the current video config; any other key sends both
                // empty.
                boolean isType = "type".equals(adapter.getSelectedKey());
                if (isType) {
                    type = entity.getFilter();
                } else if ("classify".equals(adapter.getSelectedKey())) {
                    classify = entity.getFilter();
                    type = IApplication.getInstance().getCurrentVideoConfig().getTeleplayType();
                }
                startActivity(new Intent(activity, MediaFilterActivity.class)
                        .putExtra("title", "电视剧")
                        .putExtra("queryType", "2")
                        .putExtra("filterPosition", position)
                        .putExtra("type", type)
                        .putExtra("classify", classify)
                );
            }
        });

        // After 350 ms the row's first item becomes the focus target, if the inner list exists and
        // has laid it out, so focus can be restored before anything is selected.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          RecyclerView rv = filterRowAdapter.getRecyclerView();
                                          if (rv == null) return;
                                          RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
                                          if (holder == null) return;
                                          lastFocusView = holder.itemView;
                                      }
                                  }

                , 350);

        // Queued only; it shows once addSeriesAdapters calls setAdapters.
        adapters.add(filterRowAdapter);
    }

    private void addHeadAdapter(List<MediaItemEntity> list) {
        // An empty or null list adds no head row at all.
        if (list == null || list.size() == 0) return;
        MediaSeriesHeadAdapter adapter = new MediaSeriesHeadAdapter(activity, list);
        adapter.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                lastFocusView = itemView;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Reads the captured list directly, since this listener gets positions within the
                // head adapter.
                MediaItemEntity entity = list.get(position);
                startActivity(new Intent(activity, MediaDetailsActivity.class).putExtra("name", entity.getName()).putExtra("image", entity.getImage()).putExtra("source", entity.getSource()).putExtra("path", entity.getUrl()));
            }
        });
        // Inserted at index 0 so the head appears above the already queued filter row.
        adapters.add(0, adapter);
    }

    private void addSeriesAdapters(List<SeriesItemEntity> list) {
        // With no series the head and filter adapters are still applied.
        if (list == null) list = new ArrayList<>();
        for (SeriesItemEntity entity : list) {
            MediaSeriesTitleAdapter titleAdapter = new MediaSeriesTitleAdapter(activity, entity.getTitle());
            adapters.add(titleAdapter);

            // Five columns; with auto-expand off, a short last row keeps normal cell width instead
            // of stretching.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(5);
            layoutHelper.setAutoExpand(false);

            MediaSeriesAdapter adapter = new MediaSeriesAdapter(activity, layoutHelper, entity.getList());

            adapters.add(adapter);
        }
        // Replaces whatever the DelegateAdapter held with the full pending list.
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initViews() {
        // The parent binds the module layout first, which seriesVideoRv needs before setupViews.
        super.initViews();
        EventBus.getDefault().register(this);
        setupViews();
        loadContent();
    }

    @Override
    public int getModuleLayoutId() {
        return R.layout.fragment_m_teleplay;
    }


    @Override
    public void reloadData() {
        // Once the list and delegate are cleared, setupViews installs a new DelegateAdapter, so
        // replies still in flight from the previous load see a different reference and are
        // dropped.
        adapters.clear();
        delegateAdapter.clear();
        lastFocusView = null;
        setupViews();
        loadContent();
        // Scrolls to the top after 100 ms, once the new adapter has been installed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seriesVideoRv.scrollToPosition(0);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRightEvent(TabEvent event) {
        // Only events for tab index 2 restore focus, and only if an item was recorded.
        if (event.tabIndex == 2) {
            if (null != lastFocusView)
                lastFocusView.requestFocus();
        }
    }
}
