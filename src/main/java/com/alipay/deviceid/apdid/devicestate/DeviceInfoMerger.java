/*
 * Merges a newer device-state JSON report into an older one so that flags raised in the newer
 * report survive in the merged text. mergeInfo checks and parses both strings, then picks a merge
 * style by type: fixed top-level fields, three fixed nested sections, or a pass over every section
 * done by mergeJsonObjects. Fields are copied only when the newer value is set (non-zero, true,
 * "1" or non-empty), so a zero, false or empty value in update never overwrites base. Every
 * failure is logged and turns into a null result, and neither method keeps any state between
 * calls.
 */
package com.alipay.deviceid.apdid.devicestate;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class DeviceInfoMerger
{

    /**
     * Merges the flags found in {@code update} into the JSON of {@code base}.
     * Type 0 merges top level flags, type 1 the hook/debug/virtual sections,
     * type 2 every nested section; other types give null.
     */
    public static String mergeInfo(final int type, final String base, final String update) {
        // Logs both full inputs at error level before any check, so rejected calls also appear in
        // the log.
        Logger.e("test NET_CACHE_FILE type" + type + " src:" + base + "dest:" + update);
        // code records the outcome (0 for a merge or an unknown type, -2 empty base, -3 empty
        // update, -5 and -6 for a null parse of base or update) but is only logged; callers see
        // just the returned string.
        int code;
        String result;
        try {
            if (TextUtils.isEmpty(base)) {
                code = -2;
                result = null;
            } else if (TextUtils.isEmpty(update)) {
                code = -3;
                result = null;
            } else {
                // A parse that throws is handled by the outer catch and also yields null.
                final JSONObject baseJson = JSON.parseObject(base);
                if (baseJson == null) {
                    code = -5;
                    result = null;
                } else {
                    final JSONObject updateJson = JSON.parseObject(update);
                    if (updateJson == null) {
                        code = -6;
                        result = null;
                    } else {
                        switch (type) {
                            case 0: {
                                // getIntValue reads a missing key as 0. Example: base
                                // {"root":0,"maps":2} with update {"root":1,"maps":0} gives
                                // {"root":1,"maps":2}: root is raised and maps keeps base's 2.
                                final int root = updateJson.getIntValue("root");
                                if (root == 1) {
                                    baseJson.put("root", root);
                                }
                                // Only exactly 1 is copied, so an update value of 2 is ignored
                                // just like 0.
                                final int secure = updateJson.getIntValue("secure");
                                if (secure == 1) {
                                    baseJson.put("secure", secure);
                                }
                                // Unlike root and secure, any non-zero maps value is copied,
                                // negatives included.
                                final int maps = updateJson.getIntValue("maps");
                                if (maps != 0) {
                                    baseJson.put("maps", maps);
                                }
                                final String evil;
                                // An empty or missing string in update keeps whatever base holds
                                // for evil.
                                if (!TextUtils.isEmpty(evil = updateJson.getString("evil"))) {
                                    baseJson.put("evil", evil);
                                }
                                final String netAddr;
                                if (!TextUtils.isEmpty(netAddr = updateJson.getString("net_adrr"))) {
                                    baseJson.put("net_adrr", netAddr);
                                }
                                // Keys present only in base pass through unchanged.
                                result = baseJson.toJSONString();
                                code = 0;
                                break;
                            }
                            case 1: {
                                final JSONObject updateHook;
                                // A section missing from either side is skipped; update's section
                                // is never added to base when base lacks it.
                                if ((updateHook = updateJson.getJSONObject("hook")) != null) {
                                    // Edits go into the section object fetched from baseJson,
                                    // and reach the result only if that is the object baseJson
                                    // holds.
                                    final JSONObject baseHook = baseJson.getJSONObject("hook");
                                    if (baseHook != null) {
                                        // Only non-zero counters are copied, so update can raise
                                        // or change them but never zero them.
                                        final int xposed = updateHook.getIntValue("xposed");
                                        if (xposed != 0) {
                                            baseHook.put("xposed", xposed);
                                        }
                                        final int cydia = updateHook.getIntValue("cydia");
                                        if (cydia != 0) {
                                            baseHook.put("cydia", cydia);
                                        }
                                        final int frida = updateHook.getIntValue("frida");
                                        if (frida != 0) {
                                            baseHook.put("frida", frida);
                                        }
                                        // A missing "got" or "inline" reads as false and is
                                        // skipped.
                                        final boolean got = updateHook.getBooleanValue("got");
                                        if (got) {
                                            baseHook.put("got", got);
                                        }
                                        final boolean inline = updateHook.getBooleanValue("inline");
                                        if (inline) {
                                            baseHook.put("inline", inline);
                                        }
                                    }
                                }
                                // debug and virtual follow the hook rule with a single hit_rule
                                // counter each.
                                final JSONObject updateDebug;
                                if ((updateDebug = updateJson.getJSONObject("debug")) != null) {
                                    final JSONObject baseDebug = baseJson.getJSONObject("debug");
                                    if (baseDebug != null) {
                                        final int hitRule;
                                        if ((hitRule = updateDebug.getIntValue("hit_rule")) != 0) {
                                            baseDebug.put("hit_rule", hitRule);
                                        }
                                    }
                                }
                                final JSONObject updateVirtual;
                                if ((updateVirtual = updateJson.getJSONObject("virtual")) != null) {
                                    final JSONObject baseVirtual = baseJson.getJSONObject("virtual");
                                    if (baseVirtual != null) {
                                        final int hitRule;
                                        if ((hitRule = updateVirtual.getIntValue("hit_rule")) != 0) {
                                            baseVirtual.put("hit_rule", hitRule);
                                        }
                                    }
                                }
                                result = baseJson.toJSONString();
                                code = 0;
                                break;
                            }
                            case 2: {
                                // The result is built as a new object from the patched sections
                                // rather than from baseJson, unlike types 0 and 1.
                                result = mergeJsonObjects(baseJson, updateJson);
                                code = 0;
                                break;
                            }
                            default: {
                                // An unknown type counts as success in code yet returns null.
                                code = 0;
                                result = null;
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable e) {
            // Any throw while parsing or merging lands here and returns null without the end log.
            Logger.e(e);
            e.printStackTrace();
            return null;
        }
        // Guarded separately so a logging failure cannot discard a result already computed.
        try {
            Logger.e("getNetCachePath merge end" + code + ":" + result);
        }
        catch (Throwable e) {
            Logger.e(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Merges every nested JSON section of {@code update} into the same section of
     * {@code base}; "su" and "selinux" are merged as plain values.
     */
    private static String mergeJsonObjects(final JSONObject base, final JSONObject update) {
        // Sections are held as JSON strings, so each is parsed from both sides, patched, and
        // written back as a string. The result holds only sections present and parseable in both
        // inputs, plus su and selinux. Sections found only in base are dropped.
        try {
            final Iterator<String> iterator = update.keySet().iterator();
            final HashMap<String, JSONObject> sections = new HashMap<>();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                // Matching ignores case, so "SU" or "SeLinux" keys are skipped too; both are set
                // after the loop.
                if (TextUtils.isEmpty(key) || "su".equalsIgnoreCase(key)
                        || "selinux".equalsIgnoreCase(key)) {
                    continue;
                }
                final String updateText = update.getString(key);
                if (TextUtils.isEmpty(updateText)) {
                    continue;
                }
                // A value that parses to null is skipped, as is a key whose section is missing or
                // empty in base.
                final JSONObject updateSection = JSON.parseObject(updateText);
                if (updateSection == null) {
                    continue;
                }
                final String baseText = base.getString(key);
                if (TextUtils.isEmpty(baseText)) {
                    continue;
                }
                final JSONObject baseSection = JSON.parseObject(baseText);
                if (baseSection == null) {
                    continue;
                }
                // Matching ignores case; sections with names other than prop and secure are stored
                // from base unchanged, and update only decides that they are kept.
                if ("prop".equalsIgnoreCase(key)) {
                    try {
                        final String debuggable = updateSection.getString("IS_DEBUGGABLE");
                        // IS_DEBUGGABLE and RO_OEM_UN are copied only when "true" ignoring case,
                        // RO_SECURE only when "1"; for example RO_SECURE "0" in update leaves
                        // base's value.
                        if (!TextUtils.isEmpty(debuggable) && "true".equalsIgnoreCase(debuggable)) {
                            baseSection.put("IS_DEBUGGABLE", debuggable);
                        }
                        final String roSecure = updateSection.getString("RO_SECURE");
                        if (!TextUtils.isEmpty(roSecure) && "1".equalsIgnoreCase(roSecure)) {
                            baseSection.put("RO_SECURE", roSecure);
                        }
                        final String roOemUnlock = updateSection.getString("RO_OEM_UN");
                        if (!TextUtils.isEmpty(roOemUnlock) && "true".equalsIgnoreCase(roOemUnlock)) {
                            baseSection.put("RO_OEM_UN", roOemUnlock);
                        }
                        final String sysOemUnlock = updateSection.getString("SYS_OEM_UN");
                        // SYS_OEM_UN and SE_RELOAD take any non-empty update value, so these two
                        // can change base in either direction.
                        if (!TextUtils.isEmpty(sysOemUnlock)) {
                            baseSection.put("SYS_OEM_UN", sysOemUnlock);
                        }
                        final String seReload = updateSection.getString("SE_RELOAD");
                        if (!TextUtils.isEmpty(seReload)) {
                            baseSection.put("SE_RELOAD", seReload);
                        }
                    }
                    catch (Throwable e) {
                        // A throw stops the remaining prop fields, but the section is still stored
                        // below.
                        Logger.e(e);
                    }
                }
                // Not an else-if, but one key cannot match both names, so at most one block
                // patches a section.
                if ("secure".equalsIgnoreCase(key)) {
                    try {
                        // A missing key reads as false and is skipped, so the later flags are
                        // still merged.
                        final boolean accessibility = updateSection.getBooleanValue("accessibility_enabled");
                        if (accessibility) {
                            baseSection.put("accessibility_enabled", accessibility);
                        }
                        final boolean nonMarketApps = updateSection.getBooleanValue("install_non_market_apps");
                        if (nonMarketApps) {
                            baseSection.put("install_non_market_apps", nonMarketApps);
                        }
                        final boolean developmentSettings = updateSection.getBooleanValue("development_settings_enabled");
                        if (developmentSettings) {
                            baseSection.put("development_settings_enabled", developmentSettings);
                        }
                        final boolean adbEnabled = updateSection.getBooleanValue("adb_enabled");
                        if (adbEnabled) {
                            baseSection.put("adb_enabled", adbEnabled);
                        }
                    }
                    catch (Throwable e) {
                        // As with prop, a throw skips the later flags but keeps the section.
                        Logger.e(e);
                    }
                }
                // The patched copy from base is stored, and only these copies reach the
                // result.
                sections.put(key, baseSection);
            }
            // Each section is written as a JSON string, not a nested object; HashMap iteration
            // leaves the section order in the output unspecified.
            final JSONObject result = new JSONObject();
            for (final Map.Entry<String, JSONObject> entry : sections.entrySet()) {
                result.put(entry.getKey(), entry.getValue().toJSONString());
            }
            // su is true if either side is true. A side without su counts as false.
            result.put("su", update.getBooleanValue("su") || base.getBooleanValue("su"));
            // selinux becomes "1" when update says "1". Otherwise base's value is kept,
            // which may be null.
            final String selinux = update.getString("selinux");
            // Example: update "0" with base "1" gives base's "1"; update "1" with base "0" gives
            // "1".
            result.put("selinux", TextUtils.isEmpty(selinux) || !"1".equalsIgnoreCase(selinux)
                    ? base.getString("selinux") : "1");
            return result.toJSONString();
        }
        catch (Throwable e) {
            Logger.e(e);
            // mergeInfo returns this null as the type 2 result.
            return null;
        }
    }
}
