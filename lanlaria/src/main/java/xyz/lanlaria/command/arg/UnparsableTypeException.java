package xyz.lanlaria.command.arg;

/**
 * Thrown for a parameter type that no registered parser can parse.
 */
public class UnparsableTypeException extends ParseException {
    /**
     * Thrown before the parser is called, so no arg has been taken from the iterator.
     */
    public UnparsableTypeException(Class<?> type) {
        super("No parser for " + type.getName());
    }
}
