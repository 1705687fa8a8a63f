/*
 * Shows one source's media items as a paged grid narrowed by four filter values: type, classify,
 * region and year. onViewsReady takes the source, a starting type filter and the title from the
 * intent, builds the views and the filter dialog, then fetches the filter lists; that answer, or
 * its failure, triggers the first loadMedia. loadMedia always sends the current source, filters
 * and page, so the filter dialog, the load-more listener and the page-1 chaining all work by
 * changing those fields before calling it. Grid clicks open MediaDetailsActivity; the menu view or
 * key reopens the filter dialog.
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
import com.callevex.tvseries.adapter.MediaSeriesMAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.config.SourceConfigs;
import com.callevex.tvseries.model.MediaFilterEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.SourceConfig;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.view.BarTextView;
import com.callevex.tvseries.view.dialog.FilterMediaDialog;

import java.util.List;

public class JuheActivity extends CommonActivity {
    @BindView(R.id.seriesVideoRv)
    TvRecyclerView tvRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search)
    BarTextView search;

    /**
     * 1-based number of the page last requested; page 1 replaces the grid, higher pages append to
     * it.
     */
    int page = 1;
    MediaSeriesMAdapter adapter;
    FilterMediaDialog filterDialog;

    VideoConfigEntity configEntity;

    String source;
    String typeFilter;
    String classifyFilter;
    String regionFilter;
    String yearFilter;

    /**
     * Key and position last reported by the dialog's onItemPicked, used by onKeyDown to reopen the
     * dialog on that item.
     */
    String filterKey = "";
    int filterPosition = 0;

    @OnClick(R.id.tvMemu)
    public void menu() {
        filterDialog.show();
    }

    private void initViews() {
        filterDialog = new FilterMediaDialog(activity, new FilterMediaDialog.OnFilterListener() {
            @Override
            public void onFilterChanged(MediaFilterEntity.FilterItemEntity type, MediaFilterEntity.FilterItemEntity classify, MediaFilterEntity.FilterItemEntity area, MediaFilterEntity.FilterItemEntity year) {
                // A null argument keeps the previous value of that filter.
                if (type != null) {
                    typeFilter = type.getFilter();
                }
                if (classify != null) {
                    classifyFilter = classify.getFilter();
                }
                if (area != null) {
                    regionFilter = area.getFilter();
                }
                if (year != null) {
                    yearFilter = year.getFilter();
                }

                // Resetting selection and page makes the next result replace the grid instead of
                // appending to it.
                tvRecyclerView.setSelectedPosition(0);

                page = 1;
                loadMedia();
            }

            @Override
            public void onItemPicked(String key, int position) {
                filterKey = key;
                filterPosition = position;
            }
        });
        tvRecyclerView.setAdapter(adapter = new MediaSeriesMAdapter(activity, 6));
        int size = (int) getResources().getDimension(R.dimen.w_100);
        tvRecyclerView.setSelectedItemOffset(size, size);
        int ph = (int) getResources().getDimension(R.dimen.w_35);
        int pv = (int) getResources().getDimension(R.dimen.w_35);
        // Horizontal and vertical spacing are both the w_35 dimension.
        tvRecyclerView.setSpacingWithMargins(ph, pv);

        tvRecyclerView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                MediaItemEntity entity = adapter.getItem(position);
                // Items with a null or empty url are ignored.
                if (TextUtils.isEmpty(entity.getUrl())) {
                    return;
                }
                startActivity(
                        new Intent(activity, MediaDetailsActivity.class)
                                .putExtra("name", entity.getName())
                                .putExtra("image", entity.getImage())
                                .putExtra("source", entity.getSource())
                                .putExtra("path", entity.getUrl())
                );
            }
        });

        tvRecyclerView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page counter is raised before the request; a failed request steps it back.
                page++;
                loadMedia();
            }
        });
    }

    private void loadMedia() {
        showLoading("加载中");

        MediaApi.getVideoList(source, typeFilter, classifyFilter, regionFilter, yearFilter, page, new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {
            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);

                hideLoading();
                // Only a failed load-more is undone: the counter drops back and finishLoadMore
                // lets the list ask again; a failed page 1 leaves the grid as it was.
                if (page > 1) {
                    page--;
                    tvRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onSuccessList(List<MediaItemEntity> data, boolean hasMore) {
                hideLoading();

                // When active is false the result is dropped after the loader is hidden.
                if (!active) return;

                // An empty or null page changes neither the adapter nor the load-more state.
                if (data == null || data.size() == 0) {
                    return;
                }
                tvRecyclerView.finishLoadMore();
                tvRecyclerView.setHasMoreData(hasMore);

                // A first page with more data chains straight into page 2, so the grid opens with
                // two pages.
                if (page == 1) {
                    adapter.setItems(data);

                    if (hasMore) {
                        page++;
                        loadMedia();
                    }
                } else {
                    adapter.addItems(data);
                }

                // Trace: page 1 arrives with hasMore, page is bumped to 2 above, so this check
                // passes now and again when page 2 arrives; if page 1 has no more, page stays 1
                // and nothing is posted. The posted step scrolls and selects the first item after
                // 400 ms.
                if (page == 2) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The field can be nulled by the binding's unbind before the delayed
                            // step runs.
                            if (tvRecyclerView == null) {
                                return;
                            }
                            tvRecyclerView.scrollTo(0, -30);
                            tvRecyclerView.setDefaultSelect(0);
                        }
                    }, 400);
                }
            }
        });
    }

    private void loadFilters() {
        MediaApi.getFilterList("1", source, new ResultCallback<MediaFilterEntity>(activity, MediaFilterEntity.class) {
            @Override
            public void onSuccess(MediaFilterEntity res) {
                filterDialog.setFilterData(res);

                // When a type list exists, its first entry replaces the type picked in
                // onViewsReady; otherwise the first classify entry is applied and typeFilter keeps
                // its starting value.
                if (res.getType() != null) {
                    filterKey = "type";
                    typeFilter = res.getType().get(0).getFilter();
                } else {
                    filterKey = "classify";
                    classifyFilter = res.getClassify().get(0).getFilter();
                }

                loadMedia();
            }

            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                // Without the filter list the grid loads with the starting filter.
                loadMedia();
            }
        });
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        String sourceExtra = getIntent().getStringExtra("source");

        configEntity = (VideoConfigEntity) getIntent().getSerializableExtra("configEntity");

        String title = "";
        // A source id is used only when no configEntity was passed; if SourceConfigs has no match,
        // source stays null and the title empty.
        if (configEntity == null && !TextUtils.isEmpty(sourceExtra)) {
            SourceConfig sourceConfig = SourceConfigs.findSource(sourceExtra);

            if (sourceConfig != null) {
                source = sourceExtra;
                typeFilter = sourceConfig.filters.get(0).getFilter();
                title = sourceConfig.name;
            }
        } else {
            source = configEntity.getSource();
            typeFilter = configEntity.getMoveType();
            title = configEntity.getName();
        }
        tvTitle.setText(title);

        showLoading("加载中");
        // initViews must run before loadFilters, whose callbacks use filterDialog, the adapter and
        // the grid.
        initViews();

        loadFilters();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and the 1 key reopen the dialog at the last picked item and are consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_1) {
            filterDialog.selectItem(filterKey, filterPosition);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.search)
    public void search() {
        startActivity(new Intent(activity, MediaSearchActivity.class).putExtra("source", source));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_juhe;
    }
}
