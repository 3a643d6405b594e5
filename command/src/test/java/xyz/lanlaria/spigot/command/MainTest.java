/*
 * Enables the plugin that the plugin.yml on the test class path names, through the one server of
 * the JVM, then runs test from the server's console with no argument, a word and a number, and
 * checks the printed lines.
 */
package xyz.lanlaria.spigot.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * The plugin enabled from its plugin.yml by the stand-in server, and /test run from its console.
 */
class MainTest {
    /**
     * Captures what one console line prints; finally restores System.out even when the command
     * throws, and trim drops the trailing newline.
     */
    private static String run(String line) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Bukkit.getServer().console(line);
        } finally {
            System.setOut(stdout);
        }
        return out.toString().trim();
    }

    @Test
    void testRunsTheExecutorsThatFitTheArgs() throws Exception {
        ClassLoader loader = MainTest.class.getClassLoader();
        Bukkit.getServer().enable(loader, loader.getResource("plugin.yml"));
        assertEquals("[CONSOLE] You've run test with no arguments.", run("test"));
        assertEquals("[CONSOLE] You've run test with one string argument: hi", run("test hi"));
        // Only containment is checked here, since this line may print more than the one expected
        // message.
        assertTrue(run("test 5").contains("[CONSOLE] You've run test with one int argument: 5"));
    }
}
