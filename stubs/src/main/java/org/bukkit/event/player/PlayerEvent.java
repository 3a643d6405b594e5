// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Something that a player did.
 */
public abstract class PlayerEvent {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
