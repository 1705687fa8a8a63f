package com.callevex.tvseries.view.dialog;

/**
 * Declared only; its protected constructor passes null and 0.
 */
public class HomeLeftMenuDialog extends BaseDialog{

    protected HomeLeftMenuDialog() {
        super(null,0);
    }
}
