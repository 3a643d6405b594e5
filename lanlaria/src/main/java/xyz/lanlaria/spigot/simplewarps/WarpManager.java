package xyz.lanlaria.spigot.simplewarps;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds warps in a list for ordered listing and in a map keyed by lower-cased name for
 * case-insensitive lookup; both must be kept in step.
 */
public class WarpManager {
    /**
     * The raw warp list.
     */
    private final List<Warp> warps = new ArrayList<>();
    /**
     * The warp pool.
     * You can get a warp by it's name.
     */
    private final Map<String, Warp> warpsByName = new HashMap<>();

    /**
     * Transforms a warp name into a key that can be used into the map.
     *
     * @param warpName the unformatted name of the warp.
     * @return the formatted warp name.
     */
    private static String adaptName(String warpName) {
        // Locale-sensitive lower-casing; every lookup, insert and removal goes through here, so
        // "Spawn" and "SPAWN" share one key.
        return warpName.toLowerCase();
    }

    /**
     * Registers a warp into the plugin.
     * WARNING: You should re-save the warp, in order to maintain data persistence.
     * This method automatically adapts the warp name.
     *
     * @param warp The warp that should be registers.
     */
    public void register(Warp warp) {
        // No duplicate check: registering a second warp with the same adapted name leaves both in
        // the list while the map keeps only the newer one.
        warps.add(warp);
        warpsByName.put(adaptName(warp.getName()), warp);
    }

    /**
     * Unregisters a warp using it's name.
     * It uses the raw warp name, before formatting it.
     *
     * @param warpName The raw warp name.
     * @return False if no warp has been found for the inserted name, true otherwise.
     */
    public boolean unregister(String warpName) {
        // Removes by the warp found for the name before the map entry is dropped; this order
        // matters because getWarp reads the map.
        warps.remove(getWarp(warpName));
        return warpsByName.remove(adaptName(warpName)) != null;
    }

    /**
     * Unregisters a warp from the plugin list.
     * This removes the warp from all maps and lists.
     *
     * @param warp The warp that should be removed.
     * @return False if the warp wasn't already registered.
     */
    public boolean unregister(Warp warp) {
        warps.remove(warp);
        return warpsByName.remove(adaptName(warp.getName())) != null;
    }

    /**
     * Returns a warp by it's name.
     *
     * @param name The raw warp name.
     * @return The warp that is associated with the inserted name.
     */
    public Warp getWarp(String name) {
        return warpsByName.get(adaptName(name));
    }

    /**
     * Loads the manager from a configuration file.
     *
     * @param file The file that should be loaded.
     */
    @SuppressWarnings("unchecked")
    public void load(File file) {
        // nothing to load if the savings file doesn't exist.
        if (!file.exists()) {
            return;
        }

        // creates the reader for the file.
        Gson gson = new Gson();
        // A missing file is already handled above; this catch only covers the file vanishing or
        // being unreadable in between.
        FileReader reader;
        try {
            reader = new FileReader(file);
        } catch (FileNotFoundException ignored) {
            return;
        }

        // Gson decodes an untyped Map, so nested objects arrive as maps and numbers as doubles;
        // the warp entries are cast accordingly below.
        try {
            Map<String, Object> data = gson.fromJson(reader, Map.class);

            load(data);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Loads the warps from a map.
     *
     * @param data The map from where the data should be loaded.
     */
    @SuppressWarnings("unchecked")
    public void load(Map<String, Object> data) {
        Map<String, Object> warps = (Map<String, Object>) data.get("warps");
        for (String name : warps.keySet()) {
            // Each key of the "warps" object is the warp name, and its value is the map Warp reads
            // its fields from.
            register(new Warp(name, (Map<String, Object>) warps.get(name)));
        }
    }

    /**
     * Saves all the warps into a file.
     * It automatically creates the file if it doesn't exist.
     *
     * @param file The file where the warps should be saved in a json format.
     */
    public void save(File file) throws IOException {
        // creates the file in which the warps should be saved.
        // automatically creates if it doesn't exist.
        file.createNewFile();
        // creates the warps' map
        Map<String, Object> warps = new HashMap<>();
        // fills the map
        save(warps);
        // creates a file writer for writing the warps information.
        try (FileWriter writer = new FileWriter(file)) {
            // writes the file and flushes the stream.
            writer.write(new Gson().toJson(warps, Map.class));
            writer.flush();
        }
    }

    /**
     * Saves all warps in a map ready to be written into a file or a database.
     *
     * @param data The map where the warps should be saved.
     */
    public void save(Map<String, Object> data) {
        // Keyed by the warp's original-case name, so the saved file keeps display names and load
        // re-registers them under lower-cased keys.
        Map<String, Object> warps = new HashMap<>();
        for (Warp w : this.warps) {
            Map<String, Object> warp = new HashMap<>();
            w.save(warp);
            warps.put(w.getName(), warp);
        }
        data.put("warps", warps);
    }

    /**
     * Returns the raw warp list.
     *
     * @return The warps' raw list.
     */
    public List<Warp> getWarps() {
        return warps;
    }
}
