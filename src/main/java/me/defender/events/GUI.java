/*
 * Carries out the ban chosen in the Ban Item GUI that RightClick opens. Clicking a player head
 * there sets that player's Shadows to 0, broadcasts it, and bans them through a console command.
 * This leaves them eliminated and eligible for /revive.
 */
package me.defender.events;

import me.defender.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class GUI implements Listener
{
	private Main plugin =  Main.getPlugin(Main.class);
	FileConfiguration config = plugin.getConfig();
	
	@EventHandler
	public void onInventoryClick(final InventoryClickEvent e) 
	{
      
		// The view is recognised by its title with colour codes stripped, matching the blue bold
		// title RightClick gives it.
		if (ChatColor.stripColor(e.getView().getTitle()).equals("Ban Item GUI"))
		{
			final Player player = (Player)e.getWhoClicked();
			// Every click in this view is cancelled, including in the player's own inventory half,
			// so heads and glass can't be taken out.
			e.setCancelled(true);
			final ItemStack clickedItem = e.getCurrentItem();
			// Clicking an empty slot or an item without meta, such as the plain glass filler, just
			// closes the view. The ban item was already used up when the view opened.
			if (clickedItem == null || clickedItem.getType() == Material.AIR || !clickedItem.hasItemMeta())
			{
				player.closeInventory();
			}
			else
			{
				// Only heads in the top inventory count; RightClick creates that inventory with no
				// holder.
				if(e.getCurrentItem().getType() == Material.PLAYER_HEAD
						&& e.getClickedInventory() == e.getView().getTopInventory()
						&& e.getView().getTopInventory().getHolder() == null)
				{
					final String name = e.getWhoClicked().getName();
					// The display name is a gold colour code followed by the player name, so
					// stripping colour leaves just the name.
					final String ban = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
					// The head list can include the user, because RightClick skips only protected
					// players.
					if(!name.equals(ban))
					{
			            Bukkit.getServer().broadcastMessage(Death.color("&c&l" + name + " has used ban item on " + ban + " hence, " + ban + " lost all there shadows!"));
			            plugin.d.getConfig().set("Data." + ban + ".Shadows", 0);
			            plugin.d.getConfig().options().copyDefaults(true);
			            plugin.d.savecfg();
			            plugin.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "ban " + ban + " "+ ChatColor.translateAlternateColorCodes('&', config.getString("BanMessage")));
			            player.closeInventory();
					}
					else
					{
						e.getWhoClicked().sendMessage(Death.color("&c[ERROR] You can not ban yourself."));
					}
				}
			}
		}
    }
}
