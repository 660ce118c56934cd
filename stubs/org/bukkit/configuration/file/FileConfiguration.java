// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.configuration.file;

import java.io.*;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean copy) { copyDefaults = copy; }
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /**
     * For a section this gives the map's text, such as {Shadows=3, immunity=false, revive=false},
     * whereas Bukkit gives its MemorySection description.
     */
    public String getString(String path) { Object v = get(path); return v == null ? null : v.toString(); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

    /**
     * A null value is stored as a key with a null value, whereas Bukkit removes the key.
     */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) section.get(keys[i]);
        }
        section.put(keys[keys.length - 1], value);
    }

    private static Map<String, Object> withDefaults(Map<String, Object> values, Map<String, Object> defaults) {
        Map<String, Object> merged = new LinkedHashMap<>(defaults);
        values.forEach((k, v) -> merged.put(k, v instanceof Map && merged.get(k) instanceof Map
                ? withDefaults((Map<String, Object>) v, (Map<String, Object>) merged.get(k)) : v));
        return merged;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer w = new FileWriter(file)) {
            new Yaml(options).dump(copyDefaults && defaults != null ? withDefaults(root, defaults.root) : root, w);
        }
    }

    public void load(Reader reader) {
        Map<String, Object> values = new Yaml().load(reader);
        root = values == null ? new LinkedHashMap<>() : values;
    }

    public void load(File file) throws IOException {
        try (Reader r = new FileReader(file)) { load(r); }
    }
}
