/*
 * Lists HistoryEntity records read from AppPrefs in a TvRecyclerView and lets the user open,
 * delete or wipe them. onViewsReady wires the listeners, which first builds the adapter, and only
 * then loads the stored list, so adapter exists before rows arrive or clicks fire. A delete mode
 * kept on the adapter decides what a row click does: open MediaDetailsActivity with the row's
 * name, image, source and url, or drop the row. Each change to the stored list posts a
 * HistoryChangedEvent on the default EventBus.
 */
package com.callevex.tvseries.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.HistroyRecyclerAdapter;
import com.callevex.tvseries.event.HistoryChangedEvent;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.RecyclerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryActivity extends CommonActivity {
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvClean)
    TextView tvClean;
    @BindView(R.id.listRecyclerview)
    TvRecyclerView recyclerview;

    HistroyRecyclerAdapter adapter;

    private void initList() {
        adapter = new HistroyRecyclerAdapter(activity);
        recyclerview.setAdapter(adapter);

        recyclerview.addItemDecoration(new RecyclerItemDecoration(18));
        int size = (int) getResources().getDimension(R.dimen.w_100);
        // Both arguments are the w_100 dimension.
        recyclerview.setSelectedItemOffset(size, size);

        recyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The entity is read before either removal, so it is still the clicked row; the
                // stored copy is removed first, then the adapter row, then the event is posted.
                HistoryEntity entity = adapter.getItem(position);
                if (adapter.isDeleteMode()) {
                    AppPrefs.removeHistory(entity);
                    adapter.removeItem(position);

                    EventBus.getDefault().post(new HistoryChangedEvent());
                } else {
                    startActivity(
                            new Intent(activity, MediaDetailsActivity.class)
                                    .putExtra("name", entity.getName())
                                    .putExtra("image", entity.getImage())
                                    .putExtra("source", entity.getSource())
                                    .putExtra("path", entity.getUrl())
                    );
                }
            }
        });
    }

    private void initListeners() {
        initList();
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.toggleDeleteMode();
            }
        });
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipes the stored list and notifies subscribers before emptying the adapter;
                // delete mode is left as it was.
                AppPrefs.clearIkuHistory();

                EventBus.getDefault().post(new HistoryChangedEvent());

                adapter.clear();
            }
        });
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        initListeners();

        loadHistory();
    }

    private void loadHistory() {
        List<HistoryEntity> data = AppPrefs.getHistory();
        // A null or empty stored list leaves the adapter as built, with no rows.
        if (data != null && data.size() > 0) {
            adapter.setItems(data);
        }
    }

    @Override
    public void onBackPressed() {
        // In delete mode the back key only calls toggleDeleteMode and keeps the screen open; a
        // later press with delete mode off closes it.
        if (adapter.isDeleteMode()) {
            adapter.toggleDeleteMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_histroy;
    }
}
