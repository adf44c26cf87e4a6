/*
 * Builds a paginated, read-only preview of every item in the slot bot loot table, opened from the
 * machine's Loot Table button. The border cells hold filler panes. The bottom row carries previous
 * and next arrows plus a button that reopens a new machine menu. The loot items fill the free
 * interior cells, spread across pages.
 */
package net.selvalor.slotbot.inventory;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import java.util.Objects;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.slotbot.SlotBotAPI;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LootPreviewInventory {

    /**
     * Six rows with 28 items per page matches the interior left inside a filled border: 4 rows by
     * 7 columns.
     */
    private final PaginatedGui slotBotPreviewInventory = new PaginatedGui(6, 28, "Roll Bot Loot");

    public PaginatedGui getUI() {
        return slotBotPreviewInventory;
    }

    public LootPreviewInventory(Player player) {
        // Cancelling every click by default stops players from taking items out of the preview.
        slotBotPreviewInventory.setDefaultClickAction(event -> {
            event.setCancelled(true);
        });
        slotBotPreviewInventory.getFiller().fillBorder(new GuiItem(createFillerItem()));

        ItemStack prevPage = new ItemBuilder(Material.ARROW, "&c<- Previous Page", "&7Right-Click&7 to go to the previous page.").colorize().build();
        ItemStack nextPage = new ItemBuilder(Material.ARROW, "&aNext Page ->", "&7Right-Click&7 to go to the next page.").colorize().build();

        slotBotPreviewInventory.setItem(6, 1, new GuiItem(prevPage, event -> {
            slotBotPreviewInventory.previous();
            event.setCancelled(true);
        }));

        slotBotPreviewInventory.setItem(6, 9, new GuiItem(nextPage, event -> {
            slotBotPreviewInventory.next();
            event.setCancelled(true);
        }));

        // Returning builds a brand new SlotBotInventory, so no tickets carry over from the menu
        // that opened the preview.
        slotBotPreviewInventory.updateItem(6, 5, new GuiItem(new ItemBuilder(Material.BED, "&cReturn to Roll Bot").colorize().build(), event -> {
            player.closeInventory();
            SlotBotInventory slotBotInventory = new SlotBotInventory(player);
            slotBotInventory.getSlotBotInventory().open(player);
        }));

        // Entries that are null or have no item meta are dropped before paging. The rest are added
        // in the loot table's order.
        SlotBotAPI.getRewards().stream()
                .filter(Objects::nonNull)
                .filter(ItemStack::hasItemMeta)
                .forEach(itemStack -> {
                    slotBotPreviewInventory.addItem(new GuiItem(itemStack, event -> {
                        // Clicking a loot entry does nothing for regular players. A holder of
                        // cranked.admin gets that item added to their inventory.
                        if (!player.hasPermission("cranked.admin")) return;
                        player.getInventory().addItem(itemStack);
                    }));
                });
    }

    private ItemStack createFillerItem() {
        ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData());
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(CC.translate("&cSample&fServer"));
        item.setItemMeta(meta);

        return item;
    }
}
