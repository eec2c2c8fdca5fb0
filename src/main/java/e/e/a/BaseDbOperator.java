/*
 * Implements DbOperator once for every entity type, so a subclass supplies only dao(). Each
 * operation fetches the DAO; query methods also get a fresh builder, filled by the caller's
 * QueryAction.
 */
package e.e.a;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import dao.QueryAction;

/**
 * Base of the entity operators: each one names its DAO and gets the operations of DbOperator on it.
 */
public abstract class BaseDbOperator<T> implements DbOperator<T> {

    /** The DAO of the open session; looked up on each call so a reopened database is used. */
    public abstract AbstractDao<T, Long> dao();

    @Override
    public long create(T entity) {
        return dao().insert(entity);
    }

    @Override
    public void update(T entity) {
        dao().update(entity);
    }

    @Override
    public void delete(T entity) {
        dao().delete(entity);
    }

    @Override
    public void delete(QueryAction<T> action) {
        // Deleted through the DAO, not a DeleteQuery, so the session's cache forgets the rows too.
        dao().deleteInTx(query(action).list());
    }

    @Override
    public T findFirstById(Long id) {
        // A null id returns null without touching the database.
        return id == null ? null : dao().load(id);
    }

    @Override
    public T findFirstBy(QueryAction<T> action) {
        // limit(1) asks the database for at most one row; no order is set here, so which row comes
        // first depends on the action.
        List<T> list = query(action).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<T> findBy(QueryAction<T> action) {
        return query(action).list();
    }

    private QueryBuilder<T> query(QueryAction<T> action) {
        // A new builder per call, so conditions never carry over from an earlier query; a null
        // action leaves it matching every row.
        QueryBuilder<T> builder = dao().queryBuilder();
        if (action != null) {
            action.build(builder);
        }
        return builder;
    }
}
