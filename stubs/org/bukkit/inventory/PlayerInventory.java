// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory() { super(null, 36, "Inventory"); }
    /**
     * Hand is always slot 0.
     */
    public ItemStack getItemInHand() { return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0); }
    public void setItemInHand(ItemStack item) { setItem(0, item); }
}
