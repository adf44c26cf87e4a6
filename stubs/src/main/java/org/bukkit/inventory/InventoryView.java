// Stand-in for the Bukkit API: what a player has open.
package org.bukkit.inventory;

import org.bukkit.entity.*;

/**
 * Bukkit's view also holds a bottom inventory.
 */
public class InventoryView {
    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }
}
