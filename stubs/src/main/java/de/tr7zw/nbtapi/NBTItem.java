// Stand-in for NBT-API's NBTItem: string tags kept in a copy of the item, in its item meta's data container.
package de.tr7zw.nbtapi;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.persistence.*;

public class NBTItem {
    private final ItemStack item;

    public NBTItem(ItemStack item) {
        this.item = item.clone();
    }

    public String getString(String key) {
        // Keys are lower-cased here, so keys differing only in case collide; real NBT keys are
        // case-sensitive.
        String value = item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey("nbt", key), PersistentDataType.STRING);
        return value == null ? "" : value;
    }

    public void setString(String key, String value) {
        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(new NamespacedKey("nbt", key), PersistentDataType.STRING, value);
        item.setItemMeta(meta);
    }

    public ItemStack getItem() {
        return item.clone();
    }
}
