/*
 * Undoes the calling player's recorded fill in one step. It restores each recorded block whose
 * type still matches the material that was placed, then drops the history and, outside creative
 * mode, gives back one item per restored block. Blocks changed by anything else since the fill are
 * left as they are and are not refunded.
 */
package fr.syvovel.holefiller;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UndoCommand implements CommandExecutor {

    private final UndoManager undoManager;
    private final LanguageManager languageManager;

    public UndoCommand(UndoManager undoManager, LanguageManager languageManager) {
        this.undoManager = undoManager;
        this.languageManager = languageManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(languageManager.getMessage("must_be_player"));
            return true;
        }
        if (languageManager.isOnlyForOp() && !player.isOp()) {
            player.sendMessage(languageManager.getMessage("no_permission"));
            return true;
        }

        if (!undoManager.hasHistory(player.getUniqueId())) {
            player.sendMessage(languageManager.getMessage("undo_nothing"));
            return true;
        }

        List<UndoManager.HistoryEntry> history = undoManager.getHistory(player.getUniqueId());
        
        int refundCount = 0;
        Material refundedMaterial = null;

        for (UndoManager.HistoryEntry entry : history) {
            // getBlock reads the live block at the saved state's location, not the stored
            // snapshot.
            Block currentBlock = entry.oldState.getBlock();
            
            // Comparing against the placed material skips blocks that have since been broken or
            // replaced.
            if (currentBlock.getType() == entry.newMaterial) {
                // force=true restores the old state even though the block's type now differs, and
                // applyPhysics=false avoids updating neighbouring blocks while many blocks are
                // being reset.
                entry.oldState.update(true, false);
                refundCount++;
                if (refundedMaterial == null) {
                    refundedMaterial = entry.newMaterial; // On sait quel item on doit rendre au joueur
                }
            }
        }

        // Clearing the history after restoring makes undo single-use, so a second call reports
        // undo_nothing.
        undoManager.clearHistory(player.getUniqueId());

        // The refund is a single stack of the first restored entry's material with the total
        // count; for example, 70 restored blocks give back 70 of that material.
        if (player.getGameMode() != GameMode.CREATIVE && refundCount > 0 && refundedMaterial != null) {
            ItemStack refundItem = new ItemStack(refundedMaterial, refundCount);
            // addItem returns the items that did not fit, keyed by index, and those are dropped at
            // the player's feet.
            player.getInventory().addItem(refundItem).forEach((index, item) -> {
                player.getWorld().dropItemNaturally(player.getLocation(), item);
            });
        }

        player.sendMessage(languageManager.getMessage("undo_success"));
        return true;
    }
}
