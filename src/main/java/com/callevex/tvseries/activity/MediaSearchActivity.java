/*
 * Runs the search screen, where text typed into etInput, tapped letters or hot words, and
 * SearchEvents from EventBus lead to a paged video search in the source chosen in sourceRv. The
 * results fill recyclerview, and a tap on one opens the details screen. searchMode steers each
 * text change: 1 asks for suggestions, which fill hotSearchRv and set the mode back to 2, while 2
 * runs the full search with the text as keyword. onViewsReady sets up the lists before it applies
 * intent data, because sourceIndex and search read the adapters. Each request and its callback
 * switch the visibility of the spinner, the hot list, the result list and the empty view.
 */
package com.callevex.tvseries.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.MediaSeriesMAdapter;
import com.callevex.tvseries.adapter.SearchSourceRecyclerAdapter;
import com.callevex.tvseries.adapter.SearchTextRecyclerAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.event.SearchEvent;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.server.SearchWebSocketServer;
import com.callevex.tvseries.util.LoginHelper;
import com.callevex.tvseries.webserver.model.Data;
import com.callevex.tvseries.widget.TvFlexboxLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaSearchActivity extends CommonActivity {

    /**
     * Static, so it can be read without an instance; it is true from onViewsReady until onDestroy.
     */
    public static boolean isAlive = false;

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.sourceRv)
    TvRecyclerView sourceRv;
    @BindView(R.id.hotSearchRv)
    TvRecyclerView hotSearchRv;

    SearchSourceRecyclerAdapter sourceAdapter;
    SearchTextRecyclerAdapter hotSearchAdapter;

    @BindView(R.id.recyclerview)
    TvRecyclerView recyclerview;
    @BindView(R.id.zmRecyclerview)
    TvRecyclerView zmRecyclerview;
    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;
    @BindView(R.id.input_other)  //别人输入
    TextView inputOther;
    @BindView(R.id.llNull)  //无搜索结果时的显示
    LinearLayout llNull;

    MediaSeriesMAdapter mediaAdapter;
    SearchTextRecyclerAdapter zmAdapter;

    /**
     * keyword is the text of the running full search, which the reply callbacks compare against,
     * and sourceKey is the source it runs in, which search() requires to be non-null.
     */
    String keyword, sourceKey;
    /**
     * 1 makes the next text change ask for suggestions, and 2 makes it start a full search. Letter
     * taps, clean and delete set 1, while every suggestion or hot-search reply and applySearchData
     * set 2.
     */
    int searchMode = 2;
    /**
     * Page of results last requested, starting at 1. It is raised before each further request and
     * lowered again when that page fails.
     */
    int page = 1;
    /**
     * The 36 keys of the letter grid, laid out six per row.
     */
    private String[] letters = new String[]{
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9"};

    /**
     * Filled asynchronously by loadSourceDefines. While it is null, suggestions use the general
     * suggestion request instead of the source-specific lookup.
     */
    SourceDefine searchSource = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mediasearch;
    }

    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick(view));

        // A user who is not logged in sees the input_other prompt. For a logged-in user the focus
        // move is posted to run 350 ms later.
        if (!LoginHelper.isLoggedIn(activity)) {
            inputOther.setVisibility(View.VISIBLE);
        } else {
            handler.postDelayed(() -> focusInput(), 350);
        }

        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit lands here, including setText and append calls made in code. Empty
                // text hides the results and shows the hot list; otherwise the current searchMode
                // picks suggestions or a full search.
                String key = editable.toString();
                if (TextUtils.isEmpty(key)) {
                    recyclerview.setVisibility(View.GONE);
                    hotSearchRv.setVisibility(View.VISIBLE);
                } else if (MediaSearchActivity.this.searchMode == 1) {
                    searchSuggestions(key);
                } else if (MediaSearchActivity.this.searchMode == 2) {
                    MediaSearchActivity.this.keyword = key;
                    search();
                }
            }
        });

        etInput.setOnEditorActionListener((editText, actionId, keyEvent) -> onEditorAction(editText, actionId, keyEvent));
    }

    private void initZmRecycler() {
        // The same spacing is used horizontally and vertically between the letter keys.
        int margin = (int) getResources().getDimension(R.dimen.w_10);
        zmRecyclerview.setSpacingWithMargins(margin, margin);

        zmRecyclerview.setLayoutManager(new GridLayoutManager(activity, 6));
        zmAdapter = new SearchTextRecyclerAdapter(activity, 3);
        zmRecyclerview.setAdapter(zmAdapter);
        zmRecyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                String text = (String) zmAdapter.getItem(position);
                // Suggestion mode is set before the append, so the text change caused by the
                // append asks for suggestions instead of starting a full search.
                searchMode = 1;
                etInput.append(text);
            }
        });

        zmAdapter.setItems(Arrays.asList(letters));
    }

    private void selectSource(int sourceIndex) {
        sourceRv.setDefaultSelect(sourceIndex);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void focusInput() {
        inputOther.requestFocus();
    }

    /**
     * Handles only the keyboard's search action. With text present it hides the soft keyboard,
     * acts like a text change and returns true to consume the action. Empty text or any other
     * action returns false, leaving the default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = etInput.getText().toString();
            if (TextUtils.isEmpty(key)) return false;
            toggleSoftInput(etInput, false);
            if (searchMode == 1) {
                searchSuggestions(key);
            } else if (searchMode == 2) {
                keyword = key;
                search();
            }
            return true;
        }
        return false;
    }

    private void loadSourceDefines() {
        // The result is only stored here; it changes where later suggestion lookups are sent.
        MediaApi.getSearchSources(new ResultCallback<SourceDefine>(activity, SourceDefine.class) {
            @Override
            public void onSuccess(SourceDefine sourceDefine) {
                searchSource = sourceDefine;
            }
        });
    }

    private void loadMediaItems() {
        // A reply for another keyword or page than the current one is stale and dropped.
        final String requestKey = keyword;
        final int requestPage = page;
        // Requests the current page for the current source. onLoadMore and the first-page reply
        // each raise page before calling this again.
        MediaApi.searchVideos(sourceKey, page, keyword, new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {
            @Override
            public void onSuccessList(List<MediaItemEntity> subjects, boolean hasMoreData) {
                if (!MediaSearchActivity.this.active || requestPage != page || !requestKey.equals(keyword)) return;

                recyclerview.setVisibility(View.VISIBLE);
                spin_kit.setVisibility(View.GONE);

                recyclerview.finishLoadMore();
                recyclerview.setHasMoreData(hasMoreData);

                // The first page replaces the list and selects its top item, and if more data
                // exists it fetches the next page at once. Example: page 1 with hasMoreData true
                // moves page to 2 and calls loadMediaItems, whose reply then goes to addItems.
                if (page == 1) {
                    if (subjects == null || subjects.size() == 0) {
                        llNull.setVisibility(View.VISIBLE);
                    }
                    mediaAdapter.setItems(subjects);
                    recyclerview.setSelectedPosition(0);
                    if (hasMoreData) {
                        page++;
                        loadMediaItems();
                    }

                    // Reapplies the source selection 350 ms after the first page arrives.
                    handler.postDelayed(() -> restoreSourceSelection(), 350);
                } else {
                    mediaAdapter.addItems(subjects);
                }
            }

            @Override
            public void handleError(int code, String msg) {
                super.handleError(code, msg);
                // super.handleError still runs for a stale reply; only the screen update is
                // skipped.
                if (!MediaSearchActivity.this.active || requestPage != page || !requestKey.equals(keyword)) return;
                spin_kit.setVisibility(View.GONE);

                // An error on a later page keeps the items already shown and skips the empty view;
                // that page is asked for again at the next load-more.
                if (page == 1) {
                    llNull.setVisibility(View.VISIBLE);
                } else {
                    // Example: when page 3 fails, page returns to 2, so the next onLoadMore raises
                    // it back to 3.
                    page--;
                    recyclerview.finishLoadMore();
                }
            }

            // Keeps the currently selected source as the default selection of sourceRv, or the
            // first source when nothing is selected (position -1).
            private void restoreSourceSelection() {
                int index = sourceRv.getSelectedPosition();
                if (index == -1) {
                    index = 0;
                }
                sourceRv.setDefaultSelect(index);
            }
        });
    }

    private void search() {
        // Empty keywords, or no source to search in, make no request; otherwise paging restarts
        // at 1 and the old list is cleared first.
        if (TextUtils.isEmpty(keyword) || sourceKey == null) return;
        page = 1;

        spin_kit.setVisibility(View.VISIBLE);
        hotSearchRv.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        llNull.setVisibility(View.GONE);

        // Results are cleared before the request, so new replies never mix with the old list;
        // replies for an earlier keyword are also dropped by loadMediaItems.
        mediaAdapter.clearItems();
        recyclerview.smoothScrollToPosition(0);
        loadMediaItems();
    }


    /**
     * Shows the spinner and asks for suggestions for key. The reply fills the hot list and returns
     * searchMode to 2, so the next edit or a tapped suggestion runs a full search.
     */
    private void searchSuggestions(String key) {
        spin_kit.setVisibility(View.VISIBLE);
        hotSearchRv.setVisibility(View.GONE);
        llNull.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);

        ResultCallback<String> callback = new ResultCallback<String>(activity, String.class) {
            @Override
            public void onSuccessList(List<String> list, boolean hasMoreData) {
                searchMode = 2;
                spin_kit.setVisibility(View.GONE);
                hotSearchRv.setVisibility(View.VISIBLE);
                hotSearchAdapter.setItems(list);
            }

            @Override
            public void handleError(int code, String msg) {
                super.handleError(code, msg);
                // Error code 333 repeats the request through the general suggestion call, reusing
                // this same callback. Any other error leaves suggestion mode and hides the
                // spinner.
                if (code == 333) {
                    MediaApi.getSuggestions(key, this);
                } else {
                    MediaSearchActivity.this.searchMode = 2;
                    spin_kit.setVisibility(View.GONE);
                }
            }
        };

        // The source-specific lookup is used only once loadSourceDefines has delivered a
        // SourceDefine.
        if (searchSource != null) {
            SourceDefine.FindFieldEntity entity = new SourceDefine.FindFieldEntity();
            entity.setKey(key);
            MediaApi.findSourceField(activity, searchSource, entity, callback);
        } else {
            MediaApi.getSuggestions(key, callback);
        }
    }

    /**
     * 重新设置弹出键盘
     */
    private void toggleSoftInput(EditText edittext, boolean isShown) {
        // Shows the keyboard forcibly for the field, or hides it for the field's window and also
        // marks the window's soft-input state as hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShown) {
            inputMethodManager.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
        } else {
            inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Applies a keyword and source that come from the intent or an event. Mode 2 is set before
     * setText, so the resulting text change starts the full search at once. The source index is
     * computed now but applied 450 ms later.
     */
    private void applySearchData(Data.SearchData searchData) {
        this.sourceKey = searchData.source;
        this.keyword = searchData.key;
        this.searchMode = 2;
        etInput.setText(keyword);
        final int index = sourceIndex(this.sourceKey);
        //延迟选择源
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectSource(index);
            }
        }, 450);
    }

    private int sourceIndex(String source) {
        //计算出源的位置
        // Index 0 is kept when the source is unknown. The index is taken from the source list on
        // screen, which holds only search-enabled sources.
        int index = 0;
        for (int i = 0; i < sourceAdapter.getItemCount(); i++) {
            SourceDefine sourceDefine = (SourceDefine) sourceAdapter.getItem(i);
            // The first match wins. For example, a source listed at position 3 gives 3, and a
            // source that is not listed gives 0.
            if (sourceDefine.getSource().equals(source)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Loads the hot-search words into hotSearchRv. searchMode returns to 2 on both success and
     * error.
     */
    private void loadHotSearch() {
        spin_kit.setVisibility(View.VISIBLE);
        hotSearchRv.setVisibility(View.GONE);
        llNull.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);

        MediaApi.getHotSearch(new ResultCallback<String>(activity, String.class) {
            @Override
            public void onSuccessList(List<String> list, boolean hasMoreData) {
                searchMode = 2;
                hotSearchRv.setVisibility(View.VISIBLE);
                spin_kit.setVisibility(View.GONE);
                hotSearchAdapter.setItems(list);
            }

            @Override
            public void handleError(int code, String msg) {
                super.handleError(code, msg);
                MediaSearchActivity.this.searchMode = 2;
            }
        });
    }

    /**
     * The source list is filled here, before loadSourceDefines starts and before onViewsReady
     * reads the adapters for intent data.
     */
    private void initViews() {
        initSourceRecycler();
        initZmRecycler();
        initHotSearch();
        initMediaRecycler();
        loadSourceDefines();
    }

    private void initHotSearch() {
        // Hot words flow like text in a flexbox, and the selected one is kept centered.
        hotSearchRv.setSelectedItemAtCentered(true);

        int h_m = (int) getResources().getDimension(R.dimen.w_35);
        hotSearchRv.setSpacingWithMargins(h_m, h_m);
        hotSearchRv.setLayoutManager(new TvFlexboxLayoutManager(activity));
        hotSearchAdapter = new SearchTextRecyclerAdapter(activity, 2);
        hotSearchRv.setAdapter(hotSearchAdapter);
        hotSearchRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Putting the word into the field triggers afterTextChanged, which in mode 2
                // starts a full search for it.
                String text = (String) hotSearchAdapter.getItem(position);
                etInput.setText(text);
            }
        });

    }

    private void initMediaRecycler() {
        // The adapter is assigned to mediaAdapter inside the call, so the field is set before any
        // listener or callback uses it.
        recyclerview.setAdapter(mediaAdapter = new MediaSeriesMAdapter(activity, 0));

        int h_m = (int) getResources().getDimension(R.dimen.w_45);
        int v_m = (int) getResources().getDimension(R.dimen.w_45);
        recyclerview.setSpacingWithMargins(h_m, v_m);

        recyclerview.setLayoutManager(new TvFlexboxLayoutManager(activity));

        getResources().getDimension(R.dimen.w_100);

        recyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                MediaItemEntity entity = mediaAdapter.getItem(position);

                // Opens the details screen with the item's name, image, source and URL as the
                // extras name, image, source and path.
                startActivity(new Intent(activity, MediaDetailsActivity.class)
                        .putExtra("name", entity.getName()).putExtra("image", entity.getImage())
                        .putExtra("source", entity.getSource()).putExtra("path", entity.getUrl()));
            }
        });

        recyclerview.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Each scroll-triggered load asks for the next page; the error path steps page
                // back if that request fails.
                page++;
                loadMediaItems();
            }
        });
    }

    private void initSourceRecycler() {
        int itemWidth = (int) getResources().getDimension(R.dimen.w_60);
        // Keeps the selected source item offset by one item width from the list edges.
        sourceRv.setSelectedItemOffset(itemWidth, itemWidth);

        int h_m = (int) getResources().getDimension(R.dimen.w_45);
        int v_m = (int) getResources().getDimension(R.dimen.w_15);
        sourceRv.setSpacingWithMargins(h_m, v_m);

        sourceRv.setAdapter(sourceAdapter = new SearchSourceRecyclerAdapter(activity, true));
        // Moving the selection only changes sourceKey, while a click also restarts the search in
        // that source.
        sourceRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                SourceDefine child = (SourceDefine) sourceAdapter.getItem(position);
                MediaSearchActivity.this.sourceKey = child.getSource();
                search();
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                SourceDefine child = (SourceDefine) sourceAdapter.getItem(position);
                MediaSearchActivity.this.sourceKey = child.getSource();
            }
        });

        // Sources come from the application-wide list. A missing or empty list shows an error
        // toast and leaves sourceKey null, so search() then makes no request.
        List<SourceDefine> defines = IApplication.getInstance().sourceDefines;
        if (defines == null || defines.size() == 0) {
            ToastUtils.showToastInApp("配置源出错，请退出APP重试！");
            return;
        }

        List<SourceDefine> dataDefines = new ArrayList<>();
        for (SourceDefine define : defines) {
            // Only sources that have a search section with search enabled are offered.
            if (define.getSearch() != null && define.getSearch().isEnable()) {
                dataDefines.add(define);
            }
        }

        sourceAdapter.setItems(dataDefines);
        // When no source has search enabled the list stays empty and sourceKey stays null.
        if (dataDefines.size() > 0) {
            this.sourceKey = dataDefines.get(0).getSource();
        }
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        isAlive = true;
        // This registration is undone by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initListeners();
        initViews();

        // A searchData extra takes precedence: it sets keyword and source and runs the search, and
        // in that case the hot list is not loaded.
        Serializable data = getIntent().getSerializableExtra("searchData");
        if (data != null) {
            Data.SearchData searchData = (Data.SearchData) data;
            applySearchData(searchData);
        } else {
            // A source channel hands its source: that source starts selected.
            if (getIntent().hasExtra("source")) {
                selectSource(sourceIndex(getIntent().getStringExtra("source")));
            }
            loadHotSearch();
        }
    }

    @Override
    protected void onDestroy() {
        isAlive = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can change views directly. Each event replaces the keyword
     * and source and starts a new search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(SearchEvent event) {
        Data.SearchData searchData = event.searchData;
        applySearchData(searchData);
    }

    @OnClick(R.id.tvClean)
    public void clear() {
        // Mode 1 is set before clearing, and the cleared text then just shows the hot list, which
        // loadHotSearch refreshes.
        searchMode = 1;
        etInput.setText("");
        mediaAdapter.clearItems();
        loadHotSearch();
    }

    @OnClick(R.id.tvDelete)
    public void delete() {
        searchMode = 1;
        String key = etInput.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            // Removes the last character while in suggestion mode, so the shortened text asks for
            // suggestions. For example, "AB" becomes "A" and suggestions for "A" are requested.
            etInput.setText(key.substring(0, key.length() - 1));
        } else {
            mediaAdapter.clearItems();
            loadHotSearch();
        }
    }

    @OnClick(R.id.input_other)   //服务器搜索
    public void inputOther() {
        // Opens the socket search server's input dialog on this activity.
        SearchWebSocketServer.getInstance().showInputDialog(activity);
    }
}
