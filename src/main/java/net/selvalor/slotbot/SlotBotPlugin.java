/*
 * On enable, the plugin stores itself as a static instance, registers the slot command and
 * registers one event listener. The menus read that instance through getInstance to reach the
 * scheduler.
 */
package net.selvalor.slotbot;

import me.mattstudios.mf.base.CommandManager;

import net.selvalor.slotbot.commands.SlotBotCommand;
import net.selvalor.slotbot.listeners.SlotBotTempFix;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SlotBotPlugin extends JavaPlugin {

    private static SlotBotPlugin instance;

    @Override
    public void onEnable() {
        instance = this;

        CommandManager commandManager = new CommandManager(this);
        commandManager.register(new SlotBotCommand(this));

        PluginManager pluginManager = this.getServer().getPluginManager();

        pluginManager.registerEvents(new SlotBotTempFix(this), this);
    }

    @Override
    public void onDisable() {
        // After the instance is cleared, getInstance returns null for as long as the plugin is
        // disabled.
        instance = null;
    }

    public static SlotBotPlugin getInstance() {
        return instance;
    }
}
