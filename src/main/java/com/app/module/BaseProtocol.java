/*
 * Carries the status fields of every server answer; subclasses add the payload, and because it is
 * a Form, an answer can also be handed to the next screen.
 */
package com.app.module;

/** Every server response: errorCode 0 is success, a negative code an error with its reason. */
public class BaseProtocol extends com.app.module.form.Form {
    protected int errorCode;
    protected String errorReason;
    protected String errorUrl;
    protected String sid;

    public boolean isSuccess() {
        // Only 0 counts as success; any other code is a failure.
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public String getSid() {
        return sid;
    }
}
