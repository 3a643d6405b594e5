package xyz.lanlaria.spigot.simplewarps;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * An online player with its private warps, which are saved under its UUID in the manager's
 * players.json.
 */
public class WarpPlayer {
    private final WarpPlayerManager manager;
    private final Player player;
    /**
     * Each player gets a manager separate from the plugin's public one, so one warp name can exist
     * in both.
     */
    private final WarpManager warpManager = new WarpManager();

    public WarpPlayer(WarpPlayerManager manager, Player player) {
        this.manager = manager;
        this.player = player;
    }

    public UUID getId() {
        return player.getUniqueId();
    }

    public String getName() {
        return player.getName();
    }

    public WarpManager getWarpManager() {
        return warpManager;
    }

    /**
     * Writes a "warps" entry into data, the shape WarpManager.load reads back.
     */
    public void save(Map<String, Object> data) {
        warpManager.save(data);
    }

    /**
     * Loads the private warps saved for this player; nothing when players.json or the player's
     * entry is absent.
     */
    @SuppressWarnings("unchecked")
    public void load() {
        Map<String, Object> entry;
        try {
            // Looked up by the UUID string. A read failure is treated as nothing saved, leaving
            // the player without private warps.
            entry = (Map<String, Object>) manager.loadPlayers().get(getId().toString());
        } catch (IOException ignored) {
            return;
        }
        if (entry != null) warpManager.load(entry);
    }
}
