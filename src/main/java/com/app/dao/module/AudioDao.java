/*
 * Maps Audio objects to and from rows of the AUDIO table for greenDAO. Properties fixes each
 * column's position: createTable lays the columns out in that order, bindValues writes each field
 * to bind index position plus one, and readEntity reads it back from cursor index offset plus
 * position, so all four must change together. The key is localId in the _id column. When the key
 * is null, SQLite picks the row id, and updateKeyAfterInsert copies it back into the entity.
 */
package com.app.dao.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Audio to AUDIO with a Long key taken from the _id column (localId); id is the server's id.
 * The UI fields of Audio (type, play, select, selectIndex) are not stored.
 */
public class AudioDao extends AbstractDao<Audio, Long> {

    public static final String TABLENAME = "AUDIO";

    /**
     * Properties of entity Audio, used for referencing column names. The first argument is the
     * column position: the cursor offset in readEntity, and the bind index minus one.
     */
    public static class Properties {
        /**
         * This is the server's id, not the key; only LocalId has the primary-key flag (the true
         * argument).
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property LocalId = new Property(1, Long.class, "localId", true, "_id");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property FileUrl = new Property(5, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ParentId = new Property(6, String.class, "parentId", false, "PARENT_ID");
        public final static Property ParentName = new Property(7, String.class, "parentName", false, "PARENT_NAME");
        public final static Property MimeType = new Property(8, String.class, "mimeType", false, "MIME_TYPE");
        /**
         * Primitive fields map to NOT NULL columns and are always bound, so a fresh Audio stores 0
         * and false.
         */
        public final static Property Size = new Property(9, long.class, "size", false, "SIZE");
        public final static Property Duration = new Property(10, long.class, "duration", false, "DURATION");
        public final static Property Folder = new Property(11, boolean.class, "folder", false, "FOLDER");
        public final static Property CreateTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");
        public final static Property TaskState = new Property(13, int.class, "taskState", false, "TASK_STATE");
        public final static Property ConvertText = new Property(14, String.class, "convertText", false, "CONVERT_TEXT");
        public final static Property ConvertTextEn = new Property(15, String.class, "convertTextEn", false, "CONVERT_TEXT_EN");
        public final static Property FailMsg = new Property(16, String.class, "failMsg", false, "FAIL_MSG");
        public final static Property Longitude = new Property(17, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(18, double.class, "latitude", false, "LATITUDE");
    }

    public AudioDao(DaoConfig config) {
        super(config);
    }

    public AudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing AUDIO table is left exactly as it is, columns
        // included, so this path never adds a new column to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties positions and the bind indexes below.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: localId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"NAME\" TEXT," + // 3: name
                "\"PATH\" TEXT," + // 4: path
                "\"FILE_URL\" TEXT," + // 5: fileUrl
                "\"PARENT_ID\" TEXT," + // 6: parentId
                "\"PARENT_NAME\" TEXT," + // 7: parentName
                "\"MIME_TYPE\" TEXT," + // 8: mimeType
                "\"SIZE\" INTEGER NOT NULL ," + // 9: size
                "\"DURATION\" INTEGER NOT NULL ," + // 10: duration
                "\"FOLDER\" INTEGER NOT NULL ," + // 11: folder
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 12: createTime
                "\"TASK_STATE\" INTEGER NOT NULL ," + // 13: taskState
                "\"CONVERT_TEXT\" TEXT," + // 14: convertText
                "\"CONVERT_TEXT_EN\" TEXT," + // 15: convertTextEn
                "\"FAIL_MSG\" TEXT," + // 16: failMsg
                "\"LONGITUDE\" REAL NOT NULL ," + // 17: longitude
                "\"LATITUDE\" REAL NOT NULL );"); // 18: latitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Audio entity) {
        // A null field is skipped below, so only this clear makes it bind as NULL rather than keep
        // a value bound by an earlier call on the same statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long localId = entity.getLocalId();
        // A null localId leaves index 2 as NULL; on insert, SQLite then assigns the next _id.
        if (localId != null) {
            stmt.bindLong(2, localId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(8, parentName);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(9, mimeType);
        }
        stmt.bindLong(10, entity.getSize());
        stmt.bindLong(11, entity.getDuration());
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(12, entity.isFolder() ? 1L: 0L);
        stmt.bindLong(13, entity.getCreateTime());
        // taskState is bound as a long and read back with getInt.
        stmt.bindLong(14, entity.getTaskState());
 
        String convertText = entity.getConvertText();
        if (convertText != null) {
            stmt.bindString(15, convertText);
        }
 
        String convertTextEn = entity.getConvertTextEn();
        if (convertTextEn != null) {
            stmt.bindString(16, convertTextEn);
        }
 
        String failMsg = entity.getFailMsg();
        if (failMsg != null) {
            stmt.bindString(17, failMsg);
        }
        stmt.bindDouble(18, entity.getLongitude());
        stmt.bindDouble(19, entity.getLatitude());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Audio entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(2, localId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(7, parentId);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(8, parentName);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(9, mimeType);
        }
        stmt.bindLong(10, entity.getSize());
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.isFolder() ? 1L: 0L);
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getTaskState());
 
        String convertText = entity.getConvertText();
        if (convertText != null) {
            stmt.bindString(15, convertText);
        }
 
        String convertTextEn = entity.getConvertTextEn();
        if (convertTextEn != null) {
            stmt.bindString(16, convertTextEn);
        }
 
        String failMsg = entity.getFailMsg();
        if (failMsg != null) {
            stmt.bindString(17, failMsg);
        }
        stmt.bindDouble(18, entity.getLongitude());
        stmt.bindDouble(19, entity.getLatitude());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Audio entity) {
        // Null-safe, unlike hasKey, which needs a non-null entity.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Audio entity) {
        // False for a new Audio, whose localId stays null until an insert or a load sets it.
        return entity.getLocalId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // True: Audio has setters, so a loaded object can be refilled from a cursor and updated in
        // place.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Audio readEntity(Cursor cursor, int offset) {
        // Builds an empty Audio and fills it; fields that are not stored, such as type and play,
        // keep their defaults.
        Audio entity = new Audio();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Audio entity, int offset) {
        // offset is where this table's columns start in the cursor, 0 for a plain query; nullable
        // columns are checked with isNull and become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMimeType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // These columns are NOT NULL, so they are read without an isNull check.
        entity.setSize(cursor.getLong(offset + 9));
        entity.setDuration(cursor.getLong(offset + 10));
        entity.setFolder(cursor.getShort(offset + 11) != 0);
        entity.setCreateTime(cursor.getLong(offset + 12));
        entity.setTaskState(cursor.getInt(offset + 13));
        entity.setConvertText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setConvertTextEn(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFailMsg(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLongitude(cursor.getDouble(offset + 17));
        entity.setLatitude(cursor.getDouble(offset + 18));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Audio entity, long rowId) {
        // rowId is the _id SQLite gave the new row; writing it back makes hasKey true and lets the
        // identity scope cache the object under it.
        entity.setLocalId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so it sits at offset + 1, as in readEntity.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }
}
