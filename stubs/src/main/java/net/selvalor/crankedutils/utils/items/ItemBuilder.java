// Stand-in for the CrankedUtils plug-in: builds a named, lored item.
package net.selvalor.crankedutils.utils.items;

import java.util.*;
import java.util.stream.*;

import net.selvalor.crankedutils.utils.*;

import org.bukkit.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;

public class ItemBuilder {
    private final ItemStack itemStack;
    private String name;
    private List<String> lore;
    private boolean glowing;

    public ItemBuilder(Material material, String name, String... lore) {
        this(material, 1, (short) 0, name, lore);
    }

    public ItemBuilder(Material material, String name, List<String> lore) {
        this(material, 1, (short) 0, name, lore.toArray(new String[0]));
    }

    public ItemBuilder(Material material, int amount, short data, String name, String... lore) {
        this.itemStack = new ItemStack(material, amount, data);
        this.name = name;
        this.lore = new ArrayList<>(Arrays.asList(lore));
    }

    public ItemBuilder addLore(List<String> lines) {
        lore.addAll(lines);
        return this;
    }

    public ItemBuilder colorize() {
        name = CC.translate(name);
        lore = lore.stream().map(CC::translate).collect(Collectors.toList());
        return this;
    }

    public ItemBuilder setGlowing() {
        glowing = true;
        return this;
    }

    public ItemStack build() {
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        if (glowing) meta.addEnchant(Enchantment.DURABILITY, 1, true);
        itemStack.setItemMeta(meta);
        return itemStack.clone();
    }
}
