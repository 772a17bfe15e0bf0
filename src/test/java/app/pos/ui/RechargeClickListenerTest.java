package app.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ftrend.db.entity.Member;
import com.ftrend.db.entity.Payment;
import com.ftrend2.activity.ScanActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.device2.SharedPrefs;
import app.listener.MessageDialog;
import app.task.ControlTask;
import app.task.ResultBean;
import standin.ControlAppStandIn;
import standin.PosServerStandIn;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class RechargeClickListenerTest {
    FragmentActivity activity;
    RechargeFragment fragment;
    final List<String> answers = new ArrayList<>();

    @Before
    public void screen() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new RechargeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.member = new Member("M1", "张三", 10);
        fragment.rechargeCallback = new ControlTask.TaskCallback<String>() {
            public void onSuccess(ResultBean<String> result) { answers.add("ok " + result.data); }
            public void onFailure(ResultBean<String> result) { answers.add("fail " + result.msg); }
        };
        fragment.transEndListener = (code, result) -> answers.add(result);
    }

    void recharge(String amount, String gift, String code, String name) {
        fragment.adapter.amountInput.setText(amount);
        fragment.adapter.focusedInput.setText(gift);
        fragment.adapter.paymentMode = true;
        fragment.adapter.giftAuto = true;
        fragment.adapter.payments = List.of(new Payment("00", "其他"), new Payment(code, name));
        fragment.adapter.defaultSex = 1;
        fragment.rechargeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void zeroAndTooLargeAmountsAreRefused() {
        recharge("0", "", "01", "现金");
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        recharge("100000", "", "01", "现金");
        assertEquals("充值金额不能超过99999", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cashIsConfirmedThenRecharged() throws Exception {
        try (PosServerStandIn server = new PosServerStandIn()) {
            SharedPrefs.putString(activity, "server_url", server.url());
            recharge("100", "5", "01", "现金");
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            assertEquals("确认收到现金并完成充值?", dialog.contentView.getText().toString());
            assertTrue(answers.isEmpty());
            dialog.confirmButton.performClick();
            Wait.until(() -> !answers.isEmpty());
            assertEquals(List.of("ok 115.0"), answers);
            assertEquals(5.0, server.lastRequest.getDouble("giftAmount"), 0);
            assertEquals("01", server.lastRequest.getString("paymentCode"));
        }
    }

    @Test
    public void scanPaymentsOpenTheScanScreen() {
        String[][] cases = {{"02", "store_hzf"}, {"03", "store_wx"}, {"04", "store_zfb"}};
        for (String[] c : cases) {
            recharge("50", "", c[0], "扫码");
            Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            assertEquals(c[1], scan.getStringExtra("type"));
            assertEquals("50.0", scan.getStringExtra("amount"));
        }
    }

    @Test
    public void cardAndQuickPassStartTheTransactionInFen() throws Exception {
        ControlAppStandIn.register();
        recharge("0.29", "", "09", "云闪付");
        Intent trans = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("POS 通", trans.getStringExtra("appName"));
        assertEquals("扫一扫", trans.getStringExtra("bizName"));
        assertEquals(29, new JSONObject(trans.getStringExtra("transData")).getInt("amt"));
        ControlAppStandIn.answer(activity);
        assertEquals("29", new JSONObject(answers.get(0)).getJSONObject("transData").getString("amt"));

        recharge("12.3", "", "10", "银联卡");
        trans = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("银行卡收款", trans.getStringExtra("appName"));
        assertEquals("消费", trans.getStringExtra("bizName"));
        assertEquals(1230, new JSONObject(trans.getStringExtra("transData")).getInt("amt"));
    }

    @Test
    public void customPaymentPaysThroughCustomPayment() {
        SharedPrefs.putString(activity, "custom_payments", "储值券,代金券");
        recharge("20", "", "11", "代金券");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认已通过代金券收款￥20.0?", ((MessageDialog) dialog).contentView.getText().toString());
    }

    @Test
    public void otherPaymentsRechargeTheMemberWithTheGift() throws Exception {
        try (PosServerStandIn server = new PosServerStandIn()) {
            SharedPrefs.putString(activity, "server_url", server.url());
            recharge("30", "3", "12", "储值卡");
            Wait.until(() -> !answers.isEmpty());
            assertEquals(List.of("ok 43.0"), answers);
            assertEquals("储值卡", server.lastRequest.getString("paymentName"));
        }
    }
}
