/*
 * Plays one episode of a series in a video player view, with a hidden or visible web view that can
 * resolve play addresses. The detail entity, episode index and an optional direct address come
 * from the intent; otherwise the episode's play info is fetched and dispatched by its type to
 * direct play, web view resolution, per-site request clients, spider loaders or a remote parser.
 * Addresses the web view finds arrive as WebParseEvents and collect in candidateUrls, which
 * onPlayError and the delayHandler watchdog use to try other addresses. When a route gives no
 * usable address, playNextSource closes the screen or, with auto-source on, offers the next search
 * result and reloads its details. Resume positions live in AppPrefs under a key built from the
 * media name, a source and the episode index.
 */
package com.callevex.tvseries.activity;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.net.ResultCallback;
import com.lib.util.LogUtils;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.api.MediaRemoteSource;
import com.callevex.tvseries.api.SourceParser;
import com.callevex.tvseries.api.SpiderLoader;
import com.callevex.tvseries.bidi.BidiSourceClient;
import com.callevex.tvseries.bidi.CookieVodSource;
import com.callevex.tvseries.bidi.FtuanSource;
import com.callevex.tvseries.bidi.GdysSource;
import com.callevex.tvseries.bidi.KkanSource;
import com.callevex.tvseries.helper.SearchResultCache;
import com.callevex.tvseries.event.HistoryChangedEvent;
import com.callevex.tvseries.event.WebParseEvent;
import com.callevex.tvseries.iplayer.EmptyVideoCallBack;
import com.callevex.tvseries.iplayer.IVideoPlayer;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.DelayedRunner;
import com.callevex.tvseries.util.TimeTickUpdater;
import com.callevex.tvseries.view.PSWebView;
import com.callevex.tvseries.view.dialog.AutoSwitchSourceDialog;
import com.callevex.tvseries.view.dialog.FilterPlayItemDialog;
import com.callevex.tvseries.view.dialog.PlaySettingDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Fields below are state shared by the network callbacks, dialogs, the player callback, the web
 * parse event handler and the watchdog, so any path that starts a new episode must reset them
 * together.
 */
@SuppressWarnings({"FieldCanBeLocal","rawtypes"})
public class MediaPlayActivity extends CommonActivity {

    @BindView(R.id.videoplayer) IVideoPlayer videoPlayer;
    @BindView(R.id.mWebview) PSWebView mWebview;

    MediaDeatilsEntity mediaDetails;
    MediaDeatilsEntity.PlayEntity currentPlay;

    // Index into mediaDetails.getPlay() and the last part of every resume key; a switched source
    // keeps this index.
    int playIndex = 0;
    // An empty value means no address is known yet: startPlay then does nothing, and the retry
    // paths fetch play info again instead of replaying.
    String playUrl;
    String playTitle;
    String playSource;

    TimeTickUpdater timeDisplay;
    OrientationUtils orientationUtils;
    FilterPlayItemDialog filterDialog;

    // Set from the switch dialog's answer; once false, playNextSource no longer offers another
    // source.
    boolean canSwitchSource = true;
    Map<String, List<Integer>> seekPositions = new HashMap<>();
    // Request headers for the player, parsed from the play info's JSON; they stay in place until a
    // later response with headers replaces them.
    Map<String, String> playHeaders = null;
    // Addresses reported by the web view, in arrival order; failover and the watchdog take the
    // last one. Cleared whenever another episode starts.
    List<String> candidateUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    // EventBus is registered before any loading so early web view events are not lost, and
    // readIntentExtras runs before initViews because initPlayer shows playTitle.
    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        EventBus.getDefault().register(this);
        readIntentExtras();
        initViews();
        createFilterDialog();
        resetPlayerState();

        // A play address passed in the intent plays directly. Otherwise the address for the
        // current episode is fetched; with no episode to play the screen closes.
        if (!TextUtils.isEmpty(playUrl)) {
            startPlay();
        } else if (currentPlay == null) {
            finish();
        } else if (AppConfig.isDebug) {
            loadPlayUrl(currentPlay);
        } else {
            loadPlayUrl(currentPlay);
        }
    }

    // Fetches the detail of another search result and plays the episode at the same playIndex
    // there. Example: playIndex 5 on a source with only 4 episodes fails the size check and moves
    // on to the next source.
    private void loadMediaDetail(String source, String path) {
        resetPlayerState();
        MediaApi.getVideoDetails(source, path, new ResultCallback<MediaDeatilsEntity>(activity, MediaDeatilsEntity.class) {
            @Override
            public void onSuccess(MediaDeatilsEntity data) {
                if (data == null) {
                    playNextSource();
                    return;
                }
                List<MediaDeatilsEntity.PlayEntity> streams = data.getPlay();
                if (streams == null || playIndex >= streams.size()) {
                    playNextSource();
                    return;
                }

                mediaDetails = data;
                currentPlay = streams.get(playIndex);
                playTitle = mediaDetails.getName() + " " + currentPlay.getText();
                playSource = mediaDetails.getSource();
                // Rebuilt so the episode list dialog shows the new source's episodes.
                createFilterDialog();
                loadPlayUrl(currentPlay);
            }
        });
    }

    // Fetches play info for one episode and dispatches on its type. A request error shows the
    // error through the base callback, then closes the screen 500 ms later.
    private void loadPlayUrl(MediaDeatilsEntity.PlayEntity playInfo) {
        // The address of the episode played before is not this one's.
        playUrl = null;
        MediaApi.getPlayInfo(playInfo.getSource(), playInfo.getUrl(), new ResultCallback<MediaPlayEntity>(activity, MediaPlayEntity.class) {
            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                handler.postDelayed(() -> finish(), 500L);
            }

            @Override
            public void onSuccess(MediaPlayEntity response) {
                if (TextUtils.isEmpty(response.getUrl())) {
                    hideLoading();
                    ToastUtils.showToastInApp("没有获取可用的播放地址！");
                    playNextSource();
                    return;
                }

                // Headers are replaced only when the response carries some, so earlier headers can
                // stay in use.
                if (!TextUtils.isEmpty(response.getPlayHeaders())) {
                    Type type = new TypeToken<Map<String, String>>(){}.getType();
                    playHeaders = new Gson().fromJson(response.getPlayHeaders(), type);
                }

                // The web view stays hidden but resolves the page; any address it finds comes back
                // through onWebParseEvent.
                if ("LOCAL".equals(response.getType())) {
                    mWebview.setVisibility(View.INVISIBLE);
                    mWebview.play(response);
                } else if ("encrypt".equals(response.getType())) {
                    hideLoading();
                    playUrl = response.getUrl();
                    videoPlayer.setVisibility(View.VISIBLE);
                    startPlay();
                } else if ("WEB_PLAY".equals(response.getType())) {
                    // The web view plays the page itself, and WEB_PLAY events make it visible.
                    mWebview.playDirect(response.getUrl());
                } else if ("REQUEST".equals(response.getType())) {
                    loadFromRequest(response.getSource(), response.getUrl(), response);
                } else if ("SPIDER".equals(response.getType())) {
                    loadFromSpider(response.getSource(), response.getUrl(), response);
                } else if ("PARSE".equals(response.getType())) {
                    parseAndPlay(response.getSource(), response.getUrl(), response.getExtra());
                } else {
                    hideLoading();
                    playUrl = response.getUrl();
                    videoPlayer.setVisibility(View.VISIBLE);
                    startPlay();
                }
            }
        });
    }

    // Episode list dialog. Picking an episode clears the candidates first, so a failover already
    // posted finds the list empty and does not play the old episode's address.
    private void createFilterDialog() {
        filterDialog = new FilterPlayItemDialog(activity, mediaDetails, 0, new FilterPlayItemDialog.OnPlaySelectListener() {
            @Override
            public void onPlaySelected(MediaDeatilsEntity.PlayEntity playEntity, int index) {
                currentPlay = playEntity;
                playIndex = index;
                playTitle = mediaDetails.getName() + " " + currentPlay.getText();
                playSource = mediaDetails.getSource();

                candidateUrls.clear();
                videoPlayer.onVideoPause();
                videoPlayer.resetProgressState();
                resetPlayerState();

                loadPlayUrl(currentPlay);
            }

            @Override
            public void onPlayListSelected(MediaDeatilsEntity.PlayListEntity playListEntity) {
                mediaDetails.setPlay(playListEntity.getList());
            }
        });
    }

    // Resolves a play address through a remote source configured by extra. A result arriving after
    // the screen is no longer active is dropped; an empty result moves on to the next source.
    private void parseAndPlay(String source, String url, String extra) {
        new MediaRemoteSource(extra).resolvePlayUrl(source, url, new ResultCallback<MediaPlayEntity>(activity, MediaPlayEntity.class) {
            @Override
            public void onSuccess(MediaPlayEntity entity) {
                hideLoading();
                if (!active) {
                    return;
                }
                if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
                    ToastUtils.showToastInApp("解析失败了，请稍后重试一下哦 ^v^ ！");
                    playNextSource();
                    return;
                }

                if ("LOCAL".equals(entity.getType())) {
                    if (!TextUtils.isEmpty(entity.getPlayHeaders())) {
                        Type type = new TypeToken<Map<String, String>>() {}.getType();
                        playHeaders = new Gson().fromJson(entity.getPlayHeaders(), type);
                    }
                    mWebview.setVisibility(View.INVISIBLE);
                    mWebview.play(entity);
                } else {
                    if (!TextUtils.isEmpty(entity.getPlayHeaders())) {
                        Type type = new TypeToken<Map<String, String>>() {}.getType();
                        playHeaders = new Gson().fromJson(entity.getPlayHeaders(), type);
                    }
                    playUrl = entity.getUrl();
                    videoPlayer.setVisibility(View.VISIBLE);
                    startPlay();
                }
            }
        });
    }

    // Does nothing without an address or while already playing, so the watchdog and event handlers
    // can call it repeatedly.
    private void startPlay() {
        if (active && videoPlayer != null && !TextUtils.isEmpty(playUrl)) {
            if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) return;

            if (playHeaders != null) {
                videoPlayer.setUp(playUrl, true, null, playHeaders, playTitle);
            } else {
                videoPlayer.setUp(playUrl, true, playTitle);
            }

            // Saved positions are in milliseconds, as read from getCurrentPositionWhenPlaying;
            // with no detail entity there is no key and the start is 0.
            long seekTime = mediaDetails != null ?
                    AppPrefs.getIntByKey(mediaDetails.getName() + ":" + playSource + ":" + playIndex) : 0L;

            // The skip-intro setting is in seconds. Example: a 90 s skip gives 90000; with 60000
            // saved the start is 90000, with 300000 saved it is 300000; with no skip and 8000
            // saved it starts at 0, since only positions past 10 s are restored.
            long skipStart = AppPrefs.getSkipStart() * 1000;
            if (skipStart != 0 && skipStart > seekTime) {
                videoPlayer.setSeekOnStart(skipStart);
            } else if (seekTime > 10000) {
                videoPlayer.setSeekOnStart(seekTime);
            }

            videoPlayer.startPlayLogic();
        }
    }

    // Builds one result callback and hands it to the client chosen by the source name, falling
    // back to SourceParser. pageEntity is null when the request comes from a web parse event.
    private void loadFromRequest(String source, String url, MediaPlayEntity pageEntity) {
        ResultCallback<MediaPlayEntity> playCallback = new ResultCallback<MediaPlayEntity>(activity, MediaPlayEntity.class) {
            @Override
            public void onSuccess(MediaPlayEntity entity) {
                hideLoading();
                if (!active) return;

                if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
                    ToastUtils.showToastInApp("解析失败了，请稍后重试一下哦 ^v^ ！");
                    playNextSource();
                    return;
                }

                if (!TextUtils.isEmpty(entity.getPlayHeaders())) {
                    Type type = new TypeToken<Map<String, String>>() {}.getType();
                    playHeaders = new Gson().fromJson(entity.getPlayHeaders(), type);
                }

                if ("LOCAL".equals(entity.getType())) {
                    mWebview.setVisibility(View.INVISIBLE);
                    mWebview.play(entity);
                } else {
                    if ("encrypt".equals(entity.getType())) {
                        Type type = new TypeToken<Map<String, String>>() {}.getType();
                        playHeaders = new Gson().fromJson(entity.getPlayHeaders(), type);
                    }

                    playUrl = entity.getUrl();
                    videoPlayer.setVisibility(View.VISIBLE);
                    startPlay();

                    // For this source the part of the request address before "&app=" is sent back
                    // together with the resolved entity as JSON.
                    if ("tt293".equals(entity.getSource())) {
                        String domain = url.substring(0, url.indexOf("&app="));
                        MediaApi.submitPlayContent(source, domain, new Gson().toJson(entity), null);
                    }
                }
            }
        };

        if ("bidi".equals(source)) {
            BidiSourceClient.getInstance().loadPlayUrl(activity, url, playCallback);
        } else if ("nfei".equals(source)) {
            CookieVodSource.getInstance().loadPlay(activity, url, pageEntity, playCallback);
        } else if ("gdys".equals(source)) {
            GdysSource.getInstance().fetchPlay(activity, url, pageEntity, playCallback);
        } else if ("ftuan".equals(source)) {
            FtuanSource.getInstance().fetchPlay(activity, url, pageEntity, playCallback);
        } else if ("kkan".equals(source)) {
            KkanSource.getInstance().fetchPlay(activity, url, pageEntity, playCallback);
        } else if ("tt293".equals(source)) {
            SpiderLoader.getInstance("tt293").fetchPlay(url, playCallback);
        } else {
            new SourceParser().requestPlayUrl(url, pageEntity, playCallback);
        }
    }

    // Called before each new fetch or retried address; the watchdog keeps waiting while the player
    // is in this state.
    private void resetPlayerState() {
        // -10002: the player's own waiting state while a play address is being fetched
        videoPlayer.updateUiForState(-10002);
    }

    // Settings dialog. The core and decode changes pause, save the position and call startPlay
    // again; since the player is no longer playing, setUp reruns with the new setting and resumes
    // at the saved position if it is past 10 s.
    private void showPlaySettingDialog() {
        new PlaySettingDialog(activity, new PlaySettingDialog.PlaySettingListener() {
            @Override
            public void onSpeedChanged(float speed) {
                videoPlayer.setSpeedPlaying(speed, true);
            }

            @Override
            public void onCoreSelected(int coreId) {
                videoPlayer.onVideoPause();
                int currentPos = videoPlayer.getCurrentPositionWhenPlaying();
                if (mediaDetails != null) {
                    String key = mediaDetails.getName() + ":" + currentPlay.getSource() + ":" + playIndex;
                    AppPrefs.setIntByKey(key, currentPos);
                }

                // Ids 0, 2 and 4 select a player core; any other id leaves the current core but is
                // still stored as the preference.
                switch (coreId) {
                    case 0: PlayerFactory.setPlayManager(IjkPlayerManager.class); break;
                    case 2: PlayerFactory.setPlayManager(Exo2PlayerManager.class); break;
                    case 4: PlayerFactory.setPlayManager(SystemPlayerManager.class); break;
                }

                // The web view's pending timeout is cancelled so it does not report a timeout for
                // the retry.
                mWebview.cancelTimeout();
                mWebview.setVisibility(View.INVISIBLE);
                AppPrefs.setVideoType(coreId);

                if (TextUtils.isEmpty(playUrl)) {
                    loadPlayUrl(currentPlay);
                } else {
                    startPlay();
                }
            }

            @Override
            public void onDecodeChanged(boolean enable) {
                videoPlayer.onVideoPause();
                int currentPos = videoPlayer.getCurrentPositionWhenPlaying();
                if (mediaDetails != null) {
                    String key = mediaDetails.getName() + ":" + currentPlay.getSource() + ":" + playIndex;
                    AppPrefs.setIntByKey(key, currentPos);
                }

                if (enable) {
                    GSYVideoType.enableMediaCodec();
                    GSYVideoType.enableMediaCodecTexture();
                } else {
                    GSYVideoType.disableMediaCodec();
                    GSYVideoType.disableMediaCodecTexture();
                }
                AppPrefs.setMediaCodec(enable);

                startPlay();
            }

            // Stores position 0 so the retry starts from the beginning, or from the skip-intro
            // point.
            @Override
            public void onRetryPlay() {
                videoPlayer.onVideoPause();
                if (mediaDetails != null) {
                    String key = mediaDetails.getName() + ":" + playSource + ":" + playIndex;
                    AppPrefs.setIntByKey(key, 0);
                }

                mWebview.cancelTimeout();
                mWebview.setVisibility(View.INVISIBLE);

                if (TextUtils.isEmpty(playUrl)) {
                    loadPlayUrl(currentPlay);
                } else {
                    startPlay();
                }
            }

            @Override
            public void onScaleChanged(int scaleId) {
                AppPrefs.setVideoSize(scaleId);
                videoPlayer.setAspectRatio(scaleId);
            }
        }).show();
    }

    // Resolves the address through the spider loader named by source; unlike the request path, a
    // result is always handed straight to the player.
    private void loadFromSpider(String source, String url, MediaPlayEntity pageEntity) {
        ResultCallback<MediaPlayEntity> playCallback = new ResultCallback<MediaPlayEntity>(activity, MediaPlayEntity.class) {
            @Override
            public void onSuccess(MediaPlayEntity response) {
                hideLoading();
                if (!active) return;
                if (response == null || TextUtils.isEmpty(response.getUrl())) {
                    ToastUtils.showToastInApp("解析失败了，请稍后重试一下哦 ^v^ ！");
                    playNextSource();
                    return;
                }
                if (!TextUtils.isEmpty(response.getPlayHeaders())) {
                    Type type = new TypeToken<Map<String, String>>() {}.getType();
                    playHeaders = new Gson().fromJson(response.getPlayHeaders(), type);
                }
                playUrl = response.getUrl();
                videoPlayer.setVisibility(View.VISIBLE);
                startPlay();
            }
        };
        SpiderLoader.getInstance(source).fetchPlay(url, playCallback);
    }

    // 视频播放回调
    private EmptyVideoCallBack videoCallback = new EmptyVideoCallBack() {
        // A prepared stream ends the watchdog, and the web view's page is replaced by a blank one.
        @Override
        public void onPrepared(String url, Object... objects) {
            delayHandler.cancel();
            mWebview.loadBlank();
        }

        // Without an address, play info is fetched again; with one, the same address is set up
        // again.
        @Override
        public void onClickStartError(String url, Object... objects) {
            videoPlayer.onVideoPause();
            mWebview.cancelTimeout();
            mWebview.setVisibility(View.INVISIBLE);

            if (TextUtils.isEmpty(url)) {
                loadPlayUrl(currentPlay);
            } else {
                startPlay();
            }
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            // The player reports a pause through this callback with the marker "onVideoPause" as
            // url; the position is saved then.
            if ("onVideoPause".equals(url)) {
                int time = videoPlayer.getCurrentPositionWhenPlaying();
                if (mediaDetails != null) {
                    String key = mediaDetails.getName() + ":" + currentPlay.getSource() + ":" + playIndex;
                    AppPrefs.setIntByKey(key, time);
                }
            }
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            // The failed address is removed so failover cannot pick it again. Example: candidates
            // [a, b, c] and c fails, so b is played 1.5 s later. An address that came from the
            // intent is not in the list, so a failure there goes straight to the next source.
            delayHandler.cancel();
            candidateUrls.remove(url);

            if (candidateUrls.size() > 0) {
                resetPlayerState();

                handler.postDelayed(() -> {
                    // Failover always takes the most recently added candidate address, and only
                    // after a 1.5 s pause. The watchdog is then re-armed so that a candidate that
                    // stalls is caught too. Another episode picked meanwhile cleared the list.
                    if (candidateUrls.isEmpty()) return;
                    LogUtils.error("TTT", "播放下一个地址=>" + candidateUrls.get(candidateUrls.size() - 1));
                    playUrl = candidateUrls.get(candidateUrls.size() - 1);
                    startPlay();
                    delayHandler.schedule(200);
                }, 1500);
            } else {
                ToastUtils.showToastInApp("播放失败，请切换播放器重试 ^v^ ！");
                playNextSource();
            }
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            // A finished episode's resume key is removed so it starts from the beginning next
            // time.
            delayHandler.cancel();
            if (mediaDetails != null) {
                String key = mediaDetails.getName() + ":" + playSource + ":" + playIndex;
                AppPrefs.removeKey(key);
            }

            // Example: with 10 episodes, index 8 advances to 9; at index 9 the screen goes back
            // instead.
            if (mediaDetails != null && playIndex < mediaDetails.getPlay().size() - 1) {
                playIndex += 1;
                currentPlay = mediaDetails.getPlay().get(playIndex);
                playTitle = mediaDetails.getName() + " " + currentPlay.getText();
                playSource = mediaDetails.getSource();

                candidateUrls.clear();

                // The detail entity is copied into a history entry through a JSON round trip, so
                // fields with matching names carry over before the episode data is set.
                Gson gson = new Gson();
                HistoryEntity historyEntity = gson.fromJson(gson.toJson(mediaDetails), HistoryEntity.class);
                historyEntity.setPlayIndex(playIndex);
                historyEntity.setPlayName(currentPlay.getText());
                historyEntity.setSource(currentPlay.getSource());

                SourceDefine sourceDefine = IApplication.getInstance()
                        .findSourceDefine(currentPlay.getSource());
                if (sourceDefine != null) {
                    historyEntity.setSourceName(sourceDefine.getName());
                }

                AppPrefs.saveHistory(historyEntity);
                EventBus.getDefault().post(new HistoryChangedEvent());

                videoPlayer.resetProgressState();
                resetPlayerState();
                loadPlayUrl(currentPlay);
            } else {
                onBackPressed();
            }
        }
    };

    // Without an address the intent must carry a detail entity and a playIndex within its episode
    // list. finish only schedules closing, so onViewsReady goes on and takes its finish branch
    // while currentPlay is null.
    private void readIntentExtras() {
        mediaDetails = (MediaDeatilsEntity) getIntent().getSerializableExtra("detailEntity");
        playIndex = getIntent().getIntExtra("playIndex", 0);
        playUrl = getIntent().getStringExtra("playUrl");

        if (TextUtils.isEmpty(playUrl)) {
            if (mediaDetails == null) {
                finish();
                return;
            }
            if (mediaDetails.getPlay() != null) {
                currentPlay = mediaDetails.getPlay().get(playIndex);
                playTitle = mediaDetails.getName() + " " + currentPlay.getText();
                playSource = mediaDetails.getSource();
            }
        }
    }

    private void initViews() {
        mWebview.setWindowManager(getWindowManager());
        timeDisplay = new TimeTickUpdater(activity, videoPlayer.findViewById(R.id.tv_time));
        initPlayer();
    }

    // The title is set from playTitle here, which is why readIntentExtras must run first.
    private void initPlayer() {
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setScreenType(0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        videoPlayer.getTitleTextView().setText(playTitle);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setAspectRatio(AppPrefs.getVideoSize());

        videoPlayer.getViewById(R.id.tvXj).setOnClickListener(this::showFilterDialog);
        videoPlayer.getViewById(R.id.back).setOnClickListener(this::finishOnBackClick);
        videoPlayer.getViewById(R.id.tvSz).setOnClickListener(this::onSettingClick);
        videoPlayer.setVideoAllCallBack(videoCallback);
    }

    private void showFilterDialog(View view) {
        filterDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void finishOnBackClick(View view) {
        finish();
    }

    private void onSettingClick(View view) {
        showPlaySettingDialog();
    }

    private void finishActivity() {
        finish();
    }

    // Watchdog for web view addresses, idle while there are no candidates. Playing or waiting
    // states ask for another check in 200 ms; an idle player gets playUrl, or the newest candidate
    // when none is set, and is started again; any other state ends the checks.
    DelayedRunner delayHandler = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (videoPlayer == null || candidateUrls.size() <= 0) return;

            if (videoPlayer.isInPlayingState() ||
                    videoPlayer.getCurrentState() == -10002) {
                delayHandler.schedule(200);
                return;
            }

            if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                if (TextUtils.isEmpty(playUrl)) {
                    playUrl = candidateUrls.get(candidateUrls.size() - 1);
                }
                startPlay();
                delayHandler.schedule(200);
            }
        }
    });

    private void finishOnFailure() {
        finish();
    }

    // Auto-source off closes the screen after 500 ms. Otherwise a switch is offered while there
    // are at least two results and the current one is not the last. Example: 3 results at index 1
    // offer index 2; at index 2 the screen closes.
    private void playNextSource() {
        if (!AppPrefs.isAutoSource()) {
            handler.postDelayed(() -> finishActivity(), 500L);
            return;
        }

        if (canSwitchSource && SearchResultCache.sourceList != null &&
                SearchResultCache.sourceList.size() > 1 &&
                SearchResultCache.sourceIndex < SearchResultCache.sourceList.size() - 1) {

            new AutoSwitchSourceDialog(activity) {
                @Override
                protected void onSourceSwitch(boolean fromUser) {
                    // A switch not made by the user closes the screen and blocks later offers.
                    canSwitchSource = fromUser;
                    if (fromUser) {
                        SearchResultCache.sourceIndex += 1;
                        SourceSearchEntity source = SearchResultCache.sourceList.get(SearchResultCache.sourceIndex);
                        loadMediaDetail(source.getSource(), source.getUrl());
                    } else {
                        MediaPlayActivity.this.finish();
                    }
                }
            }.show();
        } else {
            ToastUtils.showToastInApp("播放失败了，切换【 播放源 】重试!");
            handler.postDelayed(() -> finishOnFailure(), 500L);
        }
    }

    // EventBus is unregistered first so web view events during teardown do not reach released
    // views; the shared search result state used by playNextSource is reset last.
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        if (videoPlayer != null) {
            videoPlayer.onVideoReset();
            videoPlayer.release();
            videoPlayer.setVideoAllCallBack(null);
        }

        mWebview.stop();
        timeDisplay.unregister(activity);
        delayHandler.cancel();
        SearchResultCache.reset();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up shows the controls by drawing the playing state, down opens the episode list, 1 or
        // menu open settings, and back saves the position; every key then passes to the base
        // class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                videoPlayer.updateUiForState(GSYVideoView.CURRENT_STATE_PLAYING);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                filterDialog.show();
                break;
            case KeyEvent.KEYCODE_BACK:
                int time = videoPlayer.getCurrentPositionWhenPlaying();
                if (mediaDetails != null) {
                    String key = mediaDetails.getName() + ":" + playSource + ":" + playIndex;
                    AppPrefs.setIntByKey(key, time);
                }
                break;
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_MENU:
                showPlaySettingDialog();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Failures from the player while pausing are ignored so onPause completes.
        try {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
        } catch (Exception ignored) {}
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    // Handles addresses and states reported by the web view. Events after the screen is no longer
    // active are dropped.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebParseEvent(WebParseEvent event) {
        if (!active) return;

        WebParseEvent.Type type = event.type;
        if (type == WebParseEvent.Type.DEFEATL) {
            // Every address becomes a candidate, but only the first plays: it hides the web view,
            // so later ones return here. The watchdog starts 300 ms later.
            candidateUrls.add(event.tag);
            if (mWebview.getVisibility() == View.GONE) return;

            mWebview.setVisibility(View.GONE);
            LogUtils.error("TTT", "开始播放=>" + event.tag);
            hideLoading();
            playUrl = event.tag;
            videoPlayer.setVisibility(View.VISIBLE);
            startPlay();

            delayHandler.schedule(300);
        } else if (type == WebParseEvent.Type.WEB_PLAY) {
            videoPlayer.setVisibility(View.GONE);
            mWebview.setVisibility(View.VISIBLE);
        } else if (type == WebParseEvent.Type.HTTP_FIND) {
            // A found address plays only when none is set yet; otherwise it waits in the list for
            // failover.
            candidateUrls.add(event.tag);
            if (TextUtils.isEmpty(playUrl)) {
                playUrl = event.tag;
                videoPlayer.setVisibility(View.VISIBLE);
                startPlay();
            }
        } else if (type == WebParseEvent.Type.UI_STATE) {
            // With hand verification on and no address yet, the web view is shown so the user can
            // interact with the page.
            if ("show".equals(event.tag) && AppPrefs.isHandVerify()) {
                if (TextUtils.isEmpty(playUrl)) {
                    videoPlayer.setVisibility(View.GONE);
                    mWebview.setVisibility(View.VISIBLE);
                }
            }
        } else if (type == WebParseEvent.Type.REQUEST) {
            // The event carries the source in text and the request address in tag, with no page
            // entity.
            loadFromRequest(event.text, event.tag, null);
        } else if (type == WebParseEvent.Type.TIME_OUT) {
            hideLoading();
            ToastUtils.showToastInApp("解析超时，请切换线路重试 ^v^ ！");
            playNextSource();
        }
    }
}
