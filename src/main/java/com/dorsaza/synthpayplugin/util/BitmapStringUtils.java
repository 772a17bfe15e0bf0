package com.dorsaza.synthpayplugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Turns the pay-style provider's image column (Base64 of an image file) into a Bitmap.
 */
public final class BitmapStringUtils {
    /** Returns null for a missing or bad value, so one bad row drops no other. */
    public static Bitmap convertStringToBitmap(String string) {
        if (string == null || string.isEmpty()) {
            return null;
        }
        try {
            // Bad Base64 throws IllegalArgumentException, which is caught below.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            // Bytes that are no image make this return null, so that case also ends as null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
