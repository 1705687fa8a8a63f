package com.callevex.tvseries.view.dialog;

/**
 * Dialog with no behaviour of its own beyond what BaseDialog gives it.
 */
public class BDLoginDialog extends BaseDialog {

    protected BDLoginDialog() {
        super(null, 0);
    }
}
