// Stand-in for the Bukkit API.
package org.bukkit.event.server;

import org.bukkit.event.*;
import org.bukkit.plugin.*;

public class PluginDisableEvent extends Event {
    private final Plugin plugin;

    public PluginDisableEvent(Plugin plugin) {
        this.plugin = plugin;
    }

    public Plugin getPlugin() {
        return plugin;
    }
}
