/*
 * Prompts about a video source's lite-site support in one of two modes: showLoading hides the
 * buttons behind a spinner, and showTips shows them. Either call shows the dialog only if it is
 * not already showing. The buttons record per-source click values in AppPrefs: left stores 1 and
 * closes. Right either submits a lite-site request, storing 1, or, for a source already marked
 * lite, opens JuheActivity on that source, notifies the listener, stores 2 and finishes the host.
 * With a null SourceConfig both buttons just close.
 */
package com.callevex.tvseries.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lib.net.ResultCallback;
import com.lib.util.ToastUtils;
import com.callevex.tvseries.R;
import com.callevex.tvseries.activity.JuheActivity;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.SourceConfig;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.prefs.AppPrefs;

public class LiteSourceTipsDialog extends BaseDialog {
    public TextView leftButton, rightButton;

    TextView titleView, contentView;
    LinearLayout buttonLayout;
    ProgressBar progressBar;
    SourceConfig sourceConfig;
    OnSourceChosenListener listener;

    public LiteSourceTipsDialog(Context context, SourceConfig sourceConfig, OnSourceChosenListener listener) {
        super(context, R.layout.dialog_lite_source_tips, R.style.dialog_login);
        this.sourceConfig = sourceConfig;
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        bindViews();
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        buttonLayout = findViewById(R.id.btn_layout);
        progressBar = findViewById(R.id.pro);
        leftButton = findViewById(R.id.tvLeft);
        leftButton.setOnClickListener(this::onLeftClick);
        rightButton = findViewById(R.id.tvRight);
        rightButton.setOnClickListener(this::onRightClick);
    }

    private void onLeftClick(View button) {
        dismiss();
        if (sourceConfig == null) {
            return;
        }
        AppPrefs.setSourceLiteClick(sourceConfig.source, 1);
    }

    private void onRightClick(View button) {
        if (sourceConfig == null) {
            dismiss();
        } else if (!sourceConfig.isLite) {
            // 申请轻站适配
            AppPrefs.setSourceLiteClick(sourceConfig.source, 1);
            MediaApi.createSite(sourceConfig.name, sourceConfig.url, sourceConfig.cover, new ResultCallback<SucessComm>(context, SucessComm.class) {
                // onSuccess is the only override, so this button closes the dialog only after the
                // submission succeeds.
                @Override
                public void onSuccess(SucessComm result) {
                    ToastUtils.showToastInApp("提交成功！");
                    dismiss();
                }
            });
        } else {
            // 跳转轻站tab
            context.startActivity(new Intent(context, JuheActivity.class).putExtra("source", sourceConfig.source));
            // The listener runs after JuheActivity is started and before the host is finished; the
            // cast below requires the dialog to have been built with an Activity context.
            listener.onSourceChosen();
            AppPrefs.setSourceLiteClick(sourceConfig.source, 2);
            dismiss();
            ((Activity) context).finish();
        }
    }

    public void showLoading(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
        buttonLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!isShowing()) {
            super.show();
        }
    }

    public void showTips(String title, String content, boolean lite) {
        titleView.setText(title);
        contentView.setText(content);
        buttonLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (!isShowing()) {
            super.show();
        }
        // The lite argument only restyles, giving a red title and a new right-button label; the
        // other branch does not reset that label, so text set by an earlier lite call remains.
        if (lite) {
            titleView.setTextColor(context.getResources().getColor(R.color.red));
            rightButton.setText("申请轻站适配");
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        // Focus follows the stored config rather than the lite argument: the right button when the
        // source is already lite, otherwise the left.
        if (sourceConfig != null && sourceConfig.isLite) {
            rightButton.requestFocus();
        } else {
            leftButton.requestFocus();
        }
    }

    public interface OnSourceChosenListener {
        void onSourceChosen();
    }
}
