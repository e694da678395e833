/*
 * Query bound to an entity DAO with a limit and an offset, created through a nested builder.
 * create turns the initial values into a string parameter array, builds a QueryBuilder and gets
 * the query from it through obtain. The builder's build gives each query its own copy of the
 * arguments. The where methods only narrow the return type, so chained calls stay typed as Query2.
 */
package unnamed;

import android.database.Cursor;

import java.util.Date;

public class Query2<T> extends AbstractQuery<T> {
    public final Query2.QueryBuilder<T> builder;

    public static <T2> Query2<T2> create(EntityDao<T2, ?> dao, String sql, Object[] initialValues, int limit, int offset) {
        return new Query2.QueryBuilder<>(dao, sql, ArrayUtils.toStringArray(initialValues), limit, offset).obtain();
    }

    public static <T2> Query2<T2> createUnlimited(EntityDao<T2, ?> dao, String sql, Object[] initialValues) {
        return create(dao, sql, initialValues, -1, -1);
    }

    public Query2(QueryBuilder<T> builder, EntityDao<T, ?> dao, String sql, String[] parameters, int limit, int offset) {
        super(dao, sql, parameters, limit, offset);
        this.builder = builder;
    }

    public Query2<T> forCurrentThread() {
        // The builder decides which Query2 instance the calling thread gets.
        return this.builder.attach(this);
    }

    public Cursor executeCursor() {
        this.ensureOpen();
        return this.store.getDatabase().query(dao, this.args);
    }

    @Override
    public Query2<T> whereBoolean(int index, Boolean value) {
        return (Query2<T>) super.whereBoolean(index, value);
    }

    @Override
    public Query2<T> whereObject(int index, Object value) {
        return (Query2<T>) super.whereObject(index, value);
    }

    @Override
    public Query2<T> whereDate(int index, Date date) {
        return (Query2<T>) super.whereDate(index, date);
    }


    public static final class QueryBuilder<T2> extends AbstractQueryBuilder<T2, Query2<T2>> {
        public final int limit;
        public final int offset;

        public QueryBuilder(EntityDao<T2, ?> dao, String query, String[] initialValues, int limit, int offset) {
            super(dao, query, initialValues);
            this.limit = limit;
            this.offset = offset;
        }

        @Override
        public Query2<T2> build() {
            // Cloning the argument array keeps later changes to the builder's args from altering
            // queries already built, and the reverse.
            return new Query2<>(this, this.dao, this.sql, (String[]) this.args.clone(), this.limit, this.offset);
        }
    }
}
