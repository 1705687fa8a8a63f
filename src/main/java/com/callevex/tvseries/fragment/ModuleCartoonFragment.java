/*
 * Shows a paged grid of "fun" media items on a TV recycler view, built from alternating 3-column
 * and 5-column sections, and opens a details screen when an item with a URL is clicked. initViews
 * registers for bus events, builds the adapter and listeners through setupRecyclerView and
 * requests page 1; reaching the end of the list raises page and requests again. Each reply is
 * split into sections, and each section is appended to the shared DelegateAdapter as its own
 * sub-adapter. reloadData swaps in a fresh adapter, which empties the list and makes any reply
 * still in flight stale.
 */
package com.callevex.tvseries.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lib.net.ResultCallback;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.VLayoutManager;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.MainActivity;
import com.callevex.tvseries.R;
import com.callevex.tvseries.activity.MediaDetailsActivity;
import com.callevex.tvseries.adapter.MediaSeriesAdapter;
import com.callevex.tvseries.adapter.MediaSeriesThreeAdapter;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.event.TabEvent;
import com.callevex.tvseries.model.MediaItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModuleCartoonFragment extends ModuleBaseFragment {
    /**
     * Static, so one value is shared by every instance; it holds the last selected item so
     * onTabRightEvent can give focus back, and reloadData clears it.
     */
    public static View lastFocusedView ;
    @BindView(R.id.seriesRv)
    TvRecyclerView tvRecyclerView;
    /**
     * One-based page sent with each request; load-more raises it first and handleError lowers it
     * again, and the shown code never takes it below 1.
     */
    int page = 1;
    /**
     * Replaced on each setupRecyclerView call; loadMedia compares this reference to tell a current
     * reply from a stale one.
     */
    DelegateAdapter delegateAdapter ;
    @Override
    protected void initViews() {
        super.initViews();
        // Pairs with the unregister in onDestroy; without it onTabRightEvent is never called.
        EventBus.getDefault().register(this);
        // The adapter has to exist before loadMedia, because the success callback appends
        // sub-adapters to it.
        setupRecyclerView();
        loadMedia();
    }
    @Override
    public void reloadData(){
        // Clearing empties the list at once; setupRecyclerView then replaces the adapter, so a
        // reply meant for the cleared one fails the identity check in loadMedia.
        delegateAdapter.clear();
        page = 1 ;
        lastFocusedView = null ;
        setupRecyclerView();
        loadMedia();
        // The scroll to the top runs 100 ms later on the handler, after the new adapter and the
        // first request are in place.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvRecyclerView.scrollToPosition(0);
            }
        },100);
    }

    @Override
    public void onDestroy() {
        // Matches the register in initViews, so the bus stops delivering TabEvent to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private void setupRecyclerView(){
        VLayoutManager vLayoutManager = (VLayoutManager) tvRecyclerView.getLayoutManager();

        delegateAdapter = new DelegateAdapter(vLayoutManager, true);
        tvRecyclerView.setAdapter(delegateAdapter);
        // Dimensions are read from resources as floats and truncated to whole pixels.
        int spacing100 = (int) getResources().getDimension(R.dimen.w_100);
        tvRecyclerView.setSelectedItemOffset(spacing100, spacing100);
        int spacing45 = (int) getResources().getDimension(R.dimen.w_45);
        int spacing35 = (int) getResources().getDimension(R.dimen.w_35);
        tvRecyclerView.setSpacingWithMargins(spacing45, spacing35);
        tvRecyclerView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Records the selected view for onTabRightEvent; because the field is static, the
                // reference outlives this listener.
                lastFocusedView = itemView ;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int index) {
                // index counts across the whole DelegateAdapter, and findOffsetPosition turns it
                // into a position inside the sub-adapter that holds it. For example, with a 3-item
                // section followed by a 5-item section, index 5 gives offset 2 in the second
                // section.
                int position = delegateAdapter.findOffsetPosition(index);
                RecyclerView.Adapter adapter = delegateAdapter.findAdapterByPosition(index).second;
                MediaItemEntity entity = null ;
                if(adapter instanceof MediaSeriesAdapter){
                    entity = ((MediaSeriesAdapter) adapter).getItem(position);
                }else if(adapter instanceof MediaSeriesThreeAdapter){
                    entity = ((MediaSeriesThreeAdapter) adapter).getItem(position);
                }
                // A click does nothing when no entity is found or the entity's URL is empty.
                if(entity == null || TextUtils.isEmpty(entity.getUrl())){
                    return;
                }
                // The name, image, source and URL go to the details screen as intent extras under
                // these keys.
                startActivity(new Intent(activity, MediaDetailsActivity.class)
                        .putExtra("name",entity.getName())
                        .putExtra("image",entity.getImage())
                        .putExtra("source",entity.getSource())
                        .putExtra("path",entity.getUrl()));
            }
        });
        tvRecyclerView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((MainActivity)activity).showLoading("");
                // The page is incremented before the request; a failed request steps it back.
                page++ ;
                loadMedia();
            }
        });
    }
    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static ModuleCartoonFragment newInstance( ){
        ModuleCartoonFragment fragment = new ModuleCartoonFragment(  );
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    private void loadMedia(){
        // With no current video config, no request is sent and the list stays as it is.
        if(IApplication.getInstance().getCurrentVideoConfig() == null){
            return;
        }
        // A reply for the adapter a reload has since replaced is dropped.
        final DelegateAdapter requestAdapter = delegateAdapter ;
        // The cartoon type from the current config selects the list; the three empty strings and
        // the page are passed on as they stand.
        MediaApi.getActiveVideoList(IApplication.getInstance().getCurrentVideoConfig().getCartoonType(),"", "", "", page
                , new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class, true, "加载中…") {
            @Override
            public void handleError(int errorCode, String errorMessage) {
                super.handleError(errorCode, errorMessage);
                ((MainActivity)activity).hideLoading();
                // Only a load-more failure for the current adapter steps page back and ends the
                // load-more state, so the next load-more asks for the same page again. A failed
                // first page leaves page at 1.
                if(requestAdapter == delegateAdapter && page > 1){
                    page-- ;
                    tvRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onSuccessList(List<MediaItemEntity> data, boolean hasNext) {
                ((MainActivity)activity).hideLoading();
                if(requestAdapter != delegateAdapter){
                    return;
                }
                // A missing or empty first page adds no section and calls markPendingRefresh
                // instead. An empty later page still runs finishLoadMore and setHasMoreData.
                if(page==1 && (data == null || data.size()==0) ){
                    markPendingRefresh();
                }else {
                    tvRecyclerView.finishLoadMore();
                    // Hands the reply's hasNext flag to the view's load-more state.
                    tvRecyclerView.setHasMoreData(hasNext);
                    // A later page with no list adds nothing.
                    if(data == null){
                        return;
                    }
                    // Every full block of 8 items becomes a 3-column row followed by a 5-column row
                    int blockCount = data.size() / 8 ;
                    for(int index=0 ;index<blockCount ;index++){
                        List<MediaItemEntity> entities = new ArrayList<>();
                        // The items are copied into a new list, so each sub-adapter gets its own
                        // list rather than a view onto data.
                        entities.addAll(data.subList(8 * index, 8 * ( index + 1 )));
                        addSeriesRow(entities);
                    }
                    // Example: 20 items gives blockCount 2 and a remainder of 4, so items 16–18 form a
                    // 3-column block and item 19 forms a 5-column block. With 19 items the
                    // remainder is 3, so items 16–18 all go to the 3-column block.
                    if(data.size() - blockCount * 8 > 3){
                        List<MediaItemEntity> entities = new ArrayList<>();
                        entities.addAll(data.subList(blockCount * 8, blockCount * 8 + 3));
                        addThreeColumnSeries(entities);
                        List<MediaItemEntity> entities2 = new ArrayList<>();
                        entities2.addAll(data.subList(blockCount * 8 + 3, data.size()));
                        addFiveColumnSeries(entities2);
                    }else {
                        List<MediaItemEntity> entities = new ArrayList<>();
                        entities.addAll(data.subList(blockCount * 8, data.size()));
                        addThreeColumnSeries(entities);
                    }
                }

            }
        });
    }
    /**
     * loadMedia calls this with exactly 8 items: items 0–2 become a 3-column section and items 3–7
     * a 5-column section.
     */
    private void addSeriesRow(List<MediaItemEntity> data){
        if(data == null || data.size() == 0 ){
            return;
        }
        addThreeColumnSeries(data.subList(0,3));
        addFiveColumnSeries(data.subList(3,data.size()));
    }
    private void addThreeColumnSeries(List<MediaItemEntity> entities){
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        // With auto-expand off, a section holding fewer items than columns keeps its column width
        // instead of stretching.
        layoutHelper.setAutoExpand(false);
        // Each section becomes its own sub-adapter appended after the existing ones, which is why
        // clicks are mapped back through findOffsetPosition.
        delegateAdapter.addAdapter(new MediaSeriesThreeAdapter(activity, layoutHelper,entities));
    }
    private void addFiveColumnSeries(List<MediaItemEntity> entities){
        GridLayoutHelper layoutHelper = new GridLayoutHelper(5);
        layoutHelper.setAutoExpand(false);
        // MediaSeriesAdapter backs the 5-column sections and MediaSeriesThreeAdapter the 3-column
        // ones; onItemClick checks for both types to fetch the entity.
        delegateAdapter.addAdapter(new MediaSeriesAdapter(activity, layoutHelper,entities));
    }
    @Override
    public int getModuleLayoutId() {
        return R.layout.fragment_m_cartoon;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRightEvent(TabEvent tabEvent){
        // Only tab index 4 reacts here, and focus returns to the last selected item only if one
        // was recorded; MAIN delivery keeps requestFocus on the UI thread.
        if(4 == tabEvent.tabIndex){
            if(null != lastFocusedView ){
                lastFocusedView.requestFocus();
            }
        }
    }
}
