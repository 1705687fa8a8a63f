/*
 * Captures, for one option view, its group layout, entry, value and selection label, so a click
 * forwards them with the clicked view to the dialog's selectOption.
 */
package com.callevex.tvseries.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.tvseries.model.DialogFunEntity;

/**
 * Click on a PlaySettingDialog option: passes the option's group, entry and value back to the dialog.
 */
public class FuncOptionClickListener implements View.OnClickListener {
    private PlaySettingDialog dialog;
    private LinearLayout groupItem;
    private DialogFunEntity func;
    /**
     * Held per listener, so each option in a group reports its own value rather than a shared one.
     */
    private int value;
    private TextView tvFSelect;

    public FuncOptionClickListener(PlaySettingDialog dialog, LinearLayout groupItem, DialogFunEntity func, int value, TextView tvFSelect) {
        this.dialog = dialog;
        this.groupItem = groupItem;
        this.func = func;
        this.value = value;
        this.tvFSelect = tvFSelect;
    }

    @Override
    public void onClick(View view) {
        // The listener keeps no state of its own; the dialog decides what the selection changes.
        dialog.selectOption(groupItem, func, value, tvFSelect, view);
    }
}
