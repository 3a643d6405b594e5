/*
 * A command that holds child commands and dispatches to them. It first takes the superclass's
 * result for the full argument list, then looks up the first token among its children by name or
 * alias. On a match it hands the remaining tokens to that child and sums the two counts.
 */
package xyz.lanlaria.command;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import xyz.lanlaria.command.arg.ArgumentParserManager;

public class NodeCommand extends Command {
    private final List<Command> commands;

    public NodeCommand(String name) {
        super(name);
        this.commands = new ArrayList<>();
    }

    public void addCommand(@NonNull Command command) {
        if (command == null) throw new NullPointerException("command");
        commands.add(command);
    }

    /**
     * Searches in insertion order, checking each child's name before its aliases, so the first
     * match wins and later duplicates are shadowed; returns null when nothing matches.
     */
    public Command getCommand(String name) {
        for (Command command : commands) {
            if (command.getName().equals(name)) return command;
            for (String alias : command.getAliases())
                if (alias.equals(name)) return command;
        }
        return null;
    }

    public boolean removeCommand(String name) {
        // With no match, getCommand yields null and remove(null) returns false, since addCommand
        // never stores null.
        return commands.remove(getCommand(name));
    }

    public boolean removeCommand(Command command) {
        return commands.remove(command);
    }

    @Override
    public int execute(ArgumentParserManager parserManager, List<Object> context, List<String> args) {
        int exec = 0;
        // The superclass sees the full args, including a token that may name a child, so both
        // levels can count a success.
        exec += super.execute(parserManager, context, args);
        if (args.size() <= 0) return exec;
        // A view of the tail: for ["sub","1"], the child receives ["1"].
        List<String> newArgs = args.subList(1, args.size());
        Command command = getCommand(args.get(0));
        if (command != null)
            return exec + command.execute(parserManager, context, newArgs);
        return exec;
    }

    public List<Command> getCommands() {
        // Returns the live list, so changes made through it alter dispatch.
        return commands;
    }
}
