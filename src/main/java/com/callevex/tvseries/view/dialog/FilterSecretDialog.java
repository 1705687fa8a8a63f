package com.callevex.tvseries.view.dialog;

/**
 * Declared only; its protected constructor passes null and 0.
 */
public class FilterSecretDialog extends BaseDialog {

    protected FilterSecretDialog() {
        super(null, 0);
    }

}
