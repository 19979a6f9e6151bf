/*
 * Keeps one list of block changes per player UUID for UndoCommand to revert. saveHistory replaces
 * any earlier list, so only the latest saved list per player can be undone.
 */
package fr.syvovel.holefiller;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.BlockState;

public class UndoManager {

    public static class HistoryEntry {
        public final BlockState oldState;
        /**
         * The material that was placed, compared at undo time to decide whether the block still
         * holds the filled material.
         */
        public final Material newMaterial; 

        public HistoryEntry(BlockState oldState, Material newMaterial) {
            this.oldState = oldState;
            this.newMaterial = newMaterial;
        }
    }

    private final Map<UUID, List<HistoryEntry>> history = new HashMap<>();

    public void saveHistory(UUID playerId, List<HistoryEntry> entries) {
        history.put(playerId, entries);
    }

    public List<HistoryEntry> getHistory(UUID playerId) {
        // Returns null when the player has no entry, so callers check hasHistory first.
        return history.get(playerId);
    }

    public void clearHistory(UUID playerId) {
        history.remove(playerId);
    }

    public boolean hasHistory(UUID playerId) {
        return history.containsKey(playerId);
    }
}
