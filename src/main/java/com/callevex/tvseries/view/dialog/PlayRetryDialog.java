package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.callevex.tvseries.R;

/**
 * Dialog that shows a play retry message in tvTiltle.
 */
public class PlayRetryDialog extends BaseDialog {

    @BindView(R.id.tvTiltle)
    TextView tvTiltle;

    public PlayRetryDialog(Context context) {
        super(context, R.layout.dialog_play_retry);
    }
}
