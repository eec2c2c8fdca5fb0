/*
 * Raised when codec parameters cannot be copied; it carries error code 33.
 */
package app.codec.error;

public final class CodecParamsException extends CodecException {
    public CodecParamsException() {
        super("Failed to copy codec parameters to decoder context!", 33);
    }
}
