// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            // Malformed YAML throws here; Bukkit logs it.
            if (file.exists()) c.load(file);
        } catch (IOException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return c;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration c = new YamlConfiguration();
        c.load(reader);
        return c;
    }
}
