/*
 * Lists source definitions with a name and a check icon that reflects each one's checked state.
 * setSources replaces the list and redraws every row. getItem returns SourceDefine directly, so
 * onBindViewHolder needs no cast.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callevex.tvseries.R;
import com.callevex.tvseries.model.SourceDefine;

import java.util.List;

public class SourceConfigRvAdapter extends RecyclerView.Adapter<SourceConfigRvAdapter.MViewHolder> {

    private Context context;
    private List<SourceDefine> sources;

    public SourceConfigRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        SourceDefine item = getItem(position);
        if (item != null)
            holder.bind(position, item);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_source_config_item, parent, false);
        return new MViewHolder(view);
    }

    public void setSources(List<SourceDefine> sources) {
        // Keeps the given list itself; checked flags changed on its entries show only after the
        // rows are rebound, e.g. by calling setSources again.
        this.sources = sources;
        notifyDataSetChanged();
    }

    public SourceDefine getItem(int pos) {
        return sources == null ? null : sources.get(pos);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setSources.
        return sources == null ? 0 : sources.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, SourceDefine bean) {
            text.setText(bean.getName());
            // The icon is set in both branches, so a recycled row never keeps the previous entry's
            // checked mark.
            if (bean.isChecked())
                ivCheck.setImageResource(R.drawable.ic_check_yes);
            else
                ivCheck.setImageResource(R.drawable.ic_check_no);
        }

    }
}
