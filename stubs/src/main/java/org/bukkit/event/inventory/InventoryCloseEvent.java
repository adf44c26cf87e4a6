// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

public class InventoryCloseEvent extends InventoryEvent {
    public InventoryCloseEvent(InventoryView transaction) {
        super(transaction);
    }
}
