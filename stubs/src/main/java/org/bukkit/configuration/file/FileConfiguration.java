// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A plugin's config.yml, read by dotted paths; a key that the file lacks is read from the
 * plugin's own config.yml.
 */
public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public FileConfiguration(File file, URL defaults) throws IOException {
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                flatten("", new Yaml().load(in), values);
            }
        }
        try (InputStream in = defaults.openStream()) {
            flatten("", new Yaml().load(in), this.defaults);
        }
    }

    /**
     * Puts each leaf of the YAML tree under its dotted path, such as "messages.notEnoughPermissions".
     */
    private static void flatten(String path, Object node, Map<String, Object> into) {
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet())
                flatten(path.isEmpty() ? "" + entry.getKey() : path + "." + entry.getKey(), entry.getValue(), into);
        } else if (node != null) {
            into.put(path, node);
        }
    }

    /**
     * Returns this configuration, unlike Bukkit, which returns a separate options object.
     */
    public FileConfiguration options() {
        return this;
    }

    /**
     * Defaults are always read where a key is missing, and this stand-in never writes the
     * configuration back, so there is nothing to copy.
     */
    public void copyDefaults(boolean value) {
    }

    public String getString(String path) {
        Object value = values.getOrDefault(path, defaults.get(path));
        return value == null ? null : value.toString();
    }

    /**
     * Returns 0 when the path holds no number.
     */
    public int getInt(String path) {
        Object value = values.getOrDefault(path, defaults.get(path));
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
