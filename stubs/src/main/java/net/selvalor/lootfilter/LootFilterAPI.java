// Stand-in for the LootFilter plug-in: hands a loot item to the player.
package net.selvalor.lootfilter;

import net.selvalor.loottable.struct.*;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class LootFilterAPI {
    public static void giveLootTableItem(Player player, LootTableType lootTableType, ItemStack itemStack) {
        player.getInventory().addItem(itemStack);
    }
}
