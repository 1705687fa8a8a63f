/*
 * Grid home screen listing sites. onViewsReady runs the startup tasks, then initRecycler, which
 * creates layoutManager, then loadSiteList. loadSiteList builds the list at once from cached
 * SourceConfigs when there are any; otherwise it shows a loading indicator. Either way it requests
 * the site-list URL through SiteListCallback, whose follow-up stores the site data and rebuilds
 * the list only in the loading case. Clicking a site row opens BrowserActivity with that site's
 * url and source.
 */
package com.callevex.tvseries;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.lib.activity.ActivityStack;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.callevex.tvseries.activity.BrowserActivity;
import com.callevex.tvseries.activity.CommonActivity;
import com.callevex.tvseries.adapter.SiteTypeRvAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.config.SourceConfigs;
import com.callevex.tvseries.model.SiteTypeEntity;
import com.callevex.tvseries.model.SourceConfig;
import com.callevex.tvseries.model.SystemConfig;
import com.callevex.tvseries.helper.StartupTasks;
import com.callevex.tvseries.util.LoginHelper;
import com.callevex.tvseries.view.TVRecyclerView;
import com.callevex.tvseries.view.dialog.ExitDialog;
import com.callevex.tvseries.view.dialog.Main2SettingDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity2 extends CommonActivity {
    @BindView(R.id.home2_rv)
    TVRecyclerView home2Rv;
    @BindView(R.id.home_all_view)
    FrameLayout home_all_view;
    V7GridLayoutManager layoutManager;
    SiteTypeRvAdapter siteTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mian2;
    }

    /**
     * If SourceConfigs is empty, loading stays true, an indicator shows, and the response callback
     * builds the list. If sources exist, the list is built now and the response only updates the
     * stored site data.
     */
    private void loadSiteList() {
        boolean loading = true;
        if (SourceConfigs.getAllSources().size() > 0) {
            loading = false;
            buildSiteList();
        }

        if (loading) {
            showLoading("");
        }

        MediaApi.fetchSiteListUrl(new SiteListCallback(this, activity, String.class, loading));
    }

    private void showSettingDialog() {
        Main2SettingDialog main2SettingDialog = new Main2SettingDialog(activity);
        main2SettingDialog.show();
    }

    /**
     * Same exit rules as MainActivity: normal back with several activities, an immediate exit on
     * TV, and on a phone an exit only when getFunc_user() is 0, else ExitDialog.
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

    public void hideHomeView() {
        home_all_view.setVisibility(View.GONE);
    }

    private void initServices() {
        StartupTasks.checkModuleUpdate();
        StartupTasks.checkNeedPay(activity);
        StartupTasks.showAppTips(activity);
        StartupTasks.delayedInit(activity);
    }

    /**
     * Package-private so SiteListResponseCallback can call it. It reads layoutManager, so
     * initRecycler must have run first. The list starts with a type 2 logo row. Next come the
     * sources whose name starts with "test_", followed by a type 1 title only if there were any,
     * and then all other sources. For example, sources [test_a, b, c] give [logo, test_a, title,
     * b, c].
     */
    final void buildSiteList() {
        List<SiteTypeEntity> siteList = new ArrayList<>();

        // 2: logo 行
        SiteTypeEntity entity = new SiteTypeEntity(2);
        entity.data = null;
        entity.list = null;
        siteList.add(entity);


        List<SourceConfig> testList = new ArrayList<>();
        List<SourceConfig> otherList = new ArrayList<>();
        if (null != SourceConfigs.getAllSources() && SourceConfigs.getAllSources().size() > 0) {
            for (SourceConfig sourceConfig : SourceConfigs.getAllSources()) {
                if (sourceConfig.source.startsWith("test_")) {
                    testList.add(sourceConfig);
                } else {
                    otherList.add(sourceConfig);
                }
            }
        }

        if (testList.size() > 0) {
            for (SourceConfig sourceConfig : testList) {
                // 3: 站点条目
                SiteTypeEntity siteItem = new SiteTypeEntity(3);
                siteItem.data = sourceConfig;
                siteList.add(siteItem);
            }

            // 1: 文字标题
            SiteTypeEntity txtEntity = new SiteTypeEntity(1);
            txtEntity.text = "热门排行";
            siteList.add(txtEntity);
        }
        if (otherList.size() > 0) {
            for (SourceConfig sourceConfig : otherList) {
                SiteTypeEntity siteItem = new SiteTypeEntity(3);
                siteItem.data = sourceConfig;
                siteList.add(siteItem);
            }
        }

        siteTypeAdapter = new SiteTypeRvAdapter(activity, siteList);
        home2Rv.setAdapter(siteTypeAdapter);

        // The grid has 4 spans. Title and logo rows take all 4 and form a full-width row, while
        // each site cell takes 1, so sites fill 4 per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = siteTypeAdapter.getItemViewType(position);

                if(itemViewType == 1 || itemViewType == 2) {
                    return 4;
                } else if(itemViewType == 3) {
                    return 1;
                }
                return -1;
            }
        });

        // 200 ms after the adapter is set, the default selection moves to adapter position 2.
        handler.postDelayed(() -> {
            selectDefaultTab();
        }, 200);
    }

    private void initRecycler() {
        findViewById(R.id.iv_set_top).setOnClickListener(this::onSettingClick);

        int top;
        int left;
        int right;
        int bottom;
        // PhoneUtils.isPhone() chooses between two sets of padding.
        if (PhoneUtils.isPhone()) {
            left = ConvertUtils.dp2px(20);
            top = ConvertUtils.dp2px(30);
            right = ConvertUtils.dp2px(20);
            bottom = ConvertUtils.dp2px(10);
        } else {
            left = ConvertUtils.dp2px(60);
            top = ConvertUtils.dp2px(20);
            right = ConvertUtils.dp2px(60);
            bottom = ConvertUtils.dp2px(10);
        }
        home2Rv.setPadding(left, top, right, bottom);
        // Created with 4 spans, which must match the widths returned by the span lookup in
        // buildSiteList.
        layoutManager = new V7GridLayoutManager(activity, 4);
        home2Rv.setSelectedItemAtCentered(true);
        home2Rv.setLayoutManager(layoutManager);
        home2Rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int x;
                int y;
                // Item spacing uses the same PhoneUtils.isPhone() choice as the padding.
                if (PhoneUtils.isPhone()) {
                    x = ConvertUtils.dp2px(5);
                    y = ConvertUtils.dp2px(5);
                } else {
                    x = ConvertUtils.dp2px(18);
                    y = ConvertUtils.dp2px(12);
                }
                // The same offset is applied on each side, so the gap between neighbors is
                // doubled: on a phone, 5dp per side makes a 10dp gap.
                outRect.right = x;
                outRect.left = x;
                outRect.top = y;
                outRect.bottom = y;
            }
        });

        home2Rv.setOnItemStateChangeListener(new TVRecyclerView.OnItemStateChangeListener() {
            @Override
            public void onItemSelected(TVRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemDeselected(TVRecyclerView parent, View itemView, int position) {

            }
        });
        home2Rv.setOnItemClickListener(new TVRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TVRecyclerView parent, View itemView, int position) {
                // Title and logo rows ignore clicks. Every other row is expected to hold a
                // SourceConfig in data.
                int itemViewType = siteTypeAdapter.getItemViewType(position);
                if(itemViewType == 1 || itemViewType == 2){
                    return;
                }
                SiteTypeEntity entity = siteTypeAdapter.getItem(position);
                SourceConfig sourceConfig = entity.data;
                startActivity(new Intent(activity, BrowserActivity.class)
                        .putExtra("from", "item")
                        .putExtra("url", sourceConfig.url)
                        .putExtra("source", sourceConfig.source));
            }
        });
    }

    private void selectDefaultTab() {
        home2Rv.setDefaultSelect(2);
    }

    private void onSettingClick(View view) {
        showSettingDialog();
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        // initRecycler must come before loadSiteList, because loadSiteList may call buildSiteList
        // right away, and that needs layoutManager.
        initServices();
        initRecycler();
        loadSiteList();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            // The menu key and the digit-1 key both open the settings dialog, and the event is
            // consumed.
            case KeyEvent.KEYCODE_1:
                showSettingDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
