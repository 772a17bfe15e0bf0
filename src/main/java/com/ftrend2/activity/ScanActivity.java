package com.ftrend2.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.AppLogger;
import app.pos.ui.RechargeFragment;
import app.serviceconn.ServiceBinder;
import ui.ToastUtil;

/**
 * Scans the customer's payment code for a member recharge: "type" names the payment (store_hzf,
 * store_wx, store_zfb) and "amount" the amount. The code comes from the code-reader service; with
 * one read, the recharge screen's transaction ends well under it as the reference.
 */
public class ScanActivity extends BaseActivity {
    public String type;
    public String amount;
    public final ServiceBinder binder = new ServiceBinder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be absent. The prompt then reads "null".
        type = getIntent().getStringExtra("type");
        amount = getIntent().getStringExtra("amount");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(this);
        prompt.setText("请扫描付款码 ￥" + amount);
        root.addView(prompt);
        Button scan = new Button(this);
        scan.setText("扫码");
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readCode();
            }
        });
        root.addView(scan);
        setContentView(root);
        // Binds in onCreate so the service has time to connect before the first scan tap.
        // onDestroy undoes this.
        binder.bind(this);
    }

    /** Reads the payment code; without the service or a code, says so and stays. */
    void readCode() {
        // service is static and stays null until the binding connects.
        if (ServiceBinder.service == null) {
            ToastUtil.showToastOnMainThread("扫码服务未连接");
            return;
        }
        String code = null;
        try {
            code = ServiceBinder.service.getOutdata();
        } catch (RemoteException e) {
            AppLogger.e("read code", e);
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastOnMainThread("未读取到付款码");
            return;
        }
        // Hands the code to the recharge screen as a paid result, then closes. Each successful
        // read ends one transaction.
        RechargeFragment.activeTransEndListener.onTransEnd(RESULT_OK, RechargeFragment.paidResult(code));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy.
        unbindService(binder);
        super.onDestroy();
    }
}
