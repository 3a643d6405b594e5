/*
 * Plugin entry point that, when enabled, registers a command named test with CommandManager; its
 * three @Executor methods each send the sender a reply and differ only in their extra parameter.
 */
package xyz.lanlaria.spigot.command;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;

public class Main extends JavaPlugin {

    private static class TestCommand extends Command {

        public TestCommand() {
            super("test");
        }

        @Executor
        public void run(CommandSender sender) {
            sender.sendMessage("You've run test with no arguments.");
        }

        @Executor
        public void run(CommandSender sender, String arg) {
            sender.sendMessage("You've run test with one string argument: " + arg);
        }

        /**
         * Has the same name and sender parameter as the String overload, differing only in its int
         * parameter type.
         */
        @Executor
        public void run(CommandSender sender, int arg) {
            sender.sendMessage("You've run test with one int argument: " + arg);
        }
    }

    @Override
    public void onEnable() {
        CommandManager.register(new TestCommand());
    }
}
