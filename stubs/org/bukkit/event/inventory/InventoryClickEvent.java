// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final InventoryView view;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int slot) {
        this.view = view;
        this.slot = slot;
    }

    public InventoryView getView() { return view; }
    public Player getWhoClicked() { return view.getPlayer(); }
    /**
     * Always the top inventory, unlike Bukkit, which returns the one actually clicked.
     */
    public Inventory getClickedInventory() { return view.getTopInventory(); }
    public ItemStack getCurrentItem() { return view.getTopInventory().getItem(slot); }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
