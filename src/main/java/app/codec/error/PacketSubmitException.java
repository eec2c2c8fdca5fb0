/*
 * Raised when a packet cannot be submitted; it carries error code 34.
 */
package app.codec.error;

public final class PacketSubmitException extends CodecException {
    public PacketSubmitException() {
        super("Error submitting a packet for decoding!", 34);
    }
}
