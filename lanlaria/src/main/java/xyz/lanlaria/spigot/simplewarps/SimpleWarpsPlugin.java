/*
 * Plugin entry point. On enable it builds the public warp manager and the player manager,
 * registers the four warp commands and loads public warps from warps.json. On disable it writes
 * warps.json and then players.json, each in its own try block, so a failure in one still lets the
 * other be written. Commands and managers reach the plugin through the static getInstance.
 */
package xyz.lanlaria.spigot.simplewarps;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.lanlaria.spigot.command.CommandManager;
import xyz.lanlaria.spigot.simplewarps.command.DelWarpCommand;
import xyz.lanlaria.spigot.simplewarps.command.SetWarpCommand;
import xyz.lanlaria.spigot.simplewarps.command.WarpCommand;
import xyz.lanlaria.spigot.simplewarps.command.WarpListCommand;

public class SimpleWarpsPlugin extends JavaPlugin {
    private static SimpleWarpsPlugin instance;

    private WarpManager warpManager;

    private WarpPlayerManager playerManager;

    private File savings;

    public void onEnable() {
        // Must be set before the WarpPlayerManager is built, because its constructor calls
        // getInstance to register events and to find the data folder.
        instance = this;

        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        warpManager = new WarpManager();
        playerManager = new WarpPlayerManager();

        CommandManager.register(
                new DelWarpCommand(),
                new SetWarpCommand(),
                new WarpCommand(),
                new WarpListCommand()
        );

        savings = new File(getDataFolder(), "warps.json");
        warpManager.load(savings);
    }

    public void onDisable() {
        // Creates the data folder if needed, so that createNewFile does not fail on a missing
        // directory.
        savings.getParentFile().mkdirs();
        try {
            savings.createNewFile();
            warpManager.save(savings);
        } catch (IOException e) {
            getLogger().severe("Cannot save warps.json configuration: " + e);
        }
        try {
            playerManager.save();
        } catch (IOException e) {
            getLogger().severe("Cannot save players.json configuration: " + e);
        }
    }

    public static SimpleWarpsPlugin getInstance() {
        return instance;
    }

    public String getMessage(String id) {
        // Reads messages.<id> from the config and turns '&' codes such as "&c" into chat colors.
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages." + id));
    }

    public WarpManager getWarpManager() {
        return warpManager;
    }

    public WarpPlayerManager getPlayerManager() {
        return playerManager;
    }

    public File getSavings() {
        return savings;
    }
}
