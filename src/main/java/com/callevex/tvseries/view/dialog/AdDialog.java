package com.callevex.tvseries.view.dialog;

/**
 * Dialog with no behaviour of its own beyond what BaseDialog gives it.
 */
public class AdDialog extends BaseDialog {
    protected AdDialog() {
        super(null, 0);
    }
}
