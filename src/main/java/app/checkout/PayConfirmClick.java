/*
 * Confirm-button listener for a cash recharge. It holds the dialog, the member, the payment, the
 * gift and stored amounts, the callback and the activity, all fixed when it is built. A tap closes
 * the dialog and hands these values to MemberService.recharge.
 */
package app.checkout;

import android.app.Activity;
import android.view.View;

import com.ftrend.db.entity.Member;
import com.ftrend.db.entity.Payment;

import app.listener.MessageDialog;
import app.member.MemberService;
import app.task.ControlTask;

/**
 * The cash confirmation: once the cash is confirmed, the member is recharged.
 */
public final class PayConfirmClick implements View.OnClickListener {
    public final MessageDialog dialog;
    public final Payment payment;
    public final Member member;
    public final double giftAmount;
    public final double storeAmount;
    public final ControlTask.TaskCallback<String> callback;
    public final Activity activity;

    public PayConfirmClick(MessageDialog dialog, Payment payment, Member member, double giftAmount,
                           double storeAmount, ControlTask.TaskCallback<String> callback, Activity activity) {
        this.dialog = dialog;
        this.payment = payment;
        this.member = member;
        this.giftAmount = giftAmount;
        this.storeAmount = storeAmount;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the recharge task starts, so it is gone whatever the
        // recharge's outcome.
        dialog.dismiss();
        // payNo is empty here because a cash recharge has no outside transaction reference.
        // RechargeFragment's transaction path passes the refNo instead.
        MemberService.recharge(giftAmount, storeAmount, activity, member, payment, callback, "");
    }
}
