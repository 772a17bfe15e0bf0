/*
 * Plus button of the set-meal dialog. It raises the dialog's quantity, shows the new count and has
 * the dialog recompute its price text.
 */
package app.listener;

import android.view.View;

import app.sale.ui.CountdownDialog;

/**
 * Adds one set meal: the count and the total are redrawn.
 */
public final class MultiActionClickListener2 implements View.OnClickListener {
    public final CountdownDialog dialog;
    public final int action;

    public MultiActionClickListener2(CountdownDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The count has no upper bound here, so each tap adds one.
        dialog.quantity++;
        dialog.countView.setText(String.valueOf(dialog.quantity));
        dialog.updatePriceText();
    }
}
