/*
 * Dialog holding an ivMenubg image field and no behaviour, built with a null context and layout 0.
 */
package com.callevex.tvseries.view.dialog;

import android.widget.ImageView;

import butterknife.BindView;

import com.callevex.tvseries.R;

public class HomeLeftMenuDialog extends BaseDialog{

    @BindView(R.id.ivMenubg)
    ImageView ivMenubg;

    protected HomeLeftMenuDialog() {
        super(null,0);
    }
}
