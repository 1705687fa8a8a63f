/*
 * Left-side menu listing the application's video configs so the user can choose a source. The
 * constructor fills a vertical list and, 10 ms later, focuses the entry whose source equals the
 * application's selected source. Clicking an entry closes the dialog and then hands that config to
 * the listener.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.FilterSourceRecyclerAdapter;
import com.callevex.tvseries.model.VideoConfigEntity;
import com.callevex.tvseries.util.RecyclerItemDecoration;
import com.callevex.tvseries.view.TVRecyclerView;

public class FilterSourceDialog extends BaseDialog {

    public interface OnSourceSelectListener {
        void onSourceSelected(VideoConfigEntity config);
    }

    FilterSourceRecyclerAdapter sourceAdapter;

    @BindView(R.id.filterTypeView)
    TVRecyclerView filterTypeView;

    OnSourceSelectListener listener;

    public FilterSourceDialog(Context context, OnSourceSelectListener listener) {
        super(context, R.layout.dialog_sourcemenu, R.style.dialog_leftmenu);
        this.listener = listener;
        initView();
    }

    private void initView() {
        filterTypeView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        filterTypeView.setAdapter(sourceAdapter = new FilterSourceRecyclerAdapter(context));
        filterTypeView.addItemDecoration(new RecyclerItemDecoration(20, 8, 20, 8));
        filterTypeView.setCenterOffset(300, 300);

        filterTypeView.setOnItemClickListener(new TVRecyclerView.OnItemClickListener() {

            @Override
            public void onItemClick(TVRecyclerView parent, View itemView, int position) {
                // The dialog is dismissed before the callback, so the listener runs with the menu
                // already closed.
                VideoConfigEntity sourceEntity = sourceAdapter.getItem(position);
                dismiss();
                listener.onSourceSelected(sourceEntity);
            }

        });

        sourceAdapter.setItems(IApplication.getInstance().getVideoConfigs());
        // The default selection is applied 10 ms after setItems through a Handler on the
        // constructing thread. When no config matches, index 0 is used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                // Linear search that stops at the first config whose source equals the selected
                // source, re-reading the config list from the application on each step.
                for (int i = 0; i < IApplication.getInstance().getVideoConfigs().size(); i++) {
                    if (IApplication.getInstance().getVideoConfigs().get(i).getSource().equals(IApplication.getInstance().getSelectedSource())) {
                        index = i;
                        break;
                    }
                }
                filterTypeView.setDefaultSelect(index);
            }
        }, 10);
    }

}
