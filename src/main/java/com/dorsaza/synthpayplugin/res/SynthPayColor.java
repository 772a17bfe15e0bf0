/*
 * Colour ints for the pay-entry header, parsed once when the class loads: a blue background with
 * white text.
 */
package com.dorsaza.synthpayplugin.res;

import android.graphics.Color;

/**
 * Colours of the pay-entry screen.
 */
public final class SynthPayColor {
    public static final int HEADER_TITLE_COLOR = Color.parseColor("#333333");
    public static final int HEADER_BG_COLOR = Color.parseColor("#2F80ED");
    public static final int HEADER_TEXT_COLOR = Color.WHITE;
}
