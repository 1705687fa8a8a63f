/*
 * First stage of the site-list load. It receives the list URL on success, then fetches that URL
 * with a GET handled by SiteListResponseCallback, which it passes itself to so the activity and
 * loading flag are still reachable.
 */
package com.callevex.tvseries;

import android.content.Context;

import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;

class SiteListCallback extends ResultCallback<String> {
    final boolean loading;
    final MainActivity2 mainActivity;

    SiteListCallback(MainActivity2 mainActivity, Context context, Class clazz, boolean loading) {
        super(context, clazz);
        this.mainActivity = mainActivity;
        this.loading = loading;
    }

    @Override
    public void onSuccess(String url) {
        HttpRequests.get(url, null, new SiteListResponseCallback(this, mainActivity.activity, String.class));
    }
}
