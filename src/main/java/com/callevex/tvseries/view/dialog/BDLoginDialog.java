/*
 * A BaseDialog subclass with one Butter Knife-bound view, the EditText etName.
 */
package com.callevex.tvseries.view.dialog;

import android.widget.EditText;

import butterknife.BindView;

import com.callevex.tvseries.R;

public class BDLoginDialog extends BaseDialog {

    @BindView(R.id.et_name)
    EditText etName;

    protected BDLoginDialog() {
        super(null, 0);
    }
}
