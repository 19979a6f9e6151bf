// Paper API stand-in: no reachable registry serves it.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// Runs once every stand-in tick (Bukkit.tick()) until cancelled.
public abstract class BukkitRunnable implements Runnable {
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { Bukkit.tasks.add(this); }
    public void cancel() { Bukkit.tasks.remove(this); }
}
