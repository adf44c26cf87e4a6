// Stand-in for the LootTable plug-in: the loot of a plain file, one item a line (MATERIAL AMOUNT [NAME]), the one that
// the system property loottable.file names, else the default shipped beside this class.
package net.selvalor.loottable;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import java.util.stream.*;

import net.selvalor.loottable.struct.*;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;

public class LootTableAPI {
    private static final Random RANDOM = new Random();

    public static List<ItemStack> getAllLootFromLootTable(LootTableType lootTableType) {
        String file = System.getProperty("loottable.file");
        try (InputStream in = file == null ? LootTableAPI.class.getResourceAsStream("loot.txt") : new FileInputStream(file);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return reader.lines().filter(line -> !line.trim().isEmpty() && !line.startsWith("#")).map(LootTableAPI::parse).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ItemStack getRandomLootItem(LootTableType lootTableType) {
        List<ItemStack> loot = getAllLootFromLootTable(lootTableType);
        return loot.get(RANDOM.nextInt(loot.size()));
    }

    private static ItemStack parse(String line) {
        String[] fields = line.trim().split("\\s+", 3);
        ItemStack itemStack = new ItemStack(Material.valueOf(fields[0]), Integer.parseInt(fields[1]));
        if (fields.length > 2) {
            ItemMeta meta = itemStack.getItemMeta();
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', fields[2]));
            itemStack.setItemMeta(meta);
        }
        return itemStack;
    }
}
