/*
 * Binds and later releases the webview field of an NSWebView; ButterKnife.bind in NSWebView finds
 * this class by its name and constructs it, and the constructor looks the view up by R.id.webview
 * inside the inflated layout.
 */
package com.callevex.tvseries.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class NSWebView_ViewBinding<T extends NSWebView> implements Unbinder {
  protected T target;

  @UiThread
  public NSWebView_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
