/*
 * Exposes a Cordova JS bridge whose execute dispatches an action name and the first JSON argument
 * to AppHelper calls for transactions, printing, system info and the cash box. The constructor
 * registers each instance in a static field of UmsWebActivity. Each call stores its
 * CallbackContext in the static ctx, so ctx holds the callback of the most recent execute call.
 */
package com.dorsaza.plugin;

import android.app.Activity;

import com.dorsaza.AppHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统一收款台  Cordova JS接口
 * @see UmsWebActivity
 *
 */
public class UPosPlugin extends CordovaPlugin {
	public UPosPlugin() {
		UmsWebActivity.uposPlugIn = this;
	}
	private static final String TAG = "UPosPlugin";
    public static CallbackContext ctx;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        JSONObject reqJsonObj;

        try {
            // This is stored before the argument checks, so even a rejected call replaces the
            // previous callback.
            ctx = callbackContext;
            if (args.length() < 1) {
                callbackContext.error("需要传入至少1个参数!");
                return false;
            }

            reqJsonObj = args.getJSONObject(0);
            // Only GetBaseSysInfo answers through the callback here; the other handled actions
            // return true without calling success.
            if ("CallTrans".equals(action)) {

                String appName = reqJsonObj.getString("AppName");
                String bizName = reqJsonObj.getString("BizName");
                final JSONObject transData = reqJsonObj.getJSONObject("TransData");

                final Activity activity = this.cordova.getActivity();
                AppHelper.callTrans(activity, appName, bizName, transData);
                return true;

            } else if ("CallPrint".equals(action)) {

                String filePath = reqJsonObj.getString("FilePath");
                AppHelper.callPrint(cordova.getActivity(), filePath);
                return true;

            } else if ("GetBaseSysInfo".equals(action)) {

                callbackContext.success(AppHelper.getBaseSysInfo(cordova.getActivity()));
                return true;

            } else if ("CallCashBox".equals(action)) {

                AppHelper.callCashBox(cordova.getActivity());
                return true;

            } else {
                callbackContext.error("不支持的调用功能");
                return false;
            }
        } catch (Throwable t) {
            // Any exception, such as the JSONException from a missing AppName key, propagates out
            // unchanged instead of becoming an error callback.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
