/*
 * Shows a media item's description text in a details-styled dialog.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.callevex.tvseries.R;
import com.callevex.tvseries.model.MediaDeatilsEntity;

public class MediaDescribeDialog extends BaseDialog {

  @BindView(R.id.tv_describe)
  TextView tvDescribe;

  public MediaDescribeDialog(Context context, MediaDeatilsEntity data) {
    super(context, R.layout.dialog_mediadescribe, R.style.dialog_details);
    // Tabs and line breaks are removed, not replaced, so "a\nb" becomes "ab". ASCII colons then
    // become full-width ones. getDesc must not return null.
    String desc = data.getDesc().replaceAll("[\\t\\n\\r]", "");
    tvDescribe.setText(desc.replace(":", "：").trim());
  }
}
