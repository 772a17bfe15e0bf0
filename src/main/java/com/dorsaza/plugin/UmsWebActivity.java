package com.dorsaza.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorsaza.AppHelper;

import org.apache.cordova.CordovaActivity;

/**
 * The web checkout: a Cordova activity that loads the checkout page (res/xml/config.xml names
 * it and loads UPosPlugin on start). A transaction the page started answers here, and goes back
 * to the page through the plugin's last callback.
 */
public class UmsWebActivity extends CordovaActivity {
    public static UPosPlugin uposPlugIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CordovaActivity sets launchUrl from res/xml/config.xml.
        loadUrl(launchUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Without ctx no page call is waiting, and the result goes to Cordova as usual.
        if (requestCode == AppHelper.REQUEST_TRANS && UPosPlugin.ctx != null) {
            String result = intent == null ? null : intent.getStringExtra("result");
            // Only an OK result carrying a "result" extra is success; anything else reaches the
            // page as an error.
            if (resultCode == Activity.RESULT_OK && result != null) {
                UPosPlugin.ctx.success(result);
            } else {
                UPosPlugin.ctx.error("交易取消");
            }
            // Not handed to Cordova, so its plugins never see this request code.
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
