package com.callevex.tvseries.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.net.ResultCallback;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.activity.AboutActivity;
import com.callevex.tvseries.activity.CollectActivity;
import com.callevex.tvseries.activity.HistoryActivity;
import com.callevex.tvseries.activity.MediaDetailsActivity;
import com.callevex.tvseries.activity.WebViewActivity;
import com.callevex.tvseries.adapter.ModuleMyCollectRecyclerAdapter;
import com.callevex.tvseries.adapter.ModuleMyHistoryRecyclerAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.event.CollectChangedEvent;
import com.callevex.tvseries.event.HistoryChangedEvent;
import com.callevex.tvseries.event.TabEvent;
import com.callevex.tvseries.event.LoginEvent;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.SystemConfig;
import com.callevex.tvseries.model.User;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.LoginHelper;
import com.callevex.tvseries.util.RecyclerItemDecoration;
import com.callevex.tvseries.util.SessionUtils;
import com.callevex.tvseries.view.SimpleZoomView;
import com.callevex.tvseries.view.dialog.ContributeDialog;
import com.callevex.tvseries.view.dialog.GzhDialog;
import com.callevex.tvseries.view.dialog.LoginDialog;
import com.callevex.tvseries.view.dialog.MainSettingDialog;
import com.callevex.tvseries.view.dialog.UserInfoDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "my" tab: user info, recent history, favorites and the setting entries.
 */
public class ModuleMyFragment extends NativeFragment {

    /**
     * Static last focused view on this tab. TabEvent with index 0 moves focus back here. It falls
     * back to the login view when there is no history.
     */
    public static View focusedView;

    @BindView(R.id.userStateText)
    TextView userStateText;

    @BindView(R.id.userId)
    TextView userId;

    @BindView(R.id.loginStateView)
    SimpleZoomView loginStateView;

    @BindView(R.id.history_recyclerview)
    TvRecyclerView historyRecyclerview;

    @BindView(R.id.collect_recyclerview)
    TvRecyclerView collectRecyclerview;

    @BindView(R.id.llCollect)
    LinearLayout llCollect;

    @BindView(R.id.llHistroy)
    LinearLayout llHistroy;

    @BindView(R.id.iv_avstar)
    CircleImageView ivAvstar;


    @BindView(R.id.func_user)
    LinearLayout funcUser;

    ModuleMyHistoryRecyclerAdapter historyAdapter;
    ModuleMyCollectRecyclerAdapter collectAdapter;

    public static ModuleMyFragment newInstance() {
        ModuleMyFragment fragment = new ModuleMyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getModuleLayoutId() {
        return R.layout.fragment_m_my;
    }

    @Override
    protected void initViews() {
        super.initViews();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        updateUserInfo();
        initRecyclers();
    }

    private void updateUserInfo() {
        if (SessionUtils.isLoggedIn()) {

            User user = SessionUtils.getCurrentUser();
            // With no nickname, only the last 4 digits of the phone are shown. For example,
            // "13800001234" becomes "用户: ~1234". Phones of 4 or fewer digits are shown whole.
            if (TextUtils.isEmpty(user.getNickname())) {
                String phone = SessionUtils.getCurrentUser().getPhone();
                if (phone.length() > 4) {
                    phone = phone.substring(phone.length() - 4);
                }
                userStateText.setText("用户: ~" + phone);
            } else {
                userStateText.setText(user.getNickname());
            }
            userId.setVisibility(View.VISIBLE);
            userId.setText("ID:" + user.getToken());
            if (!TextUtils.isEmpty(user.getAvatar()))
                com.bumptech.glide.Glide.with(activity).load(user.getAvatar()).into(ivAvstar);

        } else {
            userId.setVisibility(View.GONE);
            userStateText.setText("点击登录");
        }
    }

    private void initRecyclers() {
        SystemConfig systemConfig = IApplication.getInstance().getSystemConfig();
        // The user section shows only when the config has func_user == 1 and the app is not in
        // test mode.
        if (systemConfig != null && systemConfig.getFunc_user() == 1 && !IApplication.isTestMode()) {
            funcUser.setVisibility(View.VISIBLE);
        }

        loginStateView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusedView = loginStateView;
                }
            }
        });

        historyRecyclerview.setAdapter(historyAdapter = new ModuleMyHistoryRecyclerAdapter(activity));
        historyRecyclerview.addItemDecoration(new RecyclerItemDecoration(18));
        // The hard-coded 120 values come before any dimension-based call.
        historyRecyclerview.setSelectedItemOffset(120, 120);

        historyRecyclerview.setOnItemListener(new com.owen.tvrecyclerview.widget.SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                HistoryEntity history = (HistoryEntity) historyAdapter.getItem(position);
                // The added "查看更多" entry opens the full list instead of a details page.
                if ("查看更多".equals(history.getName())) {
                    startActivity(new Intent(activity, HistoryActivity.class));
                } else {
                    startActivity(new Intent(activity, MediaDetailsActivity.class)
                            .putExtra("name", history.getName())
                            .putExtra("image", history.getImage())
                            .putExtra("source", history.getSource())
                            .putExtra("path", history.getUrl()));
                }
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                focusedView = itemView;
            }
        });

        collectRecyclerview.setAdapter(collectAdapter = new ModuleMyCollectRecyclerAdapter(activity));
        collectRecyclerview.addItemDecoration(new RecyclerItemDecoration(18));
        collectRecyclerview.setSelectedItemOffset(120, 120);
        // This replaces the 120/120 values set just above with the w_100 dimension.
        int size = (int) getResources().getDimension(R.dimen.w_100);
        collectRecyclerview.setSelectedItemOffset(size, size);

        collectRecyclerview.setOnItemListener(new com.owen.tvrecyclerview.widget.SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                focusedView = itemView;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                MediaItemEntity mediaItemEntity = (MediaItemEntity) collectAdapter.getItem(position);
                if ("查看更多".equals(mediaItemEntity.getName())) {
                    startActivity(new Intent(activity, CollectActivity.class));
                } else {
                    startActivity(new Intent(activity, MediaDetailsActivity.class)
                            .putExtra("name", mediaItemEntity.getName())
                            .putExtra("image", mediaItemEntity.getImage())
                            .putExtra("source", mediaItemEntity.getSource())
                            .putExtra("path", mediaItemEntity.getUrl()));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * History and favorites reload on every resume, and again whenever the fragment is shown after
     * being hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshData();
        }
    }

    void refreshData() {
        loadHistory();
        // Favorites need a user token, so they load only when logged in.
        if (SessionUtils.isLoggedIn()) {
            loadCollect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(LoginEvent event) {
        updateUserInfo();

        if (SessionUtils.isLoggedIn()) {
            loadCollect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectChangedEvent event) {
        // Clears the stale focus target, because the favorites list is about to be rebuilt.
        focusedView = null;

        if (SessionUtils.isLoggedIn()) {
            loadCollect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChangedEvent(HistoryChangedEvent event) {
        focusedView = null;
        loadHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRightEvent(TabEvent event) {
        if (event.tabIndex == 0) {
            if (focusedView != null) {
                focusedView.requestFocus();
            }
        }
    }

    private void loadCollect() {
        MediaApi.getCollectList(SessionUtils.getUserToken(), 8, new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {
            @Override
            public void onSuccessList(List<MediaItemEntity> result, boolean isCache) {
                // The list is changed in place: an extra "查看更多" item is added last. An empty
                // result leaves the section and the old items as they are.
                if (result.size() > 0) {
                    llCollect.setVisibility(View.VISIBLE);
                    MediaItemEntity moreItem = new MediaItemEntity();
                    moreItem.setName("查看更多");
                    moreItem.setImage("https://pic.imgdb.cn/item/5f1b83f214195aa5944e929c.png");
                    result.add(moreItem);
                    collectAdapter.setItems(result);
                }
            }
        });

    }

    private void loadHistory() {
        List<HistoryEntity> histories = AppPrefs.getHistory();
        if (histories != null && histories.size() > 0) {
            llHistroy.setVisibility(View.VISIBLE);
            // The list is capped at 8 before the "查看更多" item, so at most 9 entries are shown.
            if (histories.size() > 8) {
                histories = histories.subList(0, 8);
            }
            HistoryEntity history = new HistoryEntity();
            history.setName("查看更多");
            history.setImage("https://pic.imgdb.cn/item/5f1b83f214195aa5944e929c.png");
            // Adding to the subList also changes the list it came from. This relies on the list
            // from AppPrefs allowing changes.
            histories.add(history);

            historyAdapter.setItems(histories);

            // Gives focus to the first history item once the items are laid out, after 350 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder vh = historyRecyclerview.findViewHolderForAdapterPosition(0);
                    if (vh != null) {
                        focusedView = vh.itemView;
                    }
                }
            }, 350);
        } else {
            // With no history, focus goes back to the login view and old items are cleared.
            focusedView = loginStateView;
            historyAdapter.clearItems();
        }
    }

    /**
     * 设置
     */
    @OnClick(R.id.set)
    public void set() {
        new MainSettingDialog(activity).show();
    }

    /**
     * 投稿
     */
    @OnClick(R.id.contribute)
    public void contribute() {
        new ContributeDialog(activity).show();
    }

    /**
     * 关注公众号
     */
    @OnClick(R.id.gzh)
    public void gzh() {
        new GzhDialog(activity).show();
    }

    /**
     * 关于
     */
    @OnClick(R.id.about)
    public void about() {
        startActivity(new Intent(activity, AboutActivity.class));
    }

    /**
     * 登陆
     */
    @OnClick(R.id.loginStateView)
    public void doLogin() {

        // Logged out, it opens either web login or the login dialog, depending on the web-login
        // setting. Logged in, it shows the user info dialog.
        if (!SessionUtils.isLoggedIn()) {
            if (LoginHelper.isWebLoginEnabled(activity)) {
                WebViewActivity.start(activity);
            } else {
                new LoginDialog(activity, false).show();
            }
        } else {
            new UserInfoDialog(activity).show();
        }
    }
}
