package xyz.lanlaria.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

import xyz.lanlaria.command.arg.ArgumentParserManager;
import xyz.lanlaria.command.exec.FunctionExecutorManager;

/**
 * The base of every command: a name with aliases, a description and a usage, and the
 * {@link Executor} methods of its class, which are tried against the args it is executed with.
 */
public class Command {
    /**
     * Fixed at construction: renaming is not possible, while description, usage and aliases can be
     * changed afterwards.
     */
    private final String name;
    private final List<String> aliases = new ArrayList<>();
    private String description = "";
    private String usage;
    private final FunctionExecutorManager executorManager;

    public Command(@NonNull String name) {
        if (name == null) throw new NullPointerException("name");
        this.name = name;
        this.usage = "/" + name;
        this.executorManager = FunctionExecutorManager.prepare(this);
    }

    /**
     * Returns how many executor calls succeeded.
     */
    public int execute(@NonNull ArgumentParserManager parserManager, @NonNull List<Object> context, @NonNull List<String> args) {
        // Zero means no executor fitted the args.
        if (parserManager == null) throw new NullPointerException("parserManager");
        if (context == null) throw new NullPointerException("context");
        if (args == null) throw new NullPointerException("args");

        return executorManager.execute(parserManager, context, args);
    }

    public String getName() {
        return name;
    }

    /**
     * The live list, so changes made through it show on the command.
     */
    public List<String> getAliases() {
        return aliases;
    }

    /**
     * Aliases are appended in the given order; duplicates are kept.
     */
    public void addAliases(@NonNull String... aliases) {
        if (aliases == null) throw new NullPointerException("aliases");
        this.aliases.addAll(Arrays.asList(aliases));
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
