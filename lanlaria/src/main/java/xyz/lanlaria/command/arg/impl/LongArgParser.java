/*
 * Reads one token as a Long or long; Long.parseLong rejects a suffix like "5L" and anything
 * outside the 64-bit range.
 */
package xyz.lanlaria.command.arg.impl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import xyz.lanlaria.command.arg.ArgumentParser;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class LongArgParser implements ArgumentParser {
    @Override
    public List<Class<?>> getParsable() {
        return Arrays.asList(Long.class, long.class);
    }

    @Override
    public Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception {
        return Long.parseLong(args.next());
    }
}
