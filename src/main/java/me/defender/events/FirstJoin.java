/*
 * Creates a player's record on join when none exists: StartingLifes shadows, no immunity and no
 * revive right. Existing records are left alone, so rejoining never resets a count. Records are
 * keyed by player name.
 */
package me.defender.events;

import me.defender.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FirstJoin implements Listener
{
	private Main plugin =  Main.getPlugin(Main.class);
	FileConfiguration config = plugin.getConfig();

	@EventHandler
    public void onJoin(PlayerJoinEvent e) 
    {
        // Any value stored under Data.<name> counts as an existing record.
        if(plugin.d.getConfig().getString("Data." + e.getPlayer().getName()) == null)
        {
            plugin.d.getConfig().set("Data." + e.getPlayer().getName() + ".Shadows", config.getInt("StartingLifes"));
            plugin.d.getConfig().set("Data." + e.getPlayer().getName() + ".immunity", false);
            plugin.d.getConfig().set("Data." + e.getPlayer().getName() + ".revive", false);
            plugin.d.getConfig().options().copyDefaults(true);
            plugin.d.savecfg();
        }
    }

}
