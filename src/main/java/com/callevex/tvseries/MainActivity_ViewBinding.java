/*
 * Wires a MainActivity's views from a source view by looking up each field by resource id and
 * casting it to its declared type. Four of the views also get debounced click listeners that call
 * the matching target method: search, remoteSearch, appDownload and source. Those four views are
 * kept in private fields so unbind can detach their listeners. unbind then nulls every target
 * field and finally the target itself, so it can run only once.
 */
package com.callevex.tvseries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevex.tvseries.view.TVRecyclerView;
import com.callevex.tvseries.view.TabView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the other three View fields play the same role
   * for their views.
   */
  private View searchView;

  private View remoteSearchView;

  private View appDownloadView;

  private View sourceView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", TVRecyclerView.class);
    View view;
    // findRequiredView fails if the id is missing. The message names both the field and the click
    // method, so a layout mismatch points at what needs the view.
    view = Utils.findRequiredView(source, R.id.tab_search_layout, "field 'searchLayout' and method 'search'");
    target.searchLayout = Utils.castView(view, R.id.tab_search_layout, "field 'searchLayout'", TabView.class);
    searchView = view;
    // The listener is debounced, so rapid repeated presses do not each trigger search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'remoteSearch'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    remoteSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remoteSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app, "field 'tv_app' and method 'appDownload'");
    target.tv_app = Utils.castView(view, R.id.tv_app, "field 'tv_app'", TextView.class);
    appDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSource, "field 'llSource' and method 'source'");
    target.llSource = Utils.castView(view, R.id.llSource, "field 'llSource'", LinearLayout.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.source();
      }
    });
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.home_all_view = Utils.findRequiredViewAsType(source, R.id.home_all_view, "field 'home_all_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabRecyclerView = null;
    target.searchLayout = null;
    target.frameLayout = null;
    target.llSearch = null;
    target.tv_app = null;
    target.llSource = null;
    target.tvAppName = null;
    target.tvVersion = null;
    target.home_all_view = null;

    // Listeners are removed before the view references are dropped, so the anonymous classes,
    // which capture target, no longer link the views to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    remoteSearchView.setOnClickListener(null);
    remoteSearchView = null;
    appDownloadView.setOnClickListener(null);
    appDownloadView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;

    this.target = null;
  }
}
