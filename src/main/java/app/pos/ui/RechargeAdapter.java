package app.pos.ui;

import android.widget.EditText;

import com.ftrend.db.entity.Payment;

import java.util.List;

/**
 * The recharge form: the amount input, the payments and the chosen one, and the gift input.
 */
public final class RechargeAdapter {
    public EditText amountInput;
    public EditText giftInput;
    public boolean paymentMode;
    public List<Payment> payments;
    /** The index of the chosen payment. */
    public int paymentIndex;
    /** Whether the gift amount is typed in. */
    public boolean customGift;

    /** The amount to recharge, as typed; 0 when nothing, or no number, is. */
    public double getRechargeAmount() {
        String text = amountInput.getText().toString().trim();
        try {
            // Blank or unparsable text gives 0, e.g. "12.5" gives 12.5.
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
