/*
 * Declares a dialog whose only bound content is the filterXianlu TVRecyclerView; its constructor
 * passes null and 0 to BaseDialog.
 */
package com.callevex.tvseries.view.dialog;

import butterknife.BindView;

import com.callevex.tvseries.R;
import com.callevex.tvseries.view.TVRecyclerView;

public class FilterPlayDialog extends BaseDialog {

  @BindView(R.id.filterXianlu)
  TVRecyclerView filterXianlu;

  protected FilterPlayDialog() {
    super(null, 0);
  }

}
