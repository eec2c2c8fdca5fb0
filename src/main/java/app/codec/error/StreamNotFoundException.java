/*
 * Raised when the input has no matching stream; it carries code 31.
 */
package app.codec.error;

public final class StreamNotFoundException extends CodecException {
    public StreamNotFoundException() {
        super("Could not find stream in the input file!", 31);
    }
}
