package com.dorsaza;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorsaza.anypay.service.IOnTransEndListener;

import org.json.JSONObject;

/**
 * Asks the terminal's control app (com.dorsaza.tss.mastercontrol) to run a transaction, print a
 * file, report base system info and open the cash box.
 */
public final class AppHelper {
    public static final String CONTROL_PACKAGE = "com.dorsaza.tss.mastercontrol";
    public static final String ACTION_TRANS = "com.dorsaza.transcontroller.trans";
    public static final Uri CONTROL_URI = Uri.parse("content://com.dorsaza.tss.mastercontrol.syscall");
    /** Transactions are started for result under this request code. */
    public static final int REQUEST_TRANS = 1000;

    static Intent transIntent(String appName, String bizName, JSONObject transData) {
        Intent intent = new Intent(ACTION_TRANS);
        intent.setPackage(CONTROL_PACKAGE);
        intent.putExtra("appName", appName);
        intent.putExtra("bizName", bizName);
        // transData travels as a JSON string extra.
        intent.putExtra("transData", transData.toString());
        return intent;
    }

    /** Starts the transaction; its result arrives in the activity's onActivityResult under 1000. */
    public static void callTrans(Activity activity, String appName, String bizName, JSONObject transData) {
        // The result reaches this activity's onActivityResult; UmsWebActivity handles request code
        // 1000 there.
        activity.startActivityForResult(transIntent(appName, bizName, transData), REQUEST_TRANS);
    }

    /** Starts the transaction and tells the listener its result when it ends. */
    public static void callTrans(Activity activity, String appName, String bizName, JSONObject transData,
                                 IOnTransEndListener listener) {
        // A headless fragment starts the transaction, so the result returns to the fragment rather
        // than to the host activity.
        TransFragment fragment = new TransFragment();
        fragment.request = transIntent(appName, bizName, transData);
        fragment.listener = listener;
        // The commit runs later, so onCreate, and with it the start of the transaction, follows
        // after this returns. commitAllowingStateLoss also lets it run after the activity has
        // saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, "trans").commitAllowingStateLoss();
    }

    public static void callPrint(Activity activity, String filePath) {
        Bundle extras = new Bundle();
        extras.putString("filePath", filePath);
        // filePath goes both as the call's argument and in the extras.
        activity.getContentResolver().call(CONTROL_URI, "CallPrint", filePath, extras);
    }

    public static String getBaseSysInfo(Activity activity) {
        Bundle answer = activity.getContentResolver().call(CONTROL_URI, "GetBaseSysInfo", null, null);
        // Null when the provider gives back no bundle.
        return answer == null ? null : answer.getString("result");
    }

    public static void callCashBox(Activity activity) {
        activity.getContentResolver().call(CONTROL_URI, "CallCashBox", null, null);
    }

    /** Starts the transaction for result on the caller's behalf and hands the result on. */
    public static final class TransFragment extends Fragment {
        Intent request;
        IOnTransEndListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system has no request, so the transaction is not started
            // a second time.
            if (request != null) {
                startActivityForResult(request, REQUEST_TRANS);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_TRANS && listener != null) {
                // The "result" extra, or null when the control app sent no data.
                listener.onTransEnd(resultCode, data == null ? null : data.getStringExtra("result"));
            }
            // Removed after any result, whatever its request code, so each fragment serves one
            // transaction.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
