/*
 * Lists the user's collected media in a TV recycler view, with a delete mode toggled by a button.
 * In normal mode, clicking an item opens MediaDetailsActivity with its name, image, source and
 * URL. In delete mode it asks the server to cancel the collection and, on success, posts a
 * CollectChangedEvent and removes the row. Back leaves delete mode first and closes the screen
 * only on a later press.
 */
package com.callevex.tvseries.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lib.net.ResultCallback;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.CollectRecyclerAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.event.CollectChangedEvent;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.util.RecyclerItemDecoration;
import com.callevex.tvseries.util.SessionUtils;

import java.util.List;

public class CollectActivity extends CommonActivity {

    CollectRecyclerAdapter adapter;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.recyclerview)
    TvRecyclerView recyclerview;

    private void initDelete() {
        // The recycler and adapter must exist before the delete button can toggle the adapter.
        initRecycler();
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.toggleDeleteMode();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        initDelete();
        loadCollects();
    }

    @Override
    public void onBackPressed() {
        // adapter is set in onViewsReady, which runs from onCreate, so it exists by the time back
        // is pressed.
        if (adapter.isDeleteMode()) {
            adapter.toggleDeleteMode();
            return;
        }
        super.onBackPressed();
    }

    private void initRecycler() {
        // The adapter is created and stored in the same expression, so the field is set before the
        // listeners below use it.
        recyclerview.setAdapter(adapter = new CollectRecyclerAdapter(activity));
        recyclerview.addItemDecoration(new RecyclerItemDecoration(18));
        // Dimension is in pixels, truncated to int for the selected item offsets.
        int size = (int) getResources().getDimension(R.dimen.w_100);
        recyclerview.setSelectedItemOffset(size, size);
        recyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View itemView, int position) {
                // The item is read before the mode check because both branches use it.
                MediaItemEntity item = adapter.getItem(position);
                if (adapter.isDeleteMode()) {
                    // The row is removed only in onSuccess, after the server call returns, using
                    // the position captured at click time.
                    MediaApi.cancelCollect(SessionUtils.getUserToken(), item.getUrl(), item.getSource(),
                            new ResultCallback<SucessComm>(activity, SucessComm.class) {
                                @Override
                                public void onSuccess(SucessComm data) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new CollectChangedEvent());
                                    adapter.removeItem(position);
                                }
                            });
                } else {
                    startActivity(new Intent(activity, MediaDetailsActivity.class)
                            .putExtra("name", item.getName())
                            .putExtra("image", item.getImage())
                            .putExtra("source", item.getSource())
                            .putExtra("path", item.getUrl()));
                }
            }
        });
    }

    private void loadCollects() {
        MediaApi.getCollectList(SessionUtils.getUserToken(), 0, new ResultCallback<MediaItemEntity>(activity, MediaItemEntity
                .class) {
            @Override
            public void onSuccessList(List<MediaItemEntity> list, boolean hasMore) {
                // The returned list replaces the adapter's items.
                adapter.setItems(list);
            }
        });
    }
}
