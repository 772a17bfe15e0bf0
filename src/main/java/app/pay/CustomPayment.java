package app.pay;

import android.app.Activity;
import android.view.View;

import app.listener.MessageDialog;
import app.pos.ui.RechargeFragment;
import ui.ToastUtil;

/**
 * A payment of the store's own kind, taken outside the program: once the cashier confirms it,
 * the recharge screen's transaction ends well.
 */
public final class CustomPayment {
    public final Activity activity;

    public CustomPayment(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String amount, final String name) {
        final MessageDialog dialog = new MessageDialog(activity);
        // The confirm listener is attached after show, and until then a tap on confirm does
        // nothing.
        dialog.show();
        dialog.setContent("确认已通过" + name + "收款￥" + amount + "?");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtil.showToastOnMainThread(name + "收款成功");
                // This ends the shown recharge screen's transaction as a success with an empty
                // reference. activeTransEndListener must already be set by
                // RechargeFragment.onCreateView.
                RechargeFragment.activeTransEndListener.onTransEnd(Activity.RESULT_OK, RechargeFragment.paidResult(""));
            }
        });
    }
}
