/*
 * Wraps the plugin's config file to supply both translated messages and the numeric and boolean
 * settings. The active language is cached in a field and checked against four supported codes,
 * falling back to en. Settings are read from the config on every call, and each setter writes the
 * file straight away.
 */
package fr.syvovel.holefiller;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class LanguageManager {
    private final HoleFillerPlugin plugin;
    private FileConfiguration config;
    private String lang;

    private static final List<String> SUPPORTED_LANGS = Arrays.asList("fr", "en", "es", "de");

    public LanguageManager(HoleFillerPlugin plugin) {
        this.plugin = plugin;
        // saveDefaultConfig writes the bundled config only when no file exists yet, so the
        // getConfig call below sees either the user's file or the defaults.
        this.plugin.saveDefaultConfig();
        this.config = plugin.getConfig();
        this.lang = config.getString("lang", "en").toLowerCase();
        if (!SUPPORTED_LANGS.contains(lang)) {
            this.lang = "en";
        }
    }

    public void loadConfig() {
        plugin.reloadConfig();
        this.config = plugin.getConfig();
        this.lang = config.getString("lang", "en").toLowerCase();
        if (!SUPPORTED_LANGS.contains(lang)) {
            this.lang = "en";
        }
    }

    public void setLanguage(String newLang) {
        if (SUPPORTED_LANGS.contains(newLang.toLowerCase())) {
            this.lang = newLang.toLowerCase();
            config.set("lang", this.lang);
            plugin.saveConfig();
        }
    }

    public boolean isOnlyForOp() {
        return config.getBoolean("OnlyForOp", true);
    }

    public void setOnlyForOp(boolean value) {
        config.set("OnlyForOp", value);
        plugin.saveConfig();
    }

    public int getMaxBlocks() {
        return config.getInt("max_blocks", 50000);
    }

    public void setMaxBlocks(int value) {
        config.set("max_blocks", value);
        plugin.saveConfig();
    }

    public int getBlocksPerTick() {
        return config.getInt("blocks_per_tick", 500);
    }

    public void setBlocksPerTick(int value) {
        config.set("blocks_per_tick", value);
        plugin.saveConfig();
    }

    /**
     * Looks up messages.<lang>.<key>, then messages.en.<key>, and finally returns a red
     * placeholder naming the key, so a missing translation shows up in chat and the result is
     * never null.
     */
    public String getMessage(String key, Object... args) {
        String path = "messages." + lang + "." + key;
        String message = config.getString(path);
        
        if (message == null) {
            if (!lang.equals("en")) {
                message = config.getString("messages.en." + key);
            }
        }

        if (message == null) {
            return "§cMissing translation: " + key;
        }
        // Single quotes are doubled because MessageFormat treats a lone quote as the start of
        // literal text. Given the argument 5, l'arène {0} would print larène {0}, while l''arène
        // {0} prints l'arène 5.
        return MessageFormat.format(message.replace("'", "''"), args);
    }
}
