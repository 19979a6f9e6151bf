// Paper server stand-in (no reachable registry serves it): a console for one player, Steve.
package org.bukkit;

import java.io.File;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Turns each console line into an action for Steve: a known first word runs that action, "console"
 * sends the rest as a console command, and other lines run as Steve's own command.
 */
public final class StandInServer {
    public static void main(String[] args) throws Exception {
        Bukkit.getPluginManager().enablePlugin(new File("plugins/HoleFiller"));
        World world = new World();
        Player steve = new Player("Steve", new Location(world, 0, 64, 0));
        System.out.println("Steve is at 0 64 0. Commands: see README.md");
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] w = line.split("\\s+");
            try {
                switch (w[0]) {
                    case "console" -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substring(7));
                    case "op" -> steve.setOp(true);
                    case "tp" -> steve.teleport(new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])));
                    case "gamemode" -> steve.setGameMode(GameMode.valueOf(w[1].toUpperCase()));
                    case "give" -> steve.getInventory().addItem(new ItemStack(Material.valueOf(w[1].toUpperCase()), Integer.parseInt(w[2])))
                            .values().forEach(item -> System.out.println("no room for " + item));
                    case "click" -> {
                        if (steve.getOpenInventory() == null) System.out.println("no menu is open");
                        else Bukkit.getPluginManager().callEvent(new InventoryClickEvent(steve, Integer.parseInt(w[1])));
                    }
                    case "tick" -> {
                        for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) Bukkit.tick();
                    }
                    case "block" -> {
                        Block block = world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                        if (w.length > 4) block.setType(Material.valueOf(w[4].toUpperCase()));
                        System.out.println(block.getType());
                    }
                    case "inv" -> {
                        for (int i = 0; i < 36; i++) {
                            // The printed numbers are raw click slots that assume a 27-slot menu
                            // is open above the inventory.
                            if (steve.getInventory().getItem(i) != null) System.out.println("  " + (27 + i) + ": " + steve.getInventory().getItem(i));
                        }
                    }
                    default -> Bukkit.dispatchCommand(steve, line.replaceFirst("^/", ""));
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }
}
