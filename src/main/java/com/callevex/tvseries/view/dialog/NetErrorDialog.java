package com.callevex.tvseries.view.dialog;

/**
 * The constructor passes a null context and layout 0, so this type only gives its binding a target
 * to use.
 */
public class NetErrorDialog extends BaseDialog {

  protected NetErrorDialog() {
    super(null, 0);
  }
}
