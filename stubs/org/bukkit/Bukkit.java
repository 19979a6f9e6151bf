// Paper API stand-in: no reachable registry serves it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final CommandSender console = new CommandSender("CONSOLE", true);
    public static final List<Runnable> tasks = new ArrayList<>();

    /**
     * The owner is dropped here, while Bukkit keeps it as the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, Component title) { return new Inventory(size, title); }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static CommandSender getConsoleSender() { return console; }
    // Stand-in: one server tick runs each scheduled task once.
    public static void tick() { new ArrayList<>(tasks).forEach(Runnable::run); }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = pluginManager.commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
