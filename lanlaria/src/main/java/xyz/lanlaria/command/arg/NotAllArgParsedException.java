/*
 * ParseException raised when parameters or tokens remain unpaired.
 */
package xyz.lanlaria.command.arg;

public class NotAllArgParsedException extends ParseException {
    public NotAllArgParsedException() {
    }

    public NotAllArgParsedException(String message) {
        super(message);
    }
}
