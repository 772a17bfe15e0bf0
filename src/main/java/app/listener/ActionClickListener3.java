package app.listener;

import android.view.View;

import app.sale.ui.CountdownDialog;

/**
 * Confirms the set meal: once every group has its count, the chosen goods are collected and the
 * dialog closes.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final CountdownDialog dialog;
    public final int action;

    public ActionClickListener3(CountdownDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // When the check fails, nothing is collected and the dialog stays open.
        if (dialog.checkQuantities()) {
            dialog.collectSelected();
            dialog.dismiss();
        }
    }
}
