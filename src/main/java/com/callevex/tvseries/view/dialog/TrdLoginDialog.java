package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.callevex.tvseries.R;

/**
 * Dialog for a third-party source login, with its title in tvTitle.
 */
public class TrdLoginDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public TrdLoginDialog(Context context) {
        super(context, R.layout.dialog_trd_login);
    }
}
