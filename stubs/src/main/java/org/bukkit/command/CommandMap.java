// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's commands, each under its name, its aliases and fallbackPrefix:name.
 */
public class CommandMap {
    private final Map<String, Command> commands = new HashMap<>();

    /**
     * Always returns true and overwrites earlier entries, unlike Bukkit, which keeps labels
     * already taken.
     */
    public boolean register(String fallbackPrefix, Command command) {
        commands.put(command.getName(), command);
        commands.put(fallbackPrefix + ":" + command.getName(), command);
        for (String alias : command.getAliases()) commands.put(alias, command);
        return true;
    }

    /**
     * Runs the command named by the line's first word with the other words as args.
     *
     * @return false when no command has that name
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0]);
        if (command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
