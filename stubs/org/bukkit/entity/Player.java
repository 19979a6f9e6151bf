// Paper API stand-in: no reachable registry serves it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final UUID id = UUID.randomUUID();
    private final Inventory inventory = new Inventory(36, null);
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;

    public Player(String name, Location location) { super(name, false); this.location = location; }
    public UUID getUniqueId() { return id; }
    public Location getLocation() { return location; }
    public void teleport(Location location) { this.location = location; }
    public World getWorld() { return location.getWorld(); }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public Inventory getInventory() { return inventory; }
    /**
     * Null when no menu is open, unlike Bukkit, which then gives the player's own inventory view.
     */
    public Inventory getOpenInventory() { return openInventory; }
    public void closeInventory() { openInventory = null; }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("menu " + inventory);
    }
}
