// Stand-in for the Bukkit API.
package org.bukkit;

public enum DyeColor {
    WHITE(0), LIME(5), GRAY(7), BLACK(15);

    private final byte data;

    DyeColor(int data) {
        this.data = (byte) data;
    }

    public byte getData() {
        return data;
    }
}
