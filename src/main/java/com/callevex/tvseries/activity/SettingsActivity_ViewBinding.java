/*
 * Butter Knife binding for SettingsActivity. The constructor looks up each annotated view by id
 * under the source view and assigns it, cast to its declared type, to the matching field of the
 * target. Butter Knife's findRequiredViewAsType fails if a view is absent or of another type.
 * unbind sets each of those fields to null and drops the target, so a binding can be cleared only
 * once.
 */
package com.callevex.tvseries.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevex.tvseries.R;
import com.callevex.tvseries.view.SimpleZoomView;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SettingsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The third argument names the field, so a lookup failure can say which binding broke.
        target.nh1 = Utils.findRequiredViewAsType(source, R.id.nh1, "field 'nh1'", RadioButton.class);
        target.nh2 = Utils.findRequiredViewAsType(source, R.id.nh2, "field 'nh2'", RadioButton.class);
        target.nh3 = Utils.findRequiredViewAsType(source, R.id.nh3, "field 'nh3'", RadioButton.class);
        target.rgNeihe = Utils.findRequiredViewAsType(source, R.id.rgNeihe, "field 'rgNeihe'", RadioGroup.class);
        target.jm1 = Utils.findRequiredViewAsType(source, R.id.jm1, "field 'jm1'", RadioButton.class);
        target.jm2 = Utils.findRequiredViewAsType(source, R.id.jm2, "field 'jm2'", RadioButton.class);
        target.rgJiema = Utils.findRequiredViewAsType(source, R.id.rgJiema, "field 'rgJiema'", RadioGroup.class);
        target.ckTipNh = Utils.findRequiredViewAsType(source, R.id.ckTipNh, "field 'ckTipNh'", CheckBox.class);
        target.handCheck = Utils.findRequiredViewAsType(source, R.id.handCheck, "field 'handCheck'", CheckBox.class);
        target.viewCheck = Utils.findRequiredViewAsType(source, R.id.viewCheck, "field 'viewCheck'", SimpleZoomView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call ends here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nh1 = null;
        target.nh2 = null;
        target.nh3 = null;
        target.rgNeihe = null;
        target.jm1 = null;
        target.jm2 = null;
        target.rgJiema = null;
        target.ckTipNh = null;
        target.handCheck = null;
        target.viewCheck = null;

        // Dropping the reference is what marks this binding as used up.
        this.target = null;
    }
}
