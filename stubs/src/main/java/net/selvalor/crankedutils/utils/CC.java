// Stand-in for the CrankedUtils plug-in: '&' colour codes.
package net.selvalor.crankedutils.utils;

import org.bukkit.*;

public class CC {
    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
