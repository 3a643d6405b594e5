// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.command;

/**
 * Whoever runs a command: the console or a player.
 */
public interface CommandSender {
    String getName();

    boolean hasPermission(String permission);

    /**
     * The stand-in server prints each message as "[name] message".
     */
    default void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }
}
