package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal's control app (package com.dorsaza.tss.mastercontrol), a host
 * program that can't be had here. Its provider serves the pay-style rows a test gives it and
 * answers the system calls (base info, print, cash box); its transaction and cash-pay screens
 * answer from the request's amount. register() makes them known to Robolectric's host.
 */
public final class ControlAppStandIn extends ContentProvider {
    public static final String PACKAGE = "com.dorsaza.tss.mastercontrol";
    public static final String[] COLUMNS = {"image", "name", "appName", "transId"};
    public static final List<Object[]> rows = new ArrayList<>();
    public static final List<String> calls = new ArrayList<>();

    public static void register() {
        rows.clear();
        calls.clear();
        Robolectric.setupContentProvider(ControlAppStandIn.class, "com.dorsaza.tss.mastercontrol.paystylelist");
        Robolectric.setupContentProvider(ControlAppStandIn.class, "com.dorsaza.tss.mastercontrol.syscall");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        addActivity(pm, TransActivity.class, "com.dorsaza.transcontroller.trans");
        addActivity(pm, CashPayActivity.class, "com.dorsaza.transcontroller.cashpay");
    }

    static void addActivity(ShadowPackageManager pm, Class<?> type, String action) {
        ComponentName component = new ComponentName(PACKAGE, type.getName());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Runs the screen the caller last started for result and hands its result back. */
    public static Intent answer(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Class<? extends Activity> type = "com.dorsaza.transcontroller.cashpay".equals(started.intent.getAction())
                ? CashPayActivity.class : TransActivity.class;
        Activity host = Robolectric.buildActivity(type, new Intent(started.intent)).setup().get();
        Intent result = shadowOf(host).getResultIntent();
        shadowOf(caller).receiveResult(started.intent, shadowOf(host).getResultCode(), result);
        return result;
    }

    static String resultJson(String appName, String transId, String amount) throws JSONException {
        // The reference is worked out from the request, so each request has its own.
        String refNo = Long.toString((appName + transId + amount).hashCode() & 0xffffffffL);
        JSONObject transData = new JSONObject().put("resCode", "00").put("resDesc", "交易成功").put("amt", amount)
                .put("refNo", refNo);
        return new JSONObject().put("appName", appName).put("transId", transId).put("resultCode", "0")
                .put("resultMsg", "交易成功").put("transData", transData).toString();
    }

    /** The transaction screen: pays the request's amt under its appName and bizName. */
    public static class TransActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent request = getIntent();
            try {
                String amt = new JSONObject(request.getStringExtra("transData")).optString("amt");
                setResult(RESULT_OK, new Intent().putExtra("result",
                        resultJson(request.getStringExtra("appName"), request.getStringExtra("bizName"), amt)));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    /** The cash-pay screen: takes the request's amount in cash. */
    public static class CashPayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                setResult(RESULT_OK, new Intent().putExtra("result",
                        resultJson("现金", "cash", getIntent().getStringExtra("amount"))));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        calls.add(arg == null ? method : method + " " + arg);
        Bundle answer = new Bundle();
        try {
            switch (method) {
                case "GetBaseSysInfo":
                    answer.putString("result", new JSONObject().put("model", Build.MODEL)
                            .put("sdk", Build.VERSION.SDK_INT).put("package", getCallingPackage()).toString());
                    break;
                case "CallPrint":
                    answer.putString("result", arg != null && new File(arg).isFile() ? "00" : "FF");
                    break;
                case "CallCashBox":
                    answer.putString("result", "00");
                    break;
                default:
                    return null;
            }
        } catch (JSONException e) {
            return null;
        }
        return answer;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
