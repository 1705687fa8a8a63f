/*
 * Looks up the player view and the web view by id in the given root view, checks each one's type,
 * and assigns them to the play activity's fields. unbind() clears both fields and the target, and
 * it throws if it is called a second time.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;
import com.callevex.tvseries.iplayer.IVideoPlayer;
import com.callevex.tvseries.view.PSWebView;

public class MediaPlayActivity_ViewBinding<T extends MediaPlayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MediaPlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", IVideoPlayer.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", PSWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoPlayer = null;
        target.mWebview = null;
        this.target = null;
    }
}
