/*
 * Reads one token as a Boolean or boolean; Boolean.valueOf gives true only for "true" in any case,
 * so every other token becomes false instead of failing.
 */
package xyz.lanlaria.command.arg.impl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import xyz.lanlaria.command.arg.ArgumentParser;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class BooleanArgParser implements ArgumentParser {
    @Override
    public List<Class<?>> getParsable() {
        return Arrays.asList(Boolean.class, boolean.class);
    }

    @Override
    public Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception {
        return Boolean.valueOf(args.next());
    }
}
