// Paper API stand-in: no reachable registry serves it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player player;
    private final int rawSlot;

    public InventoryClickEvent(Player player, int rawSlot) { this.player = player; this.rawSlot = rawSlot; }
    public Inventory getView() { return player.getOpenInventory(); }
    public Player getWhoClicked() { return player; }
    public int getRawSlot() { return rawSlot; }
    // The stand-in moves no item on a click, so there is nothing to cancel.
    public void setCancelled(boolean cancelled) { }

    public ItemStack getCurrentItem() {
        int size = getView().getSize();
        return rawSlot < size ? getView().getItem(rawSlot) : player.getInventory().getItem(rawSlot - size);
    }
}
