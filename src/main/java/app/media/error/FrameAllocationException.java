/*
 * Signals a failed frame allocation, carrying error code 10.
 */
package app.media.error;

public final class FrameAllocationException extends CodecException {
    public FrameAllocationException() {
        super("Could not allocate frame!", 10);
    }

}
