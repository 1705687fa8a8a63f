/*
 * Base for the app's fragments: it caches the inflated root view so later onCreateView calls reuse
 * it, and it runs the subclass's initViews only on the first inflation. In non-debug builds,
 * onResume and onPause report page start and page end to MobclickAgent. Subclasses supply
 * getLayoutId and may override initViews and getPageName.
 */
package com.callevex.tvseries.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.tvseries.AppConfig;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private String tag = BaseFragment.class.getSimpleName();
    public Activity activity;
    /**
     * Created when the fragment is constructed, so it posts to the looper of the thread that
     * builds the fragment.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs only inside this branch, so view setup happens once per fragment instance
        // even when the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            initViews();
        }

        // A cached root may still be attached to its previous container, and a view can have only
        // one parent, so it is detached before being returned for reattachment.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        String pageName = getPageName();
        if (!AppConfig.isDebug) {
            // An empty page name falls back to the class's simple name, the same name onPause
            // reports, so each start is paired with a matching end.
            if (!TextUtils.isEmpty(pageName)) {
                MobclickAgent.onPageStart(pageName);
            } else {
                MobclickAgent.onPageStart(this.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String pageName = getPageName();
        if (!AppConfig.isDebug) {
            if (!TextUtils.isEmpty(pageName)) {
                MobclickAgent.onPageEnd(pageName);
            } else {
                MobclickAgent.onPageEnd(this.getClass().getSimpleName());
            }
        }
    }

    protected String getPageName() {
        return "";
    }
}
