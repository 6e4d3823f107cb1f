/*
 * Maps rows of the research_basic_data table to ResearchBasicDataEntity objects and back, on top
 * of a Room database passed to the constructor. The constructor prepares an insert adapter, an
 * update adapter and a shared delete statement once. The write methods run these adapters inside a
 * transaction of their own. The read methods build a one-shot query, turn the cursor's columns
 * into entity constructor arguments and release the query in a finally block. Every lookup by id
 * matches the researchType column, and the observable lookup hands its query to the invalidation
 * tracker so the LiveData reloads when the table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.health.model.ResearchBasicDataEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MeasureRecordDao with blocking calls, apart from getLiveById. Every method except
 * getLiveById first calls assertNotSuspendingTransaction, which throws if the current thread is
 * inside a suspending Room transaction.
 */
public final class ResearchBasicDaoImpl implements MeasureRecordDao {
    /**
     * Every statement here is compiled against this database and every transaction is opened on
     * it; the adapters and the shared statement are built on the same instance.
     */
    public final RoomDatabase __db;

    /**
     * Runs the INSERT OR REPLACE below once for each entity. It is created once in the constructor
     * and reused by every insertRecords call.
     */
    public final EntityInsertionAdapter<ResearchBasicDataEntity> __insertionAdapterOfResearchBasicDataEntity;

    /**
     * Runs the UPDATE OR ABORT below once for each entity, and matches the target row by that
     * entity's researchType.
     */
    public final EntityDeletionOrUpdateAdapter<ResearchBasicDataEntity> __updateAdapterOfResearchBasicDataEntity;

    /**
     * A reusable DELETE for the whole table; as a SharedSQLiteStatement it is compiled once and
     * then handed out again after each release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only wires the adapters and the statement object to the database. Room asks createQuery for
     * the SQL text when a statement is first acquired, so no database work happens here.
     */
    public ResearchBasicDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResearchBasicDataEntity = new EntityInsertionAdapter<ResearchBasicDataEntity>(__db) {
            @Override
            public String createQuery() {
                // The placeholder order must match this column list, and bind() binds positions 1 to
                // 10 in the same order. With OR REPLACE, a row that collides on a unique or
                // primary key is deleted and the new row takes its place, so the insert does not
                // fail.
                return "INSERT OR REPLACE INTO `research_basic_data` (`deviceId`,`researchType`,`isJoin`,`isJoinSync`,`isJoinModifyTime`,`monitorStatus`,`monitorStatusIsSync`,`monitorStatusModifyTime`,`calibrationTime`,`modifyTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity by the insertion adapter. deviceId is the only binding that
            // can be NULL. The nine numeric fields all go through bindLong, so int values widen to
            // long without loss and the long timestamps are stored unchanged.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ResearchBasicDataEntity entity) {
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }
                statement.bindLong(2, entity.getResearchType());
                statement.bindLong(3, entity.isJoin());
                statement.bindLong(4, entity.isJoinSync());
                statement.bindLong(5, entity.isJoinModifyTime());
                statement.bindLong(6, entity.getMonitorStatus());
                statement.bindLong(7, entity.getMonitorStatusIsSync());
                statement.bindLong(8, entity.getMonitorStatusModifyTime());
                statement.bindLong(9, entity.getCalibrationTime());
                statement.bindLong(10, entity.getModifyTime());
            }
        };
        // Positions 1 to 10 repeat the insert's column order and position 11 fills the WHERE
        // clause. With OR ABORT, a constraint conflict throws. updateRecords then never reaches
        // setTransactionSuccessful, so the whole batch is rolled back.
        this.__updateAdapterOfResearchBasicDataEntity = new EntityDeletionOrUpdateAdapter<ResearchBasicDataEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `research_basic_data` SET `deviceId` = ?,`researchType` = ?,`isJoin` = ?,`isJoinSync` = ?,`isJoinModifyTime` = ?,`monitorStatus` = ?,`monitorStatusIsSync` = ?,`monitorStatusModifyTime` = ?,`calibrationTime` = ?,`modifyTime` = ? WHERE `researchType` = ?";
            }

            // Binds the same ten values as the insert adapter, then binds one more for the WHERE
            // clause.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ResearchBasicDataEntity entity) {
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }
                statement.bindLong(2, entity.getResearchType());
                statement.bindLong(3, entity.isJoin());
                statement.bindLong(4, entity.isJoinSync());
                statement.bindLong(5, entity.isJoinModifyTime());
                statement.bindLong(6, entity.getMonitorStatus());
                statement.bindLong(7, entity.getMonitorStatusIsSync());
                statement.bindLong(8, entity.getMonitorStatusModifyTime());
                statement.bindLong(9, entity.getCalibrationTime());
                statement.bindLong(10, entity.getModifyTime());
                // The WHERE value is the entity's own researchType, the same value bound at
                // position 2. Example: an entity with researchType 4 rewrites only the row whose
                // researchType is 4. If no such row exists, the statement changes nothing and
                // raises no error, so this path never creates rows.
                statement.bindLong(11, entity.getResearchType());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so executing this removes every row of
                // research_basic_data.
                final String _query = "DELETE FROM research_basic_data";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a String, int or long. The statement and
     * cursor APIs handle these types directly, so no type converter class is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Reads every row with no WHERE or ORDER BY, so the list follows whatever order SQLite
     * returns. An empty table yields an empty list, never null.
     */
    @Override
    public List<ResearchBasicDataEntity> getAll() {
        final String _sql = "select * from research_basic_data";
        // Borrows a query object from Room's shared pool with zero argument slots. The finally
        // block gives it back with release() after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // maybeCopy is false and no cancellation signal is passed, so the cursor reads the result
        // directly and the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looks up each column position by name once, before the loop. A missing column throws
            // at once instead of reading the wrong field, so the column order of select * does not
            // matter.
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfResearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "researchType");
            final int _cursorIndexOfIsJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoin");
            final int _cursorIndexOfIsJoinSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoinSync");
            final int _cursorIndexOfIsJoinModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoinModifyTime");
            final int _cursorIndexOfMonitorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatus");
            final int _cursorIndexOfMonitorStatusIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatusIsSync");
            final int _cursorIndexOfMonitorStatusModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatusModifyTime");
            final int _cursorIndexOfCalibrationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationTime");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            // Sizes the list to the row count the cursor reports, so adding each row does not grow
            // the backing array.
            final List<ResearchBasicDataEntity> _result = new ArrayList<ResearchBasicDataEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ResearchBasicDataEntity _item;
                final String _tmpDeviceId;
                // deviceId is the only column checked for NULL because it is the only
                // reference-typed field; the other columns are read straight into primitives.
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final int _tmpResearchType;
                _tmpResearchType = _cursor.getInt(_cursorIndexOfResearchType);
                final int _tmpIsJoin;
                _tmpIsJoin = _cursor.getInt(_cursorIndexOfIsJoin);
                final int _tmpIsJoinSync;
                _tmpIsJoinSync = _cursor.getInt(_cursorIndexOfIsJoinSync);
                // The four time columns are read with getLong to keep their full range, while the
                // status and flag columns use getInt.
                final long _tmpIsJoinModifyTime;
                _tmpIsJoinModifyTime = _cursor.getLong(_cursorIndexOfIsJoinModifyTime);
                final int _tmpMonitorStatus;
                _tmpMonitorStatus = _cursor.getInt(_cursorIndexOfMonitorStatus);
                final int _tmpMonitorStatusIsSync;
                _tmpMonitorStatusIsSync = _cursor.getInt(_cursorIndexOfMonitorStatusIsSync);
                final long _tmpMonitorStatusModifyTime;
                _tmpMonitorStatusModifyTime = _cursor.getLong(_cursorIndexOfMonitorStatusModifyTime);
                final long _tmpCalibrationTime;
                _tmpCalibrationTime = _cursor.getLong(_cursorIndexOfCalibrationTime);
                final long _tmpModifyTime;
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                // The arguments follow the table's column order. Swapping two arguments of the
                // same type would still compile but would put values into the wrong fields.
                _item = new ResearchBasicDataEntity(_tmpDeviceId,_tmpResearchType,_tmpIsJoin,_tmpIsJoinSync,_tmpIsJoinModifyTime,_tmpMonitorStatus,_tmpMonitorStatusIsSync,_tmpMonitorStatusModifyTime,_tmpCalibrationTime,_tmpModifyTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both calls run even if a column lookup throws. The cursor is closed before the
            // pooled query is returned, so the query goes back to the pool only once its results
            // are no longer read.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts all the given entities in one transaction, so either every row is written or, if any
     * insert throws, none is. An empty array commits an empty transaction.
     */
    @Override
    public void insertRecords(final ResearchBasicDataEntity... models) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if l() returns without throwing; endTransaction() runs either way.
            __insertionAdapterOfResearchBasicDataEntity.insert(models);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Applies each entity's update inside one transaction. handleMultiple returns the total number
     * of changed rows, which is discarded here, so callers cannot tell whether any row matched.
     */
    @Override
    public void updateRecords(final ResearchBasicDataEntity... models) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if l() returns without throwing; endTransaction() runs either way.
            __updateAdapterOfResearchBasicDataEntity.handleMultiple(models);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up by researchType; there is no separate id column in the query. Returns null when no
     * row matches. When several rows share the researchType, only the first one the cursor yields
     * is mapped.
     */
    @Override
    public ResearchBasicDataEntity getById(final int id) {
        final String _sql = "select * from research_basic_data where researchType=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is bound as a long at position 1, the query's only placeholder.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfResearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "researchType");
            final int _cursorIndexOfIsJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoin");
            final int _cursorIndexOfIsJoinSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoinSync");
            final int _cursorIndexOfIsJoinModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoinModifyTime");
            final int _cursorIndexOfMonitorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatus");
            final int _cursorIndexOfMonitorStatusIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatusIsSync");
            final int _cursorIndexOfMonitorStatusModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatusModifyTime");
            final int _cursorIndexOfCalibrationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationTime");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final ResearchBasicDataEntity _result;
            // When moveToFirst returns false the result is empty, which maps to null below rather
            // than to an exception.
            if (_cursor.moveToFirst()) {
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final int _tmpResearchType;
                _tmpResearchType = _cursor.getInt(_cursorIndexOfResearchType);
                final int _tmpIsJoin;
                _tmpIsJoin = _cursor.getInt(_cursorIndexOfIsJoin);
                final int _tmpIsJoinSync;
                _tmpIsJoinSync = _cursor.getInt(_cursorIndexOfIsJoinSync);
                final long _tmpIsJoinModifyTime;
                _tmpIsJoinModifyTime = _cursor.getLong(_cursorIndexOfIsJoinModifyTime);
                final int _tmpMonitorStatus;
                _tmpMonitorStatus = _cursor.getInt(_cursorIndexOfMonitorStatus);
                final int _tmpMonitorStatusIsSync;
                _tmpMonitorStatusIsSync = _cursor.getInt(_cursorIndexOfMonitorStatusIsSync);
                final long _tmpMonitorStatusModifyTime;
                _tmpMonitorStatusModifyTime = _cursor.getLong(_cursorIndexOfMonitorStatusModifyTime);
                final long _tmpCalibrationTime;
                _tmpCalibrationTime = _cursor.getLong(_cursorIndexOfCalibrationTime);
                final long _tmpModifyTime;
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                _result = new ResearchBasicDataEntity(_tmpDeviceId,_tmpResearchType,_tmpIsJoin,_tmpIsJoinSync,_tmpIsJoinModifyTime,_tmpMonitorStatus,_tmpMonitorStatusIsSync,_tmpMonitorStatusModifyTime,_tmpCalibrationTime,_tmpModifyTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that runs the same researchType lookup on Room's query executor. While
     * the LiveData is observed, it reruns the lookup after each invalidation of
     * research_basic_data. The bound query is kept for the whole life of the callable rather than
     * released after each run.
     */
    @Override
    public LiveData<ResearchBasicDataEntity> getLiveById(final int id) {
        final String _sql = "select * from research_basic_data where researchType=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The table array tells the invalidation tracker which writes trigger a reload. Passing
        // false for inTransaction means each reload runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"research_basic_data"}, false, new Callable<ResearchBasicDataEntity>() {
            @Override
            public ResearchBasicDataEntity call() {
                // Every run reuses the query bound above, so only the cursor is closed in finally;
                // closing it stops repeated reloads from leaving cursors open.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfResearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "researchType");
                    final int _cursorIndexOfIsJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoin");
                    final int _cursorIndexOfIsJoinSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoinSync");
                    final int _cursorIndexOfIsJoinModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoinModifyTime");
                    final int _cursorIndexOfMonitorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatus");
                    final int _cursorIndexOfMonitorStatusIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatusIsSync");
                    final int _cursorIndexOfMonitorStatusModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorStatusModifyTime");
                    final int _cursorIndexOfCalibrationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationTime");
                    final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
                    final ResearchBasicDataEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final int _tmpResearchType;
                        _tmpResearchType = _cursor.getInt(_cursorIndexOfResearchType);
                        final int _tmpIsJoin;
                        _tmpIsJoin = _cursor.getInt(_cursorIndexOfIsJoin);
                        final int _tmpIsJoinSync;
                        _tmpIsJoinSync = _cursor.getInt(_cursorIndexOfIsJoinSync);
                        final long _tmpIsJoinModifyTime;
                        _tmpIsJoinModifyTime = _cursor.getLong(_cursorIndexOfIsJoinModifyTime);
                        final int _tmpMonitorStatus;
                        _tmpMonitorStatus = _cursor.getInt(_cursorIndexOfMonitorStatus);
                        final int _tmpMonitorStatusIsSync;
                        _tmpMonitorStatusIsSync = _cursor.getInt(_cursorIndexOfMonitorStatusIsSync);
                        final long _tmpMonitorStatusModifyTime;
                        _tmpMonitorStatusModifyTime = _cursor.getLong(_cursorIndexOfMonitorStatusModifyTime);
                        final long _tmpCalibrationTime;
                        _tmpCalibrationTime = _cursor.getLong(_cursorIndexOfCalibrationTime);
                        final long _tmpModifyTime;
                        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                        _result = new ResearchBasicDataEntity(_tmpDeviceId,_tmpResearchType,_tmpIsJoin,_tmpIsJoinSync,_tmpIsJoinModifyTime,_tmpMonitorStatus,_tmpMonitorStatusIsSync,_tmpMonitorStatusModifyTime,_tmpCalibrationTime,_tmpModifyTime);
                    } else {
                        // A missing row delivers null to observers, so observers have to handle
                        // null as well as entities.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Gives the pooled query back when the callable is garbage-collected. The query has to
            // stay bound for as long as the LiveData may reload.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the isJoin value of the first row whose researchType equals id, not a row count.
     * Example: for a row with researchType 2 and isJoin 1, getCountFor(2) returns 1. With no
     * matching row the result is 0, the same value a stored isJoin of 0 gives.
     */
    @Override
    public int getCountFor(final int id) {
        final String _sql = "select isJoin from research_basic_data where researchType=?";
        // Acquired with one argument slot, for the researchType filter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column index 0 is isJoin, because the query selects only that one column.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
