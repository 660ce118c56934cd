/*
 * Dispatches right-clicks made with a custom item in hand. Each lore line is tested for "Shadow",
 * "immunity", "ban any" and "revive" in that order. The first substring found picks the action:
 * redeem a shadow token, start immunity, open the ban GUI, or grant the /revive right. Items are
 * recognised by lore text only, not by material or model data. Each action updates the shared data
 * store and saves it, and GUI finishes a ban once a head is clicked.
 */
package me.defender.events;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import me.defender.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class RightClick implements Listener
{
	private Main plugin =  Main.getPlugin(Main.class);
	FileConfiguration config = plugin.getConfig();

	@EventHandler
	public void onRightClick(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		ItemStack is = p.getItemInHand();
		ItemMeta im = is.getItemMeta();
		// Only the two right-click actions count; left-clicks and physical interactions do
		// nothing.
		if(is != null && is.getType() != Material.AIR && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK))
		{
			if(im.getLore() != null)
			{
				List<String> lore = p.getInventory().getItemInHand().getItemMeta().getLore();
				// The loop continues after a match, so each lore line that matches runs its own
				// action.
				for(String str : lore)
				{
					if(str.contains("Shadow"))
					{
						// Example: "§7This is Steve's Shadow" strips to "This is Steve's Shadow",
						// loses the prefix to become "Steve's Shadow", and the later replace
						// leaves "Steve".
						String pname = ChatColor.stripColor(str);
						if(pname.startsWith("This is "))
						{
							pname = pname.substring("This is ".length());
						}
						// One token is used per click; the rest of a stack stays in hand.
						is.setAmount(is.getAmount() - 1);
						int live = plugin.d.getConfig().getInt("Data." + pname.replace("'s Shadow", "") + ".Shadows");
						// Adds one to the named player's stored count, whoever uses the token and
						// whatever the count was.
						int live1 = live + 1;
		                plugin.d.getConfig().set("Data." + pname.replace("'s Shadow", "") + ".Shadows", live1);
		                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_WOLF_HOWL, 1.0f, 1.0f);
		                plugin.d.savecfg();
		                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("ShadowReleaseMsg").replace("%player%", pname.replace("'s Shadow", ""))));
		                e.setCancelled(true);

					}
					else if(str.contains("immunity"))
					{
						// A new card is accepted when none is active or the stored last day is
						// already past in the configured zone; otherwise an active card blocks
						// stacking.
						if(!plugin.d.getConfig().getBoolean("Data." + e.getPlayer().getName() + ".immunity") || plugin.d.getConfig().getInt("Data." + e.getPlayer().getName() + ".immunityDate") < LocalDate.now(TimeZone.getTimeZone(config.getString("TimeZone")).toZoneId()).toEpochDay())
						{
							is.setAmount(is.getAmount() - 1);
			            	TimeZone timeZone = TimeZone.getTimeZone(config.getString("TimeZone"));
							plugin.d.getConfig().set("Data." + e.getPlayer().getName() + ".immunity", true);
			                // Stores the zero-based month from java.util.Date in the configured
			                // zone; Death decides expiry from immunityDate alone.
			                plugin.d.getConfig().set("Data." + e.getPlayer().getName() + ".immunityMonth", Calendar.getInstance(timeZone).getTime().getMonth());
			                // Stores today's epoch day plus 3 as the last covered day. Example:
			                // used on day 100, it stores 103, and Death covers deaths through day
			                // 103.
			                plugin.d.getConfig().set("Data." + e.getPlayer().getName() + ".immunityDate", (int) LocalDate.now(timeZone.toZoneId()).toEpochDay() + 3);
			                plugin.d.getConfig().options().copyDefaults(true);
			                plugin.d.savecfg();
			                p.sendMessage(Death.color("&aYou now have 3 days of immunity from ban!"));
			                e.setCancelled(true);
						}
						else
						{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSorry, you can not stack Immunity Cards."));
						}
					}
					else if(str.contains("ban any"))
					{
						// The ban item is used up when the view opens, before any target is
						// chosen.
						is.setAmount(is.getAmount() - 1);
						// 54 slots, which is six rows. GUI recognises the view by this title and
						// the null holder.
						Inventory inv = Bukkit.createInventory(null, 54, "" + ChatColor.BLUE + ChatColor.BOLD + "Ban Item GUI");
						ItemStack glass = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
						
						for (final Player all : Bukkit.getOnlinePlayers())
						{
		                    // Players with shadowsmp.noban, or with immunity whose last day is not
		                    // yet past, are left out. && binds tighter than ||, so either
		                    // condition alone excludes a player.
		                    if(all.hasPermission("shadowsmp.noban") || plugin.d.getConfig().getBoolean("Data." + all.getName() + ".immunity") && plugin.d.getConfig().getInt("Data." + all.getName() + ".immunityDate") >= LocalDate.now(TimeZone.getTimeZone(config.getString("TimeZone")).toZoneId()).toEpochDay()) continue;
							ItemStack player = new ItemStack(Material.PLAYER_HEAD, 1, (short)3);
							final SkullMeta playersMeta = (SkullMeta)player.getItemMeta();
							playersMeta.setOwner(all.getName());
							// A gold colour code plus the name; GUI strips the colour to recover
							// the target.
							playersMeta.setDisplayName(ChatColor.GOLD + all.getName());
							player.setItemMeta(playersMeta);
							// addItem fills from the first free slot; with more than 54 eligible
							// players, the extra heads don't fit.
							inv.addItem(player);
						}
						// Each slot still empty gets the same glass stack. It has no meta, so GUI
						// closes the view when it is clicked.
						for(int i = 0; i < inv.getSize();i++)
						{
							if(inv.getItem(i) == null)
							{
								inv.setItem(i, glass);
							}
						}
						p.openInventory(inv);
						e.setCancelled(true);
					}
					else if(str.contains("revive"))
					{
						// The right can be held only once; a successful /revive clears it, and
						// then another revive item may be used.
						if(!plugin.d.getConfig().getBoolean("Data." + p.getName() + ".revive"))
						{
							is.setAmount(is.getAmount() - 1);
							p.sendMessage(Death.color("&6You now have access to the /revive command, you can revive any one person you would like."));
							plugin.d.getConfig().set("Data." + p.getName() + ".revive", true);
			                plugin.d.getConfig().options().copyDefaults(true);
			                plugin.d.savecfg();
						}
						else
						{
							p.sendMessage(Death.color("&cLooks like you already have used a revive item recently, to use revive item again, you need to revive some using /revive (playername) command."));
						}
						// Cancelled in both cases, so the beacon is not placed when a block is
						// clicked.
						e.setCancelled(true);
					}
				}
			}
		}
	}
	public String color(String s)
	{
		return ChatColor.translateAlternateColorCodes('&', s);
	}

}
