// Stand-in for a server's player: op or not, metadata, the open view, and what the player is sent, printed.
package org.bukkit.standin;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.metadata.*;
import org.bukkit.plugin.*;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final Inventory inventory = new StandInInventory(null, InventoryType.PLAYER, 36, "Inventory");
    private final Inventory crafting = new StandInInventory(null, InventoryType.CRAFTING, 5, "Crafting");
    private final Set<String> metadata = new HashSet<>();
    private InventoryView view;
    boolean op;
    boolean online;

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public void sendMessage(String message) {
        server.print(name + " <- " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String name) {
        // Every permission node answers with op here, whereas Bukkit checks each permission and
        // its default.
        return op;
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return view == null ? new InventoryView(crafting, this) : view;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView(inventory, this);
        return view;
    }

    public void closeInventory() {
        InventoryView closed = view;
        view = null;
        if (closed != null) server.callEvent(new InventoryCloseEvent(closed));
    }

    public boolean isSleeping() {
        return false;
    }

    public void setMetadata(String metadataKey, FixedMetadataValue newMetadataValue) {
        // Keeps only the key, dropping the value and the plugin, and removeMetadata clears it for
        // any plugin; Bukkit keeps one value per plugin.
        metadata.add(metadataKey);
    }

    public boolean hasMetadata(String metadataKey) {
        return metadata.contains(metadataKey);
    }

    public void removeMetadata(String metadataKey, Plugin owningPlugin) {
        metadata.remove(metadataKey);
    }

    public boolean isOnline() {
        return online;
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print(name + " hears " + sound);
    }

    public void updateInventory() {
    }
}
