// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.event;

/**
 * An object whose {@link EventHandler} methods receive events.
 */
public interface Listener {
}
