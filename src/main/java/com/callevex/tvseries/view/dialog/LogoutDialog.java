/*
 * Dialog with empty click handlers for tvLeft and tvRight, built with a null context and layout 0.
 */
package com.callevex.tvseries.view.dialog;

import butterknife.OnClick;

import com.callevex.tvseries.R;

public class LogoutDialog extends BaseDialog {

    protected LogoutDialog() {
        super(null, 0);
    }

    @OnClick(R.id.tvLeft)
    public void doLeft() {
    }

    @OnClick(R.id.tvRight)
    public void doRight() {
    }
}
