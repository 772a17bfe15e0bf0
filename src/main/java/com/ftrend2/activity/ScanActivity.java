package com.ftrend2.activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Scans the customer's payment code for a member recharge: "type" names the payment (store_hzf,
 * store_wx, store_zfb) and "amount" the amount.
 */
public class ScanActivity extends BaseActivity {
    public String type;
    public String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        amount = getIntent().getStringExtra("amount");
        TextView prompt = new TextView(this);
        prompt.setText("请扫描付款码 ￥" + amount);
        setContentView(prompt);
    }
}
