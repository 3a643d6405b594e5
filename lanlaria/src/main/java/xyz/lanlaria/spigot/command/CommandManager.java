/*
 * Finds the server's command map by reading the server implementation's private "commandMap" field
 * through reflection, caches it, and registers each Command from the xyz.lanlaria.command API
 * wrapped in an adapter. When the server dispatches to an adapter, it calls Command.execute with
 * the static argument parser, the sender as a one-element list and the arguments as a list. The
 * parser field is read on every call, so setParser affects adapters that are already registered.
 */
package xyz.lanlaria.spigot.command;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.arg.ArgumentParserManager;

/**
 * Static helpers that bridge commands built on the xyz.lanlaria.command API into the server's
 * own command map; not instantiable.
 */
public final class CommandManager {
    private static CommandMap commandMap;

    public static CommandMap getCommandMap() {
        if (commandMap == null) {
            try {
                // Any reflection failure, such as a missing field or denied access, is rethrown as
                // IllegalStateException with the cause kept.
                Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
                if (field == null) throw new UnsupportedOperationException();
                field.setAccessible(true);
                // Cached after the first successful lookup, so reflection runs only once.
                commandMap = (CommandMap) field.get(Bukkit.getServer());
            } catch (Exception e) {
                throw new IllegalStateException("commandMap", e);
            }
        }
        return commandMap;
    }

    private static ArgumentParserManager parser = new ArgumentParserManager();

    static {
        // Defaults are registered only on this first parser; a parser given to setParser is used
        // as it is.
        parser.registerDefaults();
    }

    private CommandManager() {
    }

    public static ArgumentParserManager getParser() {
        return parser;
    }

    public static void setParser(ArgumentParserManager parser) {
        CommandManager.parser = parser;
    }

    public static void register(@NonNull Command command) {
        // The command's own name is passed as the fallback prefix, so the command can also be run
        // as name:name.
        getCommandMap().register(command.getName(), new CommandAdapter(command));
    }

    public static void register(@NonNull Command... commands) {
        for (Command cmd : commands) {
            register(cmd);
        }
    }

    public static void register(@NonNull Collection<Command> commands) {
        commands.forEach(CommandManager::register);
    }

    /**
     * Wraps one xyz.lanlaria Command so the server can dispatch to it; name, description, usage
     * and aliases are copied once at construction.
     */
    private static class CommandAdapter extends org.bukkit.command.Command {
        private final Command adapted;

        private CommandAdapter(@NonNull Command command) {
            super(command.getName(), command.getDescription(), command.getUsage(), command.getAliases());
            adapted = command;
        }

        @Override
        public boolean execute(CommandSender sender, String label, String[] args) {
            // A result of zero or less counts as a syntax failure: the sender gets the usage text
            // in red and false goes back to the server.
            if (adapted.execute(parser, Collections.singletonList(sender), Arrays.asList(args)) <= 0) {
                sender.sendMessage(ChatColor.RED + "Command syntax error: " + adapted.getUsage());
                return false;
            }
            return true;
        }

        public Command getAdapted() {
            return adapted;
        }
    }
}
