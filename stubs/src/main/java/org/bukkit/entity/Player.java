// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * An online player; the UUID follows from the name, so it is the same after a restart.
 */
public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        // Name alone sets the UUID here; Bukkit uses the account's UUID for online players.
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Moves the player and prints where it stands now.
     */
    public boolean teleport(Location location) {
        this.location = location;
        System.out.println(name + " is at " + location.getWorld().getName() + " " + location.getX() + " "
                + location.getY() + " " + location.getZ());
        return true;
    }
}
