/*
 * Handles /revive. A player holding the revive right restores an eliminated player (one whose
 * Shadows count is 0) to StartingLifes and pardons them through the console. Success uses up the
 * right; each refusal sends a reason.
 */
package me.defender.commands;

import me.defender.Main;
import me.defender.events.Death;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Revive implements CommandExecutor{
	private Main plugin =  Main.getPlugin(Main.class);
	FileConfiguration config = plugin.getConfig();
	@Override
	public boolean onCommand(final CommandSender s, Command cmd, String label, final String[] args) 
	{
		if(s instanceof Player)
		{
			// The revive flag is set by RightClick when a revive item is used.
			if(plugin.d.getConfig().getBoolean("Data." + s.getName() + ".revive"))
			{
				if (args.length != 0) 
				{
					// A name counts as known only when Data.<name> yields a value, which FirstJoin
					// creates on a player's first join.
					if(plugin.d.getConfig().getString("Data." + args[0]) != null)
					{
						if(!s.getName().equals(args[0]))
						{
							// Zero is the eliminated state written by Death and GUI; a player with
							// shadows left is refused.
							if(plugin.d.getConfig().getInt("Data." + args[0] + ".Shadows") == 0)
							{
								plugin.d.getConfig().set("Data." + args[0] + ".Shadows", config.getInt("StartingLifes"));
								// Runs pardon as the console, so it does not depend on the
								// caller's own permissions.
								plugin.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "pardon " + args[0]);
								s.sendMessage(Death.color("&a" + args[0] + " have been revived."));
				                // Clearing the flag lets this player use another revive item;
				                // RightClick refuses a new one while the flag is true.
				                plugin.d.getConfig().set("Data." + s.getName() + ".revive", false);
				                plugin.d.getConfig().options().copyDefaults(true);
				                plugin.d.savecfg();
				                return true;
							}
							else
							{
								s.sendMessage(Death.color("&cLooks like the player is not eliminated."));
							}
						}
						else
						{
							s.sendMessage(Death.color("&cYou can not revive yourself."));
						}
					}
					else
					{
						s.sendMessage(Death.color("&cLooks like the user does not exist.."));
					}
					// Returning false also makes Bukkit send the command's usage text after the
					// message.
					return false;
				} 
				else 
				{
									
					s.sendMessage(Death.color("&cYou need to provide a username.."));
					return false;
				}
			}
			else
			{
				s.sendMessage(Death.color("&cOops, looks like you do not have permission to do this."));
			}
		}
		else
		{
			s.sendMessage(Death.color("&cConsole can not do this."));
		}
		return false;
	}

}
