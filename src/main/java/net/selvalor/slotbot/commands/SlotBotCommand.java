/*
 * Handles the slot command. Players use it to open a fresh machine menu, and admin subcommands use
 * it to hand a player a stack of tickets of a chosen tier. Each give-style subcommand sets the
 * amount to 1 when it is left out. It then builds tickets of one fixed tier and adds them straight
 * to the receiver's inventory.
 */
package net.selvalor.slotbot.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Completion;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.annotations.WrongUsage;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.slotbot.SlotBotPlugin;
import net.selvalor.slotbot.inventory.SlotBotInventory;
import net.selvalor.slotbot.struct.SlotBotType;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("slot")
@Alias({
        "slotbot", "bot",
        "roll", "rollbot"
})
public class SlotBotCommand extends CommandBase {

    private final SlotBotPlugin plugin;

    public SlotBotCommand(SlotBotPlugin plugin) {
        this.plugin = plugin;
    }

    // This runs for a bare /slot or any alias. Each call builds a new SlotBotInventory, so every
    // opening starts with its own machine state and no tickets inserted.
    @Default
    public void defaultCommand(Player commandSender) {
        SlotBotInventory slotBotInventory = new SlotBotInventory(commandSender);
        slotBotInventory.getSlotBotInventory().open(commandSender);
    }

    @SubCommand("give")
    @Permission("cranked.admin")
    @WrongUsage("&c/slotbot give <player> [amount]")
    public void giveCommand(CommandSender commandSender, @Completion("#players") Player receiver, @Optional Integer amount) {
        // The amount argument is optional. For example, /slotbot give <player> gives 1 ticket,
        // while /slotbot give <player> 5 builds a stack of 5.
        if (amount == null) {
            amount = 1;
        }

        receiver.getInventory().addItem(SlotBotType.SLOT_BOT.build(amount));
    }

    @SubCommand("heroic")
    @Permission("cranked.admin")
    @WrongUsage("&c/slotbot give <player> [amount]")
    public void giveHeroicCommand(CommandSender commandSender, @Completion("#players") Player receiver, @Optional Integer amount) {
        if (amount == null) {
            amount = 1;
        }

        // This follows the same flow as give but builds HEROIC_SLOT_BOT tickets. The mastery
        // subcommand below builds MASTERY_SLOT_BOT tickets.
        receiver.getInventory().addItem(SlotBotType.HEROIC_SLOT_BOT.build(amount));
    }

    @SubCommand("mastery")
    @Permission("cranked.admin")
    @WrongUsage("&c/slotbot give <player> [amount]")
    public void giveMasteryCommand(CommandSender commandSender, @Completion("#players") Player receiver, @Optional Integer amount) {
        if (amount == null) {
            amount = 1;
        }

        receiver.getInventory().addItem(SlotBotType.MASTERY_SLOT_BOT.build(amount));
    }
}
