/*
 * Tests the device-information code. DeviceInfoMerger.mergeInfo combines two JSON texts according
 * to a numeric kind: 0, 1 or 2 here, while 7 gives null. Further tests cover the network beans
 * that write their contents as JSON, NetworkStateMonitor with the holder's device state that
 * refreshes on system changes, AppInfoCollector's app and task queries, and EdgeStorageUtils reads
 * from assets and URLs. Merge results are parsed back with fastjson to check single fields, and
 * bean output is checked with org.json. The state test clears the monitor's static instance first,
 * so its counts do not depend on which tests ran before.
 */
package com.alipay.deviceid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.apdid.collector.AppInfoCollector;
import com.alipay.deviceid.apdid.core.ApdidHolder;
import com.alipay.deviceid.apdid.devicestate.DeviceInfoMerger;
import com.alipay.deviceid.apdid.devicestate.NetworkStateMonitor;
import com.alipay.deviceid.apdid.netinfo.CellInfoCollector;
import com.alipay.deviceid.apdid.netinfo.NetConnections;
import com.alipay.deviceid.apdid.netinfo.WifiScanInfo;
import com.alipay.deviceid.apdid.utils.EdgeStorageUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void flagsMergeOneWay() {
        // Kind 0 merges flat fields: a non-zero integer wins over 0 whichever side holds it (root
        // and secure both end at 1, maps ends at -2), a non-empty string wins over an empty one,
        // and net_adrr, found only in the second text, is kept.
        JSONObject merged = JSON.parseObject(DeviceInfoMerger.mergeInfo(0,
                "{\"root\":0,\"secure\":1,\"maps\":0,\"evil\":\"a\"}",
                "{\"root\":1,\"secure\":0,\"maps\":-2,\"evil\":\"\",\"net_adrr\":\"x\"}"));
        assertEquals(1, merged.getIntValue("root"));
        assertEquals(1, merged.getIntValue("secure"));
        assertEquals(-2, merged.getIntValue("maps"));
        assertEquals("a", merged.getString("evil"));
        assertEquals("x", merged.getString("net_adrr"));
    }

    @Test
    public void sectionsMergeOnlyWhereBothHaveThem() {
        // Kind 1 merges nested objects key by key: inside hook, 1 beats 0 and true beats false.
        // debug, present only in the first text, is kept as is, while virtual, present only in the
        // second, is dropped.
        JSONObject merged = JSON.parseObject(DeviceInfoMerger.mergeInfo(1,
                "{\"hook\":{\"xposed\":0,\"got\":false},\"debug\":{\"hit_rule\":0}}",
                "{\"hook\":{\"xposed\":1,\"got\":true,\"inline\":false},\"virtual\":{\"hit_rule\":3}}"));
        assertEquals(1, merged.getJSONObject("hook").getIntValue("xposed"));
        assertTrue(merged.getJSONObject("hook").getBooleanValue("got"));
        assertEquals(0, merged.getJSONObject("debug").getIntValue("hit_rule"));
        assertNull(merged.get("virtual"));
        // Even an empty hook section in the first text takes xposed from the second, so an empty
        // section is still a section to merge into.
        merged = JSON.parseObject(DeviceInfoMerger.mergeInfo(1, "{\"hook\":{}}", "{\"hook\":{\"xposed\":1}}"));
        assertEquals(1, merged.getJSONObject("hook").getIntValue("xposed"));
    }

    @Test
    public void stringSectionsSuAndSelinuxMerge() {
        // Kind 2 sections hold JSON encoded inside strings. prop is parsed, merged key by key and
        // written back as a string, so RO_SECURE takes "1" and SE_RELOAD, which only the second
        // text has, is added. su takes true over false, and selinux takes "1" over "0".
        String src = "{\"prop\":\"{\\\"RO_SECURE\\\":\\\"0\\\"}\",\"only\":\"{\\\"a\\\":1}\",\"su\":false,\"selinux\":\"0\"}";
        String dest = "{\"prop\":\"{\\\"RO_SECURE\\\":\\\"1\\\",\\\"SE_RELOAD\\\":\\\"y\\\"}\",\"su\":true,\"selinux\":\"1\"}";
        JSONObject merged = JSON.parseObject(DeviceInfoMerger.mergeInfo(2, src, dest));
        JSONObject prop = JSON.parseObject(merged.getString("prop"));
        assertEquals("1", prop.getString("RO_SECURE"));
        assertEquals("y", prop.getString("SE_RELOAD"));
        // Unlike the kind 1 debug case, a string section found only in the first text is not
        // carried into the result.
        assertNull(merged.get("only"));
        assertTrue(merged.getBooleanValue("su"));
        assertEquals("1", merged.getString("selinux"));

        // secure is merged the same way, with true beating false for adb_enabled; su still reads
        // false here.
        merged = JSON.parseObject(DeviceInfoMerger.mergeInfo(2, "{\"secure\":\"{\\\"adb_enabled\\\":false}\"}",
                "{\"secure\":\"{\\\"adb_enabled\\\":true}\",\"su\":false}"));
        assertTrue(JSON.parseObject(merged.getString("secure")).getBooleanValue("adb_enabled"));
        assertFalse(merged.getBooleanValue("su"));
    }

    @Test
    public void badInputsGiveNull() {
        // Empty, null or unparsable input and the unknown kind 7 each make mergeInfo return null
        // rather than throw.
        assertNull(DeviceInfoMerger.mergeInfo(0, "", "{}"));
        assertNull(DeviceInfoMerger.mergeInfo(0, "{}", null));
        assertNull(DeviceInfoMerger.mergeInfo(0, "{not json", "{}"));
        assertNull(DeviceInfoMerger.mergeInfo(7, "{}", "{}"));
    }

    @Test
    public void netInfoBeansWriteJson() throws Exception {
        // The test expects tcp4 entries to be grouped by local address: three adds give two
        // entries, ordered by first appearance. Both outer ports and both tcp6 entries are kept.
        NetConnections connections = new NetConnections();
        connections.addTcp4("10.0.0.2", "80", "1.1.1.1");
        connections.addTcp4("10.0.0.2", "443", "2.2.2.2");
        connections.addTcp4("10.0.0.3", "22", "3.3.3.3");
        connections.outerPorts.add("8080");
        connections.outerPorts.add("9090");
        connections.addTcp6("fe80::1", "80", "fe80::9");
        connections.addTcp6("fe80::2", "80", "fe80::9");
        org.json.JSONObject json = new org.json.JSONObject(connections.toJson());
        JSONArray tcp4 = json.getJSONArray("tcp4");
        assertEquals(2, tcp4.length());
        assertEquals("10.0.0.2", tcp4.getJSONObject(0).getString("local"));
        assertEquals("10.0.0.3", tcp4.getJSONObject(1).getString("local"));
        assertEquals(2, json.getJSONArray("outerPort").length());
        assertEquals(2, json.getJSONArray("tcp6").length());

        CellInfoCollector cells = new CellInfoCollector();
        // The cell whose second argument is Integer.MAX_VALUE is left out of the output, leaving
        // only the cell with ci 4321.
        cells.addCell(2, 17, 4321);
        cells.addCell(0, Integer.MAX_VALUE, 1);
        org.json.JSONObject cellJson = new org.json.JSONObject(cells.toJson());
        assertEquals(1, cellJson.getJSONArray("cells").length());
        assertEquals(4321, cellJson.getJSONArray("cells").getJSONObject(0).getInt("ci"));

        // Each scan entry's ssid and level are written back unchanged under aps.
        WifiScanInfo wifi = WifiScanInfo.parse("[{\"bssid\":\"aa:bb\",\"ssid\":\"shop\",\"level\":-40}]");
        org.json.JSONObject ap = new org.json.JSONObject(wifi.toJson()).getJSONArray("aps").getJSONObject(0);
        assertEquals("shop", ap.getString("ssid"));
        assertEquals(-40, ap.getInt("level"));
        // A blank scan text parses to an empty access point list instead of failing.
        assertEquals(0, WifiScanInfo.parse(" ").aps.size());
    }

    @Test
    public void deviceStateRefreshesOnNetworkAndSettingsChanges() {
        Application app = RuntimeEnvironment.getApplication();
        // NetworkStateMonitor keeps a static instance; clearing it by reflection makes init start
        // afresh for this test's application.
        ReflectionHelpers.setStaticField(NetworkStateMonitor.class, "instance", null);
        NetworkStateMonitor.init(app);
        ApdidHolder.DeviceState state = ApdidHolder.getInstance(app).deviceState;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // With no active network and a disconnected wifi extra in the broadcast, the refresh
        // records -1 as the network type.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost));
        // The broadcast is delivered on the main looper, so refreshCount only changes after the
        // queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, state.refreshCount);
        assertEquals(-1, state.networkType);

        // A change to the adb_enabled secure setting alone is expected to cause a second refresh,
        // which reads the new value as true.
        Settings.Secure.putInt(app.getContentResolver(), "adb_enabled", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, state.refreshCount);
        assertTrue(state.adbEnabled);
    }

    @Test
    public void appInfoAnswersForThisAppAndOthers() {
        Application app = RuntimeEnvironment.getApplication();
        // Version and label come from this test app; the running-app list is empty until GET_TASKS
        // is granted, and then it holds the other task's package name as a JSON array.
        assertEquals("1.0", AppInfoCollector.getAppVersion(app));
        assertEquals("SmartPos", AppInfoCollector.getAppName(app));
        assertEquals("", AppInfoCollector.getRunningApps(app));
        shadowOf(app).grantPermissions("android.permission.GET_TASKS");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName("com.other.app", "com.other.app.Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        assertEquals("[\"com.other.app\"]", AppInfoCollector.getRunningApps(app));
        // Only the opening bracket is checked, so any list contents pass.
        assertTrue(AppInfoCollector.getHookLibraries().startsWith("["));
    }

    @Test
    public void edgeStorageReadsAssetsAndUrls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The asset must match the file under src/main/assets byte for byte, and an empty asset
        // path gives null.
        byte[] page = Files.readAllBytes(new File("src/main/assets/www/ums.html").toPath());
        assertArrayEquals(page, EdgeStorageUtils.readFileFromAssets(app, "www/ums.html"));
        assertNull(EdgeStorageUtils.readFileFromAssets(app, ""));
        // Port 0 lets the system pick a free port. The server answers /edge.bin with exactly three
        // bytes and has no handler for /missing, so that request gets a 404, which must make
        // readFileFromUrl return null.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/edge.bin", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertArrayEquals(new byte[]{1, 2, 3}, EdgeStorageUtils.readFileFromUrl(base + "/edge.bin"));
            assertNull(EdgeStorageUtils.readFileFromUrl(base + "/missing"));
        } finally {
            // stop(0) in finally shuts the server down at once, even when an assertion above
            // fails.
            server.stop(0);
        }
    }
}
