/*
 * Builds a home tab as a stack of vlayout sections inside one TRecyclerView: a banner, a titled
 * row of recommended source configs, then titled five-column grids of series. Loading is chained.
 * initViews sets up the DelegateAdapter and requests banners. The banner reply, or its error, adds
 * the banner and the recommended row and then requests the series config. That reply hides the
 * loading indicator and appends the grids. reloadData swaps in a new DelegateAdapter, and each
 * callback compares the adapter captured at request time with the current one, so late replies
 * from an earlier load are dropped. The static focusedView records the view to refocus when a
 * TabEvent with index 1 arrives.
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
import com.callevex.tvseries.activity.JuheActivity;
import com.callevex.tvseries.activity.MediaDetailsActivity;
import com.callevex.tvseries.activity.MediaHotActivity;
import com.callevex.tvseries.adapter.JuheRecyclerAdapter2;
import com.callevex.tvseries.adapter.MediaSeriesAdapter;
import com.callevex.tvseries.adapter.MediaSeriesBannerAdapter;
import com.callevex.tvseries.adapter.MediaSeriesTitleAdapter;
import com.callevex.tvseries.adapter.VLayoutHorizontalAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.event.TabEvent;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.SeriesItemEntity;
import com.callevex.tvseries.model.VideoConfigEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModuleAlmostFragment extends ModuleBaseFragment {

    @BindView(R.id.seriesVideoRv)
    TRecyclerView seriesVideoRv;
    DelegateAdapter delegateAdapter;
    MediaSeriesBannerAdapter bannerAdapter;
    /**
     * Static, so it is shared by every instance. It is set by item selection, by each shown banner
     * page until something is selected, and by the delayed first-item pick in the recommended row;
     * reloadData resets it to null.
     */
    public static View focusedView;
    /**
     * Once true, banner pages no longer take over focusedView; only reloadData sets it back to
     * false.
     */
    boolean itemSelected = false;

    private void setupRecycler() {
        // Reuses the layout manager already on the view. reloadData calls this again, so each call
        // installs a fresh DelegateAdapter, which the load callbacks then compare against.
        VLayoutManager layoutManager = (VLayoutManager) seriesVideoRv.getLayoutManager();
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        seriesVideoRv.setAdapter(delegateAdapter);
        int itemWidth = (int) getResources().getDimension(R.dimen.w_100);
        int itemHeight = (int) getResources().getDimension(R.dimen.w_100);
        seriesVideoRv.setSelectedItemOffset(itemWidth, itemHeight);
        int hGap = (int) getResources().getDimension(R.dimen.w_40);
        int vGap = (int) getResources().getDimension(R.dimen.w_35);
        seriesVideoRv.setSpacingWithMargins(hGap, vGap);
        seriesVideoRv.setOnItemListener(new TRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TRecyclerView parent, View itemView, int position) {
                itemSelected = true;
                focusedView = itemView;
            }

            @Override
            public void onItemClick(TRecyclerView parent, View itemView, int position) {
                // The position counts across all sections. findOffsetPosition turns it into an
                // index inside that section's own adapter; for example, the third tile of a grid
                // section maps to 2.
                int realIndex = delegateAdapter.findOffsetPosition(position);
                RecyclerView.Adapter adapter = delegateAdapter.findAdapterByPosition(position).second;
                // Only clicks on series grid tiles are handled here; title sections do nothing,
                // and the banner and the recommended row use their own listeners.
                if (adapter instanceof MediaSeriesAdapter) {
                    MediaItemEntity mediaItemEntity = ((MediaSeriesAdapter) adapter).getItem(realIndex);
                    // A HOT_MORE tile opens the hot list titled with its name; any other tile
                    // needs a non-empty url before its details open.
                    if ("HOT_MORE".equals(mediaItemEntity.getFunc())) {
                        startActivity(new Intent(activity, MediaHotActivity.class).putExtra("title", mediaItemEntity.getName()));
                    } else {
                        if (TextUtils.isEmpty(mediaItemEntity.getUrl())) return;
                        startActivity(new Intent(activity, MediaDetailsActivity.class)
                                .putExtra("name", mediaItemEntity.getName())
                                .putExtra("image", mediaItemEntity.getImage())
                                .putExtra("source", mediaItemEntity.getSource())
                                .putExtra("path", mediaItemEntity.getUrl())
                        );
                    }
                }
            }
        });
    }

    public static ModuleAlmostFragment newInstance() {
        ModuleAlmostFragment fragment = new ModuleAlmostFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void loadSeries() {
        // A reply for the adapter a reload has since replaced is dropped.
        final DelegateAdapter requestAdapter = delegateAdapter;
        MediaApi.getFilterConfig(new ResultCallback<SeriesItemEntity>(activity, SeriesItemEntity.class) {
            @Override
            public void handleError(int code, String msg) {
                // The series request is the end of the chain, so on error only the indicator is
                // cleared and no grids are added.
                super.handleError(code, msg);
                ((MainActivity) activity).hideLoading();
            }

            @Override
            public void onSuccessList(List<SeriesItemEntity> list, boolean cached) {
                ((MainActivity) activity).hideLoading();
                // Loading is hidden even for a stale or empty reply; the grids are added only for
                // a non-empty reply that belongs to the current adapter.
                if (list == null || list.size() == 0 || requestAdapter != delegateAdapter) return;
                addSeriesSections(list);
            }
        });
    }

    private void loadMedia() {
        // A reply for the adapter a reload has since replaced is dropped.
        final DelegateAdapter requestAdapter = delegateAdapter;
        MediaApi.getBanner(new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {
            @Override
            public void handleError(int code, String msg) {
                super.handleError(code, msg);
                if (requestAdapter != delegateAdapter) return;
                // A failed banner request still continues the chain, so the recommended row and
                // the series grids load without a banner.
                addJuheSection();
                loadSeries();
            }

            @Override
            public void onSuccessList(List<MediaItemEntity> list, boolean cached) {
                if (requestAdapter != delegateAdapter) return;
                // The order of these calls fixes the section order: banner first, then the
                // recommended row, then the series grids appended by the later reply.
                setupBanner(list);
                addJuheSection();
                loadSeries();
            }
        });
    }

    private void loadData() {
        loadMedia();
    }

    private void setupBanner(List<MediaItemEntity> banners) {
        // A null or empty list adds no banner section.
        if (banners == null || banners.size() == 0) return;
        bannerAdapter = new MediaSeriesBannerAdapter(activity, banners,
                new MediaSeriesBannerAdapter.BannerItemListener() {
                    @Override
                    public void onItemClicked(View view, Object obj) {
                        MediaItemEntity data = (MediaItemEntity) obj;
                        if (TextUtils.isEmpty(data.getUrl())) return;
                        startActivity(new Intent(activity, MediaDetailsActivity.class)
                                .putExtra("name", data.getName())
                                .putExtra("image", data.getImage())
                                .putExtra("source", data.getSource())
                                .putExtra("path", data.getUrl())
                        );
                    }

                    @Override
                    public void onItemShown(View view, int pos) {
                        // Until an item has been selected, each banner page shown becomes the view
                        // that a tab event refocuses.
                        if (!itemSelected) focusedView = view;
                    }
                });
        delegateAdapter.addAdapter(bannerAdapter);
    }

    private void addSeriesSections(List<SeriesItemEntity> seriesList) {
        for (SeriesItemEntity series : seriesList) {
            // Each series contributes two sections, its title and then its grid, so the section
            // count is twice the series count.
            delegateAdapter.addAdapter(new MediaSeriesTitleAdapter(activity, series.getTitle()));
            // Five columns per series; with autoExpand off, a short last row keeps the column
            // width, so 12 items give rows of 5, 5 and 2.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(5);
            layoutHelper.setAutoExpand(false);
            delegateAdapter.addAdapter(new MediaSeriesAdapter(activity, layoutHelper, series.getList()));
        }
    }

    private void addJuheSection() {
        List<VideoConfigEntity> videoRecommended = IApplication.getInstance().getRecommendedVideoConfigs();
        // With no recommended configs, neither the title nor the row is added.
        if (videoRecommended == null || videoRecommended.size() == 0) return;
        JuheRecyclerAdapter2 juheAdapter = new JuheRecyclerAdapter2(activity, videoRecommended);
        VLayoutHorizontalAdapter juheRecyclerAdapter = new VLayoutHorizontalAdapter(
                activity, juheAdapter, new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                itemSelected = true;
                focusedView = itemView;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The position here is local to the inner horizontal list, so it indexes
                // juheAdapter directly.
                VideoConfigEntity configEntity = (VideoConfigEntity) juheAdapter.getItem(position);
                startActivity(
                        new Intent(activity, JuheActivity.class)
                                .putExtra("configEntity", configEntity)
                );
            }
        });
        delegateAdapter.addAdapter(new MediaSeriesTitleAdapter(activity, "✴️高清频道"));
        delegateAdapter.addAdapter(juheRecyclerAdapter);

        // 延迟取第一个条目作为默认焦点
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // If the inner list is not attached, or its first item is not laid out by
                        // then, focusedView stays as it was; otherwise the first item replaces it,
                        // even if an item was already selected.
                        RecyclerView recyclerView = juheRecyclerAdapter.getRecyclerView();
                        if (recyclerView == null) return;
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                        if (holder == null) return;
                        focusedView = holder.itemView;
                    }
                }, 350
        );
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered only once, because initViews runs only on the first inflation; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // The adapter must exist before loadData, because the callbacks capture it as the token
        // that marks which load a reply belongs to.
        setupRecycler();
        loadData();
    }

    @Override
    public void reloadData() {
        // Clears the old sections before the new adapter is created; from then on, any reply tied
        // to the old adapter is ignored.
        delegateAdapter.clear();
        itemSelected = false;
        focusedView = null;
        setupRecycler();
        loadData();
        // Returns the list to the top after 100 ms on the fragment's handler.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        seriesVideoRv.scrollToPosition(0);
                    }
                }, 100
        );
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // super runs first to handle any pending refresh; then the banner pauses auto-play while
        // hidden and resumes it when shown.
        super.onHiddenChanged(hidden);
        if (bannerAdapter != null) {
            if (bannerAdapter.getBannerPager() != null) {
                if (hidden) {
                    bannerAdapter.getBannerPager().stopAutoPlay();
                } else {
                    bannerAdapter.getBannerPager().startAutoPlay();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRightEvent(TabEvent event) {
        // Only tab index 1 restores focus, and only when a view has been recorded.
        if (event.tabIndex == 1) {
            if (focusedView != null) {
                focusedView.requestFocus();
            }
        }
    }

    @Override
    public int getModuleLayoutId() {
        return R.layout.fragment_m_almost;
    }
}
