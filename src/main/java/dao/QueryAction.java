/*
 * A callback that adds conditions to a builder; BaseDbOperator skips a null action, which leaves
 * the query matching every row.
 */
package dao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Fills in the conditions and order of one query on an entity table. The operator (e.e.a.DbOperator)
 * hands it a fresh QueryBuilder and runs what it built; conditions added by several where calls
 * are joined with AND.
 */
public interface QueryAction<T> {
    void build(QueryBuilder<T> query);
}
