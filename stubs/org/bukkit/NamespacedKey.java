// Stand-in for the Bukkit server API (not the real server).
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {
    private final String key;
    /**
     * Plugin namespace is discarded here.
     */
    public NamespacedKey(JavaPlugin plugin, String key) { this.key = key; }
    public String getKey() { return key; }
}
