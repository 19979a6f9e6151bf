/*
 * Lets a holder of the admin permission switch the message language to fr, en, es or de.
 * LanguageManager saves the choice, and every later message uses it.
 */
package fr.syvovel.holefiller;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LangCommand implements CommandExecutor {
    private final LanguageManager languageManager;

    public LangCommand(LanguageManager languageManager) {
        this.languageManager = languageManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("holefiller.admin")) {
            sender.sendMessage(languageManager.getMessage("no_permission"));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(languageManager.getMessage("lang_usage"));
            return true;
        }

        // Lowercasing accepts codes such as FR. The codes allowed here match LanguageManager's
        // supported list.
        String targetLang = args[0].toLowerCase();
        
        if (targetLang.equals("fr") || targetLang.equals("en") || targetLang.equals("es") || targetLang.equals("de")) {
            languageManager.setLanguage(targetLang);
            // The language is set before this lookup, so the confirmation already appears in the
            // new language, with the code filling {0}.
            sender.sendMessage(languageManager.getMessage("lang_changed", targetLang));
        } else {
            sender.sendMessage(languageManager.getMessage("lang_unsupported"));
        }

        return true;
    }
}
