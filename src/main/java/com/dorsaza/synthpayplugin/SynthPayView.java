package com.dorsaza.synthpayplugin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaza.synthpayplugin.res.SynthPayColor;
import com.dorsaza.synthpayplugin.util.DeviceUtil;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * The pay-entry screen's views, built in code: a header with the back view, the amount and the
 * cash view, and a three-column grid of pay tiles.
 */
public class SynthPayView {
    /**
     * All views are built in the constructor and never replaced, so the getters always return the
     * same objects.
     */
    private final LinearLayout rootView;
    private final TextView backView;
    private final TextView amountView;
    private final TextView cashView;
    private final GridView gridView;
    private String transData;

    public SynthPayView(Activity activity) {
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(SynthPayColor.HEADER_BG_COLOR);
        // 12 dp in pixels; at density 2 this is 24 px on every side.
        int pad = DeviceUtil.dp2px(activity, 12);
        header.setPadding(pad, pad, pad, pad);
        backView = headerText(activity, "返回");
        backView.setId(R.id.machinepay_tv_back);
        amountView = headerText(activity, "");
        amountView.setGravity(Gravity.CENTER);
        cashView = headerText(activity, "现金");
        cashView.setId(R.id.cashpay_tv_back);
        header.addView(backView);
        // Width 0 with weight 1 gives the amount all the room between back and cash, which keeps
        // those two at the edges.
        header.addView(amountView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(cashView);
        rootView.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gridView = new GridView(activity);
        gridView.setNumColumns(3);
        // Height 0 with weight 1 makes the grid fill whatever height the header leaves.
        rootView.addView(gridView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private static TextView headerText(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(SynthPayColor.HEADER_TEXT_COLOR);
        view.setTextSize(16);
        return view;
    }

    public View getRootView() {
        return rootView;
    }

    public View getBackView() {
        return backView;
    }

    public View getCashView() {
        return cashView;
    }

    public GridView getGridViewView() {
        return gridView;
    }

    public String getTransData() {
        return transData;
    }

    /** Keeps the transaction data and shows its amount (amt, in fen) in yuan. */
    public void setTransData(String transData) {
        this.transData = transData;
        String amount = getAmount();
        // amt is in fen, so "1234" shows as 12.34 and "5" as 0.05. toPlainString keeps exponent
        // notation out. An empty amount clears the text.
        amountView.setText(amount.isEmpty() ? "" : "金额: ￥" + new BigDecimal(amount).movePointLeft(2).toPlainString());
    }

    /** The amt of the transaction data, in fen; empty when there is none or it is no number. */
    public String getAmount() {
        try {
            // getString also accepts a JSON number here, returning it as text.
            String amt = new JSONObject(transData).getString("amt");
            // The value is parsed only to check it. A decimal or a value too large for a long
            // throws and gives "".
            Long.parseLong(amt);
            return amt;
        } catch (Exception e) {
            return "";
        }
    }

    /** The view uses no key of its own, so back always goes to the activity. */
    public boolean onKeyBack() {
        return false;
    }
}
