/*
 * Tabbed home screen. A vertical TV recycler lists six tabs, and each tab lazily creates its
 * module fragment inside frameLayout, found again later by its title as the tag. Switching tabs
 * hides the previous fragment and shows the current one. The isTabReady flag decides whether a
 * focus selection may switch tabs or must snap back. onViewsReady registers with EventBus, runs
 * initServices, which sets isTabReady and starts the startup tasks, and then initViews, which
 * wires the tab list. Choosing a new source reloads the visible tab and flags the others, and the
 * back key behaves differently on TV and phone.
 */
package com.callevex.tvseries;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.activity.ActivityStack;
import com.callevex.tvseries.activity.CommonActivity;
import com.callevex.tvseries.activity.MediaSearchActivity;
import com.callevex.tvseries.adapter.HomeTabRecyclerAdapter;
import com.callevex.tvseries.event.PaySuccessEvent;
import com.callevex.tvseries.fragment.ModuleAlmostFragment;
import com.callevex.tvseries.fragment.ModuleBaseFragment;
import com.callevex.tvseries.fragment.ModuleCartoonFragment;
import com.callevex.tvseries.fragment.ModuleFunFragment;
import com.callevex.tvseries.fragment.ModuleMovieFragment;
import com.callevex.tvseries.fragment.ModuleMyFragment;
import com.callevex.tvseries.fragment.ModuleTeleplayFragment;
import com.callevex.tvseries.model.SystemConfig;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.server.SearchWebSocketServer;
import com.callevex.tvseries.helper.StartupTasks;
import com.callevex.tvseries.util.AppUpdateUtils;
import com.callevex.tvseries.util.LoginHelper;
import com.callevex.tvseries.util.MetaDataUtils;
import com.callevex.tvseries.util.RecyclerItemDecoration;
import com.callevex.tvseries.view.TVRecyclerView;
import com.callevex.tvseries.view.TabView;
import com.callevex.tvseries.view.dialog.ExitDialog;
import com.callevex.tvseries.view.dialog.FilterSourceDialog;
import com.callevex.tvseries.view.dialog.GetAppDialog;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends CommonActivity {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llSource)
    LinearLayout llSource;
    @BindView(R.id.tv_app)
    TextView tv_app;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tab_search_layout)
    TabView searchLayout;
    @BindView(R.id.home_all_view)
    RelativeLayout home_all_view;
    @BindView(R.id.tabRecyclerView)
    TVRecyclerView tabRecyclerView;

    /**
     * The titles double as fragment tags. Their index order must match the switch in switchTab and
     * the loop in showFilterSourceDialog.
     */
    private String[] tabTitles = new String[]{"我的", "精选", "电视剧", "电影", "动漫", "综艺"};
    HomeTabRecyclerAdapter tabAdapter;
    /**
     * When false, a focus-driven selection is pushed back to currentTabIndex instead of switching
     * tabs.
     */
    private boolean isTabReady;
    private int currentTabIndex; // 当前显示的 tab
    private int previousTabIndex; // 之前显示的 tab
    private boolean isResumed;

    /**
     * Reuses the fragment tagged with the current title, or creates it on first visit. It then
     * hides the previous tab's fragment and shows the current one, all in one transaction. If
     * current and previous are the same, the hide and show cancel out and the fragment stays
     * visible.
     */
    private void switchTab() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tabTitles[currentTabIndex]);
        if (fragment == null) {
            switch (currentTabIndex) {
                case 0: // 我的
                    fragment = ModuleMyFragment.newInstance();
                    break;
                case 1: // 精选
                    fragment = ModuleAlmostFragment.newInstance();
                    break;
                case 2: // 电视剧
                    fragment = ModuleTeleplayFragment.newInstance();
                    break;
                case 3: // 电影
                    fragment = ModuleMovieFragment.newInstance();
                    break;
                case 4: // 动漫
                    fragment = ModuleCartoonFragment.newInstance();
                    break;
                case 5: // 综艺
                    fragment = ModuleFunFragment.newInstance();
                    break;
            }
            transaction.add(R.id.frameLayout, fragment, tabTitles[currentTabIndex]);
        }

        Fragment oldFragment = fragmentManager.findFragmentByTag(tabTitles[previousTabIndex]);
        if (oldFragment != null && !oldFragment.isHidden()) {
            transaction.hide(oldFragment);
        }
        transaction.show(fragment);

        // commitAllowingStateLoss does not throw when the activity has already saved its state.
        transaction.commitAllowingStateLoss();
        // Recorded so the next switch knows which fragment to hide.
        previousTabIndex = currentTabIndex;
    }

    private void initServices() {
        // Set before initViews attaches the listeners, so the first selection is allowed to switch
        // tabs.
        this.isTabReady = true;
        enableFocusDelayed();
        StartupTasks.checkModuleUpdate();
        StartupTasks.checkNeedPay(activity);
        StartupTasks.showAppTips(activity);
        StartupTasks.delayedInit(activity);
    }

    private void initViews() {
        SystemConfig systemConfig = IApplication.getInstance().getSystemConfig();
        if (systemConfig != null) {
            if (!TextUtils.isEmpty(systemConfig.getAppLink())) {
                tv_app.setVisibility(View.VISIBLE);
                // Only reached when a system config with a non-empty app link exists. Otherwise
                // tv_app keeps the visibility it had before.
                if (LoginHelper.isTvDevice(activity)) {
                    tv_app.setText("TV版本下载");
                } else {
                    tv_app.setText("手机版本下载");
                }
            }
        }
        LoginHelper.isTvDevice(activity);
        // The "iku" channel shows "v" plus the version name. The "taiji" channel hides the version
        // and picks one of two titles from AppPrefs.isPaid(). onPaySuccessEvent later switches
        // that title to the paid one.
        if ("iku".equals(MetaDataUtils.getChannel(activity))) {
            tvVersion.setVisibility(View.VISIBLE);
            tvVersion.setText("v" + AppUpdateUtils.getVersionName(activity));
            tvAppName.setText(getResources().getString(R.string.app_name));
        } else if ("taiji".equals(MetaDataUtils.getChannel(activity))) {
            tvVersion.setVisibility(View.GONE);
            String appName = "";
            if (AppPrefs.isPaid()) {
                appName = "太极▪阳";
            } else {
                appName = "太极▪阴";
            }
            tvAppName.setText(appName);
        }
        searchLayout.setBackgroundResource(R.drawable.ic_tab_search_selector);

        tabRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        tabRecyclerView.setAdapter(tabAdapter = new HomeTabRecyclerAdapter(activity));
        tabRecyclerView.addItemDecoration(new RecyclerItemDecoration(20, 0, 20, 0));
        tabRecyclerView.setOnItemStateChangeListener(new TVRecyclerView.OnItemStateChangeListener() {
            @Override
            public void onItemSelected(TVRecyclerView parent, View itemView, int position) {
                // After focus has left the tab list, onItemDeselected sets isTabReady to false. So
                // when focus comes back on another row, selection returns to the tab that is
                // showing instead of switching.
                if (isTabReady) {
                    currentTabIndex = position;

                    switchTab();
                } else {
                    tabRecyclerView.setDefaultSelect(currentTabIndex);
                }
            }

            @Override
            public void onItemDeselected(TVRecyclerView parent, View itemView, int position) {
                currentTabIndex = position;
                // Recomputed from whether any tab row still holds focus. Moving focus out to the
                // content therefore makes it false.
                isTabReady = hasTabFocus();
            }
        });
        tabRecyclerView.setOnItemClickListener(new TVRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TVRecyclerView parent, View itemView, int position) {
                // A click always switches tabs, whatever isTabReady is.
                currentTabIndex = position;
                tabRecyclerView.setDefaultSelect(currentTabIndex);
                switchTab();
            }
        });
        tabAdapter.setTabs(Arrays.asList(tabTitles));
        // After 300 ms, index 1 becomes the default selection. On TV devices it is also shown
        // explicitly through switchTab. The run is skipped if the view field is null by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabRecyclerView == null) {
                    return;
                }
                tabRecyclerView.setDefaultSelect(1);
                if (LoginHelper.isTvDevice(activity)) {
                    currentTabIndex = 1;
                    switchTab();
                }
            }
        }, 300);
    }

    /**
     * Disables both buttons, then re-enables them after 3500 ms, but only if the activity is
     * resumed at that moment. If it is paused then, they stay unfocusable until the next call.
     */
    private void enableFocusDelayed() {
        // 暂时禁止右侧按钮获取焦点，3.5 秒后恢复
        llSearch.setFocusable(false);
        llSource.setFocusable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isResumed) {
                    return;
                }
                llSearch.setFocusable(true);
                llSource.setFocusable(true);
            }
        }, 2000 + 1500);
    }

    private void showFilterSourceDialog() {
        FilterSourceDialog dialog = new FilterSourceDialog(activity, new FilterSourceDialog.OnSourceSelectListener() {
            @Override
            public void onSourceSelected(VideoConfigEntity videoConfig) {
                enableFocusDelayed();

                // 更换来源之后
                // 重新加载当前显示的 tab，标记其他已创建的 tab
                AppPrefs.setDefaultSource(videoConfig);
                IApplication.getInstance().setCurrentVideoConfig(videoConfig);
                IApplication.getInstance().setSelectedSource(videoConfig.getSource());

                FragmentManager fragmentManager = getSupportFragmentManager();
                for (int i = 1; i < tabTitles.length; i++) {
                    ModuleBaseFragment f = (ModuleBaseFragment) fragmentManager.findFragmentByTag(tabTitles[i]);
                    if (f != null) {
                        if (i == currentTabIndex) {
                            MainActivity.this.showLoading("加载中");
                            // Only the visible tab reloads now, with a loading indicator. Hidden
                            // tabs are flagged by markPendingRefresh.
                            f.reloadData();
                        } else {
                            f.markPendingRefresh();
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Checks each of the six adapter positions and stops at the first row whose view holds focus.
     */
    private boolean hasTabFocus() {
        boolean hasFocus = false;

        for (int i = 0; i < tabTitles.length; i++) {
            RecyclerView.ViewHolder viewHolder = tabRecyclerView.findViewHolderForAdapterPosition(i);
            // A tab with no attached view holder (during layout) cannot hold the focus.
            if (viewHolder != null && viewHolder.itemView.hasFocus()) {
                hasFocus = true;
                break;
            }
        }

        return hasFocus;
    }

    /**
     * With more than one activity on the stack, back works as usual. On the last activity, a TV
     * exits at once. A phone exits at once only when getFunc_user() is 0; otherwise, including
     * when there is no system config, it shows ExitDialog.
     */
    private void handleExit() {
        if (ActivityStack.getInstance().hasMultiple()) {
            super.onBackPressed();
        } else {
            if (LoginHelper.isTvDevice(activity)) {
                IApplication.exitApp();
            } else {
                SystemConfig systemConfig = IApplication.getInstance().getSystemConfig();
                if (systemConfig != null && systemConfig.getFunc_user() == 0) {
                    IApplication.exitApp();
                    return;
                }

                ExitDialog dialog = new ExitDialog(activity);
                dialog.show();
            }
        }
    }

    @OnClick(R.id.llSearch)
    public void remoteSearch() {
        // Opens the remote-input dialog run by SearchWebSocketServer, the same server that exitApp
        // stops.
        SearchWebSocketServer.getInstance().showInputDialog(activity);
    }

    @OnClick(R.id.tab_search_layout)
    public void search() {
        startActivity(new Intent(activity, MediaSearchActivity.class));
    }

    @OnClick(R.id.llSource)
    public void source() {
        showFilterSourceDialog();
    }

    public void hideHomeView() {
        home_all_view.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_app)
    public void appDownload() {
        // systemConfig is used without a null check. This relies on initViews making tv_app
        // visible only when a config with an app link exists.
        SystemConfig systemConfig = IApplication.getInstance().getSystemConfig();
        boolean isTv = LoginHelper.isTvDevice(activity);
        if (isTv) {
            // On TV the link opens through an ACTION_VIEW intent. On other devices it is passed to
            // GetAppDialog.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(systemConfig.getAppLink());
            intent.setData(contentUrl);
            startActivity(intent);
        } else {
            GetAppDialog getAppDialog = new GetAppDialog(activity, systemConfig.getAppLink());
            getAppDialog.show();
        }
    }



    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        // Registered here and unregistered in onDestroy. onPaySuccessEvent receives events only
        // between the two.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        initServices();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // On TV, back always goes to handleExit. On a phone showing tab 3 with focus on the tab
        // list, the first press selects tab 1 and the second press reaches handleExit. If focus
        // was in the content (isTabReady false), the first press only restores the selection to
        // currentTabIndex.
        boolean isTv = LoginHelper.isTvDevice(activity);
        if (isTv) {
            handleExit();
        } else {
            if (!isTabReady) {
                tabRecyclerView.setDefaultSelect(currentTabIndex);
                isTabReady = true;
            } else {
                if (currentTabIndex != 1) {
                    tabRecyclerView.setDefaultSelect(1);
                } else {
                    handleExit();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read by enableFocusDelayed's delayed task to decide whether focus may be restored.
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key and the digit-1 key both open the source picker, and the event is
            // consumed.
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_1:
                showFilterSourceDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_mian;
    }

    /**
     * Runs on the main thread so it can update tvAppName. It only changes the title for the
     * "taiji" channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        if ("taiji".equals(MetaDataUtils.getChannel(activity))) {
            String appName = "太极▪阳";
            tvAppName.setText(appName);
        }
    }
}
