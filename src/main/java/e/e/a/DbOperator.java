/*
 * Declares the create, read, update and delete calls the app makes on one entity type;
 * BaseDbOperator implements them on a greenDAO DAO.
 */
package e.e.a;

import java.util.List;

import dao.QueryAction;

/**
 * Entity operator: create, read, update and delete of one entity type in the local database.
 * Queries are described by a QueryAction; greenDAO binds every value as a parameter.
 */
public interface DbOperator<T> {
    /** Inserts the entity; its key (localId) is filled in. Returns the new row id. */
    long create(T entity);

    /** Writes every column of an entity that has a key. */
    void update(T entity);

    /**
     * Removes the row whose key the entity carries.
     */
    void delete(T entity);

    /** Deletes every row the query matches. */
    void delete(QueryAction<T> action);

    /** The entity with this key, or null. */
    T findFirstById(Long id);

    /** The first row the query matches, or null. */
    T findFirstBy(QueryAction<T> action);

    /** Every row the query matches, never null. */
    List<T> findBy(QueryAction<T> action);
}
