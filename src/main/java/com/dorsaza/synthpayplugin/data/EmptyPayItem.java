package com.dorsaza.synthpayplugin.data;

/**
 * A blank tile that pads the grid; it pays with nothing.
 */
public class EmptyPayItem extends PayEntry {
    public EmptyPayItem() {
        // No icon and an empty name, so the tile shows nothing.
        super(null, "");
    }

    @Override
    public void pay(String transData) {
    }
}
