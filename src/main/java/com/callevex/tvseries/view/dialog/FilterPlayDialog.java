package com.callevex.tvseries.view.dialog;

/**
 * Has no layout or behaviour; it passes null and 0 to the base dialog.
 */
public class FilterPlayDialog extends BaseDialog {

  protected FilterPlayDialog() {
    super(null, 0);
  }

}
