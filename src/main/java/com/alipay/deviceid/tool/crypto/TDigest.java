package com.alipay.deviceid.tool.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.hex.HexUtils;

/**
 * Digests as lower-case hex text.
 */
public final class TDigest {
    /** The SHA-1 digest of the bytes, 40 hex digits. */
    public static String sha12string(byte[] bytes) {
        try {
            // SHA-1 gives 20 bytes, which is 40 hex digits. Every Java platform must provide
            // SHA-1.
            return HexUtils.toHex(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
