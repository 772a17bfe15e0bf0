/*
 * Builds the recharge form in code, then loads the store's payments asynchronously into a radio
 * group whose first option is checked. Creating the view publishes transEndListener as the static
 * activeTransEndListener, so a payment finished elsewhere, such as CustomPayment, reports to the
 * newest recharge screen. A transaction that ends with resultCode "0" calls MemberService.recharge
 * with the storeAmount field, the payment field and the transaction's refNo. rechargeCallback
 * toasts the server's answer.
 */
package app.pos.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.dorsaza.anypay.service.IOnTransEndListener;
import com.ftrend.db.PosDatabase;
import com.ftrend.db.entity.Member;
import com.ftrend.db.entity.Payment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.log.AppLogger;
import app.member.MemberService;
import app.task.ControlTask;
import app.task.ResultBean;
import ui.ToastUtil;

/**
 * The member recharge screen: amount, gift, the store's payments as one choice and the recharge
 * button. The member is handed in by whoever opens it.
 */
public class RechargeFragment extends Fragment {
    /** The shown recharge screen's transEndListener, for the scan screen and custom payments. */
    public static IOnTransEndListener activeTransEndListener;

    /**
     * Read when a transaction ends, so it must hold the amount of that transaction by then.
     */
    public double storeAmount;
    public double giftAmount;
    public Payment payment;
    public Member member;
    public final RechargeAdapter adapter = new RechargeAdapter();
    public Button rechargeButton;
    public RadioGroup paymentGroup;

    /** Shows the member server's answer: its message and the new balance, or why it failed. */
    public ControlTask.TaskCallback<String> rechargeCallback = new ControlTask.TaskCallback<String>() {
        @Override
        public void onSuccess(ResultBean<String> result) {
            ToastUtil.showToastOnMainThread(result.msg + "，余额：" + result.data);
        }

        @Override
        public void onFailure(ResultBean<String> result) {
            ToastUtil.showToastOnMainThread(result.msg);
        }
    };

    /** A transaction that ended well recharges the member, its reference as payNo; no gift. */
    public IOnTransEndListener transEndListener = new IOnTransEndListener() {
        @Override
        public void onTransEnd(int resultCode, String result) {
            try {
                // A cancelled result or a null result skips parsing and falls through to the "not
                // completed" toast.
                JSONObject answer = resultCode == Activity.RESULT_OK && result != null ? new JSONObject(result) : null;
                // Only the string "0" counts as success; a missing resultCode reads as "" and
                // fails.
                if (answer != null && "0".equals(answer.optString("resultCode"))) {
                    // The gift is passed as 0 here whatever the gift input holds. The member and
                    // payment fields are read at the moment the transaction ends.
                    MemberService.recharge(0, storeAmount, getActivity(), member, payment, rechargeCallback,
                            answer.getJSONObject("transData").optString("refNo"));
                    return;
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing transData object is logged, then reported the same
                // way as an unfinished payment.
                AppLogger.e("trans result", e);
            }
            ToastUtil.showToastOnMainThread("支付未完成");
        }
    };

    /** The result of a payment taken outside the control app, which ended well with refNo. */
    public static String paidResult(String refNo) {
        // Builds {"resultCode":"0","transData":{"refNo":refNo}}, which is the shape
        // transEndListener accepts as success. CustomPayment passes an empty refNo.
        try {
            return new JSONObject().put("resultCode", "0").put("transData", new JSONObject().put("refNo", refNo)).toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked to keep the method free of
            // throws clauses.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view overwrites the static field, so only the most recently created recharge
        // screen receives ended transactions.
        activeTransEndListener = transEndListener;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        adapter.amountInput = decimalInput("充值金额");
        adapter.giftInput = decimalInput("赠送金额");
        // Gift entry starts as typed input, because this form shows a gift field.
        adapter.customGift = true;
        root.addView(adapter.amountInput);
        root.addView(adapter.giftInput);
        paymentGroup = new RadioGroup(getContext());
        root.addView(paymentGroup);
        rechargeButton = new Button(getContext());
        rechargeButton.setText("充值");
        rechargeButton.setOnClickListener(new RechargeClickListener(this));
        root.addView(rechargeButton);
        // The payments load after the empty radio group is already in the layout, and their
        // options are added when the task succeeds.
        loadPayments();
        return root;
    }

    /** Reads the store's payments from the local store and offers them; the first is chosen. */
    void loadPayments() {
        // The database handle is obtained on the calling thread; only the query runs inside the
        // task.
        final SQLiteDatabase db = PosDatabase.get(requireContext()).getReadableDatabase();
        new ControlTask<>(null, new Callable<ResultBean<List<Payment>>>() {
            @Override
            public ResultBean<List<Payment>> call() {
                List<Payment> payments = new ArrayList<>();
                try (Cursor c = db.rawQuery("SELECT payment_code, payment_name FROM payment ORDER BY payment_code", null)) {
                    while (c.moveToNext()) {
                        payments.add(new Payment(c.getString(0), c.getString(1)));
                    }
                }
                return new ResultBean<>(true, "", payments);
            }
        }, null, new ControlTask.TaskCallback<List<Payment>>() {
            @Override
            public void onSuccess(ResultBean<List<Payment>> result) {
                adapter.payments = result.data;
                // An empty payment table leaves paymentMode false and nothing checked.
                adapter.paymentMode = !result.data.isEmpty();
                for (int i = 0; i < result.data.size(); i++) {
                    RadioButton option = new RadioButton(getContext());
                    // Ids start at 1 and map back to list positions by subtracting one. For
                    // example, the third option has id 3 and gives paymentIndex 2.
                    option.setId(i + 1);
                    option.setText(result.data.get(i).getPayment_name());
                    paymentGroup.addView(option);
                }
                // The listener is attached before check(1), so the initial check fires it and sets
                // paymentIndex to 0.
                paymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        adapter.paymentIndex = checkedId - 1;
                    }
                });
                if (adapter.paymentMode) {
                    paymentGroup.check(1);
                }
            }

            @Override
            public void onFailure(ResultBean<List<Payment>> result) {
                // On failure the radio group stays empty and paymentMode keeps its default false.
                ToastUtil.showToastOnMainThread("读取支付方式失败");
            }
        }).execute();
    }

    private EditText decimalInput(String hint) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        // Accepts digits and one decimal point but no sign, so negative amounts cannot be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return input;
    }
}
