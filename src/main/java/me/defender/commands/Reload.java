/*
 * Reloads the plugin's settings when run with the single argument reload, in any case: it reads
 * config.yml from the data folder into the plugin's live config, calls reloadcfg on the plugin's
 * d, and tells the sender whether it worked or why it failed.
 */
package me.defender.commands;

import java.io.File;

import me.defender.Main;
import me.defender.events.Death;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reload implements CommandExecutor{
	/**
	 * Main.getPlugin is looked up when this executor is built, so Main must already be loaded by
	 * then.
	 */
	private Main plugin =  Main.getPlugin(Main.class);
	@Override
	public boolean onCommand(final CommandSender s, Command cmd, String label, final String[] args) 
	{
		if(args.length == 1 && args[0].equalsIgnoreCase("reload"))
		{
			try
			{
				plugin.getConfig().load(new File(plugin.getDataFolder(), "config.yml"));
				plugin.d.reloadcfg();
				s.sendMessage(Death.color("&aShadowSMP config.yml and data.yml have been reloaded."));
				return true;
			}
			catch (Exception e)
			{
				s.sendMessage(Death.color("&cCould not reload config.yml: " + e.getMessage()));
			}
		}
		else
		{
			s.sendMessage(Death.color("&cUsage: /shadowsmp reload"));
		}
		// False comes back both for wrong usage and for a failed reload, so the caller gets false
		// whenever the success message was not sent.
		return false;
	}

}
