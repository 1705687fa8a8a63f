/*
 * A BaseDialog subclass with one Butter Knife-bound view, the title TextView tvTitle.
 */
package com.callevex.tvseries.view.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.callevex.tvseries.R;

public class AppDownloadDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    protected AppDownloadDialog() {
        super(null, 0);
    }
}
