package app.pos.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dorsaza.anypay.service.IOnTransEndListener;
import com.ftrend.db.entity.Member;
import com.ftrend.db.entity.Payment;

import app.task.ControlTask;

/**
 * The member recharge screen: amount, gift and the recharge button.
 */
public class RechargeFragment extends Fragment {
    public double storeAmount;
    public double giftAmount;
    public Payment payment;
    public Member member;
    public ControlTask.TaskCallback<String> rechargeCallback;
    public IOnTransEndListener transEndListener;
    public final RechargeAdapter adapter = new RechargeAdapter();
    public Button rechargeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        adapter.amountInput = decimalInput("充值金额");
        adapter.focusedInput = decimalInput("赠送金额");
        root.addView(adapter.amountInput);
        root.addView(adapter.focusedInput);
        rechargeButton = new Button(getContext());
        rechargeButton.setText("充值");
        rechargeButton.setOnClickListener(new RechargeClickListener(this));
        root.addView(rechargeButton);
        return root;
    }

    private EditText decimalInput(String hint) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return input;
    }
}
