// Paper API stand-in: no reachable registry serves it.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE }
