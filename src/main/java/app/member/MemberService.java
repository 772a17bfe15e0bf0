/*
 * Member-server calls. recharge builds a JSON request from the signed-in branch, the member, the
 * amounts and the payment. It posts the request through PosServer inside a ControlTask that shows
 * a progress text, and writes the returned balance back onto the Member before the callback sees
 * the result.
 */
package app.member;

import android.app.Activity;

import com.ftrend.db.entity.Member;
import com.ftrend.db.entity.Payment;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import app.config.AppBaseData;
import app.sync.PosServer;
import app.task.ControlTask;
import app.task.ResultBean;

/**
 * The member server's calls.
 */
public final class MemberService {
    /**
     * Recharges the member's card with the stored amount plus the gift, paid with the payment;
     * the answer's data is the new balance.
     */
    public static void recharge(final double giftAmount, final double storeAmount, final Activity activity,
                                final Member member, final Payment payment,
                                final ControlTask.TaskCallback<String> callback, final String payNo) {
        new ControlTask<>(activity, new Callable<ResultBean<String>>() {
            @Override
            public ResultBean<String> call() throws Exception {
                // The balance sent is the member's balance before this recharge. payNo is sent as
                // given, and the cash path passes an empty string.
                JSONObject request = new JSONObject()
                        .put("branchCode", AppBaseData.getInstance().branchCode)
                        .put("memberId", member.getId())
                        .put("balance", member.getBalance())
                        .put("storeAmount", storeAmount)
                        .put("giftAmount", giftAmount)
                        .put("paymentCode", payment.getPayment_code())
                        .put("paymentName", payment.getPayment_name())
                        .put("payNo", payNo);
                ResultBean<String> result = PosServer.post(activity, "/pos/member/recharge", request);
                if (result.success) {
                    // The balance is updated only on success, and result.data must be numeric
                    // text: a non-numeric value makes parseDouble throw out of call().
                    member.setBalance(Double.parseDouble(result.data));
                }
                return result;
            }
        }, "充值中...", callback).execute();
    }
}
