/*
 * Supplies one fixed title row to a vlayout DelegateAdapter: getItemCount is always 1, every
 * position reports ViewTypes.SERIES_TITLE, and each bind writes the title string given at
 * construction into the inflated layout. The LinearLayoutHelper is made once in the constructor
 * and returned, with its left margin set, whenever the delegate asks for it.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.callevex.tvseries.R;
import com.callevex.tvseries.config.ViewTypes;

public class MediaSeriesTitleAdapter extends DelegateAdapter.Adapter<MediaSeriesTitleAdapter.ViewHolder>{

    Context context;
    String title;

    LinearLayoutHelper layoutHelper;

    public MediaSeriesTitleAdapter(Context context,String title){
        this.context = context;
        this.title = title;
        layoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The dimension is truncated to whole pixels and applied as a negative left margin,
        // pulling the row left by that amount; for example 20.6 px becomes 20, so the margin is
        // -20.
        int sidePadding = (int) context.getResources().getDimension(R.dimen.w_20);
        layoutHelper.setMarginLeft(-sidePadding);
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so that RecyclerView can attach the row itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_media_series_title,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindTitle(position,title);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return ViewTypes.SERIES_TITLE;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindTitle(int position,String title){
            this.title.setText(title);
        }
    }

}
