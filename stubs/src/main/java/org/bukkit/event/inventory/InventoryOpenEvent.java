// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

public class InventoryOpenEvent extends InventoryEvent {
    public InventoryOpenEvent(InventoryView transaction) {
        super(transaction);
    }
}
