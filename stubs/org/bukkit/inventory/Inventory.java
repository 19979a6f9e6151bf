// Paper API stand-in: no reachable registry serves it.
package org.bukkit.inventory;

import java.util.HashMap;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public class Inventory {
    private final ItemStack[] items;
    private final Component title;

    public Inventory(int size, Component title) { this.items = new ItemStack[size]; this.title = title; }
    public Component title() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    // Returns what did not fit, 64 a slot.
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int k = 0; k < stacks.length; k++) {
            int amount = move(stacks[k], true);
            if (amount > 0) left.put(k, new ItemStack(stacks[k].getType(), amount));
        }
        return left;
    }

    /**
     * Returns nothing, unlike Bukkit's removeItem, which returns what was not removed.
     */
    public void removeItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) move(stack, false);
    }

    // Adds to stacks of the same type and empty slots, or takes from stacks of the same type; returns
    // the amount left over.
    private int move(ItemStack stack, boolean add) {
        int amount = stack.getAmount();
        for (int i = 0; i < items.length && amount > 0; i++) {
            // Slots fill in order, while Bukkit tops up partial stacks before empty slots.
            if (add && items[i] == null) items[i] = new ItemStack(stack.getType(), 0);
            // Stacks match by type alone here, while Bukkit also compares item meta.
            if (items[i] == null || items[i].getType() != stack.getType()) continue;
            int moved = Math.min(amount, add ? 64 - items[i].getAmount() : items[i].getAmount());
            items[i].setAmount(items[i].getAmount() + (add ? moved : -moved));
            if (items[i].getAmount() == 0) items[i] = null;
            amount -= moved;
        }
        return amount;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        for (ItemStack stack : items) {
            if (stack != null && stack.getType() == item.getType()) amount -= stack.getAmount();
        }
        return amount <= 0;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(LegacyComponentSerializer.legacySection().serialize(title));
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) text.append("\n  ").append(i).append(": ").append(items[i]);
        }
        return text.toString();
    }
}
