/*
 * Runs the plugin end to end against the Server class from the stubs folder. Before each test a
 * new Server over a fresh JUnit temp folder builds and enables Main from plugin.yml, then Alice
 * and Bob join. The helpers drive the plugin through fired events and command dispatch. Results
 * are checked in three places: data() for the plugin's in-memory data, saved(...) for what reached
 * disk, and said(...) for the server's printed lines.
 */
package me.defender;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.TimeZone;

import me.defender.events.Death;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	/**
	 * A new folder for every test, so data.yml and config.yml start from nothing each time.
	 */
	@TempDir File dir;
	Server server;
	Main plugin;
	Player alice, bob;

	@BeforeEach
	void enable() throws Exception {
		server = new Server(dir);
		plugin = (Main) server.plugin;
		alice = server.join("Alice");
		bob = server.join("Bob");
	}

	/**
	 * Values set here change the plugin's live state without saving, which is how tests set up
	 * shadows, immunity and revive flags.
	 */
	FileConfiguration data() { return plugin.d.getConfig(); }
	/**
	 * A day count in UTC, the unit the tests use for immunityDate, so today() - 1 means yesterday
	 * and today() + 3 three days ahead.
	 */
	int today() { return (int) LocalDate.now(TimeZone.getTimeZone("UTC").toZoneId()).toEpochDay(); }
	/**
	 * Reads the file from disk on each call, so it only passes when the plugin has actually saved;
	 * a missing key reads as 0 or false.
	 */
	FileConfiguration saved(String file) { return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), file)); }
	/**
	 * Each printed line carries a prefix such as [Alice], [console] or [broadcast], and the part
	 * is passed through Death.color first so expectations can use & codes.
	 */
	boolean said(String part) { return server.out.stream().anyMatch(l -> l.contains(Death.color(part))); }
	boolean cmd(CommandSender s, String line) { return server.dispatchCommand(s, line); }
	void die(Player p) { server.getPluginManager().callEvent(new PlayerDeathEvent(p)); }
	/**
	 * The event is built from the player's open view, so a GUI must already be open, as after
	 * use(..., BanItem()).
	 */
	void click(Player p, int slot) { server.getPluginManager().callEvent(new InventoryClickEvent(p.getOpenInventory(), slot)); }

	/**
	 * The item replaces whatever was in the hand slot, and the right click is fired with no target
	 * block.
	 */
	void use(Player p, ItemStack item) {
		p.getInventory().setItemInHand(item);
		server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK));
	}

	/**
	 * Flattens a registered recipe into one comparable string: shape rows joined by /, the
	 * ingredient map, result type, custom model data, name and lore, with colour codes stripped.
	 */
	String recipe(String key) {
		ShapedRecipe r = server.recipes.get(key);
		ItemMeta m = r.getResult().getItemMeta();
		return ChatColor.stripColor(String.join("/", r.getShape()) + " " + r.getIngredientMap() + " " + r.getResult().getType() + " " + m.getCustomModelData() + " " + m.getDisplayName() + " " + m.getLore());
	}

	@Test
	void enableWritesFilesRecipesAndCommandsAndDisableKeepsConfig() {
		// The ingredient map keeps insertion order, so {A=..., D=...} here against {D=..., A=...}
		// at revive_item also pins the order the plugin adds ingredients.
		assertEquals("DDD/DAD/DDD {A=PRISMARINE_SHARD, D=IRON_INGOT} AMETHYST_SHARD 948 Immunity Card [Right Click to get immunity, from ban for 3 days.]", recipe("immunity_card"));
		assertEquals(" D /DAD/ D  {A=DIAMOND_BLOCK, D=IRON_BLOCK} ANVIL 949 Ban item [Right Click to ban any player.]", recipe("ban_item"));
		assertEquals("AAA/A D/DDD {D=GOLD_BLOCK, A=DIAMOND_BLOCK} BEACON 950 Revive Item [Right Click to revive any eliminated player.]", recipe("revive_item"));
		assertNotNull(plugin.getCommand("shadowsmp").getExecutor());
		assertNotNull(plugin.getCommand("revive").getExecutor());
		// Reading config.yml after onDisable checks that these keys are on disk, not only in
		// memory.
		plugin.onDisable();
		assertEquals(3, saved("config.yml").getInt("StartingLifes"));
		assertEquals("UTC", saved("config.yml").getString("TimeZone"));
	}

	@Test
	void firstJoinRecordsEachPlayer() {
		assertEquals(3, saved("data.yml").getInt("Data.Alice.Shadows"));
		// getString on a whole section gives the map's text here, which pins all three keys, their
		// values and their order.
		assertEquals("{Shadows=3, immunity=false, revive=false}", saved("data.yml").getString("Data.Alice"));
		assertEquals("{Shadows=3, immunity=false, revive=false}", saved("data.yml").getString("Data.Bob"));
	}

	@Test
	void deathCostsAShadowAndTheLastOneBans() {
		// Starting from 3, one death leaves 2 and drops a shadow item whose lore names Alice; § is
		// swapped for & so the lore can be written with &7.
		die(alice);
		assertEquals(2, saved("data.yml").getInt("Data.Alice.Shadows"));
		assertEquals("[&7This is Alice's Shadow, &7Right click to release the shadow]", server.world.drops.get(0).getItemMeta().getLore().toString().replace('\u00a7', '&'));
		assertTrue(said("[Alice] &cYou died and lost one of your shadows."));
		// No ban is sent while shadows remain.
		assertFalse(said("[console] ban"));
		die(alice);
		die(alice);
		// The second and third deaths take 2 to 1 to 0, and reaching 0 sends the ban as a console
		// command, which appears as a [console] line.
		assertTrue(said("[console] ban Alice &cYou lost all your shadows!"));
		assertEquals(0, data().getInt("Data.Alice.Shadows"));
	}

	@Test
	void immunityCardSavesFromTheBanUntilItExpires() {
		// One shadow left with immunity dated today: the death that would ban is absorbed, so a
		// date equal to today still counts as valid.
		data().set("Data.Alice.Shadows", 1);
		data().set("Data.Alice.immunity", true);
		data().set("Data.Alice.immunityDate", today());
		die(alice);
		assertTrue(said("[Alice] &aYour Immunity Card saved you from the ban."));
		// A date one day back counts as expired: the card is cleared, shadows reach 0 and the ban
		// goes out.
		data().set("Data.Alice.immunityDate", today() - 1);
		die(alice);
		assertTrue(said("[Alice] &cYour ImmunityCard has expired!"));
		assertEquals(0, data().getInt("Data.Alice.Shadows"));
		assertFalse(data().getBoolean("Data.Alice.immunity"));
		assertTrue(said("[console] ban Alice &cYou lost all your shadows!"));
	}

	@Test
	void releasingAShadowGivesItBackToItsOwner() {
		die(alice);
		// Setting the stack to 2 shows that releasing uses up exactly one: Bob keeps 1 shard and
		// Alice goes from 2 back to 3.
		server.world.drops.get(0).setAmount(2);
		use(bob, server.world.drops.get(0));
		assertEquals(3, saved("data.yml").getInt("Data.Alice.Shadows"));
		assertTrue(said("[Bob] &aYou released the shadow of Alice."));
		assertEquals(1, bob.getItemInHand().getAmount());
		assertEquals(Material.AMETHYST_SHARD, bob.getItemInHand().getType());
	}

	@Test
	void immunityCardRecordsThreeDaysAndDoesNotStack() {
		use(alice, plugin.ImmunityCard());
		// Calendar.MONTH counts from 0, so the stored month is in the same zero-based form.
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		assertTrue(saved("data.yml").getBoolean("Data.Alice.immunity"));
		assertEquals(now.get(Calendar.MONTH), data().getInt("Data.Alice.immunityMonth"));
		assertEquals(today() + 3, data().getInt("Data.Alice.immunityDate"));
		// While the first card is still dated ahead, a second one is refused.
		use(alice, plugin.ImmunityCard());
		assertTrue(said("[Alice] &cSorry, you can not stack Immunity Cards."));
		// Once the stored date has passed, a new card is accepted again and gets a fresh today() +
		// 3.
		data().set("Data.Alice.immunityDate", today() - 1);
		use(alice, plugin.ImmunityCard());
		assertEquals(today() + 3, data().getInt("Data.Alice.immunityDate"));
	}

	@Test
	void banItemShowsBannableHeadsAndBansTheOneClicked() {
		// Carol holds shadowsmp.noban and Dan has immunity dated today, so only Alice and Bob get
		// heads, in join order in slots 0 and 1, and slots 2 to 53 of the 54-slot GUI get blue
		// panes.
		server.join("Carol", "shadowsmp.noban");
		server.join("Dan");
		data().set("Data.Dan.immunity", true);
		data().set("Data.Dan.immunityDate", today());
		use(alice, plugin.BanItem());
		Inventory gui = alice.getOpenInventory().getTopInventory();
		assertEquals("Ban Item GUI", ChatColor.stripColor(alice.getOpenInventory().getTitle()));
		assertEquals(Death.color("&6Alice"), gui.getItem(0).getItemMeta().getDisplayName());
		assertEquals(Death.color("&6Bob"), gui.getItem(1).getItemMeta().getDisplayName());
		for (int i = 2; i < 54; i++) assertEquals(Material.BLUE_STAINED_GLASS_PANE, gui.getItem(i).getType());
		// Clicking one's own head gives an error and sends no ban.
		click(alice, 0);
		assertTrue(said("[Alice] &c[ERROR] You can not ban yourself."));
		assertFalse(said("[console] ban"));
		// Clicking Bob broadcasts the use, bans Bob, saves him at 0 shadows and closes the GUI.
		click(alice, 1);
		assertTrue(said("[broadcast] &c&lAlice has used ban item on Bob hence, Bob lost all there shadows!"));
		assertTrue(said("[console] ban Bob &cYou lost all your shadows!"));
		assertEquals(0, saved("data.yml").getInt("Data.Bob.Shadows"));
		assertNull(alice.getOpenInventory());
	}

	@Test
	void reviveItemGrantsOneRevive() {
		use(alice, plugin.ReviveItem());
		assertTrue(saved("data.yml").getBoolean("Data.Alice.revive"));
		// The revive flag from the first use is still set, so the second use is refused.
		use(alice, plugin.ReviveItem());
		assertTrue(said("[Alice] &cLooks like you already have used a revive item recently"));
	}

	@Test
	void reviveBringsBackAnEliminatedPlayer() {
		// Bob is not eliminated here, yet the reply is about permission, so the revive flag is
		// checked before the target's state.
		cmd(alice, "revive Bob");
		assertTrue(said("[Alice] &cOops, looks like you do not have permission to do this."));
		data().set("Data.Alice.revive", true);
		cmd(alice, "revive");
		assertTrue(said("[Alice] &cYou need to provide a username.."));
		cmd(alice, "revive Nobody");
		assertTrue(said("[Alice] &cLooks like the user does not exist.."));
		cmd(alice, "revive Alice");
		assertTrue(said("[Alice] &cYou can not revive yourself."));
		cmd(alice, "revive Bob");
		assertTrue(said("[Alice] &cLooks like the player is not eliminated."));
		cmd(server.getConsoleSender(), "revive Bob");
		assertTrue(said("[console] &cConsole can not do this."));
		// Bob at 0 shadows counts as eliminated, so the revive goes through, pardons him, resets
		// him to 3 and uses up Alice's flag.
		data().set("Data.Bob.Shadows", 0);
		assertTrue(cmd(alice, "revive Bob"));
		assertTrue(said("[console] pardon Bob"));
		assertTrue(said("[Alice] &aBob have been revived."));
		assertEquals(3, saved("data.yml").getInt("Data.Bob.Shadows"));
		assertFalse(saved("data.yml").getBoolean("Data.Alice.revive"));
	}

	@Test
	void reloadReadsConfigAndDataAgain() throws Exception {
		// Both files are overwritten on disk, so the results below can only come from reading them
		// again: the death message from the new config and Alice's 5 shadows from the new data.
		Files.writeString(new File(plugin.getDataFolder(), "config.yml").toPath(), "DeathMessage: '&eReloaded'\n");
		Files.writeString(new File(plugin.getDataFolder(), "data.yml").toPath(), "Data:\n  Alice:\n    Shadows: 5\n");
		assertTrue(cmd(server.getConsoleSender(), "shadowsmp reload"));
		die(alice);
		assertTrue(said("[Alice] &eReloaded"));
		// 5 shadows from the rewritten data.yml minus one death gives 4.
		assertEquals(4, data().getInt("Data.Alice.Shadows"));
		cmd(alice, "shadowsmp");
		assertTrue(said("[Alice] &cUsage: /shadowsmp reload"));
	}
}
