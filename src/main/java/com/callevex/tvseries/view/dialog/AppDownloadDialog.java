package com.callevex.tvseries.view.dialog;

/**
 * Dialog with no behaviour of its own beyond what BaseDialog gives it.
 */
public class AppDownloadDialog extends BaseDialog {

    protected AppDownloadDialog() {
        super(null, 0);
    }
}
