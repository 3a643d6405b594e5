// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player has left the server.
 */
public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
