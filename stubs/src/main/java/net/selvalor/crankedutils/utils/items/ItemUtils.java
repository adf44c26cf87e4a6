// Stand-in for the CrankedUtils plug-in.
package net.selvalor.crankedutils.utils.items;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class ItemUtils {
    public static boolean isAirOrNull(ItemStack itemStack) {
        return itemStack == null || itemStack.getType() == Material.AIR;
    }
}
