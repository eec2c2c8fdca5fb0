/*
 * Base exception for codec failures, passing a message and numeric code upward.
 */
package app.codec.error;

import app.error.BaseCodeException;

public class CodecException extends BaseCodeException {
    public CodecException(final String excptMessage, final int excptCode) {
        super(excptMessage, excptCode);
    }
}
