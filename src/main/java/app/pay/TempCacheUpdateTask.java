package app.pay;

import app.sale.ui.CountdownDialog;

/**
 * The presenter of a screen or dialog: it holds the source it works for. For the set-meal
 * dialog it redraws the price once the chosen goods change.
 */
public final class TempCacheUpdateTask {
    public final Object source;

    public TempCacheUpdateTask(Object source) {
        this.source = source;
    }

    /** The chosen goods changed: the extra price is their sum, and the total is redrawn. */
    public void onSelectionChanged() {
        // Any other source is ignored.
        if (source instanceof CountdownDialog) {
            CountdownDialog dialog = (CountdownDialog) source;
            // The sum must be stored before updatePriceText, which reads extraPrice to redraw the
            // total.
            dialog.extraPrice = dialog.collectSelected().first;
            dialog.updatePriceText();
        }
    }
}
