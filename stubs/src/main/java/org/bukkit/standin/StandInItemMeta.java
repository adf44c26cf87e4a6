// Stand-in for a server's item meta: display name, lore, enchantments and the tags of its data container.
package org.bukkit.standin;

import java.util.*;

import org.bukkit.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.persistence.*;

public class StandInItemMeta implements ItemMeta, PersistentDataContainer {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new HashMap<>();
    private Map<NamespacedKey, Object> tags = new HashMap<>();

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // Ignores the restriction flag and always reports a change, whereas Bukkit does neither.
        enchants.put(ench, level);
        return true;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return this;
    }

    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        tags.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        // Returns whatever is stored without checking it, whereas Bukkit throws when the stored
        // type doesn't match.
        return (Z) tags.get(key);
    }

    public StandInItemMeta clone() {
        StandInItemMeta copy = new StandInItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants = new HashMap<>(enchants);
        copy.tags = new HashMap<>(tags);
        return copy;
    }

    public String toString() {
        return displayName == null ? "" : ChatColor.stripColor(displayName);
    }
}
