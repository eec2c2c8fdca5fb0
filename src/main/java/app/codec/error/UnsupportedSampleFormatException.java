/*
 * Raised for an unsupported sample format; it carries error code 36.
 */
package app.codec.error;

public final class UnsupportedSampleFormatException extends CodecException {
    public UnsupportedSampleFormatException() {
        super("Sample format is not supported!", 36);
    }
}
