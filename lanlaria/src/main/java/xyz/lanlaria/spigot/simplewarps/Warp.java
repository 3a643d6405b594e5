/*
 * Pairs a name with a Location and turns that location into map entries and back. save writes the
 * world name, the three coordinates, yaw and pitch; the map constructor reads the same keys. The
 * world is resolved by name on load.
 */
package xyz.lanlaria.spigot.simplewarps;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A named location that players teleport to.
 */
public class Warp {
    /**
     * Both fields are final, so a warp is moved only by building a new one.
     */
    private final String name;
    private final Location location;

    public Warp(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    /**
     * Reads the location that {@link #save(Map)} wrote; Gson hands the numbers back as Double.
     */
    public Warp(String name, Map<String, Object> data) {
        // Read through Number, so a Float put by save and a Double read back from JSON both work;
        // a missing key throws NullPointerException, and an unknown world name leaves the Location
        // with a null world.
        this(name, new Location(Bukkit.getWorld((String) data.get("world")),
                ((Number) data.get("x")).doubleValue(),
                ((Number) data.get("y")).doubleValue(),
                ((Number) data.get("z")).doubleValue(),
                ((Number) data.get("yaw")).floatValue(),
                ((Number) data.get("pitch")).floatValue()));
    }

    /**
     * Puts six keys into the caller's map, replacing any earlier values under the same keys.
     */
    public void save(Map<String, Object> data) {
        // Throws NullPointerException when the location has no world.
        data.put("world", location.getWorld().getName());
        data.put("x", location.getX());
        data.put("y", location.getY());
        data.put("z", location.getZ());
        data.put("yaw", location.getYaw());
        data.put("pitch", location.getPitch());
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }
}
