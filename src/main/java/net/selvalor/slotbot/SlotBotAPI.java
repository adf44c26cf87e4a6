/*
 * Recognises slot bot ticket items, reads each ticket's tier, and exposes the slot bot loot table
 * that the preview menu lists. A ticket is identified by its custom item id. Its tier comes from
 * the "slotBotType" NBT string.
 */
package net.selvalor.slotbot;

import de.tr7zw.nbtapi.NBTItem;

import java.util.List;

import net.selvalor.crankedutils.utils.CustomItemUtils;
import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.loottable.LootTableAPI;
import net.selvalor.loottable.struct.LootTableType;
import net.selvalor.slotbot.struct.SlotBotType;

import org.bukkit.inventory.ItemStack;

public class SlotBotAPI {
    public static boolean isSlotBot(ItemStack itemStack) {
        return CustomItemUtils.getCrankedCustomItem(itemStack).equals("slotBotTicket");
    }

    public static SlotBotType getSlotBotType(ItemStack itemStack) {
        if (ItemUtils.isAirOrNull(itemStack)) return null;
        if (!isSlotBot(itemStack)) return null;
        NBTItem nbtItem = new NBTItem(itemStack);
        // A ticket with no tier tag, or an empty one, counts as the base SLOT_BOT tier. Any other
        // value must match a SlotBotType constant name exactly, or valueOf throws
        // IllegalArgumentException.
        if (nbtItem.getString("slotBotType") == null) return SlotBotType.SLOT_BOT;
        if (nbtItem.getString("slotBotType").equals("")) return SlotBotType.SLOT_BOT;
        return SlotBotType.valueOf(nbtItem.getString("slotBotType"));
    }

    public static List<ItemStack> getRewards() {
        return LootTableAPI.getAllLootFromLootTable(LootTableType.SLOTBOT);
    }
}
