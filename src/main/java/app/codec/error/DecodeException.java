/*
 * Raised when decoding fails partway through; it carries error code 37.
 */
package app.codec.error;

public final class DecodeException extends CodecException {
    public DecodeException() {
        super("Error during decoding!", 37);
    }
}
