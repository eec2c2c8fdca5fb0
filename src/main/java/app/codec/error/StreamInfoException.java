/*
 * Raised when stream information cannot be found; it carries error code 32.
 */
package app.codec.error;

public final class StreamInfoException extends CodecException {
    public StreamInfoException() {
        super("Could not find stream information!", 32);
    }
}
