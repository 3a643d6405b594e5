package xyz.lanlaria.command.arg;

/**
 * Signals that args could not be turned into the values of an executor's parameters.
 */
public class ParseException extends Exception {
    /**
     * No-message form, used when an arg simply does not fit, as in CharArgParser.
     */
    public ParseException() {
    }

    public ParseException(String message) {
        super(message);
    }
}
