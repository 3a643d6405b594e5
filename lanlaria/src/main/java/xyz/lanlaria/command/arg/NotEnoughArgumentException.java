/*
 * ParseException subtype that can only be built with a message.
 */
package xyz.lanlaria.command.arg;

public class NotEnoughArgumentException extends ParseException {
    public NotEnoughArgumentException(String message) {
        super(message);
    }
}
