// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

public class InventoryDragEvent extends InventoryEvent {
    public InventoryDragEvent(InventoryView transaction) {
        super(transaction);
    }
}
