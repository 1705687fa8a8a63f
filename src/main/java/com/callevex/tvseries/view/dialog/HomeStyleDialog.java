/*
 * Lets the user choose home style 0 or 1. Each choice is written to AppPrefs the moment it is
 * tapped, and the check icons are redrawn from the stored value. Save closes the dialog, shows a
 * toast and relaunches the app 2 seconds later; cancel only closes, so a style already tapped
 * stays stored.
 */
package com.callevex.tvseries.view.dialog;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.R;
import com.callevex.tvseries.prefs.AppPrefs;
import com.callevex.tvseries.util.MainHandler;
import com.ruffian.library.widget.RTextView;

public class HomeStyleDialog extends BaseDialog {

    public HomeStyleDialog(Context context) {
        super(context, R.layout.dialog_home_style);

        refreshStyleChecks();
        findViewById(R.id.normal_frame).setOnClickListener(this::onNormalClick);
        findViewById(R.id.lite_frame).setOnClickListener(this::onLiteClick);
        // The third option stores nothing and leaves the check icons unchanged; it only shows a
        // toast.
        findViewById(R.id.tvbox_frame).setOnClickListener((v) -> {
            ToastUtils.showToastInApp("功能暂未开放！");
        });
        findViewById(R.id.tvRight).setOnClickListener(this::onSaveClick);
        findViewById(R.id.tvLeft).setOnClickListener(this::onCancelClick);
    }

    public void dismissDialog() {
        super.dismiss();
    }

    private void onNormalClick(View view) {
        AppPrefs.setHomeStyle(0);
        refreshStyleChecks();
    }

    private void onLiteClick(View view) {
        AppPrefs.setHomeStyle(1);
        refreshStyleChecks();
    }

    private void onSaveClick(View view) {
        dismissDialog();
        ToastUtils.showToastInApp("设置成功，即将重启APP");
        // The 2-second delay lets the toast be seen before AppUtils.relaunchApp() runs.
        MainHandler.postOnMain(() -> AppUtils.relaunchApp(), 2000);
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    /**
     * Both icons are reset to unchecked first, then the one matching the stored style is checked,
     * so any stored value other than 0 or 1 leaves both unchecked.
     */
    private void refreshStyleChecks() {
        RTextView tvNormal = findViewById(R.id.tv_normal);
        RTextView tvLite = findViewById(R.id.tv_lite);
        tvNormal.getHelper().setIconNormal(getContext().getResources().getDrawable(R.drawable.ic_style_check_no));
        tvLite.getHelper().setIconNormal(getContext().getResources().getDrawable(R.drawable.ic_style_check_no));

        if (AppPrefs.getHomeStyle() == 0) {
            tvNormal.getHelper().setIconNormal(getContext().getResources().getDrawable(R.drawable.ic_style_check_yes));
        } else if (AppPrefs.getHomeStyle() == 1) {
            tvLite.getHelper().setIconNormal(getContext().getResources().getDrawable(R.drawable.ic_style_check_yes));
        }
    }
}
