/*
 * Runs app startup behind a splash image. The permission request, the source list and the video
 * config are the three gates; each callback sets its flag and calls tryLaunch. System config, the
 * user session and the ad list are fetched alongside but never waited for, and the video player is
 * configured from AppPrefs. The home screen is MainActivity, or MainActivity2 when test mode and
 * home style 0 are set, and its start is delayed when cached ads exist.
 */
package com.callevex.tvseries.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.MainActivity2;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.api.SourceParser;
import com.callevex.tvseries.model.AdImageEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SystemConfig;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.SessionUtils;
import com.callevex.tvseries.util.VideoConfigLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Splash screen: it moves on only once the video config, the answer to the storage permission
 * request and the source list are all ready.
 */
public class LauncherActivity extends CommonActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    boolean videoConfigLoaded = false;
    boolean permissionGranted = false;
    boolean sourcesLoaded = false;
    /**
     * Set by showSplashAd when AppPrefs holds any ad images, of any type; it adds an 1800 ms delay
     * before launch even if none of them is a splash image.
     */
    boolean hasSplashAd = false;

    private void loadAds() {
        MediaApi.getAdImage(new ResultCallback<AdImageEntity>(IApplication.getInstance(), AdImageEntity.class) {
            @Override
            public void onSuccessList(List<AdImageEntity> data, boolean hasMore) {
                // Only caches the list; showSplashAd reads AppPrefs, not this response.
                AppPrefs.setAdImages(data);
            }
        });
    }

    private void showSplashAd() {
        List<AdImageEntity> adImages = AppPrefs.getAdImages();
        // An empty cache leaves hasSplashAd false, so tryLaunch starts the home screen at once.
        if (adImages != null && adImages.size() > 0) {
            hasSplashAd = true;
        } else {
            return;
        }

        List<AdImageEntity> splashAds = new ArrayList<>();
        for (AdImageEntity entity : adImages) {
            // Only entries typed splash are candidates; other ad types count toward hasSplashAd
            // but are never shown here.
            if ("splash".equals(entity.getType())) {
                splashAds.add(entity);
            }
        }

        if (splashAds.size() > 0) {
            double rand = Math.random();
            double len = splashAds.size();
            // Math.random is in [0, 1), so the index spans 0 to size-1: with 3 splash images and
            // 0.7, 0.7 * 3 = 2.1 floors to 2.
            int randIndex = (int) Math.floor(rand * len);

            String image = splashAds.get(randIndex).getImage();
            Glide.with(activity).load(image).into(ivSplash);
        }
    }

    private void loadSystemConfig() {
        // The reply is stored on the application object; no error handler is overridden here.
        MediaApi.getSystemConfig(new ResultCallback<SystemConfig>(IApplication.getInstance(), SystemConfig.class) {
            @Override
            public void onSuccess(SystemConfig res) {
                IApplication.getInstance().setSystemConfig(res);
            }
        });
    }

    private void refreshUser() {
        if (SessionUtils.isLoggedIn()) {
            MediaApi.getUserInfoByToken(SessionUtils.getCurrentUser().getToken(), new ResultCallback<User>(IApplication.getInstance(), User.class) {
                @Override
                public void onSuccess(User res) {
                    // A null reply or one without a token ends the session; otherwise the fresh
                    // user replaces the stored one. The request is only made when already logged
                    // in.
                    if (res == null || TextUtils.isEmpty(res.getToken())) {
                        SessionUtils.logout();
                    } else {
                        SessionUtils.saveUser(res);
                    }
                }
            });
        }
    }

    private void tryLaunch() {
        if (videoConfigLoaded && permissionGranted && sourcesLoaded) {
            Intent intent = new Intent(activity, MainActivity.class);
            // Outside test mode MainActivity is used; in test mode home style 0 picks
            // MainActivity2 and any other style keeps MainActivity.
            if (IApplication.isTestMode()) {
                if (AppPrefs.getHomeStyle() == 0) {
                    intent = new Intent(activity, MainActivity2.class);
                } else if (AppPrefs.getHomeStyle() == 1) {
                    intent = new Intent(activity, MainActivity.class);
                }
            }
            // Without a cached ad the home screen opens immediately and the splash activity
            // finishes; with one, startTarget does the same after 1800 ms.
            if (!hasSplashAd) {
                startActivity(intent);
                finish();
                return;
            }

            // intent is reassigned above, so a final copy is needed for the lambda.
            Intent launchIntent = intent;
            handler.postDelayed(() -> startTarget(launchIntent), 1800);
        }
    }

    private void requestPermissions() {
        Acp.getInstance(activity)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .setDeniedMessage("您拒绝了我自动更新 >>")
                                .setDeniedCloseBtn("拒绝")
                                .setDeniedSettingBtn("开启权限")
                                .setRationalMessage("开启权限可以自动更新APP哦")
                                .setRationalBtn("允许")
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Both outcomes set the same flag, so this gate only waits for an
                                // answer.
                                permissionGranted = true;
                                tryLaunch();
                            }

                            // On denial the launch still proceeds; only updates need the
                            // permission.
                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                ToastUtils.showToast(activity, "您拒绝了读写SD卡，不能更新APP");
                                permissionGranted = true;
                                tryLaunch();
                            }
                        });
    }

    private void filterSources() {
        List<String> unselected = AppPrefs.getFilterSources();
        List<SourceDefine> selectedSources = new ArrayList<>();
        // The stored list names sources to leave out. With none, the full list object is reused;
        // otherwise sources a, b, c with b excluded give a new list of a and c.
        if (unselected == null || unselected.size() ==0) {
            selectedSources = IApplication.getInstance().sourceDefines;
        } else {
            for (SourceDefine define : IApplication.getInstance().sourceDefines) {
                boolean isSelected = true;
                for (String source : unselected) {
                    if (source.equals(define.getSource())) {
                        isSelected = false;
                        break;
                    }
                }
                if (isSelected) {
                    selectedSources.add(define);
                }
            }
        }
        IApplication.getInstance().secondarySourceDefines = selectedSources;
    }

    private void loadSources() {
        MediaApi.getSourceDefines(new ResultCallback<SourceDefine>(activity, SourceDefine.class) {
            @Override
            public void onSuccessList(List<SourceDefine> data, boolean hasMore) {
                // filterSources runs after tryLaunch in this callback, so secondarySourceDefines
                // is assigned after tryLaunch may already have called startActivity or posted the
                // delayed start.
                IApplication.getInstance().sourceDefines = data;
                sourcesLoaded = true;
                tryLaunch();
                filterSources();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves sourcesLoaded false, so the splash screen stays until the
                // app is restarted.
                ToastUtils.showToastInApp("网络请求故障，请重启APP！！");
            }
        });
    }

    private void setupPlayer() {
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        // Only the protocol whitelist is passed to the player; the other options are built but not added
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", "Linux; Android 9;");
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "referer", "https://tzfile.com");
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
        list.add(videoOptionModel);

        // Replaces the player's option list with the one-entry list.
        GSYVideoManager.instance().setOptionModelList(list);

        int videoType = AppPrefs.getVideoType();
        // Values other than 0, 2 and 4 leave PlayerFactory's manager unchanged.
        switch (videoType) {
            case 0:
                // 使用IjkplayerManager
                PlayerFactory.setPlayManager(IjkPlayerManager.class);
                break;
            case 2:
                // 使用exo2 MediaPlayerManager
                PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                break;
            case 4:
                PlayerFactory.setPlayManager(SystemPlayerManager.class);
                break;
        }
        // The decoder and texture MediaCodec switches both follow the single isMediaCodec
        // preference.
        if (AppPrefs.isMediaCodec()) {
            GSYVideoType.enableMediaCodec();
            GSYVideoType.enableMediaCodecTexture();
        } else {
            GSYVideoType.disableMediaCodec();
            GSYVideoType.disableMediaCodecTexture();
        }
        GSYVideoType.setRenderType(AppPrefs.getRenderType());
        GSYVideoType.setShowType(0);
    }

    private void loadVideoConfig() {
        VideoConfigLoader.loadConfig(activity, new VideoConfigLoader.LoadCallback() {
            @Override
            public void onLoaded() {
                // The gates may finish in any order, since each one calls tryLaunch and only the
                // last finds all flags set.
                videoConfigLoaded = true;
                tryLaunch();
            }
        });
    }

    void onInitDone() {}

    private void startTarget(Intent intent) {
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_splash)
    public void doTest() {
        SourceDefine sourceDefine = IApplication.getInstance().findSourceDefine("ky77");

        SourceDefine.FindFieldEntity detailsTitle = new SourceDefine.FindFieldEntity();
        detailsTitle.setKey("青面修罗");

        SourceParser parser = new SourceParser(sourceDefine);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        // The three gates start here; the later calls do not affect when tryLaunch proceeds,
        // except showSplashAd, which sets hasSplashAd.
        requestPermissions();

        loadSources();

        loadVideoConfig();

        loadSystemConfig();

        setupPlayer();

        refreshUser();

        loadAds();
        // Reads the ad list already in AppPrefs when it runs, not the reply to the loadAds call
        // just made.
        showSplashAd();
        onInitDone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
