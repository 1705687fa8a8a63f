/*
 * Butter Knife binding that assigns the xWebview view of the source layout to the target
 * activity's field. unbind clears that field and the target reference.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WebViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.xWebview = Utils.findRequiredViewAsType(source, R.id.xWebview, "field 'xWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xWebview = null;

        this.target = null;
    }
}
