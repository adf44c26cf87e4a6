// Stand-in for a server's inventory: slots that hold copies of the items put in them (no stacking).
package org.bukkit.standin;

import java.util.*;

import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class StandInInventory implements Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;

    public StandInInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public InventoryType getType() {
        return type;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getAmount() <= 0 ? null : item.clone();
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // Each item takes the first empty slot whole; unlike Bukkit, nothing merges into
            // matching partial stacks.
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) leftOver.put(i, add[i]);
            else setItem(slot, add[i]);
        }
        return leftOver;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) text.append("\n  ").append(slot).append(' ').append(items[slot]);
        }
        return text.toString();
    }
}
