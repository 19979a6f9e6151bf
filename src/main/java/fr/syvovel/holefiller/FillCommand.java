/*
 * Serves as the entry command for filling a selection. It checks that the sender is a player,
 * applies the op-only gate when that setting is on, and requires two selected points before
 * opening the shape and block menu; the fill itself starts from a click in that menu.
 */
package fr.syvovel.holefiller;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class FillCommand implements CommandExecutor {
    private final SelectionManager selectionManager;
    private final LanguageManager languageManager;
    private final UndoManager undoManager;

    public FillCommand(SelectionManager selectionManager, LanguageManager languageManager, UndoManager undoManager) {
        this.selectionManager = selectionManager;
        this.languageManager  = languageManager;
        this.undoManager      = undoManager;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender,
                             @NotNull Command command,
                             @NotNull String label,
                             @NotNull String[] args) {

        if (!(sender instanceof Player player)) {
            sender.sendMessage(languageManager.getMessage("must_be_player"));
            return true;
        }

        // The gate reads the config on every call, so changing OnlyForOp takes effect without a
        // restart; when it is off, any player may use the command.
        if (languageManager.isOnlyForOp() && !player.isOp()) {
            player.sendMessage(languageManager.getMessage("no_permission"));
            return true;
        }

        if (!selectionManager.hasSelection(player.getUniqueId())) {
            player.sendMessage(languageManager.getMessage("select_two_points"));
            return true;
        }

        FillGUI.openFor(player, languageManager, undoManager);
        return true;
    }
}
