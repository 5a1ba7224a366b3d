/*
 * Wraps an ORMLite Dao for entity type S with primary key type T, taken from the shared
 * DatabaseHelper's cache, and offers create, count, delete, query and update helpers driven by
 * column-name strings and equality tests. Every method catches SQLException and does not rethrow
 * it, so failure shows only in the return value: null from the list and id queries, -1 from
 * countAll, 0 from the Long counters, and no sign at all from the void writes. Subclasses pass
 * their own column names, which must match the table's columns.
 */
package com.draradex.bledccomponent.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

import app.util.LogUtils;

public class BaseDao<S, T> {
    protected Dao<S, T> dao;
    private DatabaseHelper helper;

    /**
     * If the helper or the Dao lookup throws SQLException, the exception is logged and dao stays
     * null.
     */
    public BaseDao(Context context, Class<S> clazz) {
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getCachedDao(clazz);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    public void create(S object) {
        try {
            dao.create(object);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    public void createList(List<S> list) {
        try {
            dao.create(list);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Returns -1 on failure, unlike countRecords, which returns 0, so only this method lets a
     * caller tell a failed count from an empty table.
     */
    public long countAll() {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            LogUtils.logException(e);
            return -1;
        }
    }

    /**
     * A delete builder with no where clause removes every row of the table.
     */
    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    public <M> void deleteWhere(String columnName, M value) {
        try {
            DeleteBuilder<S, T> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(columnName, value);
            deleteBuilder.delete();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    public <M> void deleteWhereAnd(String columnName1, M value1, String columnName2, M value2) {
        try {
            DeleteBuilder<S, T> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(columnName1, value1).and().eq(columnName2, value2);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public <M> void deleteWhereAndAnd(String columnName1, M value1, String columnName2, M value2, String columnName3, M value3) {
        try {
            DeleteBuilder<S, T> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(columnName1, value1).and().eq(columnName2, value2).and().eq(columnName3, value3);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public <M> void deleteWhereOr(String columnName1, M value1, String columnName2, M value2) {
        try {
            DeleteBuilder<S, T> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(columnName1, value1).or().eq(columnName2, value2);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(S object) {
        try {
            dao.update(object);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Runs the same AND of two equality tests as queryByTwoColumns, but with both values typed as
     * the entity S; it adds no ordering, so rows come back in whatever order the database returns
     * them.
     */
    public List<S> queryWhereEqAndOrdered(String columnName1, S value1, String columnName2, S value2) {
        try {
            return dao.queryBuilder().where().eq(columnName1, value1).and().eq(columnName2, value2).query();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    public <M> List<S> queryByColumn(String columnName, M value) {
        try {
            return dao.queryBuilder().where().eq(columnName, value).query();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    public <M> List<S> queryByTwoColumns(String columnName1, M value1, String columnName2, M value2) {
        try {
            return dao.queryBuilder().where().eq(columnName1, value1).and().eq(columnName2, value2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * limit is set before where, but the builder still applies it to the whole query and caps the
     * result at limit rows; with no order clause, the database decides which rows are kept.
     */
    public <M> List<S> queryByTwoColumnsLimit(String columnName1, M value1, String columnName2, M value2, long limit) {
        try {
            return dao.queryBuilder().limit(limit).where().eq(columnName1, value1).and().eq(columnName2, value2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <M> List<S> queryWhereOr(String columnName1, M value1, String columnName2, M value2) {
        try {
            return dao.queryBuilder().where().eq(columnName1, value1).or().eq(columnName2, value2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A row is returned when any one of the three columns equals its value.
     */
    public <M> List<S> queryByThreeColumnsOr(String columnName1, M value1, String columnName2, M value2, String columnName3, M value3) {
        try {
            return dao.queryBuilder().where().eq(columnName1, value1).or().eq(columnName2, value2).or().eq(columnName3, value3).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <M> List<S> queryWhereOrLimit(String columnName1, M value1, String columnName2, M value2, long limit) {
        try {
            return dao.queryBuilder().limit(limit).where().eq(columnName1, value1).or().eq(columnName2, value2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <M> List<S> queryByColumnLimit(String columnName, M value, long limit) {
        try {
            return dao.queryBuilder().limit(limit).where().eq(columnName, value).query();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * Returns 0 on failure, which is the same value an empty table gives.
     */
    public Long countRecords() {
        Long count = 0L;
        try {
            count = dao.countOf();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return count;
    }

    public List<S> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * setCountOf(true) turns the prepared statement into a SELECT COUNT(*) query, which is the
     * form countOf(PreparedQuery) expects.
     */
    public <P> Long countByColumn(String fieldName, P fieldValue) {
        Long count = 0L;
        try {
            QueryBuilder<S, T> builder = dao.queryBuilder();
            builder.setCountOf(true);
            PreparedQuery<S> preparedQuery = builder.where().eq(fieldName, fieldValue).prepare();
            count = dao.countOf(preparedQuery);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return count;
    }

    public <P> List<S> queryByColumnAny(String fieldName, P fieldValue) {
        try {
            return dao.queryBuilder().where().eq(fieldName, fieldValue).query();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    public List<S> queryByTwoColumnsAny(String columnName1, S value1, String columnName2, S value2) {
        try {
            return dao.queryBuilder().where().eq(columnName1, value1).and().eq(columnName2, value2).query();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * Returns null both when no row has this id and when the lookup fails.
     */
    public S queryForId(T id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * The update builder has no where clause, so newValue is written into this column of every
     * row.
     */
    public <M> void updateColumn(String fieldName, M newValue) {
        try {
            dao.updateBuilder().updateColumnValue(fieldName, newValue).update();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Builds the UPDATE text by hand. The values are quoted and escaped by escapeValue, but
     * tableName and the column names are inserted exactly as given, so they must be valid SQL
     * identifiers. Every value is written as quoted text: value1 = 5 gives column1 = '5'.
     */
    public <L, M, N> void updateColumnWhereRaw(String tableName, String column1, L value1, String column2, M value2, String setColumn, N newValue) {
        try {
            dao.updateRaw("UPDATE " + tableName + " SET " + setColumn + " = '" + escapeValue(newValue) + "' where " + column1 + " = '" + escapeValue(value1) + "' AND " + column2 + " = '" + escapeValue(value2) + "'");
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    // 转义单引号，避免值中的引号破坏 SQL 语句
    private static String escapeValue(Object value) {
        // Doubling each single quote turns O'Neil into O''Neil; String.valueOf turns null into the
        // text null, so a null value becomes the string 'null' and not SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Limits the update to rows where whereColumn equals whereValue; both values go to the ORMLite
     * builder, not into hand-built SQL text.
     */
    public <M, N> void updateColumnWhere(String whereColumn, M whereValue, String setColumn, N newValue) {
        try {
            UpdateBuilder<S, T> updateBuilder = dao.updateBuilder().updateColumnValue(setColumn, newValue);
            updateBuilder.where().eq(whereColumn, whereValue);
            updateBuilder.update();
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }
}
