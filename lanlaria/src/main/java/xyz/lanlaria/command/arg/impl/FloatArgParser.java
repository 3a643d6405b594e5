/*
 * Reads one token as a Float or float; Float.parseFloat ignores surrounding whitespace and throws
 * NumberFormatException on non-numeric text.
 */
package xyz.lanlaria.command.arg.impl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import xyz.lanlaria.command.arg.ArgumentParser;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class FloatArgParser implements ArgumentParser {
    @Override
    public List<Class<?>> getParsable() {
        return Arrays.asList(Float.class, float.class);
    }

    @Override
    public Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception {
        return Float.parseFloat(args.next());
    }
}
