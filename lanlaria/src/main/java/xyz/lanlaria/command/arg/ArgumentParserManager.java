/*
 * Keeps one parser per parameter type and is the single entry point for parsing. parse looks the
 * parser up by the exact class, so int.class and Integer.class are separate keys. It passes itself
 * along so a parser can call back into it for nested values. Whatever the parser throws leaves as
 * a ParseException or as NotEnoughArgumentException.
 */
package xyz.lanlaria.command.arg;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import lombok.NonNull;

import xyz.lanlaria.command.arg.impl.Array1dArgParser;
import xyz.lanlaria.command.arg.impl.BooleanArgParser;
import xyz.lanlaria.command.arg.impl.ByteArgParser;
import xyz.lanlaria.command.arg.impl.CharArgParser;
import xyz.lanlaria.command.arg.impl.DoubleArgParser;
import xyz.lanlaria.command.arg.impl.FloatArgParser;
import xyz.lanlaria.command.arg.impl.IntArgParser;
import xyz.lanlaria.command.arg.impl.LongArgParser;
import xyz.lanlaria.command.arg.impl.StringArgParser;

/**
 * Finds the parser of each type and turns its failures into ParseExceptions.
 */
public class ArgumentParserManager {
    /**
     * Keyed by exact class; a type is parsable only once some registered parser lists it.
     */
    private final Map<Class<?>, ArgumentParser> parsers = new HashMap<>();

    /**
     * Maps each type of the parser's getParsable() to it, replacing the parser that had it before.
     */
    public void register(@NonNull ArgumentParser parser) {
        if (parser == null) throw new NullPointerException("parser");
        // A later parser that lists the same type takes it over, so registration order decides who
        // wins.
        for (Class<?> type : parser.getParsable()) parsers.put(type, parser);
    }

    /**
     * The order matters only where two of these list the same type: the one registered later keeps
     * it.
     */
    public void registerDefaults() {
        register(new Array1dArgParser());
        register(new BooleanArgParser());
        register(new ByteArgParser());
        register(new CharArgParser());
        register(new DoubleArgParser());
        register(new FloatArgParser());
        register(new IntArgParser());
        register(new LongArgParser());
        register(new StringArgParser());
    }

    /**
     * An exact-class check; a subclass of a registered type is not parsable.
     */
    public boolean isParsable(Class<?> type) {
        return parsers.containsKey(type);
    }

    public Object parse(@NonNull Class<?> type, @NonNull Iterator<String> args) throws ParseException {
        if (type == null) throw new NullPointerException("type");
        if (args == null) throw new NullPointerException("args");

        ArgumentParser parser = parsers.get(type);
        // Thrown before any arg is consumed, so the iterator is left untouched.
        if (parser == null) throw new UnparsableTypeException(type);
        try {
            // The parser may take several args from the shared iterator, which advances for the
            // caller too.
            return parser.parse(this, type, args);
        } catch (ParseException e) {
            // Rethrown unchanged so a subclass such as UnparsableTypeException from a nested parse
            // keeps its type instead of becoming a plain ParseException.
            throw e;
        } catch (NoSuchElementException e) {
            // The iterator ran dry: for example, parsing int.class from an empty iterator ends
            // here.
            throw new NotEnoughArgumentException("No arg left for " + type.getName());
        } catch (Exception e) {
            // NumberFormatException and the like: the arg is not of this type.
            throw new ParseException(e.toString());
        }
    }
}
