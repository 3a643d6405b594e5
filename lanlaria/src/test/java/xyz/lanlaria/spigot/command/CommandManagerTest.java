/*
 * Registers a framework Command through CommandManager into the server's command map, then runs
 * console lines against it. The printed lines show the sender the executor received, the alias
 * route and the message for args that fit no executor.
 */
package xyz.lanlaria.spigot.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;

/**
 * Commands registered into the stand-in server's command map and run from its console.
 */
class CommandManagerTest {
    /**
     * Its executor takes the CommandSender, so the console line shows which sender the manager
     * passed in.
     */
    static class Echo extends Command {
        Echo() {
            super("echo");
            addAliases("say");
        }

        @Executor
        public void run(CommandSender sender, int times) {
            sender.sendMessage("echo " + times);
        }
    }

    /**
     * Captures what one console line prints; finally restores System.out even when the command
     * throws.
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
    void registeredCommandsRunWithTheSender() {
        // The server is one per JVM, so this registration stays for any later test in the same
        // run.
        CommandManager.register(new Echo());
        assertEquals("[CONSOLE] echo 2", run("echo 2"));
        // The alias say reaches the same command as its name.
        assertEquals("[CONSOLE] echo 3", run("say 3"));
        // "two" fits no int executor, and the message ends with the default usage "/" + name.
        assertEquals("[CONSOLE] \u00A7cCommand syntax error: /echo", run("echo two"));
    }
}
