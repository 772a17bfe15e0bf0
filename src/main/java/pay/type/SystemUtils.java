/*
 * Matches payment codes against four fixed two-digit constants, each check false for null. It also
 * tests a name against the comma-separated custom_payments setting, which is read fresh on every
 * call.
 */
package pay.type;

import android.text.TextUtils;

import java.util.Arrays;

import app.device2.AppContext;
import app.device2.SharedPrefs;

/**
 * The payment codes the program knows, and the store's custom payments: their names are the
 * comma-separated "custom_payments" setting.
 */
public final class SystemUtils {
    public static final String CODE_CASH = "01";
    public static final String CODE_HZF = "02";
    public static final String CODE_WECHAT = "03";
    public static final String CODE_ALIPAY = "04";

    public static boolean isCash(String code) {
        return CODE_CASH.equals(code);
    }

    public static boolean isHzf(String code) {
        return CODE_HZF.equals(code);
    }

    public static boolean isWechat(String code) {
        return CODE_WECHAT.equals(code);
    }

    public static boolean isAlipay(String code) {
        return CODE_ALIPAY.equals(code);
    }

    public static boolean isCustomPay(String name) {
        String custom = SharedPrefs.getString(AppContext.getContext(), "custom_payments");
        // An empty or null name is never custom; the setting is split at commas without trimming,
        // so with "Card, Voucher" only "Card" and " Voucher" match.
        return !TextUtils.isEmpty(name) && Arrays.asList(custom.split(",")).contains(name);
    }
}
