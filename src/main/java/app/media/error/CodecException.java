/*
 * Base codec error passing a message and numeric code to BaseCodeException.
 */
package app.media.error;

import app.error.BaseCodeException;

public class CodecException extends BaseCodeException {
    public CodecException(String errorMessage, int errorCode) {
        super(errorMessage, errorCode);
    }

}
