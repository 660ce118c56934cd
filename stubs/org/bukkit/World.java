// Stand-in for the Bukkit server API (not the real server).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> drops = new ArrayList<>();

    /**
     * Location ignored; nothing returned.
     */
    public void dropItem(Location at, ItemStack item) {
        drops.add(item);
        Bukkit.server.print("[world] dropped " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
    }
}
