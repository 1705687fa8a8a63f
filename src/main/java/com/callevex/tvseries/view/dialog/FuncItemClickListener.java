/*
 * Captures one settings row's entry and its key, selection and sub-function views when built, so
 * that row's click forwards them, with the clicked view, to the dialog's handleFunctionClick.
 */
package com.callevex.tvseries.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.tvseries.model.DialogFunEntity;

/**
 * Click on a MainSettingDialog row: passes the row's entry and views back to the dialog.
 */
public class FuncItemClickListener implements View.OnClickListener {
    private MainSettingDialog dialog;
    private DialogFunEntity func;
    private TextView tvFuncKey;
    private TextView tvFuncSelect;
    private LinearLayout subFuncWap;

    public FuncItemClickListener(MainSettingDialog dialog, DialogFunEntity func, TextView tvFuncKey, TextView tvFuncSelect, LinearLayout subFuncWap) {
        this.dialog = dialog;
        this.func = func;
        this.tvFuncKey = tvFuncKey;
        this.tvFuncSelect = tvFuncSelect;
        this.subFuncWap = subFuncWap;
    }

    @Override
    public void onClick(View view) {
        // All handling lives in the dialog; the captured references are never reassigned after the
        // constructor.
        dialog.handleFunctionClick(func, tvFuncKey, tvFuncSelect, subFuncWap, view);
    }
}
