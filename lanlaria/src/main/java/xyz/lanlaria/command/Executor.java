/*
 * Runtime annotation that marks a method as a command executor, carrying its stop-after-success
 * flag, ordering priority and argument-matching mode.
 */
package xyz.lanlaria.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import xyz.lanlaria.command.arg.CallMode;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Executor {
    boolean callAlone() default false;

    int priority() default 0;

    CallMode callMode() default CallMode.PERFECT;
}
