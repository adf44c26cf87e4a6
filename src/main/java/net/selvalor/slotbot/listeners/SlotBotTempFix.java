/*
 * Marks each quitting player with "SlotBotReturnTickets" metadata and removes it once they are
 * back online. Bukkit keeps player metadata across logouts, so the marker lasts from quit until 50
 * ticks (about 2.5 seconds at 20 ticks per second) after the next join.
 */
package net.selvalor.slotbot.listeners;

import net.selvalor.slotbot.SlotBotPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class SlotBotTempFix implements Listener {

    private SlotBotPlugin plugin;

    public SlotBotTempFix(SlotBotPlugin plugin)
    {
        this.plugin = plugin;
    }

    // Clears the "SlotBotReturnTickets" marker 50 ticks after the player joins again
    @EventHandler(priority = EventPriority.LOWEST)
    public void playerJoin(PlayerJoinEvent event)
    {
        if(event.getPlayer() == null){
            return;
        }

        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // The player may leave again within the 50 ticks; without this check the marker just
            // set by playerQuit would be removed.
            if(!event.getPlayer().isOnline())
            {
                return;
            }

            event.getPlayer().removeMetadata("SlotBotReturnTickets", plugin);
        }, 50);
    }

    // Marks the leaving player with the "SlotBotReturnTickets" metadata
    @EventHandler(priority = EventPriority.LOWEST)
    public void playerQuit(PlayerQuitEvent event)
    {
        if(event.getPlayer() == null){
            return;
        }

        // Both the key and the stored value are the same string; only the marker's presence under
        // this plugin is set here.
        event.getPlayer().setMetadata("SlotBotReturnTickets", new FixedMetadataValue(plugin, "SlotBotReturnTickets"));
    }
}
