package com.callevex.tvseries.view.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.callevex.tvseries.R;

/**
 * Has only a protected no-argument constructor that passes a null context and layout 0 to
 * BaseDialog.
 */
public class PlayRetryDialog extends BaseDialog {

    @BindView(R.id.tvTiltle)
    TextView tvTiltle;

    protected PlayRetryDialog() {
        super(null, 0);
    }
}
