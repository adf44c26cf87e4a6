/*
 * Defines the three slot bot ticket kinds, each with a title prefix, material and extra lore.
 * build assembles a colorized ticket stack and tags it with NBT strings naming the item as a slot
 * bot ticket and recording the kind. equals(ItemStack) compares a kind with the one SlotBotAPI
 * reports for an item. getRandomItem draws from the SLOTBOT loot table the same way for every
 * kind.
 */
package net.selvalor.slotbot.struct;

import de.tr7zw.nbtapi.NBTItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.loottable.LootTableAPI;
import net.selvalor.loottable.struct.LootTableType;
import net.selvalor.slotbot.SlotBotAPI;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum SlotBotType {
    SLOT_BOT ("", Material.PAPER, Collections.emptyList()),
    HEROIC_SLOT_BOT ("&5&ki&r&d&lHeroic&5&ki&r ", Material.PAPER, Arrays.asList("", "&7This /slot ticket will &fnot &7give", "&7common or uncommon rewards.")),
    MASTERY_SLOT_BOT("&c&ki&r&4&lMastery&c&ki&r ", Material.PAPER, Arrays.asList("", "&7This /slot ticket will &fnot &7give", "&7common, uncommon or rare rewards."));

    /**
     * Prepended to the ticket title; empty for the plain SLOT_BOT.
     */
    private final String fancyName;
    private final Material material;
    private final List<String> additionalLore;
    SlotBotType(String fancyName, Material material, List<String> additionalLore)
    {
        this.fancyName = fancyName;
        this.material = material;
        this.additionalLore = additionalLore;
    }

    /**
     * An overload taking an ItemStack, not an override of Object.equals.
     */
    public boolean equals(ItemStack itemStack)
    {
        return this == SlotBotAPI.getSlotBotType(itemStack);
    }

    public ItemStack build()
    {
        return build(1);
    }

    public ItemStack build(int amount)
    {
        ItemBuilder itemBuilder = new ItemBuilder(getMaterial(), fancyName + "&c&lSlot &f&lBot &c&lTicket",
                new String[] {
                        "&7Right-Click the Slot Bot located", "&7at &f/spawn &7or use &f/bot &7to", "&7open the slot bot machinery.", "",
                        "&7Left-Click to insert a slot bot", "&7ticket into the machine"
                });
        // Kind-specific lore follows the shared six-line description.
        itemBuilder.addLore(additionalLore);
        ItemStack itemStack = itemBuilder.colorize().build();
        itemStack.setAmount(amount);
        // NBT-API edits a copy of the stack, so the tagged item from getItem is what must be
        // returned.
        NBTItem nbtItem = new NBTItem(itemStack);
        nbtItem.setString("crankedCustomItem", "slotBotTicket");
        // Stores the constant name, such as "HEROIC_SLOT_BOT", so renaming a constant changes the
        // tag written on new tickets.
        nbtItem.setString("slotBotType", name());
        return nbtItem.getItem();
    }

    public ItemStack getRandomItem()
    {
        return LootTableAPI.getRandomLootItem(LootTableType.SLOTBOT);
    }

    public String getFancyName()
    {
        return fancyName;
    }

    public Material getMaterial()
    {
        return material;
    }

    public List<String> getAdditionalLore(){
        return additionalLore;
    }
}
