/*
 * Runs the plug-in end to end on in-memory Bukkit classes. Each test gets a fresh data folder,
 * world and player, issues commands and menu clicks, ticks once, and compares the sender's last
 * message with one built from the same key. Some tests then check the world's block and drop maps.
 */
package fr.syvovel.holefiller;

import static java.util.Collections.frequency;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class HoleFillerTest {
    @TempDir
    Path dir;
    LanguageManager lm;
    World world = new World();
    Player steve = new Player("Steve", new Location(world, 0, 64, 0));
    CommandSender console = Bukkit.getConsoleSender();

    @BeforeEach
    void enable() throws Exception {
        // enablePlugin clears commands, listeners and tasks first, so nothing from an earlier test
        // survives, and config.yml is written to the empty temp folder.
        lm = new LanguageManager((HoleFillerPlugin) Bukkit.getPluginManager().enablePlugin(dir.toFile()));
    }

    String msg(String key, Object... args) {
        return lm.getMessage(key, args);
    }

    // One server tick, then the sender's last message.
    String tick(CommandSender sender) {
        Bukkit.tick();
        return sender.messages.get(sender.messages.size() - 1);
    }

    String run(CommandSender sender, String command) {
        Bukkit.dispatchCommand(sender, command);
        return tick(sender);
    }

    String click(int slot) throws Exception {
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(steve, slot));
        return tick(steve);
    }

    // Fills 0 64 0 to 4 68 4 with the shape of menu slot shapeSlot and Steve's slot 0.
    String fill(int shapeSlot) throws Exception {
        steve.teleport(new Location(world, 0, 64, 0));
        run(steve, "holepos1");
        steve.teleport(new Location(world, 4, 68, 4));
        run(steve, "holepos2");
        run(steve, "holefill");
        click(shapeSlot);
        return click(27);
    }

    @Test
    void langAndConfigChangeAndSave() throws Exception {
        assertEquals(msg("config_updated", "max_blocks", 10), run(console, "holeconfig max_blocks 10"));
        // A bad number, a bad boolean, an unknown key and a missing value each give their own
        // message, and max_blocks stays 10, as the file check below shows.
        assertEquals(msg("config_invalid_number"), run(console, "holeconfig max_blocks ten"));
        assertEquals(msg("config_invalid_boolean"), run(console, "holeconfig OnlyForOp maybe"));
        assertEquals(msg("config_unknown_setting"), run(console, "holeconfig speed 3"));
        assertEquals(msg("config_usage"), run(console, "holeconfig max_blocks"));
        assertEquals(msg("lang_unsupported"), run(console, "holelang xx"));
        assertEquals(msg("no_permission"), run(steve, "holelang de"));
        assertEquals("§aLangue : fr", run(console, "holelang FR"));
        assertTrue(Files.readString(dir.resolve("config.yml")).startsWith("lang: fr\nOnlyForOp: true\nmax_blocks: 10\n"));
    }

    @Test
    void loadConfigRereadsTheFileWithFallback() throws Exception {
        Files.writeString(dir.resolve("config.yml"), "lang: de\nmessages:\n  en: {a: A, b: B}\n  de: {b: Be}\n");
        lm.loadConfig();
        // b comes from de, a falls back to en, and c, found in neither, gives the
        // missing-translation text.
        assertEquals("Be A §cMissing translation: c", msg("b") + " " + msg("a") + " " + msg("c"));
    }

    @Test
    void cornersAndMenu() throws Exception {
        assertEquals(msg("must_be_player"), run(console, "holefill"));
        // OnlyForOp starts true, so a non-op is refused until the next line turns it off.
        assertEquals(msg("no_permission"), run(steve, "holefill"));
        run(console, "holeconfig OnlyForOp false");
        assertEquals(msg("select_two_points"), run(steve, "holefill"));
        assertEquals(msg("pos_set", 1, "0 64 0"), run(steve, "holepos1"));
        steve.teleport(new Location(world, 1003.5, 66, -2.5));
        assertEquals(msg("pos_set", 2, "1003 66 -3"), run(steve, "holepos2"));
        steve.getInventory().addItem(new ItemStack(PAPER));
        run(steve, "holefill");
        click(14);
        assertEquals(msg("shape_set_sphere"), click(22));
        // Paper is not a block, so it is refused as fill material.
        assertEquals(msg("invalid_gui_block"), click(27));
    }

    @Test
    void fillPlacesTheShapeInAirPerTickAndCharges() throws Exception {
        steve.setOp(true);
        // Creative fills take no items, so the single dirt in Steve's first slot serves all four
        // fills.
        steve.setGameMode(GameMode.CREATIVE);
        steve.getInventory().addItem(new ItemStack(DIRT));
        // Slots 10, 12, 14 and 16 give the whole 5-wide box, its faces (125 − 27), the ellipsoid
        // and its shell.
        int[] counts = {125, 98, 81, 54};
        for (int i = 0; i < 4; i++) {
            world.blocks.clear();
            assertEquals(msg("fill_complete", counts[i]), fill(10 + 2 * i));
            assertEquals(counts[i], frequency(world.blocks.values(), DIRT));
        }
        world.blocks.clear();
        // One solid block in the box leaves 124 air targets while the volume stays 125.
        world.getBlockAt(2, 66, 2).setType(STONE);
        steve.setGameMode(GameMode.SURVIVAL);
        run(console, "holeconfig max_blocks 124");
        assertEquals(msg("fill_too_large", 125, 124), fill(10));
        run(console, "holeconfig max_blocks 125");
        run(console, "holeconfig blocks_per_tick 20");
        assertEquals(msg("not_enough_blocks", 124), fill(10));
        steve.getInventory().addItem(new ItemStack(DIRT, 123));
        fill(10);
        // All 124 items are taken at once, yet after the one tick inside fill only 20 blocks
        // stand.
        assertFalse(steve.getInventory().containsAtLeast(new ItemStack(DIRT), 1));
        assertEquals(20, frequency(world.blocks.values(), DIRT));
        // 124 blocks at 20 a tick need 7 ticks: one in fill, five here and the last in
        // tick(steve).
        for (int i = 0; i < 5; i++) Bukkit.tick();
        assertEquals(msg("fill_complete", 124), tick(steve));
    }

    @Test
    void undoKeepsChangedBlocksAndDropsWhatDoesNotFit() throws Exception {
        steve.setOp(true);
        steve.getInventory().addItem(new ItemStack(DIRT, 125));
        fill(10);
        // A filled block changed after the fill is left alone by undo.
        world.getBlockAt(0, 64, 0).setType(STONE);
        // Paper fills 35 of the 36 slots, leaving room for one stack of the refund.
        steve.getInventory().addItem(new ItemStack(PAPER, 35 * 64));
        assertEquals(msg("undo_success"), run(steve, "holeundo"));
        assertEquals(STONE, world.getBlockAt(0, 64, 0).getType());
        assertEquals(AIR, world.getBlockAt(1, 64, 0).getType());
        // The 124 blocks undone come back as items: 64 fit in slot 35 and the other 60 are
        // dropped.
        assertEquals(64, steve.getInventory().getItem(35).getAmount());
        assertEquals(60, world.drops.get(0).getAmount());
        assertEquals(msg("undo_nothing"), run(steve, "holeundo"));
    }
}
