/*
 * Shows a paged grid of hot-list media next to a left list of ranking categories that is built
 * locally. onViewsReady sets the title, builds both lists, fills the left list and requests page 1
 * of the first category. Clicking a category sets category and reloads from page 1, and load-more
 * raises page. loadMedia replaces the grid on page 1 and appends on later pages, dropping replies
 * whose category or page no longer match.
 */
package com.callevex.tvseries.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.net.ResultCallback;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.MediaSeriesFilterAdapter;
import com.callevex.tvseries.adapter.MediaSeriesMAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.MediaFilterEntity;
import com.callevex.tvseries.model.MediaItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MediaHotActivity extends CommonActivity {
    /**
     * Filter value of the chosen category, sent with every hot-list request; it starts empty,
     * matching the first left-list entry.
     */
    String category = "";
    /**
     * 1-based page; reset to 1 on every category change.
     */
    int page = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.leftFilter)
    TvRecyclerView leftFilterRv;

    @BindView(R.id.mediaGrid)
    TvRecyclerView mediaGridRv;

    MediaSeriesFilterAdapter filterAdapter;

    MediaSeriesMAdapter mediaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mediahot;
    }

    private void setupTitle() {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
    }

    private void setupLeftFilter() {
        int spaceH = (int) getResources().getDimension(R.dimen.w_20);
        int spaceV = (int) getResources().getDimension(R.dimen.h_50);
        leftFilterRv.setSpacingWithMargins(spaceV, spaceH);

        spaceV = spaceH = (int) getResources().getDimension(R.dimen.w_100);
        leftFilterRv.setSelectedItemOffset(spaceH, spaceV);

        filterAdapter = new MediaSeriesFilterAdapter(activity, true);
        leftFilterRv.setAdapter(filterAdapter);

        // Starts on the first entry, whose filter is the empty starting category.
        leftFilterRv.setSelectedPosition(0);

        leftFilterRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                MediaFilterEntity.FilterItemEntity item = (MediaFilterEntity.FilterItemEntity)
                        filterAdapter.getItem(position);
                // Every left-list value goes into category, so unlike the filter screen no key
                // check is needed.
                category = item.getFilter();
                showLoading("加载中");
                page = 1;
                loadMedia();
            }
        });
    }

    private void setupMediaGrid() {
        mediaAdapter = new MediaSeriesMAdapter(activity);
        mediaGridRv.setAdapter(mediaAdapter);
        mediaGridRv.setLoadMoreBeforehandCount(5);

        int spaceH = (int) getResources().getDimension(R.dimen.w_45);
        int spaceV = (int) getResources().getDimension(R.dimen.w_45);
        mediaGridRv.setSpacingWithMargins(spaceV, spaceH);

        spaceV = spaceH = (int) getResources().getDimension(R.dimen.w_100);
        mediaGridRv.setSelectedItemOffset(spaceH, spaceV);

        mediaGridRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The item is opened with its name, image, source and url passed as extras to the
                // details screen.
                MediaItemEntity item = mediaAdapter.getItem(position);

                Intent intent = new Intent(activity, MediaDetailsActivity.class);
                intent.putExtra("name", item.getName());
                intent.putExtra("image", item.getImage());
                intent.putExtra("source", item.getSource());
                intent.putExtra("path", item.getUrl());
                startActivity(intent);
            }
        });

        mediaGridRv.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                showLoading("加载中……");
                // Raised before the request; handleError lowers it again if that page fails.
                page++;
                loadMedia();
            }
        });
    }

    private void setupViews() {
        setupLeftFilter();
        setupMediaGrid();
    }

    @OnClick(R.id.search)
    public void search() {
        Intent intent = new Intent(activity, MediaSearchActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        setupTitle();
        setupViews();
        showLoading("加载中……");
        loadFilters();
        loadMedia();
    }

    private void loadMedia() {
        // A reply for another category or page than the current one is stale and dropped.
        final String requestCategory = category;
        final int requestPage = page;
        MediaApi.getHotList(category, page, new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {
            @Override
            public void handleError(int errorCode, String message) {
                super.handleError(errorCode, message);
                hideLoading();
                // A failed later page is asked for again at the next load-more.
                if (requestPage == page && page > 1) {
                    page--;
                    mediaGridRv.finishLoadMore();
                }
            }

            @Override
            public void onSuccessList(List<MediaItemEntity> list, boolean hasMore) {
                // Example: movie page 1 is pending when the user picks teleplay; page is still 1,
                // but the category differs, so the movie reply is dropped.
                if (requestPage != page || !requestCategory.equals(category)) return;
                hideLoading();
                mediaGridRv.finishLoadMore();
                mediaGridRv.setHasMoreData(hasMore);
                // Page 1 replaces the items and scrolls back to the top after 350 ms; later pages
                // are appended.
                if (page == 1) {
                    mediaAdapter.setItems(list);
                    mediaGridRv.setSelectedPosition(0);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaGridRv.smoothScrollToPosition(0);
                        }
                    }, 350);
                } else {
                    mediaAdapter.addItems(list);
                }
            }
        });
    }

    /**
     * The five categories are fixed here rather than requested; each entry's filter is the value
     * sent as category, and the first entry's filter is empty.
     */
    private void loadFilters() {
        List<MediaFilterEntity.FilterItemEntity> data = new ArrayList<>();

        MediaFilterEntity.FilterItemEntity item = new MediaFilterEntity.FilterItemEntity();
        item.setFilter("");
        item.setName("全部榜");
        data.add(item);

        item = new MediaFilterEntity.FilterItemEntity();
        item.setFilter("movie");
        item.setName("电影榜");
        data.add(item);

        item = new MediaFilterEntity.FilterItemEntity();
        item.setFilter("teleplay");
        item.setName("剧集榜");
        data.add(item);

        item = new MediaFilterEntity.FilterItemEntity();
        item.setFilter("cartoon");
        item.setName("动漫榜");
        data.add(item);

        item = new MediaFilterEntity.FilterItemEntity();
        item.setFilter("fun");
        item.setName("综艺榜");
        data.add(item);

        // The key is left empty because this activity's click handler never reads it.
        String key = "";
        filterAdapter.setData(key, data);
        // Selecting the first entry is posted 300 ms after setData, so it applies to the filled
        // list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftFilterRv.setSelection(0);
            }
        }, 300);
    }
}
