/*
 * Acts as executor for both corner commands, storing the sender's current location under their
 * UUID in one of two maps, and offers lookups for the fill code. The two corners are independent:
 * each can be set or replaced alone, and hasSelection needs both.
 */
package fr.syvovel.holefiller;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds each player's two corners in memory, and marks them for /holepos1 and /holepos2.
 */
public class SelectionManager implements CommandExecutor {
    /**
     * Whole Locations are stored, fractions and world included.
     */
    private final Map<UUID, Location> pos1 = new HashMap<>();
    private final Map<UUID, Location> pos2 = new HashMap<>();
    private final LanguageManager languageManager;

    public SelectionManager(LanguageManager languageManager) {
        this.languageManager = languageManager;
    }

    public Location getPos1(UUID playerId) {
        return pos1.get(playerId);
    }

    public Location getPos2(UUID playerId) {
        return pos2.get(playerId);
    }

    public boolean hasSelection(UUID playerId) {
        return pos1.containsKey(playerId) && pos2.containsKey(playerId);
    }

    public void clearSelection(UUID playerId) {
        pos1.remove(playerId);
        pos2.remove(playerId);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(languageManager.getMessage("must_be_player"));
            // Returning true keeps Bukkit from showing the command's usage text.
            return true;
        }

        // Any other command name sets the second corner.
        boolean first = command.getName().equals("holepos1");
        Location location = player.getLocation();
        (first ? pos1 : pos2).put(player.getUniqueId(), location);
        // The coordinates go in as one string, since MessageFormat would print 1000 as "1,000".
        player.sendMessage(languageManager.getMessage("pos_set", first ? 1 : 2,
                location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ()));
        return true;
    }
}
