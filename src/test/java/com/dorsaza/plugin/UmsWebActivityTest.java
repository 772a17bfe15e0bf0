/*
 * Robolectric tests for UmsWebActivity, which hosts a Cordova web view and exposes UPosPlugin to
 * its page. Setup registers ControlAppStandIn, clears the static plugin, starts the activity and
 * takes the web view's native-to-JS message queue; exec then calls the plugin as the page's bridge
 * would and pops the encoded reply. Tests cover the loaded page and its cordova.js, a transaction
 * handed to another activity and returned to the page, the print, info and cash-box calls, and the
 * failure replies.
 */
package com.dorsaza.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import androidx.webkit.WebViewAssetLoader;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.NativeToJsMessageQueue;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import standin.ControlAppStandIn;

@RunWith(RobolectricTestRunner.class)
public class UmsWebActivityTest {
    UmsWebActivity activity;
    CordovaWebView webView;
    NativeToJsMessageQueue queue;

    @Before
    public void open() {
        ControlAppStandIn.register();
        // uposPlugIn is static, so it is nulled first; the assert after setup then proves this
        // activity created a new plugin.
        UmsWebActivity.uposPlugIn = null;
        activity = Robolectric.buildActivity(UmsWebActivity.class).setup().get();
        assertNotNull(UmsWebActivity.uposPlugIn);
        webView = UmsWebActivity.uposPlugIn.webView;
        queue = ReflectionHelpers.getField(webView, "nativeToJsMessageQueue");
        // Bridge mode 0 is chosen so that replies can be taken off the queue with popAndEncode.
        queue.setBridgeMode(0);
    }

    /** Calls the plugin the way the page's bridge does; returns what goes back to the page. */
    String exec(String action, String rawArgs) {
        // The callback id is always cb, which is the id the tests search for inside the encoded
        // replies.
        webView.getPluginManager().exec("UPosPlugin", action, "cb", rawArgs);
        // popAndEncode returns null when nothing is queued, which is how the tests see that an
        // action answered nothing straight away.
        return queue.popAndEncode(false);
    }

    @Test
    public void checkoutPageLoadsWithThePlugin() throws Exception {
        android.webkit.WebView view = (android.webkit.WebView) webView.getView();
        // The page comes from a localhost https URL that the client's WebViewAssetLoader serves;
        // fetching cordova.js through that loader checks that the expected build label is bundled.
        assertEquals("https://localhost/ums.html", shadowOf(view).getLastLoadedUrl());
        WebViewAssetLoader loader = ReflectionHelpers.getField(shadowOf(view).getWebViewClient(), "assetLoader");
        WebResourceResponse script = loader.shouldInterceptRequest(Uri.parse("https://localhost/cordova.js"));
        assertTrue(new String(script.getData().readAllBytes(), "UTF-8").contains("PLATFORM_VERSION_BUILD_LABEL = '10.1.1'"));
    }

    @Test
    public void transactionResultReachesThePage() throws Exception {
        // CallTrans queues no reply at once; it starts an activity for result with AppName passed
        // on as appName.
        assertNull(exec("CallTrans", "[{\"AppName\":\"银行卡收款\",\"BizName\":\"消费\",\"TransData\":{\"amt\":100}}]"));
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("银行卡收款", request.getStringExtra("appName"));
        // Only once the result arrives does a success message for cb reach the page; the JSON
        // after " s" is the result, and its transData carries amt back as the string 100.
        ControlAppStandIn.answer(activity);
        String page = queue.popAndEncode(false);
        assertTrue(page, page.contains(" S01 cb s"));
        JSONObject result = new JSONObject(page.substring(page.indexOf(" s") + 2));
        assertEquals("100", result.getJSONObject("transData").getString("amt"));
    }

    @Test
    public void printInfoAndCashBoxReachTheControlApp() throws Exception {
        // CallPrint receives the path of a real temporary file, and the recorded call shows that
        // same path.
        File receipt = File.createTempFile("receipt", ".bmp");
        assertNull(exec("CallPrint", "[{\"FilePath\":\"" + receipt.getPath() + "\"}]"));
        String info = exec("GetBaseSysInfo", "[{}]");
        assertTrue(info, info.contains(" S01 cb s{\"model\""));
        assertNull(exec("CallCashBox", "[{}]"));
        // The calls reach ControlAppStandIn in the order made, and only the print call carries an
        // argument.
        assertEquals(List.of("CallPrint " + receipt.getPath(), "GetBaseSysInfo", "CallCashBox"), ControlAppStandIn.calls);
    }

    @Test
    public void unknownActionsMissingArgumentsAndKeysAreRefused() {
        // An unknown action and an empty argument array each give an F09 reply with a fixed
        // message, a missing FilePath gives F08, and none of these reach ControlAppStandIn.
        assertTrue(exec("Refund", "[{}]").endsWith(" F09 cb s不支持的调用功能"));
        assertTrue(exec("GetBaseSysInfo", "[]").endsWith(" F09 cb s需要传入至少1个参数!"));
        String missing = exec("CallPrint", "[{}]");
        assertTrue(missing, missing.contains(" F08 cb "));
        assertTrue(ControlAppStandIn.calls.isEmpty());
    }
}
