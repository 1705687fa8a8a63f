/*
 * Dialog with an empty tv_filter click handler, built with a null context and layout 0.
 */
package com.callevex.tvseries.view.dialog;

import butterknife.OnClick;

import com.callevex.tvseries.R;

public class FilterSecretDialog extends BaseDialog {

    protected FilterSecretDialog() {
        super(null, 0);
    }

    @OnClick(R.id.tv_filter)
    public void click() {
    }
}
