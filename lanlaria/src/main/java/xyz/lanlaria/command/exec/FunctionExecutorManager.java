/*
 * Gathers the Executor-annotated methods declared on a command's own class, wraps each in a
 * FunctionExecutor, and keeps them sorted by priority. Execution tries every executor in that
 * order with the same context and arguments and counts the successes. It stops right after the
 * first success whose annotation sets callAlone.
 */
package xyz.lanlaria.command.exec;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.NonNull;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class FunctionExecutorManager {
    private final Command command;
    private final List<FunctionExecutor> functions;

    public FunctionExecutorManager(@NonNull Command command) {
        if (command == null) throw new NullPointerException("command");
        this.command = command;
        this.functions = new ArrayList<>();
        // Loading happens in the constructor, so the list is complete and sorted before any
        // execute call.
        load(command);
    }

    private void load(@NonNull Command command) {
        if (command == null) throw new NullPointerException("command");
        // getDeclaredMethods returns only methods of the concrete class, not inherited ones, and
        // in no guaranteed order, so the order among equal priorities is not fixed.
        for (Method function : command.getClass().getDeclaredMethods()) {
            Executor annotation = function.getDeclaredAnnotation(Executor.class);
            if (annotation != null) {
                this.functions.add(new FunctionExecutor(this, annotation, function));
            }
        }
        // Highest priority first; the sort is stable, so equal priorities keep their load order.
        functions.sort(Comparator.comparingInt(FunctionExecutor::getPriority).reversed());
    }

    public int execute(@NonNull ArgumentParserManager parser, @NonNull List<String> args) {
        if (parser == null) throw new NullPointerException("parser");
        if (args == null) throw new NullPointerException("args");

        return execute(parser, Collections.emptyList(), args);
    }

    public int execute(@NonNull ArgumentParserManager parser, @NonNull List<Object> context, @NonNull List<String> args) {
        if (parser == null) throw new NullPointerException("parser");
        if (context == null) throw new NullPointerException("context");
        if (args == null) throw new NullPointerException("args");

        int i = 0;
        // Executors run in priority order, highest first, as load sorted them.
        for (FunctionExecutor function : functions) {
            if (function.execute(parser, context, args)) {
                i++;
                // With priorities 5 (callAlone), 3 and 1, a successful 5 returns 1 and the others
                // never run; a failed 5 lets 3 and 1 both be tried.
                if (function.isCallAlone()) return i;
            }
        }
        // Zero means no executor accepted the arguments.
        return i;
    }

    public static FunctionExecutorManager prepare(@NonNull Command command) {
        if (command == null) throw new NullPointerException("command");
        return new FunctionExecutorManager(command);
    }


    public Command getCommand() {
        return command;
    }

    public List<FunctionExecutor> getFunctions() {
        // Returns the live list; edits made through it bypass the sort done in load.
        return functions;
    }
}
