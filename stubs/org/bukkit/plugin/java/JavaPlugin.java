// Paper API stand-in: no reachable registry serves it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    public File dataFolder;
    private FileConfiguration config;

    public void onEnable() { }
    public Command getCommand(String name) { return Bukkit.getPluginManager().commands.get(name); }
    public void reloadConfig() { config = new FileConfiguration(new File(dataFolder, "config.yml")); }
    public void saveConfig() { getConfig().save(); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            dataFolder.mkdirs();
            Files.copy(bundled, file.toPath());
        } catch (Exception e) {
            // A missing bundled config.yml surfaces as IllegalStateException in this stub, unlike
            // Bukkit, which throws IllegalArgumentException.
            throw new IllegalStateException(e);
        }
    }
}
