/*
 * Runs the SimpleWarps plugin from its plugin.yml and plays it through the server's console. Each
 * test begins with start, which disables the previous plugin and empties the data folder. It then
 * writes a config with limits of 2 public and 1 private warp and enables the plugin anew. Players
 * join, get permissions and move with console lines, then run commands with as. The printed lines
 * are compared whole.
 */
package xyz.lanlaria.spigot.simplewarps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * SimpleWarps enabled from its plugin.yml by the stand-in server, and played from its console.
 */
class SimpleWarpsTest {
    /**
     * The folder the server gives a plugin named SimpleWarps, plugins/<name>, relative to the
     * working directory.
     */
    private static final File DATA = new File("plugins/SimpleWarps");
    private static final String NO_PERMISSION = "§cYou don't have enough permissions.";

    /**
     * Loads plugin.yml from the test class path, so the plugin under test is the one on that path.
     */
    private static void enable() throws Exception {
        ClassLoader loader = SimpleWarpsTest.class.getClassLoader();
        Bukkit.getServer().enable(loader, loader.getResource("plugin.yml"));
    }

    /**
     * Runs console lines and returns what they printed.
     */
    private static String run(String... lines) {
        // Several lines may print; their output is joined with newlines and trimmed at the ends.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) Bukkit.getServer().console(line);
        } finally {
            System.setOut(stdout);
        }
        return out.toString().trim();
    }

    /**
     * Starts each test on no saved data, with a config.yml that sets small limits and leaves the
     * messages to the plugin's own.
     */
    @BeforeEach
    void start() throws Exception {
        // The server outlives each test, so the last test's plugin is disabled before its files
        // are removed.
        Bukkit.getServer().disable();
        // listFiles gives null when the folder does not exist yet; only files directly inside are
        // deleted.
        File[] files = DATA.listFiles();
        if (files != null) for (File file : files) file.delete();
        DATA.mkdirs();
        // Written before enable, so the plugin reads these limits on start.
        Files.writeString(new File(DATA, "config.yml").toPath(), "maxPublicWarps: 2\nmaxPrivateWarps: 1\n");
        enable();
    }

    @Test
    void setwarp() {
        // bob joins with no permissions, to check the refusal at the end.
        run("join alice", "perm alice simplewarps.setwarp.public", "perm alice simplewarps.setwarp.private", "join bob");
        assertEquals("[alice] §aWarp a set as public.", run("as alice setwarp a"));
        assertEquals("[alice] §aWarp b set as public.", run("as alice setwarp b pub"));
        // With a and b public, a third public warp passes the limit of 2.
        assertEquals("[alice] §cYou can't set more than 2 warps.", run("as alice setwarp c public"));
        // The private limit is counted apart, so c still fits as private.
        assertEquals("[alice] §aWarp c set as private.", run("as alice setwarp c private"));
        assertEquals("[alice] §cYou can't set more than 1 warps.", run("as alice setwarp d pvt"));
        // Names clash regardless of case: A meets a, C meets the private c, and the message
        // repeats the name as typed.
        assertEquals("[alice] §cA warp named A already exists.", run("as alice setwarp A pvt"));
        assertEquals("[alice] §cA warp named C already exists.", run("as alice setwarp C"));
        assertEquals("[alice] §cInvalid warp access mode! You may choose between 'public/pub' or 'private/pvt'.",
                run("as alice setwarp e secret"));
        // The bypass permission lets alice set a third public warp past the limit.
        assertEquals("[alice] §aWarp e set as public.",
                run("perm alice simplewarps.warpslimit.public.bypass", "as alice setwarp e"));
        assertEquals("[bob] " + NO_PERMISSION, run("as bob setwarp f"));
        // A console line with no as runs as the console, which is refused.
        assertEquals("[CONSOLE] §cYou must be a player to execute this command.", run("setwarp g"));
    }

    @Test
    void warp() {
        // op grants every permission. Each setwarp records where alice stands, so pub is at 1 2 3
        // and mine at 4 5 6.
        run("join alice", "op alice", "tp alice 1 2 3", "as alice setwarp pub", "tp alice 4 5 6", "as alice setwarp mine pvt");
        // The teleport line comes from the server when the player moves, before the plugin's
        // message.
        assertEquals("alice is at world 1.0 2.0 3.0\n[alice] §aTeleported to pub.", run("as alice warp pub"));
        assertEquals("alice is at world 4.0 5.0 6.0\n[alice] §aTeleported to mine.", run("as alice warp mine"));
        assertEquals("[alice] §cNo warp found for the name nowhere.", run("as alice warp nowhere"));
        assertEquals("[bob] " + NO_PERMISSION, run("join bob", "as bob warp pub"));
        // Even with the public warp permission, bob gets a permission refusal for alice's private
        // warp, not a "no warp found".
        assertEquals("[bob] " + NO_PERMISSION, run("perm bob simplewarps.warp.public", "as bob warp mine"));
    }

    @Test
    void delwarp() {
        run("join alice", "op alice", "as alice setwarp pub", "as alice setwarp mine pvt");
        // delwarp, deletewarp and dwarp all reach the same command.
        assertEquals("[alice] §aWarp pub deleted.", run("as alice delwarp pub"));
        assertEquals("[alice] §aWarp mine deleted.", run("as alice deletewarp mine"));
        assertEquals("[alice] §cNo warp found for the name mine.", run("as alice dwarp mine"));
        // Deleting a public warp also makes it unreachable by warp.
        assertEquals("[alice] §cNo warp found for the name pub.", run("as alice warp pub"));
    }

    @Test
    void warplist() {
        run("join alice", "op alice", "as alice setwarp pub", "as alice setwarp mine pvt");
        // Counts are shown against the configured limits, 1/2 and 1/1.
        assertEquals("[alice] §6Here's all warps available.\n§aPublic warps (1/2):\n§epub \n§cPrivate warps (1/1):\n§emine",
                run("as alice warplist"));
        // The console is sent only the public part of the list.
        assertEquals("[CONSOLE] §6Here's all warps available.\n§aPublic warps (1/2):\n§epub", run("warplist"));
    }

    @Test
    void warpsComeBackFromTheirFiles() throws Exception {
        run("join alice", "op alice", "tp alice 1 2 3", "as alice setwarp pub", "tp alice 4 5 6", "as alice setwarp mine pvt");
        // Leaving and rejoining must bring back alice's private warp.
        run("quit alice", "join alice", "op alice");
        assertEquals("alice is at world 4.0 5.0 6.0\n[alice] §aTeleported to mine.", run("as alice warp mine"));
        // Disabling and enabling again must reload the public warp from the plugin's files.
        Bukkit.getServer().disable();
        enable();
        run("join alice", "op alice");
        assertEquals("alice is at world 1.0 2.0 3.0\n[alice] §aTeleported to pub.", run("as alice warp pub"));
    }

    @Test
    void aQuitKeepsTheSavedWarpsOfOfflinePlayers() {
        // bob quits after alice, so the test fails if his quit overwrites alice's saved entry.
        run("join alice", "join bob", "op alice", "as alice setwarp mine pvt", "quit alice", "quit bob", "join alice", "op alice");
        // 0 64 0 is where join places a player, and alice never moved before setting mine.
        assertEquals("alice is at world 0.0 64.0 0.0\n[alice] §aTeleported to mine.", run("as alice warp mine"));
    }
}
