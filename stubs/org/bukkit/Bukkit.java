// Stand-in for the Bukkit server API (not the real server).
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    public static void addRecipe(ShapedRecipe r) { server.recipes.put(r.getKey().getKey(), r); }
    /**
     * Any size is accepted; Bukkit requires a multiple of 9.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(holder, size, title); }
}
