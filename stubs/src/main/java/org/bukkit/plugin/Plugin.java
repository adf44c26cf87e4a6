// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import org.bukkit.*;

public interface Plugin {
    Server getServer();

    String getName();
}
