/*
 * Runs one player's slot machine session in a three-row menu. Tickets clicked in the player's
 * inventory move into columns 4 to 6, and the spin button starts a repeating task that scrolls
 * random loot down those columns. When scrolling stops, each inserted ticket pays one roll from
 * the ticket's tier. gameStatus, isSpinning, insertedTickets, taskID and given are shared by the
 * click handlers, the scheduled tasks and the close handler, and together they decide which of
 * these may act. Closing early either pays out a running spin or refunds unspun tickets, and given
 * blocks any second payout.
 */
package net.selvalor.slotbot.inventory;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.lootfilter.LootFilterAPI;
import net.selvalor.loottable.struct.LootTableType;
import net.selvalor.slotbot.SlotBotAPI;
import net.selvalor.slotbot.SlotBotPlugin;
import net.selvalor.slotbot.struct.GameStatus;
import net.selvalor.slotbot.struct.SlotBotType;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SlotBotInventory {

    /**
     * The status moves from WAITING to SPINNING on spin, then to FINISHING when rewards are paid.
     * resetSlotBotInventory sets it back to WAITING 40 ticks later.
     */
    private GameStatus gameStatus = GameStatus.WAITING;

    private final Player player;

    private boolean isSpinning = false;
    /**
     * Counts the tickets in the machine, from 0 to 3. The count also decides which column a new
     * ticket is placed in and how many rewards a spin pays.
     */
    private int insertedTickets = 0;

    /**
     * Holds the scheduler id of whichever task is live: the repeating scroll task, or the delayed
     * reward task that replaces it.
     */
    private int taskID = 0;

    /**
     * Set once the close handler has paid out or refunded. After that, the close handler and
     * ticket returns do nothing.
     */
    private boolean given = false;

    /**
     * Set from the first inserted ticket. Later tickets of another tier are refused. The tier
     * decides both the ticket item that gets built and the random loot.
     */
    private SlotBotType slotBotType = null;

    private final Gui slotBotInventory;

    public SlotBotInventory(Player player) {
        this.player = player;

        slotBotInventory = new Gui(3, "Slot Bot");
        slotBotInventory.setDefaultClickAction(event -> event.setCancelled(true));

        handleInventoryClosure();

        enableSlotBotAddition();

        setupHowToPlayItem();
        setupLootTableItem();

        // With zero tickets, the spin button starts out as the missing-ticket magma cream.
        updateSpinItem();
        setupGlassSlots();
    }

    /**
     * This is called right after insertedTickets is incremented, so the first ticket lands in
     * column 4, the second in 5 and the third in 6, matching the three reward columns. The cells
     * above and below turn white to mark the column as in use.
     */
    private void putSlotBotInMenu() {
        ItemStack itemStack = slotBotType.build();
        int index = 3 + insertedTickets;

        slotBotInventory.updateItem(1, index, new GuiItem(getAvailableRollGlass()));
        slotBotInventory.updateItem(3, index, new GuiItem(getAvailableRollGlass()));

        // This per-ticket flag ensures a displayed ticket can be handed back only once, even if
        // its click fires again before the cell is redrawn.
        AtomicBoolean returned = new AtomicBoolean(false);

        slotBotInventory.updateItem(2, index, new GuiItem(itemStack, event -> {
            // A ticket can be taken back only while the machine is idle and before the close
            // handler has paid out or refunded.
            if (isSpinning || gameStatus != GameStatus.WAITING || given) return;
            if (insertedTickets <= 0) return;
            if (!returned.compareAndSet(false, true)) return;

            // Taking the ticket back restores that column's reward pane and gray glass, then gives
            // the built ticket back to the player.
            slotBotInventory.updateItem(2, index, new GuiItem(getRewardSlot()));
            slotBotInventory.updateItem(1, index, new GuiItem(getFillingGlass()));
            slotBotInventory.updateItem(3, index, new GuiItem(getFillingGlass()));

            insertedTickets--;
            player.getInventory().addItem(itemStack);
            updateSpinItem();
        }));
    }

    private void updateSpinItem() {
        ItemStack spinItem = getSpinItem();

        // Clicking during a spin skips the animation and pays out at once. Otherwise the click
        // starts a spin, but only if at least one ticket is inserted.
        slotBotInventory.updateItem(2, 9, new GuiItem(spinItem, event -> {
            if (isSpinning) {
                handleItemRewarding();
                return;
            }

            if (checkNoInsertedTickets()) return;

            gameStatus = GameStatus.SPINNING;
            isSpinning = true;
            // The button is redrawn after the status change so it shows "Spinning..." and the skip
            // hint.
            updateSpinItem();
            updateItemTask(player);
            // Glowing panes at columns 3 and 7 of the middle row frame the reward row while the
            // spin runs.
            slotBotInventory.updateItem(2, 3, new GuiItem(getRewardRowGlass()));
            slotBotInventory.updateItem(2, 7, new GuiItem(getRewardRowGlass()));
        }));
    }

    private boolean checkNoInsertedTickets() {
        if (insertedTickets == 0) {
            player.sendMessage(CC.translate("&cYou have no tickets inserted"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);

            return true;
        }

        return false;
    }

    private void handleItemRewarding() {
        SlotBotPlugin plugin = SlotBotPlugin.getInstance();

        // Cancelling the stored task stops either the scroll task or the pending delayed call.
        // Together with isSpinning being cleared, this means a skip click and the scheduled call
        // never both pay out.
        plugin.getServer().getScheduler().cancelTask(taskID);

        // Tickets are zeroed before paying, so the close handler, which pays per inserted ticket,
        // finds nothing left to pay for this spin.
        int rewards = insertedTickets;
        insertedTickets = 0;
        isSpinning = false;
        gameStatus = GameStatus.FINISHING;

        // Rewards are shown in the menu only if this machine is still the open inventory.
        // Otherwise the same number of rolls is simply given.
        if (player.getOpenInventory().getTopInventory().getTitle().equals("Slot Bot")) {
            for (int i = 0; i < rewards; i++) {
                ItemStack randomReward = slotBotType.getRandomItem();

                // Slots 12 to 14 are the middle row, columns 4 to 6. For example, two tickets fill
                // slots 12 and 13 with the rolled items. These stay on display until the reset
                // redraws the reward panes.
                slotBotInventory.updateItem(12 + i, new GuiItem(randomReward));
                LootFilterAPI.giveLootTableItem(player, LootTableType.SLOTBOT, randomReward);
            }
            resetSlotBotInventory();
            return;
        }

        for (int i = 0; i < rewards; i++) {
            ItemStack randomReward = slotBotType.getRandomItem();

            LootFilterAPI.giveLootTableItem(player, LootTableType.SLOTBOT, randomReward);
        }
    }

    private void moveItemSlotsDownOneRow() {
        // Slot 21 + i is in the bottom row, and each minus 9 moves up one row. For each ticket
        // column, the bottom cell takes the middle item, the middle takes the top item, and the
        // top gets a fresh random roll. For example, with 2 tickets only columns 4 and 5 move.
        for (int i = 0; i < insertedTickets; i++) {
            slotBotInventory.updateItem(21 + i, Objects.requireNonNull(slotBotInventory.getGuiItem(21 + i - 9)));
            slotBotInventory.updateItem(21 + i - 9, Objects.requireNonNull(slotBotInventory.getGuiItem(21 + i - 9 - 9)));

            slotBotInventory.updateItem(21 + i - 9 - 9, new GuiItem(slotBotType.getRandomItem()));
        }
    }

    private void updateItemTask(Player player) {
        SlotBotPlugin plugin = SlotBotPlugin.getInstance();
        AtomicInteger counter = new AtomicInteger();

        // The task runs every 4 ticks, starting immediately. After 20 steps (80 ticks) it cancels
        // itself and schedules the payout 5 ticks later, storing the new task id so that a skip
        // click or a close can cancel it.
        taskID = player.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
            // Scrolling stops if the player has left the machine. The close handler then pays for
            // the tickets still counted.
            if (!player.getOpenInventory().getTopInventory().getTitle().contains("Slot Bot")) {
                plugin.getServer().getScheduler().cancelTask(taskID);
                return;
            }

            player.playSound(player.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);

            moveItemSlotsDownOneRow();
            counter.getAndIncrement();

            if (counter.get() == 20) {
                plugin.getServer().getScheduler().cancelTask(taskID);
                taskID = plugin.getServer().getScheduler().runTaskLater(plugin, this::handleItemRewarding, 5).getTaskId();
            }
        }, 0, 4);
    }

    /**
     * After 40 ticks, the panes are redrawn, the frame panes are removed and the status returns to
     * WAITING so tickets can be inserted again. slotBotType is kept, so the next tickets must be
     * the same tier.
     */
    private void resetSlotBotInventory() {
        SlotBotPlugin.getInstance().getServer().getScheduler().runTaskLater(SlotBotPlugin.getInstance(), () -> {
            setupGlassSlots();
            updateSpinItem();
            isSpinning = false;
            slotBotInventory.removeItem(2, 3);
            slotBotInventory.removeItem(2, 7);
            gameStatus = GameStatus.WAITING;
        }, 40);
    }

    private ItemStack getSpinItem() {
        // For example, 2 tickets while waiting gives a slime ball named "Spin (2 Tickets)" with
        // the click-to-spin lore. Zero tickets gives magma cream with the missing-ticket text.
        Material material = insertedTickets == 0 ? Material.MAGMA_CREAM : Material.SLIME_BALL;
        String name = gameStatus == GameStatus.SPINNING ? "&a&lSpinning..." : (insertedTickets == 0 ? "&c&lSpin (&7Missing Ticket&c&l)" : "&a&lSpin (&7" + insertedTickets + " Tickets&a&l)");
        List<String> lore = isSpinning ? Arrays.asList("&7Your roll bot tickets are", "&7currently rolling in the machine", "", "&7Click to skip the animation") : (insertedTickets == 0 ? Arrays.asList("&7You must insert at least", "&7one ticket before you can", "&7roll the roll bot machine") : Collections.singletonList("&7Click to spin the bot"));

        ItemBuilder itemBuilder = new ItemBuilder(material, name, lore);

        return itemBuilder.colorize().build();
    }

    // Clicking a ticket in the player's inventory moves one ticket into the machine
    private void enableSlotBotAddition() {
        // This handles clicks in the player's own inventory. A click is ignored while spinning or
        // finishing, for items that are not tickets, for a tier different from the first ticket's,
        // or when 3 tickets are already inserted.
        slotBotInventory.setPlayerInventoryAction(event -> {
            if (isSpinning) return;

            if (gameStatus == GameStatus.FINISHING) return;

            ItemStack clickedItem = event.getCurrentItem();

            if (!SlotBotAPI.isSlotBot(clickedItem)) return;

            if (slotBotType != null && !slotBotType.equals(SlotBotAPI.getSlotBotType(clickedItem))) return;

            if (insertedTickets == 3) return;

            insertedTickets++;

            int amount = clickedItem.getAmount();
            slotBotType = SlotBotAPI.getSlotBotType(clickedItem);

            // Exactly one ticket leaves the clicked stack: a single ticket clears the cell, and a
            // stack of 5 becomes 4.
            if (amount <= 1) {
                event.setCurrentItem(null);
            } else {
                clickedItem.setAmount(amount - 1);
                event.setCurrentItem(clickedItem);
            }

            putSlotBotInMenu();
            updateSpinItem();

            // Resending the inventory makes the client show the reduced stack.
            player.updateInventory();
        });
    }

    private void setupLootTableItem() {
        ItemBuilder itemBuilder = new ItemBuilder(Material.BEACON, "&b&lLoot Table", "&7Click to view all of the possible", "&7loot inside of the roll bot machine");

        // Opening the preview closes this menu first, which runs the close handler and refunds or
        // pays out any inserted tickets.
        slotBotInventory.setItem(1, 1, new GuiItem(itemBuilder.colorize().build(), event -> {
            player.closeInventory();
            LootPreviewInventory lootPreviewInventory = new LootPreviewInventory(player);
            lootPreviewInventory.getUI().open(player);
        }));
    }

    private void handleInventoryClosure() {
        slotBotInventory.setCloseGuiAction(inventoryCloseEvent -> {
            // A player with SlotBotReturnTickets metadata, or a session that has already paid out,
            // is skipped, so nothing is given twice.
            if (inventoryCloseEvent.getPlayer().hasMetadata("SlotBotReturnTickets") || given) {
                System.out.println("[SlotBot] RETURNING INVENTORY CLOSURE - DUPE PREVENTION");
                return;
            }

            // Closing mid-spin cancels the animation but still pays one roll per inserted ticket,
            // without showing the rolls.
            if (isSpinning) {
                SlotBotPlugin.getInstance().getServer().getScheduler().cancelTask(taskID);

                for (int i = 0; i < insertedTickets; i++) {

                    ItemStack randomReward = slotBotType.getRandomItem();

                    LootFilterAPI.giveLootTableItem(player, LootTableType.SLOTBOT, randomReward);
                }

                given = true;
                return;
            }

            // Outside a spin, inserted tickets come back as one stack of the remembered tier. With
            // none inserted, nothing happens and given stays false.
            if (insertedTickets == 0) return;

            player.getInventory().addItem(slotBotType.build(insertedTickets));
            player.sendMessage(CC.translate("&aYour &n" + insertedTickets + "&r &aroll tickets were returned to your inventory"));

            given = true;
        });
    }

    private void setupHowToPlayItem() {
        ItemBuilder itemBuilder = new ItemBuilder(Material.BOOK, "&b&lHow to Play", "&e&l1. &7Insert up to 3 roll tickets", "&7into the machine from your inventory", "", "&e&l2. &7Click \"Spin\" (on the right) to roll.", "&7the bot or, click \"Return\" (on the left)", "&7to withdraw all inserted tickets", "", "&e&l3. &7Watch as the bot spins items.", "&7The item which lands on the reward slot", "&7when the bot finishes spinning, is the item", "&7that you'll receive.", "", "&e&lTIP: &7Exiting the machine early will", "&7give you the rewards you would of won if", "&7you had stayed in the machine while spinning.", "&7If the machine is not spinning when you exit,", "&7your tickets will be refunded and no items will", "&7be given.");

        slotBotInventory.setItem(3, 1, new GuiItem(itemBuilder.colorize().build()));
    }

    private ItemStack getRewardSlot() {
        return new ItemBuilder(Material.STAINED_GLASS_PANE, 1, DyeColor.LIME.getData(), "&a&lReward Slot", "&7The item which lands on this slot", "&7will be the item that you receive").colorize().build();
    }

    private ItemStack getRewardRowGlass() {
        return new ItemBuilder(Material.STAINED_GLASS_PANE, 1, DyeColor.BLACK.getData(), "&a&lReward Row", "&7The item(s) which land in this row", "&7are the item(s) you will receive").setGlowing().colorize().build();
    }

    private ItemStack getFillingGlass() {
        ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData());
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("");
        item.setItemMeta(meta);

        return item;
    }

    private ItemStack getAvailableRollGlass() {
        ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.WHITE.getData());
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(" ");
        item.setItemMeta(meta);

        return item;
    }

    /**
     * Restores the three reward panes in the middle row and the gray glass above and below for
     * columns 4 to 6. This overwrites both the rolled items and the white in-use glass.
     */
    private void setupGlassSlots() {
        //reward spot glass
        slotBotInventory.updateItem(2, 4, new GuiItem(getRewardSlot()));
        slotBotInventory.updateItem(2, 5, new GuiItem(getRewardSlot()));
        slotBotInventory.updateItem(2, 6, new GuiItem(getRewardSlot()));

        //top row
        slotBotInventory.updateItem(1, 4, new GuiItem(getFillingGlass()));
        slotBotInventory.updateItem(1, 5, new GuiItem(getFillingGlass()));
        slotBotInventory.updateItem(1, 6, new GuiItem(getFillingGlass()));

        //bottom row
        slotBotInventory.updateItem(3, 4, new GuiItem(getFillingGlass()));
        slotBotInventory.updateItem(3, 5, new GuiItem(getFillingGlass()));
        slotBotInventory.updateItem(3, 6, new GuiItem(getFillingGlass()));
    }

    /**
     * Callers open the menu through this after construction, as the command and the preview do.
     */
    public Gui getSlotBotInventory() {
        return slotBotInventory;
    }
}
