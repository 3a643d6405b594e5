// Stand-in for a Bukkit server, the host that loads this project's plugins; not Bukkit's own code.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin jars given as arguments, then reads console lines until "stop" or the end of
 * input, when it disables every plugin:
 * <pre>
 * join &lt;player&gt;               the player joins, standing in world "world" at 0 64 0
 * quit &lt;player&gt;               the player leaves
 * op &lt;player&gt;                 the player gets every permission
 * perm &lt;player&gt; &lt;permission&gt;  the player gets that one permission
 * tp &lt;player&gt; &lt;x&gt; &lt;y&gt; &lt;z&gt;     moves the player
 * as &lt;player&gt; &lt;command line&gt;  the player runs the command, as typed after the /
 * any other line              the console runs it as a command
 * </pre>
 */
public class Server {
    // Read by plugins through reflection, under this very name.
    private final CommandMap commandMap = new CommandMap();
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        // One class loader for all the jars, so that a plugin sees the classes of those before it.
        URL[] jars = new URL[args.length];
        for (int i = 0; i < args.length; i++) jars[i] = new File(args[i]).toURI().toURL();
        URLClassLoader loader = new URLClassLoader(jars, Server.class.getClassLoader());

        Server server = Bukkit.getServer();
        for (URL jar : jars) server.enable(loader, new URL("jar:" + jar + "!/plugin.yml"));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.disable();
    }

    /**
     * Creates the main class that the plugin.yml at description names, gives it the data folder
     * plugins/&lt;name&gt;/ and enables it.
     */
    public JavaPlugin enable(ClassLoader loader, URL description) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = description.openStream()) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(name, new File("plugins", name), description);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugins.forEach(pluginManager::disablePlugin);
        plugins.clear();
    }

    /**
     * Runs one console line.
     */
    public void console(String line) {
        String[] words = line.trim().split(" +", 3);
        switch (words[0]) {
            case "":
                return;
            case "join": {
                Player player = new Player(words[1], new Location(world, 0, 64, 0, 0, 0));
                players.put(player.getName(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                return;
            }
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
                return;
            case "op":
                players.get(words[1]).setOp(true);
                return;
            case "perm":
                players.get(words[1]).addPermission(words[2]);
                return;
            case "tp": {
                Player player = players.get(words[1]);
                String[] xyz = words[2].split(" +");
                Location at = player.getLocation();
                player.teleport(new Location(at.getWorld(), Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]),
                        Double.parseDouble(xyz[2]), at.getYaw(), at.getPitch()));
                return;
            }
            case "as":
                dispatch(players.get(words[1]), words[2]);
                return;
            default:
                dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        if (!commandMap.dispatch(sender, commandLine))
            System.out.println("Unknown command: " + commandLine.trim().split(" ")[0]);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }
}
