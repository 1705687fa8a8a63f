/*
 * Butter Knife binder for BDLoginDialog. The constructor looks up the required et_name view under
 * source as an EditText, and unbind first checks the target field.
 */
package com.callevex.tvseries.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;

public class BDLoginDialog_ViewBinding<T extends BDLoginDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BDLoginDialog_ViewBinding(T target, View source) {
    // Throws if source has no view with this id or the view is not an EditText, and names etName
    // in the message.
    Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is reported as bindings already cleared, through an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
