/*
 * Builds a multi-type site list with three row kinds: type 1 title rows, type 2 a search bar and
 * type 3 source site tiles, each mapped to a layout in the constructor. convert dispatches on the
 * holder's view type to one bind method per kind. The search bar's go button reads the typed text,
 * turns it into a URL and opens BrowserActivity with it and an auto-parse flag.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.activity.BrowserActivity;
import com.callevex.tvseries.model.SiteTypeEntity;
import com.callevex.tvseries.model.SourceConfig;
import com.ruffian.library.widget.RTextView;

import java.net.URLEncoder;
import java.util.List;

/**
 * 站点列表适配器：标题行、搜索栏和来源站点项
 */
public class SiteTypeRvAdapter extends BaseMultiItemQuickAdapter<SiteTypeEntity, BaseViewHolder> {
    Context context;

    public SiteTypeRvAdapter(Context context, List<SiteTypeEntity> data) {
        super(data);
        this.context = context;
        // The numbers registered here are the same ones convert switches on, so each row kind gets
        // both its layout and its binder.
        addItemType(1, R.layout.layout_mian_site_title_item);
        addItemType(2, R.layout.layout_mian_site_header_item);
        addItemType(3, R.layout.layout_mian_site_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SiteTypeEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                bindTitle(helper, item);
                break;
            case 3:
                bindSourceSite(helper, item);
                break;
            case 2:
                setupSearchRow(helper, item);
                break;
        }
    }

    private void setupSearchRow(BaseViewHolder helper, SiteTypeEntity item) {
        LinearLayout searchContainer = helper.getView(R.id.h_linear);
        EditText etSearch = helper.getView(R.id.et_search);
        // Gives the search container 100dp left and right margins by editing its current layout
        // params in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchContainer.getLayoutParams();
        layoutParams.leftMargin = ConvertUtils.dp2px(100f);
        layoutParams.rightMargin = ConvertUtils.dp2px(100f);
        helper.getView(R.id.iv_go).setOnClickListener(v -> search(etSearch, v));
    }

    private void bindSourceSite(BaseViewHolder helper, SiteTypeEntity item) {
        ImageView ivSite = helper.getView(R.id.iv_source_site);
        RTextView rTextView = helper.getView(R.id.tv_source_site);
        SourceConfig data = item.data;
        // A cover image takes precedence over a colour: with a cover, the image is shown and the
        // text tile hidden; otherwise a colour shows a coloured text tile with the site name. With
        // neither, both views keep their previous visibility.
        if (!TextUtils.isEmpty(data.cover)) {
            ivSite.setVisibility(View.VISIBLE);
            rTextView.setVisibility(View.GONE);
            Glide.with(context).load(data.cover).into(ivSite);
        } else if (!TextUtils.isEmpty(data.color)) {
            ivSite.setVisibility(View.GONE);
            rTextView.setVisibility(View.VISIBLE);
            rTextView.getHelper().setBackgroundColorNormal(Color.parseColor(data.color));
            rTextView.setText(data.name);
        }
    }

    private void search(EditText editText, View v) {
        String url = editText.getText().toString();
        boolean toParse = false;
        if (TextUtils.isEmpty(url))
            return;

        // Text starting with http is taken as a URL to open and possibly parse; any other text,
        // e.g. abc, is URL-encoded into the {*} slot of a web search URL.
        if (url.startsWith("http")) {
            toParse = true;
        } else {
            url = "https://www.baidu.com/s?wd={*}".replace("{*}", URLEncoder.encode(url));
        }

        // Auto-parse stays on only for http input, and only when a system config exists and its
        // lite-source check is enabled.
        if (IApplication.getInstance().getSystemConfig() == null || !IApplication.getInstance().getSystemConfig().isCheckLiteSource()) {
            toParse = false;
        }
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url).putExtra("autoParse", toParse));

    }

    public void bindTitle(BaseViewHolder helper, SiteTypeEntity item) {
        helper.setText(R.id.tv_title, item.text);
    }

}
