// Paper API stand-in: no reachable registry serves it.
package org.bukkit;

public enum Material {
    AIR(true), STONE(true), DIRT(true), GRAY_STAINED_GLASS(true), GRAY_STAINED_GLASS_PANE(true),
    SLIME_BALL(false), MAGMA_CREAM(false), PAPER(false);

    private final boolean block;

    Material(boolean block) { this.block = block; }
    public boolean isBlock() { return block; }
    public boolean isAir() { return this == AIR; }
}
