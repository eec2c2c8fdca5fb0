/*
 * An Android SQLException that can carry a cause, attached through initCause, where a failure to
 * attach it is logged instead of thrown.
 */
package dao;

import android.database.SQLException;

public class DaoException extends SQLException {

    private static final long serialVersionUID = -5877937327907457779L;

    public DaoException(String message) {
        super(message);
    }

    public void setInitialCause(Throwable initialCause) {
        // initCause may be called only once per throwable and rejects the exception itself as its
        // cause; either failure is logged with both throwables instead of propagating.
        try {
            super.initCause(initialCause);
        } catch (Throwable throwable) {
            DaoLog.error("Could not set initial cause", throwable);
            DaoLog.error("Initial cause is:", initialCause);
        }

    }

    public DaoException(String message, Throwable initialCause) {
        super(message);
        setInitialCause(initialCause);
    }

    public DaoException(Throwable initialCause) {
        super();
        setInitialCause(initialCause);
    }
}
