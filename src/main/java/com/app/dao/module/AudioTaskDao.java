/*
 * Maps AudioTask objects to rows of the AUDIO_TASK table through greenDAO's AbstractDao, keyed by
 * the Long localId held in the "_id" column. Each column has an ordinal in Properties, and the
 * same order must hold in createTable, in both bindValues methods and in both readEntity methods.
 * The bindValues methods use ordinal + 1 as the statement parameter index, and the readEntity
 * methods read cursor position offset + ordinal. After an insert, updateKeyAfterInsert writes the
 * new row id back into the entity.
 */
package com.app.dao.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The Long key type matches AudioTask.localId, the only primary key property.
 */
public class AudioTaskDao extends AbstractDao<AudioTask, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "AUDIO_TASK";

    /**
     * Properties of entity AudioTask, used for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * for example ordinal 0 maps to bind index 1 and cursor position offset + 0.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        /**
         * The only property flagged as primary key; it uses the "_id" column name.
         */
        public final static Property LocalId = new Property(1, Long.class, "localId", true, "_id");
        public final static Property AudioId = new Property(2, String.class, "audioId", false, "AUDIO_ID");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property TaskId = new Property(4, String.class, "taskId", false, "TASK_ID");
        public final static Property TaskState = new Property(5, int.class, "taskState", false, "TASK_STATE");
        public final static Property FailMsg = new Property(6, String.class, "failMsg", false, "FAIL_MSG");
        public final static Property DurationType = new Property(7, int.class, "durationType", false, "DURATION_TYPE");
        public final static Property Platform = new Property(8, String.class, "platform", false, "PLATFORM");
        /**
         * A boolean field with no boolean column type; createTable stores it as INTEGER and the
         * DAO converts it to and from 1 and 0.
         */
        public final static Property HasSeperate = new Property(9, boolean.class, "hasSeperate", false, "HAS_SEPERATE");
        public final static Property Language = new Property(10, String.class, "language", false, "LANGUAGE");
        public final static Property Pd = new Property(11, String.class, "pd", false, "PD");
        public final static Property ConvertText = new Property(12, String.class, "convertText", false, "CONVERT_TEXT");
        public final static Property ConvertTextEn = new Property(13, String.class, "convertTextEn", false, "CONVERT_TEXT_EN");
        public final static Property CreateTime = new Property(14, long.class, "createTime", false, "CREATE_TIME");
    }


    /**
     * Creates the DAO without a session.
     */
    public AudioTaskDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO with its owning DaoSession.
     */
    public AudioTaskDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes on the table and both indexes, so a run with ifNotExists true skips
        // any of them that already exist instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Properties ordinals; the primitive fields get NOT NULL, and
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the bound value is
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_TASK\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: localId
                "\"AUDIO_ID\" TEXT," + // 2: audioId
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"TASK_ID\" TEXT," + // 4: taskId
                "\"TASK_STATE\" INTEGER NOT NULL ," + // 5: taskState
                "\"FAIL_MSG\" TEXT," + // 6: failMsg
                "\"DURATION_TYPE\" INTEGER NOT NULL ," + // 7: durationType
                "\"PLATFORM\" TEXT," + // 8: platform
                "\"HAS_SEPERATE\" INTEGER NOT NULL ," + // 9: hasSeperate
                "\"LANGUAGE\" TEXT," + // 10: language
                "\"PD\" TEXT," + // 11: pd
                "\"CONVERT_TEXT\" TEXT," + // 12: convertText
                "\"CONVERT_TEXT_EN\" TEXT," + // 13: convertTextEn
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 14: createTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_AUDIO_TASK_ID ON \"AUDIO_TASK\"" +
                " (\"ID\" ASC);");
        // Both indexes are non-unique, so several rows may share the same ID or AUDIO_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_AUDIO_TASK_AUDIO_ID ON \"AUDIO_TASK\"" +
                " (\"AUDIO_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_TASK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, AudioTask entity) {
        // A reused statement can still hold values from the previous entity; clearing first makes
        // every null field below, left unbound, go in as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            // When localId is null, parameter 2 stays NULL, so SQLite generates the "_id" on
            // insert.
            stmt.bindLong(2, localId);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(3, audioId);
        }
        // Primitive fields are always bound, since their columns are NOT NULL and cannot be null
        // in Java.
        stmt.bindLong(4, entity.getUserId());
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(5, taskId);
        }
        stmt.bindLong(6, entity.getTaskState());
 
        String failMsg = entity.getFailMsg();
        if (failMsg != null) {
            stmt.bindString(7, failMsg);
        }
        stmt.bindLong(8, entity.getDurationType());
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(9, platform);
        }
        // Writes true as 1 and false as 0, the form readEntity turns back into a boolean.
        stmt.bindLong(10, entity.getHasSeperate() ? 1L: 0L);
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(11, language);
        }
 
        String pd = entity.getPd();
        if (pd != null) {
            stmt.bindString(12, pd);
        }
 
        String convertText = entity.getConvertText();
        if (convertText != null) {
            stmt.bindString(13, convertText);
        }
 
        String convertTextEn = entity.getConvertTextEn();
        if (convertTextEn != null) {
            stmt.bindString(14, convertTextEn);
        }
        // Index 15 is CreateTime's ordinal 14 plus one, the last parameter.
        stmt.bindLong(15, entity.getCreateTime());
    }

    /**
     * Does the same work as the DatabaseStatement overload, for an Android SQLiteStatement; both
     * must change together when a column is added or reordered.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AudioTask entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(2, localId);
        }
 
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(3, audioId);
        }
        stmt.bindLong(4, entity.getUserId());
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(5, taskId);
        }
        stmt.bindLong(6, entity.getTaskState());
 
        String failMsg = entity.getFailMsg();
        if (failMsg != null) {
            stmt.bindString(7, failMsg);
        }
        stmt.bindLong(8, entity.getDurationType());
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(9, platform);
        }
        stmt.bindLong(10, entity.getHasSeperate() ? 1L: 0L);
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(11, language);
        }
 
        String pd = entity.getPd();
        if (pd != null) {
            stmt.bindString(12, pd);
        }
 
        String convertText = entity.getConvertText();
        if (convertText != null) {
            stmt.bindString(13, convertText);
        }
 
        String convertTextEn = entity.getConvertTextEn();
        if (convertTextEn != null) {
            stmt.bindString(14, convertTextEn);
        }
        stmt.bindLong(15, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AudioTask entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AudioTask entity) {
        // True once localId is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getLocalId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that rows of this entity may be updated in place.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public AudioTask readEntity(Cursor cursor, int offset) {
        // Reads the columns starting at offset, the first column of this entity in the cursor row;
        // nullable columns are checked with isNull first, while NOT NULL columns are read
        // directly; with offset 0, a stored 1 at position 9 gives hasSeperate true.
        AudioTask entity = new AudioTask(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // localId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // audioId
            cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskId
            cursor.getInt(offset + 5), // taskState
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // failMsg
            cursor.getInt(offset + 7), // durationType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // platform
            cursor.getShort(offset + 9) != 0, // hasSeperate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // language
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pd
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // convertText
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // convertTextEn
            cursor.getLong(offset + 14) // createTime
        );
        // Returns a new object each call.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AudioTask entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, with the same
        // positions and null handling as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAudioId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setTaskId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskState(cursor.getInt(offset + 5));
        entity.setFailMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDurationType(cursor.getInt(offset + 7));
        entity.setPlatform(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero stored value reads back as true.
        entity.setHasSeperate(cursor.getShort(offset + 9) != 0);
        entity.setLanguage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPd(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setConvertText(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConvertTextEn(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreateTime(cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AudioTask entity, long rowId) {
        // Sets the row id that SQLite assigned on insert as localId, so hasKey turns true and
        // later updates find this row.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 1 as set by LocalId's ordinal, and gives null
        // when it is NULL.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

}
