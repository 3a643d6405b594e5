package xyz.lanlaria.command.arg;

import java.util.Iterator;
import java.util.List;

/**
 * Turns one or more args into a value of the types it can parse.
 */
public interface ArgumentParser {
    /**
     * ArgumentParserManager.register maps every type listed here to this parser.
     */
    List<Class<?>> getParsable();

    /**
     * Takes the args it needs from the iterator; next() throws NoSuchElementException when none
     * is left.
     */
    Object parse(ArgumentParserManager handle, Class<?> type, Iterator<String> args) throws Exception;
}
