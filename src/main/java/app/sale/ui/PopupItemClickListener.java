/*
 * Handles a click on one popup menu item. It closes the popup and then, only if the holder has a
 * presenter, acts on the SaleActivity held as the presenter's source according to itemType. Type 0
 * turns on refund mode and retitles the screen, 1 and 2 open data screens, 3 starts a table data
 * update for the current tenant and branch, and any other value shows the table dialog.
 */
package app.sale.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.ftrend2.R;
import com.ftrend2.activity.BaseActivity;
import com.ftrend2.activity.SaleActivity;

import app.config.AppBaseData;
import app.pay.TempCacheUpdateTask;
import app.sync.DataUpdateWrapper;
import app.sync.PayRequestBean;
import ui.ToastUtil;

public final class PopupItemClickListener implements View.OnClickListener {
    public final ItemPopupHelper holder;
    public final PopupWindow popup;
    public final int itemType;

    public PopupItemClickListener(ItemPopupHelper holder, PopupWindow popup, int itemType) {
        this.holder = holder;
        this.popup = popup;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed first, so it closes even when no presenter is set.
        popup.dismiss();
        TempCacheUpdateTask presenter = holder.presenter;
        if (presenter != null) {
            // The cast throws ClassCastException if the source is not a SaleActivity.
            SaleActivity activity = (SaleActivity) presenter.source;
            switch (itemType) {
                case 0:
                    activity.refundMode = true;
                    activity.titleView.setTitle("退单");
                    ToastUtil.showToastOnMainThread("当前已在退单模式");
                    break;
                case 1:
                    BaseActivity.startDataActivity("SALEPARA");
                    break;
                case 2:
                    BaseActivity.startDataActivity("PRINTERSETTING");
                    break;
                case 3: {
                    // The update's data type comes from the modify_table string resource, together
                    // with the tenant and branch ids and codes from AppBaseData.
                    String dataType = activity.getResources().getString(R.string.modify_table);
                    PayRequestBean requestBean = new PayRequestBean(
                            AppBaseData.getInstance().tenantId,
                            AppBaseData.getInstance().tenantCode,
                            AppBaseData.getInstance().branchId,
                            AppBaseData.getInstance().branchCode,
                            dataType,
                            "0");
                    DataUpdateWrapper dataUpdateWrapper = new DataUpdateWrapper(ToastUtil.mainHandler);
                    dataUpdateWrapper.startUpdate(activity, requestBean, null);
                    break;
                }
                default:
                    // Any itemType outside 0 to 3 lands here and passes false to showTableDialog.
                    activity.showTableDialog(false);
                    break;
            }
        }
    }
}
