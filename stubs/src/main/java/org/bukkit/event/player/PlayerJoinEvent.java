// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player has joined the server.
 */
public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
