/*
 * Creates and drops the AUDIO and AUDIO_TASK tables together and builds DaoSessions over one
 * database. The constructor registers both DAO classes, which fills daoConfigMap. Every newSession
 * call passes that map on, so both DAOs must be registered before any session is made.
 */
package com.app.dao.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point to the schema: creates the AUDIO and AUDIO_TASK tables and starts sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to DatabaseOpenHelper; when a stored database has a lower version, onUpgrade runs.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables and their indexes. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AudioDao.createTable(db, ifNotExists);
        AudioTaskDao.createTable(db, ifNotExists);
    }

    /** Drops the tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AudioDao.dropTable(db, ifExists);
        AudioTaskDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AudioDao.class);
        registerDaoClass(AudioTaskDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to session scope, so within one session a row loaded twice is the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open. An upgrade adds the tables that are missing and keeps the
     * rows already stored.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Only missing tables are created; existing tables keep their rows and also their old
            // columns.
            createAllTables(db, true);
        }
    }
}
