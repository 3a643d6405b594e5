// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Static access to the one server of this JVM, created on first use.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        if (server == null) server = new Server();
        return server;
    }

    public static PluginManager getPluginManager() {
        return getServer().getPluginManager();
    }

    public static World getWorld(String name) {
        return getServer().getWorld(name);
    }
}
