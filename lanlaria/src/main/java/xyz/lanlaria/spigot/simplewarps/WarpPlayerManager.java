/*
 * Keeps the online players' WarpPlayer objects in a list, with lookups by UUID and by name. It
 * stores them in players.json under a "players" map keyed by UUID string. On join it builds,
 * registers and then loads a WarpPlayer; on quit it saves every online player and then drops the
 * leaving one. The constructor registers this object as an event listener on the plugin instance,
 * so it must run after that instance is set.
 */
package xyz.lanlaria.spigot.simplewarps;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class WarpPlayerManager implements Listener {
    private final List<WarpPlayer> players = new ArrayList<>();
    private final Map<UUID, WarpPlayer> playersById = new HashMap<>();
    /**
     * Keyed by the exact player name; a lookup with different letter case misses.
     */
    private final Map<String, WarpPlayer> playersByName = new HashMap<>();

    private final File savings;

    public WarpPlayerManager() {
        Bukkit.getPluginManager().registerEvents(this, SimpleWarpsPlugin.getInstance());
        savings = new File(SimpleWarpsPlugin.getInstance().getDataFolder(), "players.json");
    }

    public void register(WarpPlayer player) {
        players.add(player);
        playersById.put(player.getId(), player);
        playersByName.put(player.getName(), player);
    }

    public void unregister(Player player) {
        unregister(getPlayer(player));
    }

    public void unregister(WarpPlayer player) {
        players.remove(player);
        playersById.remove(player.getId());
        playersByName.remove(player.getName());
    }

    public WarpPlayer getPlayer(UUID id) {
        return playersById.get(id);
    }

    public WarpPlayer getPlayer(String name) {
        return playersByName.get(name);
    }

    public WarpPlayer getPlayer(Player player) {
        return playersById.get(player.getUniqueId());
    }

    /**
     * Reads the entries of players.json, keyed by UUID string; none before the first save.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> loadPlayers() throws IOException {
        // The length is 0 also when the file does not exist.
        if (savings.length() == 0) return new HashMap<>();
        // Gson reads the whole document as a map; only its "players" entry is returned.
        try (FileReader reader = new FileReader(savings)) {
            return (Map<String, Object>) new Gson().fromJson(reader, Map.class).get("players");
        }
    }

    public void save() throws IOException {
        savings.getParentFile().mkdirs();
        // Makes sure the file exists; loadPlayers then returns an empty map for a new, empty file.
        savings.createNewFile();

        // Entries of players who are not online stay; the online ones are put over them.
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> players = loadPlayers();
        for (WarpPlayer p : this.players) {
            Map<String, Object> player = new HashMap<>();
            p.save(player);
            // Keyed by UUID string, so a player's old entry is replaced rather than duplicated.
            players.put(p.getId().toString(), player);
        }
        data.put("players", players);
        // FileWriter truncates the file, so the merged map becomes the full new content.
        try (FileWriter writer = new FileWriter(savings)) {
            writer.write(new Gson().toJson(data, Map.class));
            writer.flush();
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Each join makes a new WarpPlayer, which is registered before its data is loaded.
        WarpPlayer player = new WarpPlayer(this, event.getPlayer());
        register(player);
        player.load();
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) throws IOException {
        // Saves before unregistering so the leaving player's warps are written; every online
        // player is rewritten on each quit, and the entries of offline players are kept.
        save();
        unregister(event.getPlayer());
    }

    /**
     * Returns the live list, so changes made through it bypass the two lookup maps.
     */
    public List<WarpPlayer> getPlayers() {
        return players;
    }

    public File getSavings() {
        return savings;
    }
}
