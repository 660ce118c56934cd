// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.command;

public interface CommandSender {
    String getName();
    void sendMessage(String message);
}
