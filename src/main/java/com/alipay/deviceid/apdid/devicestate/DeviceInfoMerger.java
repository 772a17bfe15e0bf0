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
     * Merges the flags found in {@code s2} into the JSON of {@code s}.
     * Type 0 merges top level flags, type 1 the hook/debug/virtual sections,
     * type 2 every nested section; other types give null.
     */
    public static String mergeInfo(final int n, final String s, final String s2) {
        Logger.e("test NET_CACHE_FILE type" + n + " src:" + s + "dest:" + s2);
        // The code is only logged at the end. Callers see only the returned string, which is null
        // on every error path.
        int code;
        String t;
        try {
            if (TextUtils.isEmpty((CharSequence)s)) {
                code = -2;
                t = null;
            } else if (TextUtils.isEmpty((CharSequence)s2)) {
                code = -3;
                t = null;
            } else {
                // A parse exception from malformed text goes to the catch below and returns null,
                // without setting a code.
                final JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject == null) {
                    code = -5;
                    t = null;
                } else {
                    final JSONObject jsonObject2 = JSON.parseObject(s2);
                    if (jsonObject2 == null) {
                        code = -6;
                        t = null;
                    } else {
                        // jsonObject3 is the same object as jsonObject, so edits made through
                        // either one show up in the serialized result.
                        final JSONObject jsonObject3 = jsonObject;
                        switch (n) {
                            case 0: {
                                // root and secure are copied only when exactly 1, while maps takes
                                // any nonzero value, negative included. Missing keys read as 0 and
                                // are skipped.
                                final int n2 = jsonObject2.getIntValue("root");
                                if (n2 == 1) {
                                    jsonObject3.put("root", (Object)n2);
                                }
                                final int n3 = jsonObject2.getIntValue("secure");
                                if (n3 == 1) {
                                    jsonObject3.put("secure", (Object)n3);
                                }
                                final int n4 = jsonObject2.getIntValue("maps");
                                if (n4 != 0) {
                                    jsonObject3.put("maps", (Object)n4);
                                }
                                final String string;
                                // String flags replace the source value whenever they are
                                // non-empty.
                                if (!TextUtils.isEmpty((CharSequence)(string = jsonObject2.getString("evil")))) {
                                    jsonObject3.put("evil", (Object)string);
                                }
                                final String string2;
                                if (!TextUtils.isEmpty((CharSequence)(string2 = jsonObject2.getString("net_adrr")))) {
                                    jsonObject3.put("net_adrr", string2);
                                }
                                t = jsonObject3.toJSONString();
                                code = 0;
                                break;
                            }
                            case 1: {
                                final JSONObject jsonObject4;
                                // A section is merged only when it exists in both objects.
                                // Otherwise that section stays as it is in src.
                                if ((jsonObject4 = jsonObject2.getJSONObject("hook")) != null) {
                                    // Edits go into the section object fetched from jsonObject,
                                    // and reach the result only if that is the object jsonObject
                                    // holds.
                                    final JSONObject jsonObject5 = jsonObject.getJSONObject("hook");
                                    if (jsonObject5 != null) {
                                        final int intValue = jsonObject4.getIntValue("xposed");
                                        if (intValue != 0) {
                                            jsonObject5.put("xposed", (Object)intValue);
                                        }
                                        final int intValue2 = jsonObject4.getIntValue("cydia");
                                        if (intValue2 != 0) {
                                            jsonObject5.put("cydia", (Object)intValue2);
                                        }
                                        final int intValue3 = jsonObject4.getIntValue("frida");
                                        if (intValue3 != 0) {
                                            jsonObject5.put("frida", (Object)intValue3);
                                        }
                                        // A missing "got" or "inline" reads as false and is
                                        // skipped.
                                        final boolean boolean1 = jsonObject4.getBooleanValue("got");
                                        if (boolean1) {
                                            jsonObject5.put("got", (Object)boolean1);
                                        }
                                        final boolean boolean2 = jsonObject4.getBooleanValue("inline");
                                        if (boolean2) {
                                            jsonObject5.put("inline", (Object)boolean2);
                                        }
                                    }
                                }
                                final JSONObject jsonObject6;
                                if ((jsonObject6 = jsonObject2.getJSONObject("debug")) != null) {
                                    final JSONObject jsonObject7 = jsonObject.getJSONObject("debug");
                                    if (jsonObject7 != null) {
                                        final int intValue4;
                                        // debug and virtual each carry only hit_rule, copied when
                                        // nonzero.
                                        if ((intValue4 = jsonObject6.getIntValue("hit_rule")) != 0) {
                                            jsonObject7.put("hit_rule", (Object)intValue4);
                                        }
                                    }
                                }
                                final JSONObject jsonObject8;
                                if ((jsonObject8 = jsonObject2.getJSONObject("virtual")) != null) {
                                    final JSONObject jsonObject9 = jsonObject.getJSONObject("virtual");
                                    if (jsonObject9 != null) {
                                        final int intValue5;
                                        if ((intValue5 = jsonObject8.getIntValue("hit_rule")) != 0) {
                                            jsonObject9.put("hit_rule", (Object)intValue5);
                                        }
                                    }
                                }
                                t = jsonObject3.toJSONString();
                                code = 0;
                                break;
                            }
                            case 2: {
                                t = mergeJsonObjects(jsonObject3, jsonObject2);
                                code = 0;
                                break;
                            }
                            // Unknown types still log code 0 but return null.
                            default: {
                                code = 0;
                                t = null;
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable t3) {
            Logger.e(t3);
            t3.printStackTrace();
            return null;
        }
        // Logging sits in its own try, so a logging failure cannot discard the merged result.
        try {
            Logger.e("getNetCachePath merge end" + code + ":" + t);
        }
        catch (Throwable t3) {
            Logger.e(t3);
            t3.printStackTrace();
        }
        return t;
    }

    /**
     * Merges every nested JSON section of {@code jsonObject2} into the same section of
     * {@code jsonObject}; "su" and "selinux" are merged as plain values.
     */
    private static String mergeJsonObjects(final JSONObject jsonObject, final JSONObject jsonObject2) {
        // Sections are held as JSON strings, so each is parsed from both sides, patched, and
        // written back as a string. The result holds only sections present and parseable in both
        // inputs, plus su and selinux. Sections found only in jsonObject are dropped.
        try {
            final Iterator<String> iterator = jsonObject2.keySet().iterator();
            final HashMap<String, JSONObject> hashMap = new HashMap<>();
            while (iterator.hasNext()) {
                final String s = iterator.next();
                // su and selinux are plain values, handled after the loop.
                if (TextUtils.isEmpty((CharSequence)s) || "su".equalsIgnoreCase(s)
                        || "selinux".equalsIgnoreCase(s)) {
                    continue;
                }
                final String string = jsonObject2.getString(s);
                if (TextUtils.isEmpty((CharSequence)string)) {
                    continue;
                }
                // A value that parses to null is skipped, as is a key whose section is missing or
                // empty in jsonObject.
                final JSONObject jsonObject3 = JSON.parseObject(string);
                if (jsonObject3 == null) {
                    continue;
                }
                final String string2 = jsonObject.getString(s);
                if (TextUtils.isEmpty((CharSequence)string2)) {
                    continue;
                }
                final JSONObject jsonObject4 = JSON.parseObject(string2);
                if (jsonObject4 == null) {
                    continue;
                }
                // prop flags follow the same one-way rule. IS_DEBUGGABLE and RO_OEM_UN are copied
                // only as "true" and RO_SECURE only as "1", the other two whenever non-empty. Key
                // and value matching ignores case.
                if ("prop".equalsIgnoreCase(s)) {
                    // This try keeps a bad value from dropping the section: the error is logged,
                    // later prop flags are skipped, and the section is still stored at the end of
                    // the loop.
                    try {
                        final String string3 = jsonObject3.getString("IS_DEBUGGABLE");
                        if (!TextUtils.isEmpty((CharSequence)string3) && "true".equalsIgnoreCase(string3)) {
                            jsonObject4.put("IS_DEBUGGABLE", (Object)string3);
                        }
                        final String string4 = jsonObject3.getString("RO_SECURE");
                        if (!TextUtils.isEmpty((CharSequence)string4) && "1".equalsIgnoreCase(string4)) {
                            jsonObject4.put("RO_SECURE", (Object)string4);
                        }
                        final String string5 = jsonObject3.getString("RO_OEM_UN");
                        if (!TextUtils.isEmpty((CharSequence)string5) && "true".equalsIgnoreCase(string5)) {
                            jsonObject4.put("RO_OEM_UN", (Object)string5);
                        }
                        final String string6 = jsonObject3.getString("SYS_OEM_UN");
                        if (!TextUtils.isEmpty((CharSequence)string6)) {
                            jsonObject4.put("SYS_OEM_UN", (Object)string6);
                        }
                        final String string7 = jsonObject3.getString("SE_RELOAD");
                        if (!TextUtils.isEmpty((CharSequence)string7)) {
                            jsonObject4.put("SE_RELOAD", (Object)string7);
                        }
                    }
                    catch (Throwable t) {
                        Logger.e(t);
                    }
                }
                if ("secure".equalsIgnoreCase(s)) {
                    try {
                        // A missing key reads as false and is skipped, so the later flags are
                        // still merged.
                        final boolean b = jsonObject3.getBooleanValue("accessibility_enabled");
                        if (b) {
                            jsonObject4.put("accessibility_enabled", (Object)b);
                        }
                        final boolean b2 = jsonObject3.getBooleanValue("install_non_market_apps");
                        if (b2) {
                            jsonObject4.put("install_non_market_apps", (Object)b2);
                        }
                        final boolean b3 = jsonObject3.getBooleanValue("development_settings_enabled");
                        if (b3) {
                            jsonObject4.put("development_settings_enabled", (Object)b3);
                        }
                        final boolean b4 = jsonObject3.getBooleanValue("adb_enabled");
                        if (b4) {
                            jsonObject4.put("adb_enabled", (Object)b4);
                        }
                    }
                    catch (Throwable t) {
                        Logger.e(t);
                    }
                }
                // The patched copy from jsonObject is stored, and only these copies reach the
                // result.
                hashMap.put(s, jsonObject4);
            }
            final JSONObject result = new JSONObject();
            for (final Map.Entry<String, JSONObject> entry : hashMap.entrySet()) {
                result.put(entry.getKey(), (Object)entry.getValue().toJSONString());
            }
            // su is true if either side is true. A side without su counts as false.
            result.put("su", (Object)Boolean.valueOf(jsonObject2.getBooleanValue("su")
                    ? true : jsonObject.getBooleanValue("su")));
            // selinux becomes "1" when jsonObject2 says "1". Otherwise jsonObject's value is kept,
            // which may be null.
            final String selinux = jsonObject2.getString("selinux");
            result.put("selinux", (Object)(TextUtils.isEmpty((CharSequence)selinux) || !"1".equalsIgnoreCase(selinux)
                    ? jsonObject.getString("selinux") : "1"));
            return result.toJSONString();
        }
        catch (Throwable t) {
            Logger.e(t);
            return null;
        }
    }
}
