/*
 * Fills the air blocks of one shape inside the box spanned by two corners with a single material.
 * The shape is the whole box, its six faces, the ellipsoid fitting the box or that ellipsoid's
 * one-block shell, and any unknown shape name means the whole box. fillArea checks the box volume
 * and lists its targets once. It then starts a repeating task that places them in batches and,
 * after the last one, gives the recorded prior states to UndoManager and reports the count.
 */
package fr.syvovel.holefiller;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Fills the air blocks of a shape between two corners, a few hundred per server tick.
 */
public class FillLogic {

    public static void fillArea(HoleFillerPlugin plugin, Player player, Location pos1, Location pos2, String shape, Material mat, LanguageManager lm, UndoManager um) {
        int[] a = {pos1.getBlockX(), pos1.getBlockY(), pos1.getBlockZ()};
        int[] b = {pos2.getBlockX(), pos2.getBlockY(), pos2.getBlockZ()};
        int[] min = new int[3], max = new int[3];
        long volume = 1;
        for (int i = 0; i < 3; i++) {
            min[i] = Math.min(a[i], b[i]);
            max[i] = Math.max(a[i], b[i]);
            // Volume is that of the whole box, whatever the shape: 0 64 0 to 4 68 4 gives 5 × 5 ×
            // 5 = 125.
            volume *= max[i] - min[i] + 1;
        }
        // So a 125-block box with a limit of 124 is refused even if only 124 of its blocks are
        // air.
        if (volume > lm.getMaxBlocks()) {
            player.sendMessage(lm.getMessage("fill_too_large", volume, lm.getMaxBlocks()));
            return;
        }

        List<Block> targets = new ArrayList<>();
        for (int x = min[0]; x <= max[0]; x++) {
            for (int y = min[1]; y <= max[1]; y++) {
                for (int z = min[2]; z <= max[2]; z++) {
                    Block block = pos1.getWorld().getBlockAt(x, y, z);
                    if (inShape(shape, new int[] {x, y, z}, min, max) && block.getType().isAir()) {
                        targets.add(block);
                    }
                }
            }
        }

        // Outside creative each block costs one item, all taken before the first is placed.
        if (player.getGameMode() != GameMode.CREATIVE) {
            if (!player.getInventory().containsAtLeast(new ItemStack(mat), targets.size())) {
                player.sendMessage(lm.getMessage("not_enough_blocks", targets.size()));
                return;
            }
            player.getInventory().removeItem(new ItemStack(mat, targets.size()));
        }

        // A setting of zero or below still places one block a tick.
        int perTick = Math.max(1, lm.getBlocksPerTick());
        // Its size is the index of the next target, so blocks go down in list order.
        List<UndoManager.HistoryEntry> history = new ArrayList<>();
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = 0; i < perTick && history.size() < targets.size(); i++) {
                    Block block = targets.get(history.size());
                    history.add(new UndoManager.HistoryEntry(block.getState(), mat));
                    block.setType(mat);
                }
                // Checked after the loop, so an empty target list finishes on the first run with a
                // count of 0.
                if (history.size() == targets.size()) {
                    cancel();
                    um.saveHistory(player.getUniqueId(), history);
                    player.sendMessage(lm.getMessage("fill_complete", history.size()));
                }
            }
        }.runTaskTimer(plugin, 0L, 1L);
    }

    private static boolean inShape(String shape, int[] v, int[] min, int[] max) {
        switch (shape) {
            case "hollow_cube":
                // A 5-wide cube has 125 − 27 = 98 face blocks.
                return IntStream.range(0, 3).anyMatch(i -> v[i] == min[i] || v[i] == max[i]);
            case "sphere":
                return inSphere(v, min, max);
            case "hollow_sphere":
                // On the shell when one of the six neighbours is outside.
                return inSphere(v, min, max) && IntStream.range(0, 6).anyMatch(i -> {
                    int[] n = v.clone();
                    // i / 2 picks the axis and i % 2 * 2 − 1 gives −1 or +1.
                    n[i / 2] += i % 2 * 2 - 1;
                    return !inSphere(n, min, max);
                });
            default:
                return true;
        }
    }

    // The ellipsoid inscribed in the box; each radius reaches the outer face of the edge blocks.
    private static boolean inSphere(int[] v, int[] min, int[] max) {
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            double centre = (min[i] + max[i]) / 2.0;
            // For min 0 and max 4 the centre is 2 and the radius 2.5, so x = 0 adds 0.64, and the
            // corner block 0 0 0 sums to 1.92 and falls outside.
            double radius = (max[i] - min[i]) / 2.0 + 0.5;
            sum += Math.pow((v[i] - centre) / radius, 2);
        }
        return sum <= 1;
    }
}
