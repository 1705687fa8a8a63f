package com.callevex.tvseries.view.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.callevex.tvseries.R;

/**
 * Has only a protected no-argument constructor with a null context and layout 0.
 */
public class TrdLoginDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    protected TrdLoginDialog() {
        super(null, 0);
    }
}
