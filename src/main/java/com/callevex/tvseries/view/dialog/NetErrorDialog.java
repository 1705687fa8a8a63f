/*
 * A dialog whose reload control the generated binding routes to OnReload.
 */
package com.callevex.tvseries.view.dialog;

import butterknife.OnClick;

import com.callevex.tvseries.R;

public class NetErrorDialog extends BaseDialog {

  protected NetErrorDialog() {
    super(null, 0);
  }

  @OnClick(R.id.reloadContent)
  public void OnReload() {
  }
}
