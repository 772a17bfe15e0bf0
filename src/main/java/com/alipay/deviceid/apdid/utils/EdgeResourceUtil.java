/*
 * Gates and drives updates of edge resources using JSON switches held in IoTConfig. loadSwitches
 * parses the main switch once per process, seeding defaults for a missing main switch, gray switch
 * or settings. It caches whether the feature is on and a numeric level that is passed to every
 * ScpFrameworkEvents call. fetchResourceUpdates gathers the "pull" lists from the main and gray
 * switches, asks the framework for local resource info, caches it and copies it into the caller's
 * object. applyResourceUpdates relies on that cache, so it must run after a fetch: it compares
 * each cached resource with server info and downloads and installs the changed ones.
 * queryAppProperty reads one content key from an installed resource and reports each outcome to
 * ContentSecurityMonitor.
 */
package com.alipay.deviceid.apdid.utils;

import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.scp.ScpFrameworkEvents;
import com.alipay.deviceid.apdid.scp.ScpFrameworkResult;
import com.alipay.deviceid.edge.contentsecurity.monitor.ContentSecurityMonitor;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 管理资源文件升级
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public final class EdgeResourceUtil {
    /**
     * Level forwarded to each framework call; replaced by the parsed "main" value in loadSwitches
     * and fetchResourceUpdates, so 200 applies only until one of them parses.
     */
    private static int mainSwitchLevel = 200;

    /**
     * Set only after a full successful parse, so a failure makes the next isEnabled or
     * queryAppProperty call rerun the whole load, including the default seeding.
     */
    private static boolean switchLoaded = false;
    private static boolean mainSwitchOn = false;

    /**
     * Written by fetchResourceUpdates and read by applyResourceUpdates; a check that returns null
     * resets it to null, which turns the next apply into a no-op.
     */
    private static JSONObject localResInfo = null;


    /**
     * 检查资源开关
     */
    public static boolean isEnabled() {
        loadSwitches();
        return mainSwitchOn;
    }

    private static void loadSwitches() {
        if (switchLoaded == true) {
            return;
        }

        // A blank stored switch is replaced by the content-check default, which is also saved so
        // later direct reads such as fetchResourceUpdates see it.
        String mainSwitchString = IoTConfig.getInstance().getResourceManagerSwitch();
        if (StringTool.isBlank(mainSwitchString)) {
            Logger.i("====main switch is not exist, set default one===");
            mainSwitchString = IoTConfig.getContentCheckConfig("iot_resource_manager_switch");
            IoTConfig.getInstance().setConfig("iot_resource_manager_switch", mainSwitchString);
        }

        // The gray switch is only seeded here; it is parsed in fetchResourceUpdates.
        String graySwi = IoTConfig.getInstance().getResourceManagerGraySwitch();
        if (StringTool.isBlank(graySwi)) {
            Logger.i("====gray switch is not exist, set default one====");
            String defaultGraySwi = IoTConfig.getContentCheckConfig("iot_resource_manager_gray_switch");
            IoTConfig.getInstance().setConfig("iot_resource_manager_gray_switch", defaultGraySwi);
        }

        // A zero from either setting is treated as missing, and the default settings are then
        // saved through saveLocalConfig.
        int freq = IoTConfig.getInstance().getResourceManagerConfigInt("resourcemanager_freq");
        int expire = IoTConfig.getInstance().getResourceManagerConfigInt("resourcemanager_expire");
        if (freq == 0  || expire == 0) {
            Logger.i("====setting is not exist, set default one====");
            String defaultSettings = IoTConfig.getContentCheckConfig("iot_resource_manager_setting");
            IoTConfig.saveLocalConfig("iot_resource_manager_setting", defaultSettings);
        }

        try {
            JSONObject obj = new JSONObject(mainSwitchString);
            Logger.i("EdgeResourceManager", "====mainSwitch json: " + mainSwitchString.toString());
            // Any "main" other than "0" turns the feature on, e.g. "1" gives on with level 1; a
            // non-numeric value such as "on" sets mainSwitchOn true but throws at the parse below,
            // leaving switchLoaded false.
            if (obj.has("main") && !(obj.getString("main").equals("0"))) {
                mainSwitchOn = true;
            } else {
                mainSwitchOn = false;
            }
            mainSwitchLevel = Integer.parseInt((String)obj.getString("main"));
            switchLoaded = true;
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager get switch main exception. e=" + e);
        }
    }

    /**
     *
     * 获取资源更新数据：{"app":{"type":{"full":{"ts":"xxx"}}}}
     */
    public static void fetchResourceUpdates(JSONObject localInfo) {
        // Reads the switches directly instead of through loadSwitches, so mainSwitchOn and
        // switchLoaded neither gate nor change this path.
        String rawSwitch = IoTConfig.getInstance().getResourceManagerSwitch();
        String graySwi = IoTConfig.getInstance().getResourceManagerGraySwitch();
        try {
            JSONObject resourceSwitch = new JSONObject(rawSwitch);
            if (!resourceSwitch.has("main") || resourceSwitch.getString("main").equals("0")) {
                return;
            }
            mainSwitchLevel = Integer.parseInt((String)resourceSwitch.getString("main"));
            JSONObject gSwitchData = null;
            // A null gray switch throws here and ends the method through the outer catch.
            if (!graySwi.isEmpty()) {
                try {
                    gSwitchData = new JSONObject(graySwi);
                } catch (Exception e) {
                    Logger.e("EdgeResourceManager", "edge resource manager parse gray switch exception. e=" + e);
                    // An unreadable gray switch is ignored, and the main switch's pull list is
                    // still used.
                    gSwitchData = null;
                }
            }

            // Main first, then gray; because fillCheckList uses put, an app listed in both keeps
            // the gray list.
            JSONObject checkList = new JSONObject();
            fillCheckList(checkList, resourceSwitch);
            fillCheckList(checkList, gSwitchData);

            if (checkList.length() == 0) {
                Logger.e("EdgeResourceManager", "edge resource manager get empty checklist");
                return;
            }
            Logger.i("EdgeResourceManager", "edge resource manager try check resource update: " + checkList.toString());
            localResInfo = ScpFrameworkEvents.checkResourceUpdate(checkList.toString(), mainSwitchLevel);
            if (localResInfo == null) {
                Logger.e("EdgeResourceManager", "edge resource manager check local resource info failed");
                return;
            }

            // org.json returns null names for an empty object, so an empty result stops here.
            JSONArray apps = localResInfo.names();
            if (apps == null) {
                Logger.e("EdgeResourceManager", "edge resource manager check local resource info null");
                return;
            }
            for (int i = 0; i < apps.length(); ++i) {
                String app = apps.getString(i);
                // Copies each app entry into the caller's object, replacing existing keys; a null
                // localInfo throws and is caught below, but the cache stays set.
                localInfo.put(app, localResInfo.getJSONObject(app));
            }

        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager check resource update exception. e=" + e);
            return;
        }
    }

    /**
     * 升级资源
     *
     * 期望格式：
     * {"app":{"type":{"full":{ts,url,salt,option}}}}
     */
    public static void applyResourceUpdates(JSONObject serverInfo) {
        // Runs only after a fetch has left a non-null cache.
        if (localResInfo == null) {
            return;
        }
        Logger.d("EdgeResourceManager", "edge resource manager local res info: " + localResInfo.toString());
        // serverInfo has to be non-null; it is dereferenced here, outside the try.
        Logger.d("EdgeResourceManager", "edge resource manager server res info: " + serverInfo.toString());

        JSONArray apps = localResInfo.names();
        try {
            for (int i = 0; i < apps.length(); ++i) {
                String app = apps.getString(i);
                Logger.d("EdgeResourceManager", "edge resource manager try update " + app);
                // updateAppResource catches its own errors, so one failing app does not stop the
                // ones after it.
                updateAppResource(app, localResInfo, serverInfo);
            }
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager update exception, e=" + e);
        }
    }

    /**
     * 查询APP的资源数据
     *
     * @param app 应用
     * @param type 资源类型
     * @param content 要读取的内容键
     * @return 目标数据
     */
    public static String queryAppProperty(String app, String type, String content) {
        // When the switch is off, the method returns "" before the try, so no monitor event is
        // logged.
        loadSwitches();
        if(mainSwitchOn == false){
            return "";
        }
        // error and ts are what the finally block reports; ts stays "" unless the result carries a
        // "version".
        int error = 0;
        String ts = "";
        try {
            String data = null;
            JSONObject req = new JSONObject();
            req.put("app", app);
            req.put("type", type);
            // The request names only app and type; the content key is picked later from the
            // returned external payload.
            ScpFrameworkResult queryResult = ScpFrameworkEvents.sendScpEvent("f75c70939984b339", req.toString(), null, mainSwitchLevel);
            if (queryResult == null) {
                error = -2146696192;
                Logger.e("EdgeResourceManager", "query app:" + app + " is null");
                return "";
            } else if (queryResult.error != 0) {
                error = queryResult.error;
                Logger.e("EdgeResourceManager", "query app:" + app + ", result.error:" + queryResult.error);
                return "";
            } else if (StringTool.isBlank(queryResult.properties)) {
                error = -2146695675;
                Logger.e("EdgeResourceManager", "query app:" + app + ", properties is null");
                return "";
            }
            JSONObject prop = new JSONObject(queryResult.properties);
            if (prop.has("version")) {
                ts = prop.getString("version");
            }
            int ret = 0;
            // A missing "result" counts as success (0).
            if (prop.has("result")) {
                ret = prop.getInt("result");
            }
            if (ret != 0) {
                error = ret;
                Logger.e("EdgeResourceManager", "query app:" + app + ", prop.result:" + ret);
                return "";
            } else if (queryResult.external == null) {
                error = -2146696193;
                Logger.e("EdgeResourceManager", "query app:" + app + ", external is null");
                return "";
            }
            // The external bytes are decoded with the default charset and read as a JSON object
            // keyed by content, e.g. {"rules":"x"} with content "rules" returns "x".
            data = new String(queryResult.external);
            JSONObject dataObj = new JSONObject(data);
            if (dataObj.has(content) == false) {
                error = -2146696194;
                Logger.e("EdgeResourceManager", "content not contain:" + content);
                return "";
            }
            data = dataObj.getString(content);
            Logger.d("EdgeResourceManager", content + " -> new error:" + queryResult.error + ", prop:" + queryResult.properties + ", data:" + data);
            error = 0;
            return data;
        } catch (Exception e) {
            // Any exception, such as malformed JSON in properties or external, is reported with
            // this code.
            error = -2146696191;
            Logger.e("EdgeResourceManager", e);
            return "";
        } finally {
            // Runs on every return inside the try, so each query past the switch check logs
            // exactly one event with its final code (0 on success).
            ContentSecurityMonitor.logEvent(error, ts, "query", content);
        }
    }

    /**
     * Expects data shaped like {"pull":{"app":[...]}} and copies each app's array into result;
     * null data or a missing "pull" adds nothing, and entries added before an exception are kept.
     */
    private static void fillCheckList(JSONObject result, JSONObject data) {
        if (data == null || !data.has("pull")) {
            return;
        }

        try {
            JSONObject pull = data.getJSONObject("pull");
            JSONArray apps = pull.names();
            for (int i = 0; i < apps.length(); ++i) {
                String app = apps.getString(i);
                result.put(app, pull.getJSONArray(app));
            }
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager fill check list exception. e=" + e);
        }
    }

    /**
     * For each type found in both local and server info, compares the "full" timestamps and
     * updates only when the server ts is neither "0" nor equal to the local one, e.g. local "100"
     * and server "120" downloads, while server "0" or "100" skips; url, salt and option are
     * required and must be non-empty.
     */
    private static void updateAppResource(String app, JSONObject localInfo, JSONObject serverInfo) {
        try {
            if (serverInfo.has(app) == false) {
                Logger.e("EdgeResourceManager", "edge resource manager update failed, not found: " + app + " in server info" );
                return;
            }
            JSONObject localAppRes = localInfo.getJSONObject(app);
            JSONObject serverAppRes = serverInfo.getJSONObject(app);
            JSONArray types = localAppRes.names();
            for (int i = 0; i < types.length(); ++i) {
                String type = types.getString(i);
                // Types missing from the server info are skipped without logging.
                if (serverAppRes.has(type) != true) {
                    continue;
                }
                Logger.d("EdgeResourceManager", "edge resource manager try update " + type);

                try {
                    if (serverAppRes.has(type) == false) {
                        Logger.e("EdgeResourceManager", "edge resource manager update failed, not found: " + type + " in server app info");
                        continue;
                    }
                    JSONObject localTypeRes = localAppRes.getJSONObject(type);
                    JSONObject serverTypeRes = serverAppRes.getJSONObject(type);
                    if (!localTypeRes.has("full") || !serverTypeRes.has("full")) {
                        Logger.e("EdgeResourceManager", "edge resource manager update failed, not found full");
                        continue;
                    }
                    JSONObject localFull = localTypeRes.getJSONObject("full");
                    JSONObject serverFull = serverTypeRes.getJSONObject("full");
                    if (localFull.has("ts") == false || serverFull.has("ts") == false) {
                        Logger.e("EdgeResourceManager", "edge resource manager update failed, not found ts");
                        continue;
                    }
                    String localTs = localFull.getString("ts");
                    String serverTs = serverFull.getString("ts");
                    if ((serverTs.equals("0") == false) && (serverTs.equals(localTs) == false)) {
                        Logger.i("EdgeResourceManager", "edge resource manager try update app[" +
                                app + "], type[" + type + "], from local[" + localTs + "] to server[" + serverTs + "]");
                        if (serverFull.has("url") && (serverFull.has("salt") && serverFull.has("option"))) {
                            String url = serverFull.getString("url");
                            String salt = serverFull.getString("salt");
                            String md5 = serverFull.getString("option");
                            if (!url.isEmpty() && !salt.isEmpty() && !md5.isEmpty()) {
                                // The download blocks the calling thread; a null result skips only
                                // this type.
                                byte[] pkg = EdgeStorageUtils.readFileFromUrl(url);
                                if (pkg == null) {
                                    Logger.e("EdgeResourceManager", "edge resource manager download data failed");
                                    continue;
                                }
                                // The server ts is passed as the new version and the result is
                                // only logged; localResInfo is not refreshed, so another apply
                                // without a new fetch compares against the old local ts.
                                Logger.i("EdgeResourceManager", "edge resource manager update resource result: " +
                                        ScpFrameworkEvents.updateResource(app, type, salt, md5, serverTs, pkg, mainSwitchLevel));
                            } else {
                                Logger.e("EdgeResourceManager", "edge resource manager can not update app, url: " + url + ", salt: " + salt + "option: " + md5);
                            }
                        } else {
                            Logger.e("EdgeResourceManager", "edge resource manager can not update app, missing params: " + serverFull.toString());
                        }
                    } else {
                        Logger.i("EdgeResourceManager", "edge resource manager may not update app[" +
                                app + "], type[" + type + "], local[" + localTs + "], server[" + serverTs + "]");
                    }

                } catch (Exception e) {
                    // Caught per type, so one malformed type does not stop the rest of the app's
                    // types.
                    Logger.e("EdgeResourceManager", "edge resource manager check download exception. e=" + e);
                    continue;
                }
            }
        } catch (Exception e) {
            Logger.e("EdgeResourceManager", "edge resource manager update app resource exception. e=" + e);
        }
    }
}
