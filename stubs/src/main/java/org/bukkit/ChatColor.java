// Stand-in for the Bukkit API: colour codes.
package org.bukkit;

public final class ChatColor {
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00a7$1");
    }

    public static String stripColor(String input) {
        // Unlike Bukkit, this also strips non-code § pairs.
        return input.replaceAll("\u00a7.", "");
    }
}
