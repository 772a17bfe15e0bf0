/*
 * Handles the confirm click of the recharge screen. It copies the amount, the selected payment and
 * an optional gift from the fragment's adapter into the fragment, validates them, and starts the
 * flow that matches the payment. Cash asks for confirmation in a dialog, three payment codes open
 * ScanActivity, two payments named by string call an external transaction through AppHelper,
 * custom payments go to CustomPayment, and all others recharge directly through MemberService.
 * storeAmount and payment are overwritten on every click before any check, so they hold the latest
 * values even when a check then refuses the click.
 */
package app.pos.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.checkout.PayConfirmClick;
import app.device2.ActivityNavigator;
import app.listener.MessageDialog;
import app.log.AppLogger;
import app.member.MemberService;
import app.pay.CustomPayment;
import pay.type.SystemUtils;
import ui.ToastUtil;

import com.ftrend.db.entity.Payment;
import com.ftrend2.activity.ScanActivity;
import com.dorsaza.AppHelper;
import com.dorsaza.anypay.service.IOnTransEndListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面点击事件
 */
public final class RechargeClickListener implements View.OnClickListener {
    public final RechargeFragment fragment;

    public RechargeClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //获取充值金额
        fragment.storeAmount = fragment.adapter.getRechargeAmount();
        //选择支付方式
        if (fragment.adapter.paymentMode && fragment.adapter.payments != null && !fragment.adapter.payments.isEmpty()) {
            //选择支付方式
            fragment.payment = fragment.adapter.payments.get(fragment.adapter.paymentIndex);
        } else {
            fragment.payment = null;
        }
        //自定义赠送金额
        if (fragment.adapter.paymentMode && fragment.adapter.payments != null && !fragment.adapter.payments.isEmpty() && fragment.adapter.customGift) {
            //获取输入的赠送金额
            String giftValue = fragment.adapter.giftInput.getText().toString();
            // An empty gift input counts as no gift, and one that is no number is refused. The gift
            // is also zero whenever payment-mode selection is off or there are no payments.
            if (!TextUtils.isEmpty(giftValue)) {
                try {
                    // On a parse error the click returns early, and giftAmount keeps whatever
                    // value it held before.
                    fragment.giftAmount = Double.parseDouble(giftValue);
                } catch (NumberFormatException e) {
                    ToastUtil.showToastOnMainThread("赠送金额格式不正确");
                    return;
                }
            } else {
                fragment.giftAmount = 0;
            }
        } else {
            fragment.giftAmount = 0;
        }
        // Only an exact zero is rejected here; the upper limit and a chosen payment are checked
        // next. The checks return before any payment flow starts.
        if (fragment.storeAmount == 0) {
            ToastUtil.showToastOnMainThread("充值金额不能为0");
            return;
        }
        if (fragment.storeAmount > 99999) {
            ToastUtil.showToastOnMainThread("充值金额不能超过99999");
            return;
        }
        if (fragment.payment == null) {
            ToastUtil.showToastOnMainThread("请选择支付方式");
            return;
        }
        //按支付方式处理充值
        FragmentActivity activity = fragment.getActivity();
        Payment payment = fragment.payment;
        AppLogger.i("充值金额：" + fragment.storeAmount + ",自定义赠送金额：" + fragment.giftAmount);
        AppLogger.i("选择的支付方式：" + payment.getPayment_name());
        String paymentCode = payment.getPayment_code();
        // Payments are matched by code first (cash, then three scan codes) and only then by name,
        // so a code match wins over any name.
        if (SystemUtils.isCash(paymentCode)) {
            //现金需确认收款
            MessageDialog dialog = new MessageDialog(activity);
            dialog.show();
            dialog.setContent("确认收到现金并完成充值?");
            // No money is taken here: PayConfirmClick receives the gift, amount, member and
            // callback, and runs when the dialog is confirmed.
            dialog.setOnConfirmListener(new PayConfirmClick(dialog, payment, fragment.member, fragment.giftAmount, fragment.storeAmount, fragment.rechargeCallback, activity));
        } else if (SystemUtils.isHzf(paymentCode)) {
            // The scan flows pass only a type tag and the amount as text, so 50.0 becomes "50.0".
            // The gift amount is not passed on.
            Bundle bundle = new Bundle();
            bundle.putString("type", "store_hzf");
            bundle.putString("amount", "" + fragment.storeAmount);
            ActivityNavigator.startActivityFromTop(bundle, ScanActivity.class);
        } else if (SystemUtils.isWechat(paymentCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "store_wx");
            bundle.putString("amount", "" + fragment.storeAmount);
            ActivityNavigator.startActivityFromTop(bundle, ScanActivity.class);
        } else if (SystemUtils.isAlipay(paymentCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "store_zfb");
            bundle.putString("amount", "" + fragment.storeAmount);
            ActivityNavigator.startActivityFromTop(bundle, ScanActivity.class);
        } else {
            boolean cloudQuickPass = "云闪付".equals(payment.getPayment_name());
            IOnTransEndListener listener = fragment.transEndListener;
            if (cloudQuickPass) {
                JSONObject object;
                try {
                    object = new JSONObject();
                    //金额单位为分
                    object.put("amt", (int) Math.round(fragment.storeAmount * 100.0));
                } catch (JSONException e) {
                    AppLogger.e("json fail", e);
                    // A JSON failure is only logged, and the click ends without any message on
                    // screen.
                    return;
                }
                AppHelper.callTrans(activity, "POS 通", "扫一扫", object, listener);
            } else if ("银联卡".equals(payment.getPayment_name())) {
                JSONObject object;
                try {
                    object = new JSONObject();
                    //金额单位为分
                    object.put("amt", (int) Math.round(100.0 * fragment.storeAmount));
                } catch (JSONException e) {
                    AppLogger.e("json fail", e);
                    return;
                }
                AppLogger.d("amt:" + fragment.storeAmount);
                AppHelper.callTrans(activity, "银行卡收款", "消费", object, listener);
            } else if (SystemUtils.isCustomPay(payment.getPayment_name())) {
                // CustomPayment receives the amount as text and the payment name; neither the gift
                // nor the member is passed.
                new CustomPayment(activity).pay(String.valueOf(fragment.storeAmount), payment.getPayment_name());
            } else {
                // All remaining payments recharge at once with the gift, amount, member, payment
                // and callback. The last argument is an empty string.
                MemberService.recharge(fragment.giftAmount, fragment.storeAmount, activity, fragment.member, payment, fragment.rechargeCallback, "");
            }
        }
    }

}
