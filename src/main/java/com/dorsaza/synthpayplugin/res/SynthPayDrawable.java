package com.dorsaza.synthpayplugin.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.dorsaza.synthpayplugin.util.DeviceUtil;

/**
 * Tile backgrounds: a white tile with a grey border for a pay style, a flat grey blank.
 */
public final class SynthPayDrawable {
    /**
     * A new drawable on every call, so tiles never share drawable state.
     */
    public static Drawable getItemBg(Context context) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The border is 1 dp, rounded; at density 0.75 this is still 1 px.
        bg.setStroke(DeviceUtil.dp2px(context, 1), Color.parseColor("#DDDDDD"));
        return bg;
    }

    /**
     * No stroke, so a blank tile has no border.
     */
    public static Drawable getItemDisableBg(Context context) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        return bg;
    }
}
