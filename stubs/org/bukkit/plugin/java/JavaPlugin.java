// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private static JavaPlugin loaded;
    private final Server server = Bukkit.getServer();
    private final String name = server.description.getString("name");
    private final File dataFolder = new File(server.root, "plugins/" + name);
    private final java.util.Map<String, Command> commands = new java.util.HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() { loaded = this; }

    /**
     * Returns whichever plugin was built most recently, cast to the type, unlike Bukkit, which
     * finds the plugin that loaded the class.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(loaded); }
    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public InputStream getResource(String file) { return getClass().getClassLoader().getResourceAsStream(file); }

    public Command getCommand(String command) {
        return server.description.get("commands." + command) == null ? null : commands.computeIfAbsent(command, c -> new Command());
    }

    public void saveResource(String file, boolean replace) {
        File target = new File(dataFolder, file);
        // An existing file is skipped silently when replace is false, whereas Bukkit logs a
        // warning.
        if (!replace && target.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getResource(file)) {
            Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"))));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            getLogger().severe("Could not save config.yml: " + e);
        }
    }
}
