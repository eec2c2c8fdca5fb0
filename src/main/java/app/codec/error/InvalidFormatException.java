/*
 * Raised for an invalid format in parameters; it carries error code 38.
 */
package app.codec.error;

public final class InvalidFormatException extends CodecException {
    public InvalidFormatException() {
        super("Invalid format passed in the parameters! Please read documentation", 38);
    }
}
