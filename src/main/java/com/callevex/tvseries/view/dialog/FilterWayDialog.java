/*
 * Dialog holding a filterTypeView recycler field and no behaviour; its protected constructor
 * passes a null context and layout 0.
 */
package com.callevex.tvseries.view.dialog;

import butterknife.BindView;

import com.callevex.tvseries.R;
import com.callevex.tvseries.view.TVRecyclerView;

public class FilterWayDialog extends BaseDialog {

    @BindView(R.id.filterTypeView)
    TVRecyclerView filterTypeView;

    protected FilterWayDialog() {
        super(null, 0);
    }
}
