/*
 * Signals a failed codec context allocation, carrying error code 12.
 */
package app.media.error;

public final class CodecContextException extends CodecException {
    public CodecContextException() {
        super("Failed to allocate the codec context!", 12);
    }

}
