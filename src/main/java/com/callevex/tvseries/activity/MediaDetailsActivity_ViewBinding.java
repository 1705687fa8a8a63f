/*
 * Wires the views of a media details screen into fields of a MediaDetailsActivity, routes clicks
 * on five of them to its methods, and later undoes all of it. The constructor looks up each view
 * by id in the given source view and casts it to the field's type. For each of the five clickable
 * views it keeps the View in a private field and attaches a debouncing click listener that calls
 * the matching target method. unbind clears every target field, detaches those five listeners and
 * drops the target, so it can succeed only once per binding; a second call throws
 * IllegalStateException.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;
import com.callevex.tvseries.view.SimpleZoomView;

public class MediaDetailsActivity_ViewBinding<T extends MediaDetailsActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The five private View fields keep the clickable views so unbind can still reach them to
     * detach listeners after the target's own fields have been nulled.
     */
    private View setViewButton;

    private View collectButton;

    private View sourceButton;

    private View detailsButton;

    private View recommendButton;

    /**
     * Each required lookup throws if its id is missing from source, naming the field or method
     * from its description string, so the layout must contain every id used here.
     */
    @UiThread
    public MediaDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // setView is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and kept in setViewButton for the listener.
        view = Utils.findRequiredView(source, R.id.set_view, "field 'setView' and method 'set'");
        target.setView = Utils.castView(view, R.id.set_view, "field 'setView'", SimpleZoomView.class);
        setViewButton = view;
        // The debouncing listener drops further clicks until its re-enable has been posted to the
        // main thread, so a fast double press calls set() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.set();
            }
        });
        // Views with no click handler are looked up and cast in a single call.
        target.ivModBanner = Utils.findRequiredViewAsType(source, R.id.iv_mod_banner, "field 'ivModBanner'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        // llCollect, llSource, llDetails and llRrecommend follow the setView pattern: one lookup,
        // a cast to SimpleZoomView for the field, a kept View and a listener that calls the
        // matching method.
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'doCollect'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", SimpleZoomView.class);
        collectButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doCollect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_source, "field 'llSource' and method 'changeSource'");
        target.llSource = Utils.castView(view, R.id.ll_source, "field 'llSource'", SimpleZoomView.class);
        sourceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSource();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_details, "field 'llDetails' and method 'showDetails'");
        target.llDetails = Utils.castView(view, R.id.ll_details, "field 'llDetails'", SimpleZoomView.class);
        detailsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDetails();
            }
        });
        // The description names field llRrecommend and method recommonen exactly as the activity
        // spells them; this text appears in the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRrecommend' and method 'recommonen'");
        target.llRrecommend = Utils.castView(view, R.id.ll_recommend, "field 'llRrecommend'", SimpleZoomView.class);
        recommendButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recommonen();
            }
        });
        // llAd is a SimpleZoomView like the four buttons, but no click handler is bound to it
        // here.
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", SimpleZoomView.class);
        // The four TvRecyclerView fields and the remaining text and image views are required as
        // well; a layout lacking any of them makes the constructor throw.
        target.playRecyclerview = Utils.findRequiredViewAsType(source, R.id.playRecyclerview, "field 'playRecyclerview'", TvRecyclerView.class);
        target.moreRecyclerview = Utils.findRequiredViewAsType(source, R.id.moreRecyclerview, "field 'moreRecyclerview'", TvRecyclerView.class);
        target.filterRecyclerview = Utils.findRequiredViewAsType(source, R.id.filterRecyclerview, "field 'filterRecyclerview'", TvRecyclerView.class);
        target.sourceRv = Utils.findRequiredViewAsType(source, R.id.sourceRv, "field 'sourceRv'", TvRecyclerView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
        target.llPlayList = Utils.findRequiredViewAsType(source, R.id.llPlayList, "field 'llPlayList'", LinearLayout.class);
        target.llLikeList = Utils.findRequiredViewAsType(source, R.id.llLikeList, "field 'llLikeList'", LinearLayout.class);
        target.adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", ImageView.class);
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tvAd, "field 'tvAd'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvSaomaTips = Utils.findRequiredViewAsType(source, R.id.tv_saoma_tips, "field 'tvSaomaTips'", TextView.class);
        target.filterWayRv = Utils.findRequiredViewAsType(source, R.id.filterWayRv, "field 'filterWayRv'", TvRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local means the null check and all the clearing below act on the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field stops the activity from holding the view hierarchy through
        // these fields after unbind.
        target.setView = null;
        target.ivModBanner = null;
        target.tvName = null;
        target.tvScore = null;
        target.tvInfo = null;
        target.tvActor = null;
        target.tvDescribe = null;
        target.llCollect = null;
        target.llSource = null;
        target.llDetails = null;
        target.llRrecommend = null;
        target.llAd = null;
        target.playRecyclerview = null;
        target.moreRecyclerview = null;
        target.filterRecyclerview = null;
        target.sourceRv = null;
        target.tvCollect = null;
        target.ivCollect = null;
        target.llBanner = null;
        target.llPlayList = null;
        target.llLikeList = null;
        target.adImage = null;
        target.tvAd = null;
        target.tvPrice = null;
        target.tvQuan = null;
        target.ivQrcode = null;
        target.tvSaomaTips = null;
        target.filterWayRv = null;

        // Each anonymous listener captured the target, so detaching the listeners releases that
        // reference; the kept View references are then cleared too.
        setViewButton.setOnClickListener(null);
        setViewButton = null;
        collectButton.setOnClickListener(null);
        collectButton = null;
        sourceButton.setOnClickListener(null);
        sourceButton = null;
        detailsButton.setOnClickListener(null);
        detailsButton = null;
        recommendButton.setOnClickListener(null);
        recommendButton = null;

        // Marks the binding as spent for the check at the top of unbind.
        this.target = null;
    }
}
