// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location();
    private InventoryView view;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = List.of(permissions);
    }

    public String getName() { return name; }
    public Player getPlayer() { return this; }
    public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }
    /**
     * Only the permissions given when the player was built count here, with no operator or default
     * permissions as in Bukkit.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    public World getWorld() { return Bukkit.getServer().world; }
    public Location getLocation() { return location; }
    public void playSound(Location at, Sound sound, float volume, float pitch) { Bukkit.getServer().print("[" + name + " hears] " + sound); }
    public InventoryView getOpenInventory() { return view; }
    /**
     * The view becomes null, whereas in Bukkit getOpenInventory then returns the player's own
     * inventory view.
     */
    public void closeInventory() { view = null; }

    public InventoryView openInventory(Inventory top) {
        view = new InventoryView(this, top);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < top.getSize(); i++)
            if (top.getItem(i) != null && top.getItem(i).hasItemMeta()) items.append(" ").append(i).append(":").append(top.getItem(i).getItemMeta().getDisplayName());
        Bukkit.getServer().print("[" + name + " sees] " + view.getTitle() + items);
        return view;
    }
}
