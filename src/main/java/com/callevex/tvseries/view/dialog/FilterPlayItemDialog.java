/*
 * Bottom menu that lets the user pick a play list ("way") and an episode for a media item, and
 * records the pick as watch history. The constructor sets up three recyclers: ways, pages of 20
 * episodes, and the episodes themselves. show() then fills the ways and episodes from
 * mediaDetails. Picking a way writes that way's list back into mediaDetails and rebuilds the
 * episodes. Focusing an episode moves the page highlight, and focusing a page scrolls the
 * episodes. Clicking an episode saves a HistoryEntity, posts HistoryChangedEvent, informs the
 * listener and closes the dialog.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.DetailsFilterRecyclerAdapter;
import com.callevex.tvseries.adapter.DetailsPlayRecyclerAdapter;
import com.callevex.tvseries.adapter.FilterWayRecyclerAdapter;
import com.callevex.tvseries.event.HistoryChangedEvent;
import com.callevex.tvseries.model.HistoryEntity;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterPlayItemDialog extends BaseDialog {

    /**
     * Receives the results. onPlayListSelected fires on each way click, before the episode list
     * changes. onPlaySelected gets the episode and its index in the full episode list, just before
     * the dialog closes.
     */
    public interface OnPlaySelectListener {
        void onPlaySelected(MediaDeatilsEntity.PlayEntity playEntity, int index);
        void onPlayListSelected(MediaDeatilsEntity.PlayListEntity playList);
    }

    /**
     * Model the dialog reads and changes in place: a way click replaces its play list via setPlay
     * on the very object the caller passed in.
     */
    MediaDeatilsEntity mediaDetails;
    @BindView(R.id.filterWayRv)
    TvRecyclerView filterWayRv;
    @BindView(R.id.filterSub)
    TvRecyclerView filterRecyclerview;
    @BindView(R.id.filterEpisode)
    TvRecyclerView playRecyclerview;

    FilterWayRecyclerAdapter wayAdapter;
    DetailsFilterRecyclerAdapter filterAdapter;
    DetailsPlayRecyclerAdapter playAdapter;
    /**
     * Index into mediaDetails.getPlayList() of the way last chosen; it starts at the caller's
     * value.
     */
    int wayIndex = 0;

    OnPlaySelectListener listener;
    /**
     * Created on the constructing thread, which must have a Looper. It is used only for the
     * delayed episode focus in refreshEpisodes.
     */
    Handler handler = new Handler();

    /**
     * With null details (a player started with a bare address) the recyclers get no adapters and
     * show() does nothing.
     */
    public FilterPlayItemDialog(Context context, MediaDeatilsEntity mediaDetails, int wayIndex, OnPlaySelectListener listener) {
        super(context, R.layout.dialog_filterplay_item, R.style.dialog_bottommenu);
        this.mediaDetails = mediaDetails;
        this.wayIndex = wayIndex;
        this.listener = listener;
        // Returning here means no adapters or item listeners are ever created, so only show()'s
        // matching null check keeps refreshEpisodes and showPlayListWay from running.
        if(mediaDetails == null){
            return;
        }
        // All three adapters must exist before show() calls refreshEpisodes, which uses both
        // filterAdapter and playAdapter.
        initFilterWayRecycler();
        initFilterRecycler();
        initPlayRecycler();
    }

    /**
     * A click on dialogHoldView closes the dialog without a choice; neither listener method is
     * called.
     */
    @OnClick(R.id.dialogHoldView)
    public void doDismiss(){
        dismiss();
    }

    private void initFilterRecycler() {
        filterRecyclerview.setAdapter(filterAdapter = new DetailsFilterRecyclerAdapter(context));
        filterRecyclerview.setSpacingWithMargins(0, (int) context.getResources().getDimension(R.dimen.w_30));
        int Width = (int) context.getResources().getDimension(R.dimen.w_50);
        filterRecyclerview.setSelectedItemOffset(Width,Width);
        filterRecyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Page `position` covers episodes position*20 to position*20+19. The list scrolls
                // to the page's first episode unless the focused episode already lies inside it;
                // for example, page 1 with episode 25 focused keeps 25 rather than jumping to 20.
                int start = position * 20;
                int selectPosition = playRecyclerview.getSelectedPosition();
                if (selectPosition > start && selectPosition < (position + 1) * 20) {
                    start = selectPosition;
                }
                playRecyclerview.scrollToPositionWithOffset(start, (int) context.getResources().getDimension(R.dimen.w_180));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // A click on a page acts like focusing it, so confirming and moving focus scroll
                // the list the same way.
                onItemSelected(parent, itemView, position);
            }
        });

    }

    private void initFilterWayRecycler() {
        filterWayRv.setAdapter(wayAdapter = new FilterWayRecyclerAdapter(context));
        filterWayRv.setSpacingWithMargins(0, (int) context.getResources().getDimension(R.dimen.w_20));
        filterWayRv.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The order matters: highlight the way, tell the listener, then swap the episode
                // list before refreshEpisodes rebuilds the pages and episodes from it.
                wayAdapter.setSelectedIndex(position);
                wayIndex = position;
                // The position indexes getPlayList directly because showPlayListWay filled
                // wayAdapter from that same list.
                MediaDeatilsEntity.PlayListEntity entity = mediaDetails.getPlayList().get(wayIndex);
                listener.onPlayListSelected(entity);
                mediaDetails.setPlay(entity.getList());

                refreshEpisodes();
            }
        });
    }

    private void initPlayRecycler() {
        playRecyclerview.setAdapter(playAdapter = new DetailsPlayRecyclerAdapter(context));
        playRecyclerview.addItemDecoration(new RecyclerItemDecoration(5, 6, 5, 6));
        playRecyclerview.setSelectedItemOffset(150, 150);
        playRecyclerview.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Integer division maps an episode to its page. For example, position 45 gives
                // page 2, labelled 41-60. The highlight is only moved when the page actually
                // changes.
                int filterIndex = position / 20;
                if (filterIndex != filterAdapter.getSelectedPosition()) {
                    filterAdapter.setSelectedPosition(filterIndex);
                    filterRecyclerview.setSelectedPosition(filterIndex);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                MediaDeatilsEntity.PlayEntity playEntity = playAdapter.getItem(position);

                //保存到历史记录
                Gson gson = new Gson();
                // History is built by serialising mediaDetails to JSON and reading it back as a
                // HistoryEntity, so fields with matching names carry over. The episode index, name
                // and source are then set on top.
                String json = gson.toJson(mediaDetails);
                HistoryEntity history = gson.fromJson(json, HistoryEntity.class);
                // This is the index in the full episode list, the same value refreshEpisodes later
                // reads back through getPlayIndex to restore focus.
                history.setPlayIndex(position);
                history.setPlayName(playEntity.getText());
                history.setSource(playEntity.getSource());
                SourceDefine sourceDefine = IApplication.getInstance().findSourceDefine(playEntity.getSource());
                // The source name is set only when the application knows this source; otherwise it
                // stays as the JSON copy left it.
                if (sourceDefine != null) {
                    history.setSourceName(sourceDefine.getName());
                }
                // History is saved and HistoryChangedEvent posted before the listener and dismiss
                // run.
                AppPrefs.saveHistory(history);
                EventBus.getDefault().post(new HistoryChangedEvent());

                listener.onPlaySelected(playEntity, position);
                dismiss();
            }
        });

    }

    private void refreshEpisodes() {
        List<MediaDeatilsEntity.PlayEntity> data = mediaDetails.getPlay();
        // A null or empty list returns early, leaving whatever pages and episodes were shown
        // before.
        if (data == null || data.size() <= 0) return;

        //find history
        int playIndex = -1;
        // History is looked up by media name and the first episode's source, so each source keeps
        // its own last-played index. With no history, playIndex stays -1.
        MediaDeatilsEntity.PlayEntity first = data.get(0);
        HistoryEntity history = AppPrefs.findHistory(mediaDetails.getName(), first.getSource());
        if (history != null) {
            playIndex = history.getPlayIndex();
        }

        // episodes are grouped into pages of 20
        int maxIndex = (data.size() - 1) / 20;
        // maxIndex is the last page index. For example, 45 episodes give 44/20 = 2, i.e. pages
        // 1-20, 21-40 and 41-45. With 20 or fewer episodes it is 0 and the page row is hidden.
        if (maxIndex > 0) {
            List<String> filters = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) {
                // Labels are 1-based, and the last page's end is clamped to the list size, giving
                // 41-45 in the example above.
                int start = i * 20 + 1;
                int end = (i + 1) * 20;
                if (end > data.size()) {
                    end = data.size();
                }
                filters.add("第" + (start) + "-" + end + "集");
            }
            // The remembered episode's page is clamped into range. -1 gives 0, since Java integer
            // division truncates toward zero, and a stale index past the end lands on the last
            // page.
            int selectFilter = playIndex / 20;
            if (selectFilter < 0) selectFilter = 0;
            if (selectFilter > filters.size() - 1) selectFilter = filters.size() - 1;
            filterRecyclerview.setVisibility(View.VISIBLE);
            filterAdapter.setItems(filters, selectFilter);
            filterRecyclerview.setSelectedPosition(selectFilter);
        } else {
            filterRecyclerview.setVisibility(View.GONE);
            filterAdapter.clear();
        }

        // A stale history index is clamped to the last episode. -1 passes through unchanged, so
        // both setItems and setSelectedPosition receive -1 when there is no history.
        if (playIndex > data.size() - 1) {
            playIndex = data.size() - 1;
        }
        playAdapter.setItems(data, playIndex);
        playRecyclerview.setVisibility(View.VISIBLE);
        playRecyclerview.setSelectedPosition(playIndex);
        // For a remembered episode after the first, focus is applied again through setSelection
        // after 60 ms; an index of 0 or -1 skips this.
        if (playIndex > 0) {
            // This separate local is needed because playIndex is reassigned above, and the
            // anonymous Runnable can capture only effectively final locals.
            int selected = playIndex;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playRecyclerview.setSelection(selected);
                }
            }, 60);
        }

    }

    private void showPlayListWay(){
        // The way row is shown only when there is more than one play list; otherwise it keeps the
        // visibility the layout gave it.
        if(mediaDetails.getPlayList() != null && mediaDetails.getPlayList().size() > 1){
            filterWayRv.setVisibility(View.VISIBLE);
            wayAdapter.setItems(mediaDetails.getPlayList());
        }
    }

    @Override
    public void show() {
        if (mediaDetails == null) return;
        // Ways and episodes are refilled on every show, so a reopened dialog reflects the current
        // play list and the latest saved history.
        super.show();
        showPlayListWay();
        refreshEpisodes();
    }
}
