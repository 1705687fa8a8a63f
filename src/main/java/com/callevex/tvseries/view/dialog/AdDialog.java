/*
 * A BaseDialog subclass with one Butter Knife-bound view, the TextView tvAd.
 */
package com.callevex.tvseries.view.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.callevex.tvseries.R;

public class AdDialog extends BaseDialog {
    @BindView(R.id.tvAd)
    TextView tvAd;

    protected AdDialog() {
        super(null, 0);
    }
}
