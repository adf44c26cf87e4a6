// Stand-in for the Bukkit API: the base of a plug-in's main class; the server hosts one plug-in.
package org.bukkit.plugin.java;

import org.bukkit.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private static JavaPlugin lastCreated;
    private final Server server = Bukkit.getServer();
    private String name;

    protected JavaPlugin() {
        lastCreated = this;
    }

    public final void init(String name) {
        this.name = name;
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        // Ignores clazz and returns the newest plugin, whereas Bukkit uses the class loader.
        return lastCreated;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final Server getServer() {
        return server;
    }

    public final String getName() {
        return name;
    }
}
