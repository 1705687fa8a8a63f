/*
 * Shows a notice that closes itself after 3 seconds and reports onSourceSwitch(true). Pressing
 * back first removes the pending task and reports onSourceSwitch(false).
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.os.Handler;

import com.callevex.tvseries.R;

public class AutoSwitchSourceDialog extends BaseDialog {
    Handler handler = new Handler();
    Runnable autoDismissTask = () -> dismissAndSwitch();

    private void dismissAndSwitch() {
        dismiss();
        onSourceSwitch(true);
    }

    public AutoSwitchSourceDialog(Context context) {
        super(context, R.layout.dialog_auto_switch_source, R.style.dialog_login);

        setCancelable(true);
        setCanceledOnTouchOutside(false);
        handler.postDelayed(autoDismissTask, 3000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(autoDismissTask);
        onSourceSwitch(false);
    }

    /**
     * Empty hook; subclasses override it to act on the automatic or manual outcome.
     */
    protected void onSourceSwitch(boolean auto) {

    }
}
