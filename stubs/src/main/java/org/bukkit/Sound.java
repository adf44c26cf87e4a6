// Stand-in for the Bukkit API: the 1.8 sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    ANVIL_LAND, SUCCESSFUL_HIT
}
