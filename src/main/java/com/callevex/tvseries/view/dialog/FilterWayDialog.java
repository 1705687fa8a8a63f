package com.callevex.tvseries.view.dialog;

/**
 * Declared only; its protected constructor passes null and 0.
 */
public class FilterWayDialog extends BaseDialog {

    protected FilterWayDialog() {
        super(null, 0);
    }
}
