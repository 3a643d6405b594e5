/*
 * Wraps one annotated method and tries to call it on its command. The leading parameters are
 * filled from a context list as given, and the remaining parameter types are matched against the
 * string arguments by the annotation's call mode. Parsing and reflection failures become a false
 * result, so the manager can move on to the next executor. An exception thrown inside the method
 * itself is rethrown wrapped in a RuntimeException.
 */
package xyz.lanlaria.command.exec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

import xyz.lanlaria.command.Command;
import xyz.lanlaria.command.Executor;
import xyz.lanlaria.command.arg.ArgumentParserManager;
import xyz.lanlaria.command.arg.CallMode;

public class FunctionExecutor {
    private final FunctionExecutorManager parent;
    private final Executor annotation;
    private final Method function;

    private final List<Class<?>> parameterTypes;

    public FunctionExecutor(@NonNull FunctionExecutorManager parent,
                            @NonNull Executor annotation,
                            @NonNull Method function) {
        if (parent == null) throw new NullPointerException("parent");
        if (annotation == null) throw new NullPointerException("annotation");
        if (function == null) throw new NullPointerException("function");

        this.parent = parent;
        this.annotation = annotation;
        this.function = function;

        // Allows private methods to be invoked reflectively.
        function.setAccessible(true);
        // Read once; the first context.size() entries must line up with the context objects passed
        // to execute.
        this.parameterTypes = Arrays.asList(function.getParameterTypes());
    }

    public Command getCommand() {
        return parent.getCommand();
    }

    public boolean isCallAlone() {
        return annotation.callAlone();
    }

    public int getPriority() {
        return annotation.priority();
    }

    public CallMode getCallMode() {
        return annotation.callMode();
    }

    /**
     * Tries to execute the command.
     *
     * @return if the execution was successful
     */
    public boolean execute(@NonNull ArgumentParserManager parser, @NonNull List<String> args) {
        if (parser == null) throw new NullPointerException("parser");
        if (args == null) throw new NullPointerException("args");

        return execute(parser, Collections.emptyList(), args);
    }

    /**
     * Tries to execute the command.
     *
     * @return if the execution was successful
     */
    public boolean execute(@NonNull ArgumentParserManager parser, @NonNull List<Object> context, @NonNull List<String> args) {
        if (parser == null) throw new NullPointerException("parser");
        if (context == null) throw new NullPointerException("context");
        if (args == null) throw new NullPointerException("args");

        try {
            // Only parameters after the context prefix are parsed: for (Player, int, String) with
            // one context value, [int, String] are matched against args. If the context is longer
            // than the parameter list, subList throws, and the catch below turns that into false.
            List<Object> argsPar = getCallMode().retrieve(parser, parameterTypes.subList(context.size(), parameterTypes.size()), args);

            List<Object> finale = new ArrayList<>();
            finale.addAll(context);
            finale.addAll(argsPar);

            // Runs on the command the manager was built for; an argument count or type mismatch
            // raises IllegalArgumentException here, which is handled as false.
            function.invoke(getCommand(), finale.toArray());
            return true;
        } catch (InvocationTargetException e) {
            // The args fitted and the method itself failed, so this is no mismatch: pass it on.
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            // Unparsable types, bad tokens, surplus or missing tokens and access errors all end as
            // a plain false.
            return false;
        }
    }

    public FunctionExecutorManager getParent() {
        return parent;
    }

    public Method getFunction() {
        return function;
    }
}
