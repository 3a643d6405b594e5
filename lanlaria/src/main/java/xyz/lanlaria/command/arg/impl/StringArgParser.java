/*
 * Passes the next token through unchanged for String parameters; an exhausted iterator makes
 * next() throw NoSuchElementException.
 */
package xyz.lanlaria.command.arg.impl;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import xyz.lanlaria.command.arg.ArgumentParser;
import xyz.lanlaria.command.arg.ArgumentParserManager;

public class StringArgParser implements ArgumentParser {
    @Override
    public List<Class<?>> getParsable() {
        return Collections.singletonList(String.class);
    }

    @Override
    public Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception {
        return args.next();
    }
}
