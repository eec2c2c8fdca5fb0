package dao;

import android.database.Cursor;

import java.util.List;

/**
 * Adapter that turns a cursor into one entity or a list through the bound dao.
 */
public final class CursorResolver<T> {

    public final EntityDao<T, ?> dao;

    public CursorResolver(EntityDao<T, ?> dao) {
        this.dao = dao;
    }

    public List<T> loadAll(Cursor cursor) {
        return dao.loadAllAndCloseCursor(cursor);
    }

    public T loadUnique(Cursor cursor) {
        return dao.loadUniqueAndCloseCursor(cursor);
    }
}
