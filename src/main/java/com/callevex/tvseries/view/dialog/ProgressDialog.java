/*
 * Loading dialog whose spinner is shown with the dialog and hidden when it closes. Pressing the
 * menu key closes it and posts a PositionEvent with that key code on the default EventBus.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.callevex.tvseries.R;
import com.callevex.tvseries.event.PositionEvent;

import org.greenrobot.eventbus.EventBus;

public class ProgressDialog extends BaseDialog {

    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;

    public ProgressDialog(Context context) {
        super(context, R.layout.dialog_progress);
    }

    @Override
    public void show() {
        // The null check covers a spinner field already cleared by unbind.
        if (spinKit != null) spinKit.setVisibility(View.VISIBLE);
        super.show();
    }

    @Override
    public void dismiss() {
        if (spinKit != null) spinKit.setVisibility(View.GONE);
        super.dismiss();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            EventBus.getDefault().post(new PositionEvent(keyCode));
        }
        // The key is still passed on after the menu handling.
        return super.onKeyDown(keyCode, event);
    }
}
