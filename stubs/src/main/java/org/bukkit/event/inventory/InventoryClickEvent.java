// Stand-in for the Bukkit API: a click on one slot of the top or the bottom inventory of a view.
package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

public class InventoryClickEvent extends InventoryEvent {
    private final Inventory clickedInventory;
    private final int slot;

    public InventoryClickEvent(InventoryView transaction, Inventory clickedInventory, int slot) {
        super(transaction);
        this.clickedInventory = clickedInventory;
        this.slot = slot;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public void setCurrentItem(ItemStack item) {
        clickedInventory.setItem(slot, item);
    }

    /**
     * Ignored here, whereas in Bukkit a cancelled click moves no items.
     */
    public void setCancelled(boolean cancel) {
    }
}
