// Paper API stand-in: no reachable registry serves it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    public final Map<List<Integer>, Material> blocks = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) { return new Block(this, List.of(x, y, z)); }

    /**
     * Only records the stack, while Bukkit spawns an Item entity.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
        System.out.println("dropped " + item);
    }
}
