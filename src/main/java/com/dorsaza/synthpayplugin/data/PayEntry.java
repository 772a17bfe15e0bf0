package com.dorsaza.synthpayplugin.data;

import android.graphics.Bitmap;

/**
 * A tile of the pay-entry grid: its icon, its name and what a tap pays with.
 */
public abstract class PayEntry {
    protected final Bitmap icon;
    protected final String name;

    protected PayEntry(Bitmap icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Called for a tap with the screen's current data. It may be null, and ItemPayEntry handles
     * that.
     */
    public abstract void pay(String transData);
}
