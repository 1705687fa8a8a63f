/*
 * Shows a paged grid of media filtered by type, classify, year and region, with a left list of
 * filter values and a filter dialog. onViewsReady reads the intent extras and builds the left
 * list, the grid and the dialog. It then requests the filter lists and page 1 of the media
 * together. The left list, the dialog and load-more each change the shared filter fields or the
 * page and then call loadMedia, which replaces the grid on page 1 and appends on later pages. The
 * left list shows type values, or classify values when the server returns at most one type, and
 * filterAdapter's selected key tells which field its clicks set.
 */
package com.callevex.tvseries.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.callevex.tvseries.view.BarTextView;
import com.callevex.tvseries.view.dialog.FilterMediaDialog;

import java.util.List;

public class MediaFilterActivity extends CommonActivity {
    /**
     * Index of the selected left-list entry: seeded from the intent and updated by left-list
     * clicks, so the dialog and the delayed selection after loadFilters open on it.
     */
    int filterPosition = 0;
    /**
     * Sent with the filter-list request; overwritten from the intent at startup.
     */
    String queryType = "1";
    String type = "";
    String classify = "";

    @BindView(R.id.leftFilter)
    TvRecyclerView leftFilterRv;

    @BindView(R.id.mediaGrid)
    TvRecyclerView mediaGridRv;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.search)
    BarTextView search;

    MediaSeriesFilterAdapter filterAdapter;

    MediaSeriesMAdapter mediaAdapter;

    FilterMediaDialog filterDialog;

    /**
     * 1-based page of the media request; load-more raises it and every filter change resets it to
     * 1.
     */
    int page = 1;
    /**
     * Year and region are set only through the dialog and start out empty.
     */
    String filterYear = "";
    String filterRegion = "";

    /**
     * Missing type or classify extras become empty strings, so the first media request sends empty
     * values rather than null for them; queryType and title are used as given.
     */
    private void initExtras() {
        filterPosition = getIntent().getIntExtra("filterPosition", 0);
        queryType = getIntent().getStringExtra("queryType");
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        classify = getIntent().getStringExtra("classify");
        if (TextUtils.isEmpty(classify)) {
            classify = "";
        }
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
    }

    private void setupLeftFilter() {
        // Spacing comes from dimension resources and is truncated to whole pixels.
        int spaceH = (int) getResources().getDimension(R.dimen.w_20);
        int spaceV = (int) getResources().getDimension(R.dimen.h_50);
        leftFilterRv.setSpacingWithMargins(spaceV, spaceH);

        spaceV = spaceH = (int) getResources().getDimension(R.dimen.w_100);
        leftFilterRv.setSelectedItemOffset(spaceH, spaceV);

        filterAdapter = new MediaSeriesFilterAdapter(activity, true);
        leftFilterRv.setAdapter(filterAdapter);

        // Selects the incoming position before any data arrives; loadFilters selects it again once
        // the list is filled.
        leftFilterRv.setSelectedPosition(filterPosition);

        leftFilterRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                filterPosition = position;
                MediaFilterEntity.FilterItemEntity item = (MediaFilterEntity.FilterItemEntity)
                        filterAdapter.getItem(position);
                // The key that loadFilters gave the adapter decides which field receives the
                // clicked value; with any other key no filter changes, but the grid still reloads
                // from page 1.
                if ("type".equals(filterAdapter.getSelectedKey())) {
                    type = item.getFilter();
                } else if ("classify".equals(filterAdapter.getSelectedKey())) {
                    classify = item.getFilter();
                }
                showLoading("加载中");
                // A new filter starts again at page 1, so the reply replaces the grid instead of
                // appending to it.
                page = 1;
                loadMedia();
            }
        });
    }

    private void setupMediaGrid() {
        mediaAdapter = new MediaSeriesMAdapter(activity);
        mediaGridRv.setAdapter(mediaAdapter);
        // Load-more fires this many items before the end of the grid, not at the last item.
        mediaGridRv.setLoadMoreBeforehandCount(5);

        int spaceH = (int) getResources().getDimension(R.dimen.w_45);
        int spaceV = (int) getResources().getDimension(R.dimen.w_45);
        mediaGridRv.setSpacingWithMargins(spaceV, spaceH);

        spaceV = spaceH = (int) getResources().getDimension(R.dimen.w_100);
        mediaGridRv.setSelectedItemOffset(spaceH, spaceV);

        mediaGridRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                MediaItemEntity item = mediaAdapter.getItem(position);
                // Items without a url are ignored, because the details screen receives that url as
                // its path extra.
                if (TextUtils.isEmpty(item.getUrl())) {

                    return;
                }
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
                // The page is raised before the request so that loadMedia asks for the next page;
                // handleError lowers it again if that page fails.
                page++;
                loadMedia();
            }
        });
    }

    /**
     * Also builds the left list and the grid, so it must run after initExtras has set
     * filterPosition and before loadFilters, whose reply feeds both the dialog and the adapter.
     */
    private void setupFilterDialog() {
        setupLeftFilter();
        setupMediaGrid();

        // A dialog change applies only the non-null picks, leaves the other filters as they were,
        // and reloads from page 1.
        filterDialog = new FilterMediaDialog(activity, new FilterMediaDialog.OnFilterListener() {
            @Override
            public void onFilterChanged(MediaFilterEntity.FilterItemEntity type,
                                        MediaFilterEntity.FilterItemEntity classify,
                                        MediaFilterEntity.FilterItemEntity filterYear,
                                        MediaFilterEntity.FilterItemEntity filterRegion) {
                // The parameters shadow the fields of the same names, so the fields are reached
                // through the qualified this.
                if (type != null) {
                    MediaFilterActivity.this.type = type.getFilter();
                }
                if (classify != null) {
                    MediaFilterActivity.this.classify = classify.getFilter();
                }
                if (filterYear != null) {
                    MediaFilterActivity.this.filterYear = filterYear.getFilter();
                }
                if (filterRegion != null) {
                    MediaFilterActivity.this.filterRegion = filterRegion.getFilter();
                }
                showLoading("加载中……");
                page = 1;
                loadMedia();
            }

            // When the dialog picks a value in the group the left list is showing, the left list
            // moves to that position as well; filterPosition is not updated here.
            @Override
            public void onItemPicked(String type, int position) {
                if (type.equals(filterAdapter.getSelectedKey())) {
                    leftFilterRv.setSelection(position);
                }
            }
        });
    }

    @OnClick(R.id.search)
    public void search() {
        Intent intent = new Intent(activity, MediaSearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_filter)
    public void showFilter() {
        // Hands the dialog the left list's group key and the selected position.
        filterDialog.selectItem(filterAdapter.getSelectedKey(), filterPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mediafilter;
    }

    @Override
    protected void onViewsReady() {
        // Order matters: initExtras writes the title into a bound view, and the adapters and
        // dialog must exist before either request's callback uses them.
        super.onViewsReady();
        initExtras();
        setupFilterDialog();
        showLoading("加载中……");
        loadFilters();
        loadMedia();
    }

    private void loadMedia() {
        // A reply for another page than the current one is stale (a filter changed meanwhile).
        final int requestPage = page;
        MediaApi.getActiveVideoList(type, classify, filterYear, filterRegion,
                page, new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {
                    @Override
                    public void handleError(int errorCode, String message) {
                        super.handleError(errorCode, message);
                        hideLoading();
                        // A failed later page is asked for again at the next load-more.
                        if (requestPage == page && page > 1) {
                            // Example: load-more moves page from 2 to 3 and the page-3 request
                            // fails; page drops back to 2, so the next load-more asks for 3 again.
                            page--;
                            mediaGridRv.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccessList(List<MediaItemEntity> list, boolean hasMore) {
                        // Example: page 3 is pending when a filter click resets page to 1; the
                        // page-3 reply compares requestPage 3 with page 1 and is dropped.
                        if (requestPage != page) return;
                        hideLoading();
                        // Ends the load-more state and records whether the server reports more
                        // pages.
                        mediaGridRv.finishLoadMore();
                        mediaGridRv.setHasMoreData(hasMore);
                        // Page 1 replaces the items and puts the selection back at the top; later
                        // pages are appended.
                        if (page == 1) {
                            mediaAdapter.setItems(list);
                            mediaGridRv.setSelectedPosition(0);
                            // The scroll to the top is posted 350 ms after the new items are set.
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

    private void loadFilters() {
        // All filter lists arrive in one object; the whole object goes to the dialog and a single
        // group goes to the left list.
        MediaApi.getFilterListByType(queryType, new ResultCallback<MediaFilterEntity>(activity, MediaFilterEntity.class) {
            @Override
            public void onSuccess(MediaFilterEntity result) {
                filterDialog.setFilterData(result);

                List<MediaFilterEntity.FilterItemEntity> data = result.getType();
                String key;
                // Example: a type list with one entry or none falls back to classify, so the left
                // list never shows a type list with a single choice.
                if (data == null || data.size() <= 1) {
                    data = result.getClassify();
                    key = "classify";
                } else {
                    key = "type";
                }
                filterAdapter.setData(key, data);
                // Selecting filterPosition is posted 300 ms after setData, so it applies to the
                // filled list.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leftFilterRv.setSelection(filterPosition);
                    }
                }, 300);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The 1 key and the menu key open the dialog the same way as the filter button and consume
        // the event; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_MENU) {
            filterDialog.selectItem(filterAdapter.getSelectedKey(), filterPosition);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
