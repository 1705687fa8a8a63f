/*
 * Bottom sheet that lists source search results in a TV recycler view. Callers append batches with
 * addResults, which keeps a running list and a total count. getResult reads an entry back by
 * position. Item events go to the listener given at construction.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.SourceAllSearchRvAdapter;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.util.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SourceSearchDialog extends BaseDialog {

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.sourceSearchRv)
    TvRecyclerView sourceSearchRv;

    SourceAllSearchRvAdapter adapter;

    List<SourceSearchEntity> results = new ArrayList<>();
    public SourceSearchDialog(Context context, TvRecyclerView.OnItemListener listener) {
        super(context, R.layout.dialog_source_search, R.style.dialog_bottommenu);
        adapter = new SourceAllSearchRvAdapter(context);
        // 18 is used as both the horizontal and the vertical gap passed to the item decoration.
        int verticalSpacing = 18;
        int horizontalSpacing = 18;
        sourceSearchRv.addItemDecoration(new RecyclerItemDecoration(0, horizontalSpacing, 0, verticalSpacing));
        int width = (int) context.getResources().getDimension(R.dimen.w_100);
        // The w_100 dimension sets the selected-item offset on both sides.
        sourceSearchRv.setSelectedItemOffset(width, width);
        sourceSearchRv.setAdapter(adapter);
        sourceSearchRv.setOnItemListener(listener);
    }

    @OnClick({R.id.dialogHoldView, R.id.shadowView})
    public void doDismiss() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public void addResults(List<SourceSearchEntity> results) {
        // Null or empty batches are not stored, but the count is still refreshed. After batches of
        // 3 and 2, the label shows 5.
        if (results != null && results.size() > 0) this.results.addAll(results);
        tv_count.setText("共搜索到" + this.results.size() + "条资源");
        adapter.appendItems(results);
    }

    public SourceSearchEntity getResult(int position) {
        // position indexes the accumulated list in the order batches were added.
        return results.get(position);
    }
}
