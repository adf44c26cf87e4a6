// Stand-in for the CrankedUtils plug-in: the crankedCustomItem tag of an item, "" where there is none.
package net.selvalor.crankedutils.utils;

import de.tr7zw.nbtapi.*;
import net.selvalor.crankedutils.utils.items.*;

import org.bukkit.inventory.*;

public class CustomItemUtils {
    public static String getCrankedCustomItem(ItemStack itemStack) {
        return ItemUtils.isAirOrNull(itemStack) ? "" : new NBTItem(itemStack).getString("crankedCustomItem");
    }
}
