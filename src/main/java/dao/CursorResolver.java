/*
 * Turns a database cursor into entities of one DAO's type by passing it to greenDAO's internal
 * query access, which reads the rows and closes the cursor.
 */
package dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.InternalQueryDaoAccess;

import java.util.List;

public final class CursorResolver<T> {

    public final AbstractDao<T, ?> dao;

    public CursorResolver(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    /**
     * Returns every row as an entity; the cursor is closed afterwards, so the caller must not
     * reuse it.
     */
    public List<T> loadAll(Cursor cursor) {
        return new InternalQueryDaoAccess<>(dao).loadAllAndCloseCursor(cursor);
    }

    public T loadUnique(Cursor cursor) {
        return new InternalQueryDaoAccess<>(dao).loadUniqueAndCloseCursor(cursor);
    }
}
