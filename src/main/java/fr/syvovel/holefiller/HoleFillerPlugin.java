/*
 * Builds one language manager, one selection store and one undo store at startup and hands the
 * same instances to the command executors and the menu listener that use them, so all of them
 * share selections, settings and undo history.
 */
package fr.syvovel.holefiller;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class HoleFillerPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        LanguageManager languageManager = new LanguageManager(this);
        SelectionManager selectionManager = new SelectionManager(languageManager);
        UndoManager undoManager = new UndoManager();

        getCommand("holefill").setExecutor(new FillCommand(selectionManager, languageManager, undoManager));
        getCommand("holeundo").setExecutor(new UndoCommand(undoManager, languageManager));
        getCommand("holelang").setExecutor(new LangCommand(languageManager));
        getCommand("holeconfig").setExecutor(new ConfigCommand(languageManager));
        // One SelectionManager serves both corner commands, telling them apart by name.
        getCommand("holepos1").setExecutor(selectionManager);
        getCommand("holepos2").setExecutor(selectionManager);
        Bukkit.getPluginManager().registerEvents(new FillGUI(this, selectionManager, languageManager, undoManager), this);
    }
}
