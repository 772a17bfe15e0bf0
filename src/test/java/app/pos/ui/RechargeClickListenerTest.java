/*
 * Exercises the recharge flow of RechargeFragment for member M1, who starts with a balance of 10.
 * Setup writes eight payment methods into the payment table, points the server_url preference at a
 * local server and waits for the adapter to load payments. Each test fills amount, gift and
 * payment through recharge(). It then checks toasts, dialogs, started activities, the server's
 * last request body and the member's new balance.
 */
package app.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.ftrend.db.PosDatabase;
import com.ftrend.db.entity.Member;
import com.ftrend2.activity.ScanActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.device2.SharedPrefs;
import app.listener.MessageDialog;
import standin.CodeReaderStandIn;
import standin.ControlAppStandIn;
import standin.PosServerStandIn;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class RechargeClickListenerTest {
    FragmentActivity activity;
    RechargeFragment fragment;
    PosServerStandIn server;

    @Before
    public void screen() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SQLiteDatabase db = PosDatabase.get(activity).getWritableDatabase();
        // These become the radio buttons in this order; tests pick them by displayed name, and the
        // requests carry the code.
        String[][] payments = {{"01", "现金"}, {"02", "惠支付"}, {"03", "微信"}, {"04", "支付宝"},
                {"09", "云闪付"}, {"10", "银联卡"}, {"11", "代金券"}, {"12", "储值卡"}};
        for (String[] payment : payments) {
            db.execSQL("INSERT INTO payment (payment_code, payment_name) VALUES (?, ?)", payment);
        }
        server = new PosServerStandIn();
        // Recharges post to this url, and one test blanks it to reach the missing-server error.
        SharedPrefs.putString(activity, "server_url", server.url());
        fragment = new RechargeFragment();
        fragment.member = new Member("M1", "张三", 10);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Payments load after the commit, so tests must not touch the radio group before payments
        // is set.
        Wait.until(() -> fragment.adapter.payments != null);
    }

    @After
    public void stop() {
        server.close();
    }

    void recharge(String amount, String gift, String payment) {
        fragment.adapter.amountInput.setText(amount);
        fragment.adapter.giftInput.setText(gift);
        // A name that matches no option clicks nothing and leaves the current choice in place,
        // which by default is the first option.
        for (int i = 0; i < fragment.paymentGroup.getChildCount(); i++) {
            RadioButton option = (RadioButton) fragment.paymentGroup.getChildAt(i);
            if (option.getText().toString().equals(payment)) {
                option.performClick();
            }
        }
        fragment.rechargeButton.performClick();
        // Idling the main looper runs whatever the click posted, so validation toasts and dialogs
        // exist before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void shown(String toast) throws InterruptedException {
        // Polls, because results that depend on the server request can appear after recharge() has
        // returned.
        Wait.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void zeroAndTooLargeAmountsAreRefused() {
        // Each refusal is a toast with no dialog: a zero amount, more than 99999, an unparsable
        // gift, and no payment mode; the final null dialog check covers all four.
        recharge("0", "", "现金");
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        recharge("100000", "", "现金");
        assertEquals("充值金额不能超过99999", ShadowToast.getTextOfLatestToast());
        recharge("10", ".", "现金");
        assertEquals("赠送金额格式不正确", ShadowToast.getTextOfLatestToast());
        fragment.adapter.paymentMode = false;
        recharge("10", "", "现金");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theStoresPaymentsAreOfferedAndCashIsConfirmedThenRecharged() throws Exception {
        assertTrue(fragment.adapter.paymentMode);
        assertEquals(8, fragment.paymentGroup.getChildCount());
        assertTrue(((RadioButton) fragment.paymentGroup.getChildAt(0)).isChecked());
        recharge("100", "5", "现金");
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认收到现金并完成充值?", dialog.contentView.getText().toString());
        // Nothing is sent while the cash confirmation is open; the request goes out only after
        // confirm.
        assertNull(server.lastRequest);
        dialog.confirmButton.performClick();
        // The gift counts here: 10 + 100 + 5 = 115, and the request carries gift 5 and cash code
        // 01.
        shown("充值成功，余额：115.0");
        assertEquals(5.0, server.lastRequest.getDouble("giftAmount"), 0);
        assertEquals("01", server.lastRequest.getString("paymentCode"));
        assertEquals(115.0, fragment.member.getBalance(), 0);
    }

    @Test
    public void otherPaymentsRechargeTheMemberWithTheGiftAndAFailureShowsWhy() throws Exception {
        // Code 12 charges with no confirmation dialog: 10 + 30 + 3 = 43.
        recharge("30", "3", "储值卡");
        shown("充值成功，余额：43.0");
        assertEquals("储值卡", server.lastRequest.getString("paymentName"));
        SharedPrefs.putString(activity, "server_url", "");
        recharge("30", "3", "储值卡");
        // With an empty url the recharge stops at a toast, and the balance stays 43.
        shown("未设置服务器地址");
        assertEquals(43.0, fragment.member.getBalance(), 0);
    }

    @Test
    public void aCardTransactionThatEndsWellCreditsTheMemberAndACancelledOneNobody() throws Exception {
        ControlAppStandIn.register();
        recharge("0.29", "5", "云闪付");
        // A card payment starts an activity for result instead of calling the server, and
        // transData amt is in hundredths, so 0.29 becomes 29 and later 12.3 becomes 1230.
        Intent trans = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("POS 通", trans.getStringExtra("appName"));
        assertEquals("扫一扫", trans.getStringExtra("bizName"));
        assertEquals(29, new JSONObject(trans.getStringExtra("transData")).getInt("amt"));
        Intent result = ControlAppStandIn.answer(activity);
        // The gift of 5 is dropped for this payment, so the balance is 10 + 0.29 = 10.29 and
        // giftAmount is 0; payNo equals the refNo returned by the transaction.
        shown("充值成功，余额：10.29");
        String refNo = new JSONObject(result.getStringExtra("result")).getJSONObject("transData").getString("refNo");
        assertEquals(refNo, server.lastRequest.getString("payNo"));
        assertEquals(0, server.lastRequest.getDouble("giftAmount"), 0);

        recharge("12.3", "", "银联卡");
        trans = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("银行卡收款", trans.getStringExtra("appName"));
        assertEquals(1230, new JSONObject(trans.getStringExtra("transData")).getInt("amt"));
        // A cancelled result only shows a toast, and payNo still holds the earlier refNo, so no
        // new request went out; the balance keeps 10.29 within a small float tolerance.
        shadowOf(activity).receiveResult(trans, Activity.RESULT_CANCELED, null);
        shown("支付未完成");
        assertEquals(10.29, fragment.member.getBalance(), 1e-9);
        assertEquals(refNo, server.lastRequest.getString("payNo"));
    }

    @Test
    public void theScanScreenReadsTheCodeAndCreditsTheMember() throws Exception {
        String[][] cases = {{"惠支付", "store_hzf"}, {"微信", "store_wx"}, {"支付宝", "store_zfb"}};
        Intent scan = null;
        for (String[] c : cases) {
            // Each of the three scan payments starts the scan screen with its type and the amount
            // as "50.0" text instead of charging, and the last intent, from the code 04 option, is
            // kept for the screens below.
            recharge("50", "", c[0]);
            scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            assertEquals(c[1], scan.getStringExtra("type"));
            assertEquals("50.0", scan.getStringExtra("amount"));
        }
        ScanActivity unconnected = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        scanButton(unconnected).performClick();
        // Without a registered code reader, the scan button only reports that the service is not
        // connected.
        shown("扫码服务未连接");

        CodeReaderStandIn reader = CodeReaderStandIn.register();
        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        scanButton(screen).performClick();
        // An empty reading keeps the screen open; with a code the member gets 10 + 50 = 60, the
        // screen finishes, and the request carries the code as payNo along with code 04.
        shown("未读取到付款码");
        assertFalse(screen.isFinishing());
        reader.code = "281234567890";
        scanButton(screen).performClick();
        shown("充值成功，余额：60.0");
        assertTrue(screen.isFinishing());
        assertEquals("281234567890", server.lastRequest.getString("payNo"));
        assertEquals("04", server.lastRequest.getString("paymentCode"));
    }

    /**
     * Depends on the scan screen's layout: the button is the second child of the root view under
     * android.R.id.content, so reordering that layout breaks this lookup.
     */
    static Button scanButton(ScanActivity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void aConfirmedCustomPaymentCreditsTheMember() throws Exception {
        // Listing code 11's name in custom_payments makes that payment ask for confirmation with
        // its amount; its gift of 2 is dropped, so the balance is 10 + 20 = 30.
        SharedPrefs.putString(activity, "custom_payments", "储值券,代金券");
        recharge("20", "2", "代金券");
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认已通过代金券收款￥20.0?", dialog.contentView.getText().toString());
        dialog.confirmButton.performClick();
        shown("充值成功，余额：30.0");
        assertEquals("代金券", server.lastRequest.getString("paymentName"));
        assertEquals(0, server.lastRequest.getDouble("giftAmount"), 0);
    }
}
