package com.callevex.tvseries.view.dialog;

/**
 * Declared only; its protected constructor passes null and 0.
 */
public class LogoutDialog extends BaseDialog {

    protected LogoutDialog() {
        super(null, 0);
    }
}
