/*
 * Base for the app's dialogs: applies a style, sets the given layout as content, then binds
 * annotated view fields and click handlers on the dialog.
 */
package com.callevex.tvseries.view.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

import com.callevex.tvseries.R;

public class BaseDialog extends Dialog {
    Context context;
    public BaseDialog(Context context, int layoutId) {
        this(context, layoutId, R.style.dialog);
    }

    public BaseDialog(Context context, int layoutId, int style) {
        super(context, style);
        this.context = context;
        setContentView(layoutId);
        // Must come after setContentView, because binding looks views up in the content.
        ButterKnife.bind(this);
    }

}
