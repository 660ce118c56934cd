/*
 * Boots the plugin. On enable it writes the default config, creates the shared DataManager that
 * holds per-player records in data.yml, and registers three shaped recipes, four event listeners
 * and two command executors; on disable it saves the main config. The three item builders make the
 * craftable items. RightClick later matches each item's lore by substring to decide what a
 * right-click does, so changing the lore text changes behaviour. Listeners and executors reach
 * this instance and its d field through JavaPlugin.getPlugin.
 */
package me.defender;

import java.util.ArrayList;
import java.util.logging.Logger;

import me.defender.commands.Reload;
import me.defender.commands.Revive;
import me.defender.data.DataManager;
import me.defender.events.Death;
import me.defender.events.FirstJoin;
import me.defender.events.GUI;
import me.defender.events.RightClick;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	/**
	 * Uses the shared "Minecraft" logger rather than getLogger(), so the [ShadowSMP] prefix is
	 * written into each message by hand.
	 */
	private Logger log = Logger.getLogger("Minecraft");
	/**
	 * Shared per-player data store; listeners and executors read it as plugin.d when their
	 * handlers run, not when they are built.
	 */
	public DataManager d;	
	
	@Override
	public void onEnable() 
	{
		// Copies the bundled config.yml out only if none exists yet; the handlers read
		// StartingLifes, BanMessage, TimeZone and message texts from it.
		this.saveDefaultConfig(); 
		log.info("[ShadowSMP] Trying  to load the plugin");
		// Assigned before any listener or executor is registered, so plugin.d is already set when
		// their handlers first fire.
		this.d = new DataManager(this); 
		// Each recipe is registered under its own key in this plugin's namespace: immunity_card,
		// ban_item and revive_item.
		Bukkit.addRecipe(this.getImmunityCardRecipe());
		Bukkit.addRecipe(this.getBanItemRecipe());
		Bukkit.addRecipe(this.getReviveItemRecipe());
		this.getServer().getPluginManager().registerEvents(new GUI(), this);
		this.getServer().getPluginManager().registerEvents(new FirstJoin(), this);
		this.getServer().getPluginManager().registerEvents(new Death(), this);
		this.getServer().getPluginManager().registerEvents(new RightClick(), this);
		// Both command names must be declared in the plugin descriptor, because getCommand returns
		// null for an undeclared one.
		this.getCommand("shadowsmp").setExecutor(new Reload()); 
		this.getCommand("revive").setExecutor(new Revive());
		log.info("[ShadowSMP] Plugin is loaded!");
	}

	@Override
	public void onDisable() {
		log.warning("ShadowSMP Plugn have been disabled!");
		// Only config.yml is saved here; each handler saves data.yml itself right after changing
		// it.
		this.saveConfig();
	}
	
	/**
	 * Builds a fresh immunity card on each call. The first lore line contains "immunity", which
	 * RightClick matches. The colour code only prefixes the text, so the match still works after
	 * translation.
	 */
	public ItemStack ImmunityCard()
	{
		ItemStack card = new ItemStack(Material.AMETHYST_SHARD);
		ItemMeta meta = card.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aImmunity Card"));
		meta.setUnbreakable(true);
		meta.setCustomModelData(948);
		ArrayList<String> lore = new ArrayList<>();
		lore.add(Death.color("&7Right Click to get immunity"));
		lore.add(Death.color("&7from ban for 3 days."));
		meta.setLore(lore);
		card.setItemMeta(meta);
		return card;
	}

	/**
	 * The lore contains "ban any", the substring RightClick matches to open the ban GUI.
	 */
	public ItemStack BanItem()
	{
		ItemStack banitem = new ItemStack(Material.ANVIL);
		ItemMeta meta = banitem.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aBan item"));
		meta.setUnbreakable(true);
		meta.setCustomModelData(949);
		ArrayList<String> lore = new ArrayList<>();
		lore.add(Death.color("&7Right Click to ban any player."));
		meta.setLore(lore);
		banitem.setItemMeta(meta);
		return banitem;
	}
	
	/**
	 * The lore contains "revive", which RightClick matches to grant the /revive right.
	 */
	public ItemStack ReviveItem()
	{
		ItemStack re = new ItemStack(Material.BEACON);
		ItemMeta meta = re.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aRevive Item"));
		meta.setUnbreakable(true);
		meta.setCustomModelData(950);
		ArrayList<String> lore = new ArrayList<>();
		lore.add(Death.color("&7Right Click to revive any eliminated player."));
		meta.setLore(lore);		
		re.setItemMeta(meta);
		return re;
	}
	
	public ShapedRecipe getImmunityCardRecipe() 
	{
		ItemStack item = this.ImmunityCard();
		NamespacedKey key = new NamespacedKey(this, "immunity_card");
		ShapedRecipe recipe = new ShapedRecipe(key, item);
		// Eight iron ingots ring a prismarine shard in the centre of the 3x3 grid.
		recipe.shape("DDD","DAD","DDD");

		recipe.setIngredient('A', Material.PRISMARINE_SHARD);
		recipe.setIngredient('D', Material.IRON_INGOT);
		return recipe;
	}

	public ShapedRecipe getBanItemRecipe() 
	{
		ItemStack item = this.BanItem();
		NamespacedKey key = new NamespacedKey(this, "ban_item");
		ShapedRecipe recipe = new ShapedRecipe(key, item);
		// Plus shape: iron blocks sit above, below and either side of a central diamond block, and
		// the four corners stay empty.
		recipe.shape(" D ","DAD"," D ");

		recipe.setIngredient('A', Material.DIAMOND_BLOCK);
		recipe.setIngredient('D', Material.IRON_BLOCK);
		return recipe;
	}
	
	public ShapedRecipe getReviveItemRecipe() 
	{
		ItemStack item = this.ReviveItem();
		NamespacedKey key = new NamespacedKey(this, "revive_item");
		ShapedRecipe recipe = new ShapedRecipe(key, item);
		// Top row is three diamond blocks; the middle row is a diamond block, an empty slot and a
		// gold block; the bottom row is three gold blocks.
		recipe.shape("AAA","A D","DDD");

		recipe.setIngredient('D', Material.GOLD_BLOCK);
		recipe.setIngredient('A', Material.DIAMOND_BLOCK);
		return recipe;
	}

}
