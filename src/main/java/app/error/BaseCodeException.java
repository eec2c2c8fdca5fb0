/*
 * A checked exception that keeps a caller-chosen integer code in a public final field beside the
 * message.
 */
package app.error;

/**
 * Exception that carries a numeric error code beside its message (base of the codec errors).
 */
public class BaseCodeException extends Exception {
    public final int code;

    public BaseCodeException(String message, int code) {
        super(message);
        this.code = code;
    }
}
