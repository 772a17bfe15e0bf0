package com.alipay.deviceid.tool.other;

/**
 * Blank checks: null, empty or only white space is blank.
 */
public final class StringTool {
    public static boolean isBlank(String s) {
        // trim strips only characters at or below U+0020, so other Unicode spaces count as text.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
