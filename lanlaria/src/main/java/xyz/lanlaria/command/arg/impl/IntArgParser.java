/*
 * Reads one token as an Integer or int; text beyond the 32-bit range, such as "3000000000", makes
 * Integer.parseInt throw NumberFormatException.
 */
package xyz.lanlaria.command.arg.impl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import xyz.lanlaria.command.arg.ArgumentParser;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class IntArgParser implements ArgumentParser {
    @Override
    public List<Class<?>> getParsable() {
        return Arrays.asList(Integer.class, int.class);
    }

    @Override
    public Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception {
        return Integer.parseInt(args.next());
    }
}
