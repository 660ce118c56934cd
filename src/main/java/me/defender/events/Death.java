/*
 * Applies the life rule on player death. The player's stored Shadows count drops by one. A player
 * on their last shadow is banned by a console command unless an unexpired immunity card covers
 * them. A non-final death, and a ban after an expired card, also drop a shadow item at the death
 * spot; RightClick redeems it to give the named player a shadow back. color is the '&' colour-code
 * helper used across the plugin.
 */
package me.defender.events;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.TimeZone;

import me.defender.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Death implements Listener{
	private Main plugin =  Main.getPlugin(Main.class);
	FileConfiguration config = plugin.getConfig();

    @EventHandler
    public void onDeath(PlayerDeathEvent e) 
    {
        String name = e.getEntity().getName();
        // A player with no stored count reads as 0 and so takes the final-life path.
        int live = plugin.d.getConfig().getInt("Data." + name + ".Shadows");
        int live1 = live - 1;
        // Immunity is only consulted here; a death with more than one shadow always costs one.
        // Example: starting at 3, deaths leave 2, then 1, and the next death writes 0 and bans.
        if(live <= 1 )
        {
        	if(!plugin.d.getConfig().getBoolean("Data." + name + ".immunity"))
    		{
	            plugin.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "ban " + name + " "+ ChatColor.translateAlternateColorCodes('&', config.getString("BanMessage")));
	            plugin.d.getConfig().set("Data." + name + ".Shadows", live1);
                plugin.d.getConfig().options().copyDefaults(true);
                plugin.d.savecfg();
    		}
        	else
        	{
            	TimeZone timeZone = TimeZone.getTimeZone(config.getString("TimeZone"));
        		// immunityDate holds the epoch day of use plus 3 (see RightClick). A card used on
        		// day 100 covers deaths on days 100 to 103 in the configured zone; a death on day
        		// 104 takes the expired branch.
        		if(plugin.d.getConfig().getInt("Data." + name + ".immunityDate") >= LocalDate.now(timeZone.toZoneId()).toEpochDay())
        		{
                	// While covered, nothing changes: the count stays and no ban is issued.
                	e.getEntity().sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("ImmunityCard")));
        		}
        		else
        		{
        			e.getEntity().getPlayer().sendMessage(color("&cYour ImmunityCard has expired!, from now your die count is unpaused, you lost one of your shadow."));
                    plugin.d.getConfig().set("Data." + name + ".Shadows", live1);
                    // Clearing the flag sends the next final death straight to the no-immunity ban
                    // path.
                    plugin.d.getConfig().set("Data." + name + ".immunity", false);
	                plugin.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "ban " + name + " "+ ChatColor.translateAlternateColorCodes('&', config.getString("BanMessage")));
	                plugin.d.getConfig().options().copyDefaults(true);
	                plugin.d.savecfg();
	                World world = e.getEntity().getPlayer().getWorld();
	                world.dropItem(e.getEntity().getPlayer().getLocation(), getCustomTextureHead(name + "'s Shadow", "&7This is " + name + "'s Shadow", "&7Right click to release the shadow"));
        		}
        	}
        }
        else
        {
            plugin.d.getConfig().set("Data." + name + ".Shadows", live1);
            plugin.d.getConfig().options().copyDefaults(true);
            plugin.d.savecfg();
            World world = e.getEntity().getPlayer().getWorld();
            // The first lore line is "This is <name>'s Shadow", the form RightClick parses back
            // into the name.
            world.dropItem(e.getEntity().getPlayer().getLocation(), getCustomTextureHead(name + "'s Shadow", "&7This is " + name + "'s Shadow", "&7Right click to release the shadow"));
            e.getEntity().sendMessage(color(config.getString("DeathMessage")));
        }
    }
    
    /**
     * Builds the shadow token as an amethyst shard. An immunity card is also an amethyst shard,
     * and RightClick matches lore text only, so the two items are told apart by their lore alone.
     */
    public ItemStack getCustomTextureHead(String name, String lore1, String lore2) 
    {
    	ItemStack head = new ItemStack(Material.AMETHYST_SHARD);
        ItemMeta meta = head.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(color(lore1));
        lore.add(color(lore2));
        meta.setLore(lore);
        meta.setCustomModelData(100);
        head.setItemMeta(meta);
        return head;
    }
    
    /**
     * Static so the other listeners and the command can call it without an instance.
     */
    public static String color(String s)
	{
		return ChatColor.translateAlternateColorCodes('&', s);
	}
    
}
