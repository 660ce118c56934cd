// Stand-in for the Bukkit server API (not the real server).
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final List<String> out = new ArrayList<>();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, ShapedRecipe> recipes = new LinkedHashMap<>();
    public final World world = new World();
    public final FileConfiguration description;
    public final File root;
    public final JavaPlugin plugin;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        public String getName() { return "CONSOLE"; }
        public void sendMessage(String m) { print("[console] " + m); }
    };

    public Server(File root) throws ReflectiveOperationException {
        Bukkit.server = this;
        this.root = root;
        description = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void print(String line) {
        out.add(line);
        System.out.println(line);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public CommandSender getConsoleSender() { return console; }
    /**
     * Only prints the message; Bukkit sends it to every online player and returns how many got it.
     */
    public void broadcastMessage(String m) { print("[broadcast] " + m); }

    /**
     * A command the plugin does not declare, such as ban or pardon, is only printed as a [console]
     * line and returns true; a real server would run it.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] w = line.split(" ");
        Command c = plugin.getCommand(w[0]);
        if (c == null) {
            print("[console] " + line);
            return true;
        }
        return c.getExecutor().onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length));
    }

    public Player join(String name, String... permissions) {
        Player p = new Player(name, permissions);
        players.put(name, p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    void console(String[] w) {
        Player p = players.get(w[1]);
        switch (w[0]) {
            case "join" -> join(w[1], Arrays.copyOfRange(w, 2, w.length));
            case "craft" -> {
                ShapedRecipe r = recipes.get(w[2]);
                ItemStack item = new ItemStack(r.getResult().getType());
                item.setItemMeta(r.getResult().getItemMeta());
                print("[craft] " + String.join("/", r.getShape()) + " " + r.getIngredientMap() + " -> " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
                p.getInventory().setItemInHand(item);
            }
            case "pickup" -> p.getInventory().setItemInHand(world.drops.remove(0));
            case "use" -> pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
            case "click" -> pluginManager.callEvent(new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(w[2])));
            case "die" -> pluginManager.callEvent(new PlayerDeathEvent(p));
            case "cmd" -> dispatchCommand(p == null ? console : p, String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
            default -> print("? join craft pickup use click die cmd");
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.console(line.trim().split(" +"));
            } catch (RuntimeException e) {
                server.print("[error] " + e);
            }
        }
        server.plugin.onDisable();
    }
}
