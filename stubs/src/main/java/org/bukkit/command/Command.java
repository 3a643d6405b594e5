// Stand-in for the Bukkit API, written from this project's calls; not Bukkit's own code.
package org.bukkit.command;

import java.util.List;

/**
 * A command that the command map dispatches to by its name or an alias; this stand-in shows no
 * description or usage, so it keeps neither.
 */
public abstract class Command {
    private final String name;
    private final List<String> aliases;

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }
}
