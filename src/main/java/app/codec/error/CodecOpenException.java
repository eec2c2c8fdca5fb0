/*
 * Raised when a codec cannot be opened; it carries error code 35.
 */
package app.codec.error;

public final class CodecOpenException extends CodecException {
    public CodecOpenException() {
        super("Failed to open codec!", 35);
    }
}
