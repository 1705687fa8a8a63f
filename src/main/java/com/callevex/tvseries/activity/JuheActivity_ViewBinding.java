/*
 * Connects a JuheActivity to its layout: three views go into its fields, and clicks on search and
 * tvMemu call its search and menu methods through ButterKnife's DebouncingOnClickListener, which
 * ignores a click that comes right after another. unbind undoes all of it and throws if run twice.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;
import com.callevex.tvseries.view.BarTextView;

public class JuheActivity_ViewBinding<T extends JuheActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; the menu view has no
   * field on the activity.
   */
  private View searchView;

  private View menuView;

  @UiThread
  public JuheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRecyclerView = Utils.findRequiredViewAsType(source, R.id.seriesVideoRv, "field 'tvRecyclerView'", TvRecyclerView.class);
    View view;
    // The search view is both a field and a click target, so it is found once and then cast to
    // BarTextView.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", BarTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMemu, "method 'menu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRecyclerView = null;
    target.search = null;

    searchView.setOnClickListener(null);
    searchView = null;
    menuView.setOnClickListener(null);
    menuView = null;

    this.target = null;
  }
}
