/*
 * Keeps per-player game state in data.yml in the plugin data folder, apart from config.yml. The
 * constructor only makes sure the file exists, copying the bundled data.yml if needed. The first
 * getConfig call loads the file lazily and attaches the bundled copy as defaults, and savecfg
 * writes the loaded contents back.
 */
package me.defender.data;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.logging.Level;

import me.defender.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataManager 
{
	private Main plugin; 
	private FileConfiguration datacfg; 
	private File cfgfile; 
	public DataManager(Main plugin) 
	{
		this.plugin = plugin; 
		this.savedefaultcfg();
	}
	public void reloadcfg()
	{
		// reloadcfg may run before savedefaultcfg has set the path, so it resolves the path
		// itself.
		if(this.cfgfile == null)
		{
			this.cfgfile = new File(this.plugin.getDataFolder(), "data.yml");
		}
		this.datacfg = YamlConfiguration.loadConfiguration(this.cfgfile);
		
		Reader defcfg = null; 
		InputStream defcfgstream = this.plugin.getResource("data.yml"); 
		
		if(defcfgstream != null)
		{
			defcfg = new InputStreamReader(defcfgstream);
		}
		// With no bundled resource, the data is used without defaults.
		if (defcfg != null) 
		{
			YamlConfiguration deafultcfg = YamlConfiguration.loadConfiguration(defcfg);
			this.datacfg.setDefaults(deafultcfg);
		}
	}
	public FileConfiguration getConfig()
	{
		if(this.datacfg == null)
		{
			this.reloadcfg(); 
		}
		return this.datacfg; 
	}
	public void savecfg() 
	{
		// Nothing is written until getConfig has loaded the data at least once.
		if(this.datacfg != null && this.cfgfile != null)
		{
			try
			{
				this.getConfig().save(this.cfgfile);
			}
			catch (IOException e) 
			{
				this.plugin.getLogger().log(Level.SEVERE, "Could not save the config file!" + this.cfgfile, e);
			}
		}
	}
	public void savedefaultcfg() 
	{
		if(this.cfgfile == null)
		{
			this.cfgfile = new File(this.plugin.getDataFolder(), "data.yml"); 
		}
		if(!this.cfgfile.exists())
		{
			// Passing false leaves an existing file untouched; only a missing file is created.
			this.plugin.saveResource("data.yml", false);
		}
	}
}
