// Paper API stand-in: no reachable registry serves it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
    private final String name;
    private boolean op;
    public final List<String> messages = new ArrayList<>();

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    // Every node the plug-in checks defaults to op.
    public boolean hasPermission(String node) { return isOp(); }

    public void sendMessage(String text) {
        messages.add(text);
        System.out.println(name + "> " + text);
    }
}
