/*
 * Shows the detail page for one media item, given by the "source" and "path" intent extras, and
 * lets the user pick episodes, other play lists, other sources and related items. onViewsReady
 * reads the extras, builds the lists and starts three loads: the details, an ad and a search of
 * other sources by title. A successful details load stores mediaDetails and fills the banner,
 * collect state, play-list tabs, episode pages and related items. Choosing another source only
 * replaces source and path and runs the same details load again. Clicking an episode saves a
 * history entry and opens the player. The actions that read mediaDetails assume a details load has
 * already succeeded.
 */
package com.callevex.tvseries.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.DetailsFilterRecyclerAdapter;
import com.callevex.tvseries.adapter.DetailsMoreRecyclerAdapter;
import com.callevex.tvseries.adapter.DetailsPlayRecyclerAdapter;
import com.callevex.tvseries.adapter.DetailsSourceRecyclerAdapter;
import com.callevex.tvseries.adapter.FilterWayRecyclerAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.helper.SearchResultCache;
import com.callevex.tvseries.event.CollectChangedEvent;
import com.callevex.tvseries.event.PayStateEvent;
import com.callevex.tvseries.event.HistoryChangedEvent;
import com.callevex.tvseries.event.TextEvent;
import com.callevex.tvseries.model.AdEntity;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.model.SystemConfig;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.LoginHelper;
import com.callevex.tvseries.util.RecyclerItemDecoration;
import com.callevex.tvseries.util.SessionUtils;
import com.callevex.tvseries.view.SimpleZoomView;
import com.callevex.tvseries.view.dialog.AdStatusDialog;
import com.callevex.tvseries.view.dialog.ContributeDialog;
import com.callevex.tvseries.view.dialog.LoginDialog;
import com.callevex.tvseries.view.dialog.MainSettingDialog;
import com.callevex.tvseries.view.dialog.MediaDescribeDialog;
import com.callevex.tvseries.view.dialog.SourceSearchDialog;
import com.ta.utdid2.device.UTDevice;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaDetailsActivity extends CommonActivity {

    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.iv_mod_banner)
    ImageView ivModBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_actor)
    TextView tvActor;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_saoma_tips)
    TextView tvSaomaTips;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.playRecyclerview)
    TvRecyclerView playRecyclerview;
    @BindView(R.id.filterRecyclerview)
    TvRecyclerView filterRecyclerview;
    @BindView(R.id.moreRecyclerview)
    TvRecyclerView moreRecyclerview;
    @BindView(R.id.sourceRv)
    TvRecyclerView sourceRv;
    @BindView(R.id.filterWayRv)
    TvRecyclerView filterWayRv;
    @BindView(R.id.ll_recommend)
    SimpleZoomView llRrecommend;
    @BindView(R.id.ll_details)
    SimpleZoomView llDetails;
    @BindView(R.id.ll_collect)
    SimpleZoomView llCollect;
    @BindView(R.id.set_view)
    SimpleZoomView setView;
    @BindView(R.id.ll_ad)
    SimpleZoomView llAd;
    @BindView(R.id.adImage)
    ImageView adImage;
    @BindView(R.id.tvAd)
    TextView tvAd;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.llPlayList)
    LinearLayout llPlayList;
    @BindView(R.id.llLikeList)
    LinearLayout llLikeList;

    @BindView(R.id.ll_source)
    SimpleZoomView llSource;

    /**
     * Adapters are created inside the init methods, so they are null until initViews has run.
     */
    DetailsFilterRecyclerAdapter filterAdapter;
    DetailsPlayRecyclerAdapter playAdapter;
    DetailsMoreRecyclerAdapter moreAdapter;
    DetailsSourceRecyclerAdapter sourceAdapter;
    FilterWayRecyclerAdapter filterWayAdapter;

    SourceSearchDialog sourceSearchDialog;

    /**
     * Key of the current source; it starts from the intent extra and is replaced whenever a source
     * row or a dialog result is clicked.
     */
    String source;

    /**
     * Location of the item within the current source; it is sent with source to getVideoDetails
     * and is reset together with source.
     */
    String path;

    /**
     * Title from the intent; loadSourceSearch uses it as the search key and skips the search when
     * it is empty.
     */
    String name;

    /**
     * Cover from the intent; it is used only when the loaded details carry no image.
     */
    String image;

    /**
     * Last successfully loaded details; null until the first load succeeds. Play-list tab clicks
     * overwrite its episode list through setPlay.
     */
    MediaDeatilsEntity mediaDetails;

    /**
     * Mirrors the server's collect state. checkCollectState and the doCollect callbacks set it,
     * and doCollect reads it to choose between cancel and submit.
     */
    boolean collected;

    /**
     * Row of the last clicked entry in the source list, saved to SearchResultCache before playing.
     * Picking a source from the dialog leaves it unchanged.
     */
    int selectedSourceIndex = 0;

    /**
     * Source list: selecting a row wires D-pad focus down to the episodes, and clicking a row
     * reloads the details from that source.
     */
    private void initSourceRecycler() {
        sourceRv.setAdapter(sourceAdapter = new DetailsSourceRecyclerAdapter(activity));
        sourceRv.addItemDecoration(new RecyclerItemDecoration(0, 6, 0, 0));
        sourceRv.setSelectedItemOffset(80, 80);
        sourceRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Points down-focus at the selected episode, or at the first one when nothing is
                // selected (-1). If that row is not laid out, the holder is null and focus is left
                // as it is.
                int playSelector = playRecyclerview.getSelectedPosition();
                if (playSelector == -1) {
                    playSelector = 0;
                }
                RecyclerView.ViewHolder holder = playRecyclerview.findViewHolderForLayoutPosition(playSelector);
                if (holder == null) {
                    return;
                }
                itemView.setNextFocusDownId(holder.itemView.getId());
            }

            @Override
            public void onItemClick(TvRecyclerView parent, final View itemView, int position) {
                // Both the stored index and the adapter highlight change before the reload, so the
                // highlight stays even if the load fails.
                selectedSourceIndex = position;
                sourceAdapter.setSelectedPosition(position);
                SourceSearchEntity entity = sourceAdapter.getItem(position);
                source = entity.getSource();
                path = entity.getUrl();
                showLoading("加载中……");
                loadMediaDetails();
            }
        });
    }

    private void initSourceDialog() {
        // Dialog results use the same reload path as the source row, but the dialog is dismissed
        // first and selectedSourceIndex is not touched.
        sourceSearchDialog = new SourceSearchDialog(activity, new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                sourceSearchDialog.doDismiss();
                SourceSearchEntity entity = sourceSearchDialog.getResult(position);
                source = entity.getSource();
                path = entity.getUrl();
                showLoading("加载中……");
                loadMediaDetails();
            }
        });
    }

    private void initViews() {
        // The settings view stays unfocusable until enableSetView runs, 1200 ms after a details
        // load succeeds.
        setView.setFocusable(false);

        llAd.unlockRightEdge();
        llSource.unlockLeftEdge();
        // The lists are built before any load, because the load callbacks fill these adapters.
        initPlayRecycler();
        initFilterRecycler();
        initMoreRecycler();
        initFilterWayRecycler();
        initSourceRecycler();
        initSourceDialog();
        SystemConfig cfg = IApplication.getInstance().getSystemConfig();
        if (cfg != null) {
            // The collect button is shown only when the config's func_user is 1. Otherwise its
            // visibility stays as the layout sets it.
            if (cfg.getFunc_user() == 1) {
                llCollect.setVisibility(View.VISIBLE);
            }
        }
        llSource.setOnFocusChangeListener((View v, boolean hasFocus) -> onSourceFocusChanged(v, hasFocus));
    }

    private void finishPage() {
        finish();
    }

    /**
     * When the source button gains focus, its down-focus target becomes the first source row, if
     * that row is laid out.
     */
    private void onSourceFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            RecyclerView.ViewHolder holder = sourceRv.findViewHolderForLayoutPosition(0);
            if (holder == null) {
                return;
            }
            View itemView = holder.itemView;
            llSource.setNextFocusDownId(itemView.getId());
        }
    }

    private void checkCollectState() {
        // Asks for the state by the details' url and the current source field, then sets the flag,
        // label and icon to match.
        MediaApi.getCollectState(SessionUtils.getUserToken(), mediaDetails.getUrl(), source, new ResultCallback<Boolean>(activity, Boolean.class) {

            @Override
            public void onSuccess(Boolean isCollected) {
                collected = isCollected;
                if (isCollected) {
                    tvCollect.setTextColor(getResources().getColor(R.color.main_color));
                    tvCollect.setText("已收藏");
                    ivCollect.setImageResource(R.drawable.ic_details_collected);
                } else {
                    tvCollect.setTextColor(getResources().getColor(R.color.text_white_soft));
                    tvCollect.setText("收藏");
                    ivCollect.setImageResource(R.drawable.ic_details_collect);
                }
            }
        });
    }

    private void loadMediaDetails() {
        // Hidden first so that tabs from the previous source do not stay visible when the new
        // details have one play list or none.
        filterWayRv.setVisibility(View.GONE);
        MediaApi.getVideoDetails(source, path, new ResultCallback<MediaDeatilsEntity>(activity, MediaDeatilsEntity.class) {

            @Override
            public void handleError(int statusCode, String errMsg) {
                super.handleError(statusCode, errMsg);
                hideLoading();
            }

            @Override
            public void onSuccess(MediaDeatilsEntity details) {

                // Results that arrive after the page is no longer active are dropped, and the
                // loading view is left as it is.
                if (!active) {
                    return;
                }
                hideLoading();
                if (details == null) {
                    // A null result keeps the previous content on screen; the toast asks the user
                    // to try another source.
                    ToastUtils.showToastInApp("获取数据错误，切换其他源试试！");
                    return;
                }
                llBanner.setVisibility(View.VISIBLE);
                mediaDetails = details;
                // The collect state is fetched again for every successful load, because each
                // source gives its own url.
                checkCollectState();
                // Tabs appear only with two or more play lists, and the first one is preselected.
                if (mediaDetails.getPlayList() != null && mediaDetails.getPlayList().size() > 1) {
                    filterWayRv.setVisibility(View.VISIBLE);
                    filterWayAdapter.setItems(mediaDetails.getPlayList());
                    filterWayRv.setSelectedPosition(0);
                }
                // Glide sends the Referer header only when the details provide both a referer and
                // an image.
                if (!TextUtils.isEmpty(details.getReferer()) && !TextUtils.isEmpty(details.getImage())) {
                    // The cover image host requires the source's Referer header
                    GlideUrl glideUrl = new GlideUrl(details.getImage(),
                            new LazyHeaders.Builder().addHeader("Referer", details.getReferer()).build());
                    Glide.with(activity)
                            .load(glideUrl)
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_no_movecover)
                            .into(ivModBanner);
                } else {
                    String imgUrl = details.getImage();
                    if (TextUtils.isEmpty(imgUrl)) {
                        // Falls back to the intent image and writes it into the details, so
                        // collect, history and recommend calls later carry a cover. details and
                        // mediaDetails refer to the same object here.
                        if (!TextUtils.isEmpty(image)) {
                            imgUrl = image;
                            details.setImage(imgUrl);
                            mediaDetails.setImage(image);
                        }
                    }
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Glide.with(activity)
                                .load(imgUrl)
                                .placeholder(R.drawable.ic_placeholder)
                                .error(R.drawable.ic_no_movecover)
                                .into(ivModBanner);
                    }
                }
                tvName.setText(details.getName());
                // Score stays hidden, or keeps its earlier visibility, when it is empty.
                if (!TextUtils.isEmpty(details.getScore())) {
                    tvScore.setVisibility(View.VISIBLE);
                    tvScore.setText(details.getScore());
                }
                // Non-empty parts are joined with a "  |  " separator and state comes last; for
                // example, area US, year 2020, type Drama and state Ongoing give "US  |  2020  |
                // Drama  |  Ongoing".
                String info = "";
                if (!TextUtils.isEmpty(details.getArea())) {
                    info += details.getArea() + "  |  ";
                }
                if (!TextUtils.isEmpty(details.getYear())) {
                    info += details.getYear() + "  |  ";
                }
                if (!TextUtils.isEmpty(details.getType())) {
                    info += details.getType() + "  |  ";
                }
                if (!TextUtils.isEmpty(details.getState())) {
                    info += details.getState();
                }
                tvInfo.setText(info);
                tvActor.setText(details.getActor());
                tvDescribe.setText(details.getDesc());
                llPlayList.setVisibility(View.VISIBLE);
                // Passing true scrolls to the last watched episode from history.
                loadPlayList(true);
                if (details.getLike() != null && details.getLike().size() > 0) {
                    llLikeList.setVisibility(View.VISIBLE);
                    moreAdapter.setItems(details.getLike());
                }
                // The settings view becomes focusable with a delay; enableSetView checks active
                // again because the page may be gone by then.
                handler.postDelayed(() -> enableSetView(), 1200);
            }

            private void enableSetView() {
                if (!active) {
                    return;
                }
                setView.setFocusable(true);
            }
        });
    }

    /**
     * Fills the source row and the source dialog. Search hits are added unselected, and the
     * current source is added as the selected one.
     */
    private void loadSourceSearch() {

        if (TextUtils.isEmpty(name)) {
            return;
        }

        SourceDefine.FindFieldEntity findFieldEntity = new SourceDefine.FindFieldEntity();
        findFieldEntity.setKey(name);
        MediaApi.searchAllSources(activity, findFieldEntity, new ResultCallback<SourceSearchEntity>(activity, SourceSearchEntity.class) {

            @Override
            public void onSuccessList(List<SourceSearchEntity> items, boolean hasMore) {
                if (!active) {
                    return;
                }
                if (items != null && items.size() > 0) {
                    sourceSearchDialog.addResults(items);
                }
            }

            @Override
            public void onSuccess(SourceSearchEntity entity) {
                if (!active) {
                    return;
                }
                if (entity != null) {
                    sourceAdapter.addSource(entity, false);
                }
            }
        });

        // The current source is added only when the application knows a definition for it, since
        // that definition gives the label text.
        SourceDefine sourceDefine = IApplication.getInstance().findSourceDefine(source);
        if (sourceDefine != null) {
            SourceSearchEntity itemEntity = new SourceSearchEntity();
            itemEntity.setUrl(path);
            itemEntity.setText(sourceDefine.getName());
            itemEntity.setSource(source);
            sourceAdapter.addSource(itemEntity, true);
        }
    }

    /**
     * Builds the episode list and its page tabs from mediaDetails, highlighting the episode saved
     * in history. selectLast chooses whether to scroll to it.
     */
    private void loadPlayList(boolean selectLast) {
        List<MediaDeatilsEntity.PlayEntity> playList = mediaDetails.getPlay();
        if (playList != null && playList.size() > 0) {
            MediaDeatilsEntity.PlayEntity playEntity = playList.get(0);
            // History is looked up by title and by the first episode's source, so changing the
            // play list can change which history entry matches.
            HistoryEntity entity = AppPrefs.findHistory(mediaDetails.getName(), playEntity.getSource());
            int index = -1;
            if (entity != null) {
                index = entity.getPlayIndex();
            }
            // Episodes are grouped in pages of 20
            int totalGroup = (playList.size() - 1) / 20;
            if (totalGroup > 0) {
                List<String> groupNameList = new ArrayList<>();
                for (int i = 0; i <= totalGroup; i++) {
                    int from = i * 20 + 1;
                    int end = (i + 1) * 20;
                    if (end > playList.size()) {
                        end = playList.size();
                    }
                    groupNameList.add("第" + from + "-" + end + "集");
                }
                // Without history, index is -1 and -1/20 truncates to 0. Index 25 gives tab 1.
                // Values past the last tab are clamped to it.
                int initGroupPlayIndex = index / 20;
                if (initGroupPlayIndex < 0) {
                    initGroupPlayIndex = 0;
                }
                if (initGroupPlayIndex > groupNameList.size() - 1) {
                    initGroupPlayIndex = groupNameList.size() - 1;
                }
                filterRecyclerview.setVisibility(View.VISIBLE);
                filterAdapter.setItems(groupNameList, initGroupPlayIndex);
                filterRecyclerview.setSelectedPosition(initGroupPlayIndex);
            } else {
                filterRecyclerview.setVisibility(View.GONE);
                filterAdapter.clear();
            }
            // A saved index past the end of a shorter list is clamped to the last episode. An
            // index of -1 is passed on as is, so no episode is highlighted.
            if (index > playList.size() - 1) {
                index = playList.size() - 1;
            }
            playAdapter.setItems(playList, index);
            playRecyclerview.setVisibility(View.VISIBLE);
            playRecyclerview.setSelectedPosition(index);
            // The smooth scroll waits 60 ms, after the items are set. It is skipped for the first
            // episode, for no history, and for onRestart, which passes false.
            if (index > 0 && selectLast) {
                int selection = index;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playRecyclerview.setSelectionWithSmooth(selection);
                    }
                }, 60);
            }
        } else {
            filterRecyclerview.setVisibility(View.GONE);
            filterAdapter.clear();
            playAdapter.clear();
        }
    }

    /**
     * The ad block is hidden first, and it is shown again only when the server returns an enabled
     * ad.
     */
    private void loadAd() {
        llAd.setVisibility(View.GONE);
        MediaApi.getAdGoods(1, new ResultCallback<AdEntity>(activity, AdEntity.class) {

            @Override
            public void onSuccess(AdEntity adEntity) {
                if (adEntity == null || !adEntity.isEnable()) {
                    return;
                }
                llAd.setVisibility(View.VISIBLE);
                AdEntity.AdInfoEntity adInfoEntity = adEntity.getAdInfo();
                Glide.with(activity).load(adEntity.getImage())
                        .placeholder(R.drawable.ic_placeholder)
                        .into(adImage);
                String name = adEntity.getName();
                // Turns literal backslash-n sequences in the ad name into real line breaks.
                name = name.replace("\\n", "\n");
                tvAd.setText(name);
                tvPrice.setText(adInfoEntity.getPrice());
                tvQuan.setText(adInfoEntity.getCoupon());
                try {
                    // With a ready QR image, price and coupon are hidden and a scan hint is shown.
                    // Otherwise the QR image is requested from the server with the URL-encoded
                    // show text.
                    if (!TextUtils.isEmpty(adInfoEntity.getQrCode())) {
                        Glide.with(activity).load(adInfoEntity.getQrCode())
                                .placeholder(R.drawable.ic_placeholder)
                                .into(ivQrcode);
                        tvSaomaTips.setText("扫码查看详情！");
                        tvPrice.setVisibility(View.GONE);
                        tvQuan.setVisibility(View.GONE);
                    } else {
                        // No ready QR code image: let the server render one from the show text
                        String url = URLEncoder.encode(adInfoEntity.getShow(), "utf-8");
                        String qrCodeUrl = "http://media.example/api/public/getQrCode?text=" + url;
                        Glide.with(activity).load(qrCodeUrl)
                                .placeholder(R.drawable.ic_placeholder)
                                .into(ivQrcode);
                    }
                } catch (Exception ignored) {
                }
            }

        });
    }

    /**
     * Reads all four extras. Only a missing source aborts: it shows a toast, finishes the page
     * after 500 ms and returns false, so onViewsReady skips every load.
     */
    private boolean readIntentExtras() {
        source = getIntent().getStringExtra("source");
        path = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");
        if (TextUtils.isEmpty(source)) {
            ToastUtils.showToastInApp("数据源错误");
            handler.postDelayed(() -> finishPage(), 500);
            return false;
        }
        return true;
    }

    /**
     * Page tabs for the episode list: selecting a tab scrolls the episodes to that page and links
     * up-focus to them.
     */
    private void initFilterRecycler() {
        filterRecyclerview.setAdapter(filterAdapter = new DetailsFilterRecyclerAdapter(activity));

        int w_30 = (int) getResources().getDimension(R.dimen.w_30);
        filterRecyclerview.setSpacingWithMargins(0, w_30);

        int w_50 = (int) getResources().getDimension(R.dimen.w_50);
        filterRecyclerview.setSelectedItemOffset(w_50, w_50);
        filterRecyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Example: selecting tab 1 targets episode 20. If episode 27 is already selected,
                // it lies strictly inside 20..39, so the list stays at 27. Exactly episode 20
                // falls back to the page start.
                int pos = position * 20;
                int playPosition = playRecyclerview.getSelectedPosition();
                if (playPosition > pos && playPosition < (position + 1) * 20) {
                    pos = playPosition;
                }
                int y = (int) getResources().getDimension(R.dimen.w_180);
                playRecyclerview.scrollToPositionWithOffset(pos, y);
                playPosition = playRecyclerview.getSelectedPosition();
                if (playPosition == -1) {
                    playPosition = 0;
                }
                RecyclerView.ViewHolder holder = playRecyclerview.findViewHolderForLayoutPosition(playPosition);
                if (holder == null) {
                    return;
                }
                // Up from the tab goes to the selected episode, or to the first one when nothing
                // is selected.
                itemView.setNextFocusUpId(holder.itemView.getId());
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Clicking a tab does the same as selecting it.
                onItemSelected(parent, itemView, position);
            }
        });
    }

    /**
     * Play-list tabs: their up-focus leads to the source row, and clicking a tab swaps the episode
     * list.
     */
    private void initFilterWayRecycler() {
        filterWayRv.setAdapter(filterWayAdapter = new FilterWayRecyclerAdapter(activity));

        int w_20 = (int) getResources().getDimension(R.dimen.w_20);
        filterWayRv.setSpacingWithMargins(0, w_20);

        filterWayRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                int pos = sourceRv.getSelectedPosition();
                if (pos == -1) {
                    pos = 0;
                }
                RecyclerView.ViewHolder holder = sourceRv.findViewHolderForLayoutPosition(pos);
                if (holder == null) {
                    return;
                }
                itemView.setNextFocusUpId(holder.itemView.getId());
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                filterWayAdapter.setSelectedIndex(position);
                MediaDeatilsEntity.PlayListEntity play = filterWayAdapter.getItem(position);
                // Replaces the episode list inside mediaDetails, so history and the player later
                // get the chosen list.
                mediaDetails.setPlay(play.getList());
                loadPlayList(true);
            }
        });
    }

    /**
     * The adapter receives source here, which is why readIntentExtras must run before initViews.
     */
    private void initMoreRecycler() {
        moreRecyclerview.setAdapter(moreAdapter = new DetailsMoreRecyclerAdapter(activity, source));
        moreRecyclerview.addItemDecoration(new RecyclerItemDecoration(18));
        int w_100 = (int) getResources().getDimension(R.dimen.w_100);
        moreRecyclerview.setSelectedItemOffset(w_100, w_100);
        moreRecyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Opens another instance of this page with the same four extras that
                // readIntentExtras reads.
                MediaItemEntity entity = moreAdapter.getItem(position);
                Intent intent = new Intent(activity, MediaDetailsActivity.class)
                        .putExtra("name", entity.getName())
                        .putExtra("image", entity.getImage())
                        .putExtra("source", entity.getSource())
                        .putExtra("path", entity.getUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * Episode list: selecting an episode keeps the page tab in step and wires up-focus; clicking
     * one records history and starts playback.
     */
    private void initPlayRecycler() {
        playRecyclerview.setAdapter(playAdapter = new DetailsPlayRecyclerAdapter(activity));
        playRecyclerview.addItemDecoration(new RecyclerItemDecoration(5, 6, 5, 6));
        playRecyclerview.setSelectedItemOffset(150, 150);
        playRecyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Example: episode 37 is on page 37/20 = 1, so tab 1 is highlighted if it is not
                // already.
                int pageIndex = position / 20;
                if (pageIndex != filterAdapter.getSelectedPosition()) {
                    filterAdapter.setSelectedPosition(pageIndex);
                    filterRecyclerview.setSelectedPosition(pageIndex);
                }
                // Up-focus goes to the play-list tabs when they are visible, and to the source row
                // otherwise.
                if (filterWayRv.getVisibility() == View.VISIBLE) {
                    int pos = filterWayRv.getSelectedPosition();
                    if (pos == -1) {
                        pos = 0;
                    }
                    RecyclerView.ViewHolder holder = filterWayRv.findViewHolderForLayoutPosition(pos);
                    if (holder == null) {
                        return;
                    }
                    itemView.setNextFocusUpId(holder.itemView.getId());
                } else {
                    int pos = sourceRv.getSelectedPosition();
                    if (pos == -1) {
                        pos = 0;
                    }
                    RecyclerView.ViewHolder holder = sourceRv.findViewHolderForLayoutPosition(pos);
                    if (holder == null) {
                        return;
                    }
                    itemView.setNextFocusUpId(holder.itemView.getId());
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                SystemConfig systemConfig = IApplication.getInstance().getSystemConfig();
                // When check_pay is 1 and the user has not paid, the click only shows the
                // contribution dialog and sets the pay status, so a later click goes on to play.
                if (systemConfig != null && systemConfig.getCheck_pay() == 1) {
                    if (!AppPrefs.isPaid()) {
                        new ContributeDialog(activity).show();
                        AppPrefs.setPayStatus(true);
                        return;
                    }
                }

                MediaDeatilsEntity.PlayEntity entity = playAdapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // Copies the details into a HistoryEntity through a JSON round trip, which fills
                // the fields whose names match. The episode-specific fields are set after it.
                Gson gson = new Gson();
                String json = gson.toJson(mediaDetails);
                HistoryEntity history = gson.fromJson(json, HistoryEntity.class);
                history.setPlayIndex(position);
                history.setPlayName(entity.getText());
                history.setSource(entity.getSource());
                SourceDefine define = IApplication.getInstance().findSourceDefine(entity.getSource());
                if (define != null) {
                    history.setSourceName(define.getName());
                }
                AppPrefs.saveHistory(history);
                // Listeners are told the history changed, and the source results are cached with
                // the selected row, before the player starts.
                EventBus.getDefault().post(new HistoryChangedEvent());
                SearchResultCache.save(selectedSourceIndex, sourceAdapter.getData());
                Intent intent = new Intent(activity, MediaPlayActivity.class);
                intent.putExtra("playIndex", position);
                intent.putExtra("detailEntity", mediaDetails);
                startActivity(intent);
            }
        });
    }

    /**
     * The dialog lists the results that loadSourceSearch added.
     */
    @OnClick(R.id.ll_source)
    public void changeSource() {
        sourceSearchDialog.show();
    }

    /**
     * Toggles the collect state on the server; the flag and UI change only in the success
     * callbacks.
     */
    @OnClick(R.id.ll_collect)
    public void doCollect() {
        // A user who is not logged in gets the web login page when LoginHelper says it is ready,
        // or the login dialog otherwise, and nothing is sent.
        if (!SessionUtils.isLoggedIn()) {
            if (LoginHelper.isLoginPageReady(activity)) {
                WebViewActivity.start(activity);
            } else {
                new LoginDialog(activity, false).show();
            }
            return;
        }
        if (collected) {
            MediaApi.cancelCollect(SessionUtils.getUserToken(), mediaDetails.getUrl(), mediaDetails.getSource(), new ResultCallback<SucessComm>(activity, SucessComm.class) {
                @Override
                public void onSuccess(SucessComm entity) {
                    EventBus.getDefault().post(new CollectChangedEvent());
                    collected = false;
                    tvCollect.setTextColor(getResources().getColor(R.color.text_white_soft));
                    tvCollect.setText("收藏");
                    ivCollect.setImageResource(R.drawable.ic_details_collect);
                }
            });
        } else {
            MediaApi.submitCollect(SessionUtils.getUserToken(), mediaDetails.getName(), mediaDetails.getUrl(), mediaDetails.getImage(), mediaDetails.getActor(), mediaDetails.getState(), mediaDetails.getSource(), new ResultCallback<SucessComm>(activity, SucessComm.class) {
                @Override
                public void onSuccess(SucessComm entity) {
                    EventBus.getDefault().post(new CollectChangedEvent());
                    collected = true;
                    tvCollect.setTextColor(getResources().getColor(R.color.main_color));
                    tvCollect.setText("已收藏");
                    ivCollect.setImageResource(R.drawable.ic_details_collected);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mediadetails;
    }

    /**
     * Order matters: the event bus is registered before any dialog event can arrive, and the
     * extras are read before initViews gives source to the related-items adapter.
     */
    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        EventBus.getDefault().register(MediaDetailsActivity.this);
        boolean hasSource = readIntentExtras();
        initViews();
        if (hasSource) {
            showLoading("加载中");
            loadMediaDetails();
            loadAd();
            loadSourceSearch();
        }
    }

    @Override
    protected void onDestroy() {
        // A history event is posted on the way out so that other screens refresh, and then this
        // page unregisters.
        EventBus.getDefault().post(new HistoryChangedEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the contribution dialog or the ad status dialog depending on the event text; other
     * texts do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TextEvent textEvent) {
        String text = textEvent.text;
        if (text == "PAY_STATE_SHOW_DIALOG") {
            new ContributeDialog(activity).show();
        } else if (text == "AD_STATE_SHOW_DIALOG") {
            new AdStatusDialog(activity, 1).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceDialogEvent(PayStateEvent event) {
        new ContributeDialog(activity).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key opens the settings dialog and consumes the event; other keys go to the
            // default handling.
            case KeyEvent.KEYCODE_MENU:
                new MainSettingDialog(activity).show();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Coming back, for example from the player, reloads the episode list so the highlight follows
     * the updated history, without scrolling. Nothing happens if no details have loaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mediaDetails == null) {
            return;
        }
        loadPlayList(false);
    }

    @OnClick(R.id.ll_recommend)
    public void recommonen() {
        recommendMedia("user");
    }

    @OnClick(R.id.set_view)
    public void set() {
        new MainSettingDialog(activity).show();
    }

    @OnClick(R.id.ll_details)
    public void showDetails() {
        new MediaDescribeDialog(activity, mediaDetails).show();
    }

    /**
     * Sends the item with the current source, the device utdid and the given type; only type
     * "user" shows a success toast.
     */
    public void recommendMedia(String type) {
        String utdid = UTDevice.getUtdid(activity);
        MediaApi.submitHotItem(mediaDetails.getName(), mediaDetails.getUrl(), mediaDetails.getImage(), mediaDetails.getMediaType(), mediaDetails.getActor(), mediaDetails.getState(), source, utdid, type, new ResultCallback<SucessComm>(activity, SucessComm.class) {
            @Override
            public void onSuccess(SucessComm t) {
                if ("user".equals(type)) {
                    ToastUtils.showToastInApp("推荐成功");
                }
            }
        });
    }
}
