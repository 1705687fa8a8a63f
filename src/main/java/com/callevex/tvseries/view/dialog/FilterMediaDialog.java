/*
 * Bottom-menu dialog with up to four rows of filter choices for a media list: type, classify, area
 * and year. setFilterData fills and reveals only the rows that have entries and records whether
 * any row does; show and selectItem open the dialog only in that case. Clicking an item stores it
 * as that row's selection and reports all four current selections to the listener. Type and
 * classify clicks also report the row key and position. Selections persist for the dialog's
 * lifetime, so each report carries the earlier choices from the other rows.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.callevex.tvseries.R;
import com.callevex.tvseries.adapter.MediaFilterRecyclerAdapter;
import com.callevex.tvseries.model.MediaFilterEntity;
import com.callevex.tvseries.util.RecyclerItemDecoration;

public class FilterMediaDialog extends BaseDialog {

    /**
     * onItemPicked receives the key "type" or "classify", matching the group names selectItem
     * accepts, together with the clicked position.
     */
    public interface OnFilterListener {
        public void onItemPicked(String key, int position);

        /**
         * Receives the latest selection of every row; a row that was never clicked is passed as
         * null.
         */
        public void onFilterChanged(MediaFilterEntity.FilterItemEntity type, MediaFilterEntity.FilterItemEntity classify,
                MediaFilterEntity.FilterItemEntity area, MediaFilterEntity.FilterItemEntity year);
    }

    @BindView(R.id.filterTypeView)
    TvRecyclerView filterTypeView;
    @BindView(R.id.filterClassifyView)
    TvRecyclerView filterClassifyView;
    @BindView(R.id.filterAreaView)
    TvRecyclerView filterAreaView;
    @BindView(R.id.filterYearView)
    TvRecyclerView filterYearView;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvYear)
    TextView tvYear;

    MediaFilterRecyclerAdapter typeAdapter;
    MediaFilterRecyclerAdapter classifyAdapter;
    MediaFilterRecyclerAdapter areaAdapter;
    MediaFilterRecyclerAdapter yearAdapter;

    /**
     * Each stays null until its row is clicked, and none is cleared when setFilterData loads new
     * data.
     */
    MediaFilterEntity.FilterItemEntity selectedClassify = null;
    MediaFilterEntity.FilterItemEntity selectedType = null;
    MediaFilterEntity.FilterItemEntity selectedArea = null;
    MediaFilterEntity.FilterItemEntity selectedYear = null;

    /**
     * Set once any row receives data and never reset to false, so later calls with empty data
     * still leave the dialog openable.
     */
    boolean hasFilters = false;

    /**
     * Every item click calls this listener without a null check.
     */
    OnFilterListener listener;

    public FilterMediaDialog(Context context, OnFilterListener listener) {
        super(context, R.layout.dialog_filtermenu, R.style.dialog_bottommenu);
        this.listener = listener;
        initFilterViews();
    }

    private void initFilterViews() {
        // All four rows share the same setup: an item decoration of 10, selected-item offsets of
        // 150 on both sides, and a click listener that reads the item at the clicked position from
        // that row's adapter.
        filterTypeView.setAdapter(typeAdapter = new MediaFilterRecyclerAdapter(context));
        filterTypeView.addItemDecoration(new RecyclerItemDecoration(10));
        filterTypeView.setSelectedItemOffset(150, 150);
        filterTypeView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectedType = (MediaFilterEntity.FilterItemEntity) typeAdapter.getItem(position);
                // onFilterChanged runs before onItemPicked, so the host sees the new selection
                // before the picked key and position.
                listener.onFilterChanged(selectedType, selectedClassify, selectedArea, selectedYear);
                listener.onItemPicked("type", position);
            }
        });

        filterClassifyView.setAdapter(classifyAdapter = new MediaFilterRecyclerAdapter(context));
        filterClassifyView.addItemDecoration(new RecyclerItemDecoration(10));
        filterClassifyView.setSelectedItemOffset(150, 150);
        filterClassifyView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectedClassify = (MediaFilterEntity.FilterItemEntity) classifyAdapter.getItem(position);
                listener.onFilterChanged(selectedType, selectedClassify, selectedArea, selectedYear);
                listener.onItemPicked("classify", position);
            }
        });

        filterAreaView.setAdapter(areaAdapter = new MediaFilterRecyclerAdapter(context));
        filterAreaView.addItemDecoration(new RecyclerItemDecoration(10));
        filterAreaView.setSelectedItemOffset(150, 150);
        // Area and year clicks report only through onFilterChanged; they have no onItemPicked key.
        filterAreaView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectedArea = (MediaFilterEntity.FilterItemEntity) areaAdapter.getItem(position);
                listener.onFilterChanged(selectedType, selectedClassify, selectedArea, selectedYear);
            }
        });

        filterYearView.setAdapter(yearAdapter = new MediaFilterRecyclerAdapter(context));
        filterYearView.addItemDecoration(new RecyclerItemDecoration(10));
        filterYearView.setSelectedItemOffset(150, 150);
        filterYearView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectedYear = (MediaFilterEntity.FilterItemEntity) yearAdapter.getItem(position);
                listener.onFilterChanged(selectedType, selectedClassify, selectedArea, selectedYear);
            }
        });
    }

    /**
     * A null or empty list leaves its row untouched, so a row revealed by an earlier call stays
     * visible with its old data. Example: an entity with only type and year lists reveals those
     * two rows and sets hasFilters. The entity itself must not be null.
     */
    public void setFilterData(MediaFilterEntity entity) {
        if (entity.getClassify() != null && entity.getClassify().size() > 0) {

            hasFilters = true;

            tvClassify.setVisibility(View.VISIBLE);
            filterClassifyView.setVisibility(View.VISIBLE);
            classifyAdapter.setData(entity.getClassify());
        }
        if (entity.getType() != null && entity.getType().size() > 0) {

            hasFilters = true;

            tvType.setVisibility(View.VISIBLE);
            filterTypeView.setVisibility(View.VISIBLE);
            typeAdapter.setData(entity.getType());
        }
        if (entity.getArea() != null && entity.getArea().size() > 0) {

            hasFilters = true;

            tvArea.setVisibility(View.VISIBLE);
            filterAreaView.setVisibility(View.VISIBLE);
            areaAdapter.setData(entity.getArea());

        }
        if (entity.getYear() != null && entity.getYear().size() > 0) {

            hasFilters = true;

            tvYear.setVisibility(View.VISIBLE);
            filterYearView.setVisibility(View.VISIBLE);
            yearAdapter.setData(entity.getYear());
        }
    }

    /**
     * A group other than type or classify only shows the dialog. The selection is applied even
     * when there are no filters and the dialog stays hidden.
     */
    public void selectItem(String group, int position) {
        if (hasFilters) {
            // Calls the base show directly, bypassing the override below, which checks the same
            // flag.
            super.show();
        }
        if ("type".equals(group)) {
            filterTypeView.setSelection(position);
        } else if ("classify".equals(group)) {
            filterClassifyView.setSelection(position);
        }
    }

    @Override
    public void show() {
        // With no row data show does nothing, so an empty filter menu never appears.
        if (hasFilters) {
            super.show();
        }
    }
}
