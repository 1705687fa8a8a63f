/*
 * Base for home modules: it shows the loading indicator when views are first set up and, after
 * markPendingRefresh, shows it again and reloads the next time the fragment is shown.
 */
package com.callevex.tvseries.fragment;

import com.callevex.tvseries.MainActivity;

public abstract class ModuleBaseFragment extends NativeFragment {

    private boolean pendingRefresh;

    public abstract void reloadData();

    @Override
    protected void initViews() {
        super.initViews();
        ((MainActivity) activity).showLoading("加载中");
    }

    public void markPendingRefresh() {
        pendingRefresh = true;
    }

    // 重新显示时若有待刷新则重新加载
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && pendingRefresh) {
            ((MainActivity) activity).showLoading("加载中");
            reloadData();
            // Cleared after the reload call, so one mark triggers one reload.
            pendingRefresh = false;
        }
    }
}
