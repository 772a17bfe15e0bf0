/*
 * Holds the presenter that PopupItemClickListener reads on item clicks.
 */
package app.sale.ui;

import app.pay.TempCacheUpdateTask;

public final class ItemPopupHelper {
    public TempCacheUpdateTask presenter;
}
