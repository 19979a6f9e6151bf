// Paper API stand-in: no reachable registry serves it.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final List<Integer> position;

    public Block(World world, List<Integer> position) { this.world = world; this.position = position; }
    public Material getType() { return world.blocks.getOrDefault(position, Material.AIR); }
    /**
     * Only stores the type, while Bukkit's setType also applies physics.
     */
    public void setType(Material type) { world.blocks.put(position, type); }
    public BlockState getState() { return new BlockState(this, getType()); }
}
