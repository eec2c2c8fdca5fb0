/*
 * Keeps one greenDAO session for the app behind a lock. open builds the helper and session,
 * reusing them when called again for the same application context and name, and closing the old
 * ones first otherwise. getDaoSession hands out the session and fails until open has run, and
 * close drops both.
 */
package com.app.dao;

import android.content.Context;

import com.app.dao.module.DaoMaster;
import com.app.dao.module.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds the one open database of the app and its session. open is called at start with the name
 * "recorder"; calling it again with the same application and name keeps the open database.
 */
public class DaoManager {

    private static final DaoManager INSTANCE = new DaoManager();

    private Context context;
    private String name;
    private DaoMaster.OpenHelper helper;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void open(Context context, String name) {
        // The application context is kept so the database does not hold a page; when it is null,
        // the given context is used.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Contexts are compared by identity. name must not be null, as equals is called on it.
        if (helper != null && app == this.context && name.equals(this.name)) {
            return;
        }
        // Opening under another name or context closes the old database first.
        close();
        this.context = app;
        this.name = name;
        helper = new DaoMaster.OpenHelper(app, name);
        // Opens the database for writing at once. IdentityScopeType.None turns off the identity
        // cache, so each query returns new entity objects.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    /** The session of the open database; open must have been called. */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            throw new IllegalStateException("Database not open: call DaoManager.open first");
        }
        return daoSession;
    }

    /** The application context the database was opened with, or null. */
    public Context getContext() {
        // Set by open and kept after close.
        return context;
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        // The fields are cleared even when nothing was open, so close can safely be called twice.
        helper = null;
        daoSession = null;
    }
}
