/*
 * Reads one token as a Byte or byte; out-of-range text like "200" or non-numeric text makes
 * Byte.parseByte throw NumberFormatException.
 */
package xyz.lanlaria.command.arg.impl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import xyz.lanlaria.command.arg.ArgumentParser;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class ByteArgParser implements ArgumentParser {
    @Override
    public List<Class<?>> getParsable() {
        return Arrays.asList(Byte.class, byte.class);
    }

    @Override
    public Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception {
        return Byte.parseByte(args.next());
    }
}
