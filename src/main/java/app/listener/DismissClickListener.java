/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public DismissClickListener(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
