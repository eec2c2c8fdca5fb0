/*
 * Raised when no codec is found; it carries error code 30.
 */
package app.codec.error;

public final class CodecNotFoundException extends CodecException {
    public CodecNotFoundException() {
        super("Failed to find codec!", 30);
    }
}
