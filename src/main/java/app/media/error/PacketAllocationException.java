/*
 * Signals a failed packet allocation, carrying error code 11.
 */
package app.media.error;

public final class PacketAllocationException extends CodecException {
    public PacketAllocationException() {
        super("Could not allocate packet!", 11);
    }

}
