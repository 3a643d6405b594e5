/*
 * Reads one token as a Character or char and consumes exactly one token.
 */
package xyz.lanlaria.command.arg.impl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import xyz.lanlaria.command.arg.ArgumentParser;
import xyz.lanlaria.command.arg.ArgumentParserManager;
import xyz.lanlaria.command.arg.ParseException;

public class CharArgParser implements ArgumentParser {
    @Override
    public List<Class<?>> getParsable() {
        return Arrays.asList(Character.class, char.class);
    }

    @Override
    public Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception {
        String arg = args.next();
        // Only a one-character token qualifies; "" or "ab" raise ParseException, so a separate
        // check is needed before charAt.
        if (arg.length() != 1) throw new ParseException();
        return arg.charAt(0);
    }
}
