// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The base of a plugin's main class; the server creates it and initializes it from its plugin.yml.
 */
public abstract class JavaPlugin {
    private String name;
    private File dataFolder;
    private URL description;
    private FileConfiguration config;

    /**
     * Called by the server before onEnable; description is the URL of the plugin's plugin.yml,
     * beside which its config.yml stands.
     */
    public final void initialize(String name, File dataFolder, URL description) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.description = description;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        // Bukkit's plugin logger prefixes each message with the plugin name; this one is only
        // named after it.
        return Logger.getLogger(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                config = new FileConfiguration(new File(dataFolder, "config.yml"), new URL(description, "config.yml"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /**
     * Copies the plugin's own config.yml into the data folder, unless one is there already.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = new URL(description, "config.yml").openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
