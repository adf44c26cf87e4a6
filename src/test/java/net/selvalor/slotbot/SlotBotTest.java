package net.selvalor.slotbot;

import de.tr7zw.nbtapi.NBTItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import net.selvalor.slotbot.struct.SlotBotType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SlotBotTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final StandInServer SERVER = new StandInServer(new PrintStream(OUT, true));

    @BeforeAll
    static void enable() throws Exception {
        SERVER.enable(new File("target/classes"));
    }

    @AfterAll
    static void disable() {
        SERVER.disable();
        assertNull(SlotBotPlugin.getInstance());
    }

    private static String run(String... lines) {
        OUT.reset();
        Arrays.stream(lines).forEach(SERVER::run);
        return OUT.toString();
    }

    private static String inventory(String player) {
        // Returns the text after the first "Inventory", which is the title of the player's
        // listing: one line per stack, or just "\n" when the inventory is empty.
        return run("show " + player).split("Inventory")[1];
    }

    @Test
    void slotAndItsAliasesOpenTheMachine() {
        for (String alias : new String[] {"slot", "slotbot", "bot", "roll", "rollbot"}) {
            // Closing first drops the machine the previous alias opened, so a listing titled Slot
            // Bot proves this alias opened one.
            String out = run("join Al", "Al: close", "Al: /" + alias, "show Al");
            assertTrue(out.startsWith("Slot Bot\n  0 BEACON") && out.contains("14 STAINED_GLASS_PANE x1 Reward Slot\n  17 MAGMA_CREAM"), out);
        }
    }

    @Test
    void adminsGiveTicketsOfEachType() {
        String out = run("join Ad op", "join Bo", "Ad: /slot give Bo 2", "Ad: /slot heroic Bo", "Ad: /slot mastery Bo 3",
                "Bo: /slot give Bo", "Ad: /slot give", "Ad: /slot give Nobody");
        assertTrue(out.contains("Bo <- You don't have permission") && out.contains("Ad <- /slotbot give <player> [amount]"));
        assertEquals("\n  0 PAPER x2 Slot Bot Ticket\n  1 PAPER x1 iHeroici Slot Bot Ticket\n  2 PAPER x3 iMasteryi Slot Bot Ticket\n", inventory("Bo"));
        assertEquals("\n", inventory("Ad"));
    }

    @Test
    void ticketsGoInOneTypeAtATimeUpToThreeAndComeBack() {
        run("join In op", "In: /slot give In 5", "In: /slot heroic In", "In: /slot", "In: click inv 2", "In: click inv 0");
        Bukkit.getPlayer("In").getInventory().setItem(2, new ItemStack(Material.DIAMOND));
        // Four clicks on normal tickets insert only three (5 becomes 2), and the heroic ticket and
        // the diamond stay put.
        run("In: click inv 1", "In: click inv 2", "In: click inv 0", "In: click inv 0", "In: click inv 0");
        assertEquals("\n  0 PAPER x2 Slot Bot Ticket\n  1 PAPER x1 iHeroici Slot Bot Ticket\n  2 DIAMOND x1\n", inventory("In"));
        assertTrue(run("In: click 13", "In: click 13", "show In").contains("Spin (2 Tickets)"));
        // The two clicks at 13 leave two tickets inserted and return one, which goes to slot 3,
        // the first empty slot.
        assertTrue(inventory("In").endsWith("3 PAPER x1 Slot Bot Ticket\n"));
    }

    @Test
    void spinAnimatesThenPaysOneRewardATicketAndResets() {
        assertTrue(run("join Sp op", "Sp: /slot", "Sp: click 17").endsWith("Sp <- You have no tickets inserted\nSp hears ANVIL_LAND\n"));
        String out = run("Sp: /slot give Sp 2", "Sp: click inv 0", "Sp: click inv 0", "Sp: click 17", "wait 81", "show Sp");
        // 21 pieces mean 20 hit sounds, and an empty listing after 81 waits means nothing has been
        // paid yet.
        assertTrue(out.split("SUCCESSFUL_HIT").length == 21 && out.endsWith("Inventory\n"));
        assertEquals(2, run("wait 1", "show Sp").split("Reward Slot").length);
        // Splitting "\n  0 a\n  1 b\n" gives three pieces, an empty leading one plus one per
        // stack, so this means two stacks for two tickets.
        assertEquals(3, inventory("Sp").split("\n").length);
        assertTrue(run("wait 40", "show Sp").contains("Reward Slot\n  17 MAGMA_CREAM"));
    }

    @Test
    void clickingSpinWhileSpinningRewardsAtOnce() {
        run("join Sk op", "Sk: /slot give Sk 1", "Sk: /slot", "Sk: click inv 0", "Sk: click 17", "wait 8", "Sk: click 17");
        // One stack after 8 waits means the second click paid at once; 200 waits later nothing
        // more has been paid.
        assertEquals(2, inventory("Sk").split("\n").length);
        run("wait 200");
        assertEquals(2, inventory("Sk").split("\n").length);
    }

    @Test
    void closingReturnsTicketsOrPaysUnlessMarked() {
        String out = run("join Cl op", "Cl: /slot give Cl 3", "Cl: /slot", "Cl: click inv 0", "Cl: click inv 0", "Cl: close");
        assertTrue(out.endsWith("Cl <- Your 2 roll tickets were returned to your inventory\n"));
        run("Cl: /slot", "Cl: click inv 0", "Cl: click 17", "wait 20", "Cl: close", "wait 200");
        // Quitting then rejoining leaves the player marked (see the quit test), and no wait passes
        // before this close, so it runs marked.
        run("Cl: quit", "join Cl op", "Cl: /slot", "Cl: click inv 1", "Cl: close");
        assertTrue(inventory("Cl").endsWith("x1 Slot Bot Ticket\n") && inventory("Cl").split("\n").length == 3);
    }

    @Test
    void closingJustAfterTheAnimationPaysOnce() {
        // Closes at 77 waits, short of the 82 at which the spin test saw its reward, then waits 10
        // more; one stack means exactly one payout.
        run("join Dp op", "Dp: /slot give Dp 1", "Dp: /slot", "Dp: click inv 0", "Dp: click 17", "wait 77", "Dp: close", "wait 10");
        assertEquals(2, inventory("Dp").split("\n").length);
    }

    @Test
    void lootPreviewPagesAndAdminsTakeCopies() {
        run("join Lp op", "join Lu", "Lu: /slot", "Lu: click 0", "Lu: click 10", "Lp: /slot", "Lp: click 0");
        assertTrue(run("Lp: click 53", "show Lp").contains("10 DIAMOND_PICKAXE x1 Legendary Pickaxe\n  11 DIAMOND x32 Legendary Diamonds\n  17"));
        run("Lp: click 45", "Lp: click 10", "Lp: click 49");
        assertEquals("\n", inventory("Lu"));
        String out = run("show Lp");
        assertTrue(out.startsWith("Slot Bot") && out.endsWith("Inventory\n  0 IRON_INGOT x8 Iron\n"));
    }

    @Test
    void quittingMarksThePlayerUntilFiftyTicksAfterRejoining() {
        run("join Qu");
        Player player = Bukkit.getPlayer("Qu");
        // The player joins at 0, quits at 10 and rejoins at 55; the mark must last 49 waits past
        // that rejoin and end at 50.
        run("Qu: quit", "join Qu", "wait 10", "Qu: quit", "wait 45", "join Qu", "wait 49");
        assertTrue(player.hasMetadata("SlotBotReturnTickets"));
        run("wait 1");
        assertFalse(player.hasMetadata("SlotBotReturnTickets"));
    }

    @Test
    void apiTellsTicketTypesAndListsRewards() {
        for (SlotBotType type : SlotBotType.values()) {
            ItemStack ticket = type.build(4);
            assertEquals(4, ticket.getAmount());
            assertEquals(6 + type.getAdditionalLore().size(), ticket.getItemMeta().getLore().size());
            assertTrue(SlotBotAPI.isSlotBot(ticket) && type.equals(ticket) && type.name().equals(new NBTItem(ticket).getString("slotBotType")));
        }
        NBTItem untyped = new NBTItem(SlotBotType.HEROIC_SLOT_BOT.build());
        untyped.setString("slotBotType", "");
        assertEquals(SlotBotType.SLOT_BOT, SlotBotAPI.getSlotBotType(untyped.getItem()));
        assertNull(SlotBotAPI.getSlotBotType(new ItemStack(Material.AIR)));
        assertNull(SlotBotAPI.getSlotBotType(new ItemStack(Material.PAPER)));
        assertEquals(31, SlotBotAPI.getRewards().size());
    }
}
