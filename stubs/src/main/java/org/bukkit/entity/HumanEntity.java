// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.*;
import org.bukkit.inventory.*;
import org.bukkit.metadata.*;
import org.bukkit.plugin.*;

public interface HumanEntity extends CommandSender {
    Inventory getInventory();

    InventoryView getOpenInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    boolean isSleeping();

    /**
     * Bukkit takes any MetadataValue here; this stub accepts only FixedMetadataValue.
     */
    void setMetadata(String metadataKey, FixedMetadataValue newMetadataValue);

    boolean hasMetadata(String metadataKey);

    void removeMetadata(String metadataKey, Plugin owningPlugin);
}
