/*
 * Handles an admin command that changes one plugin setting at a time. It checks permission, then
 * reads a setting name and a value, validates the value against that setting's type, and stores it
 * through LanguageManager, which writes the config file at once. Every outcome is reported to the
 * sender as a chat message, and the method always returns true.
 */
package fr.syvovel.holefiller;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConfigCommand implements CommandExecutor {

    private final LanguageManager languageManager;

    public ConfigCommand(LanguageManager languageManager) {
        this.languageManager = languageManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Either the admin permission or operator status is enough to pass this check.
        if (!sender.hasPermission("holefiller.admin") && !sender.isOp()) {
            sender.sendMessage("§cYou do not have permission to execute this command.");
            return true;
        }

        // Two arguments are required, and any beyond the second are ignored.
        if (args.length < 2) {
            sender.sendMessage(languageManager.getMessage("config_usage"));
            return true;
        }

        // Lowercasing makes the setting name case-insensitive, which is why the case label is
        // onlyforop while the stored key is OnlyForOp.
        String setting = args[0].toLowerCase();
        String valueStr = args[1];

        switch (setting) {
            case "max_blocks":
                try {
                    // parseInt rejects decimals and values outside the int range, so both 3.5 and
                    // 99999999999 end in the invalid-number message.
                    int maxBlocks = Integer.parseInt(valueStr);
                    languageManager.setMaxBlocks(maxBlocks);
                    sender.sendMessage(languageManager.getMessage("config_updated", "max_blocks", maxBlocks));
                } catch (NumberFormatException e) {
                    sender.sendMessage(languageManager.getMessage("config_invalid_number"));
                }
                break;
            case "blocks_per_tick":
                try {
                    int blocksPerTick = Integer.parseInt(valueStr);
                    languageManager.setBlocksPerTick(blocksPerTick);
                    sender.sendMessage(languageManager.getMessage("config_updated", "blocks_per_tick", blocksPerTick));
                } catch (NumberFormatException e) {
                    sender.sendMessage(languageManager.getMessage("config_invalid_number"));
                }
                break;
            case "onlyforop":
                // Only true or false, in any letter case, is accepted. This check comes first
                // because parseBoolean would otherwise turn any other word, such as yes, into
                // false without complaint.
                if (valueStr.equalsIgnoreCase("true") || valueStr.equalsIgnoreCase("false")) {
                    boolean onlyForOp = Boolean.parseBoolean(valueStr);
                    languageManager.setOnlyForOp(onlyForOp);
                    sender.sendMessage(languageManager.getMessage("config_updated", "OnlyForOp", onlyForOp));
                } else {
                    sender.sendMessage(languageManager.getMessage("config_invalid_boolean"));
                }
                break;
            default:
                sender.sendMessage(languageManager.getMessage("config_unknown_setting"));
                break;
        }

        return true;
    }
}
