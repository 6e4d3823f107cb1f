/*
 * Implements BloodPressureDao on a Room database, over the table blood_pressure_research_data.
 * Writes use one of three prepared objects: an INSERT OR REPLACE adapter, an update adapter keyed
 * on deviceId plus measureTime, or a shared DELETE statement. Each write runs in a transaction
 * that is marked successful only after the write returns. Reads acquire a RoomSQLiteQuery, bind
 * its arguments and map each cursor row into a BloodPressureDataEntity the same way: six
 * constructor values, then singleMeasureTag through setStatus. The two LiveData reads re-run their
 * query whenever the table is invalidated, and they release the query only in finalize.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.health.model.BloodPressureDataEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodPressureDaoImpl implements BloodPressureDao {
    // Database that every statement, transaction and LiveData query in this class runs against.
    public final RoomDatabase database;

    // Binds one entity into the seven-column insert. Because the query is INSERT OR REPLACE, a row
    // that clashes with an existing one on a unique key replaces it rather than failing the batch.
    public final EntityInsertionAdapter<BloodPressureDataEntity> insertionAdapter;

    // Updates the row matched by deviceId and measureTime. OR ABORT makes a constraint violation
    // throw, so the surrounding transaction never reaches setTransactionSuccessful and nothing in
    // the batch is committed.
    public final EntityDeletionOrUpdateAdapter<BloodPressureDataEntity> updateAdapter;

    // Compiled DELETE of every row, handed out by acquire and returned with release so it can be
    // reused.
    public final SharedSQLiteStatement deleteAllStatement;

    // Sets isSync and modifyTime by measureTime alone, so every device's row taken at that time is
    // changed. The bind order is isSync, modifyTime, measureTime.
    public final SharedSQLiteStatement updateSyncStatement;

    public BloodPressureDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 7 must follow the column order in createQuery: deviceId,
        // measureTime, systolic, diastolic, isSync, modifyTime, singleMeasureTag.
        this.insertionAdapter = new EntityInsertionAdapter<BloodPressureDataEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `blood_pressure_research_data` (`deviceId`,`measureTime`,`systolicPressure`,`diastolicPressure`,`isSync`,`modifyTime`,`singleMeasureTag`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodPressureDataEntity value) {
                // A missing deviceId is stored as SQL NULL instead of being passed to bindString.
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDeviceId());
                }
                stmt.bindLong(2, value.getMeasureTime());
                stmt.bindLong(3, value.getSystolicPressure());
                stmt.bindLong(4, value.getDiastolicPressure());
                stmt.bindLong(5, value.isSync());
                stmt.bindLong(6, value.getModifyTime());
                // The entity's status is stored in the singleMeasureTag column. Readers map it
                // back with setStatus, and getLatestTime only considers rows where it is 0.
                stmt.bindLong(7, value.getStatus());
            }
        };
        this.updateAdapter =
                new EntityDeletionOrUpdateAdapter<BloodPressureDataEntity>(database) {
                    @Override
                    public String createQuery() {
                        return "UPDATE OR ABORT `blood_pressure_research_data` SET `deviceId` = ?,`measureTime` = ?,`systolicPressure` = ?,`diastolicPressure` = ?,`isSync` = ?,`modifyTime` = ?,`singleMeasureTag` = ? WHERE `deviceId` = ? AND `measureTime` = ?";
                    }

                    // Positions 1 to 7 are the new SET values and positions 8 and 9 are the WHERE
                    // key, both taken from the same entity. An entity with deviceId "A" and
                    // measureTime 1000 therefore only rewrites row (A, 1000), and this path can
                    // never move a row to a new key. With a null deviceId, the clause deviceId =
                    // NULL is never true in SQL, so no row changes.
                    @Override
                    public void bind(SupportSQLiteStatement stmt, BloodPressureDataEntity value) {
                        if (value.getDeviceId() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getDeviceId());
                        }
                        stmt.bindLong(2, value.getMeasureTime());
                        stmt.bindLong(3, value.getSystolicPressure());
                        stmt.bindLong(4, value.getDiastolicPressure());
                        stmt.bindLong(5, value.isSync());
                        stmt.bindLong(6, value.getModifyTime());
                        stmt.bindLong(7, value.getStatus());
                        if (value.getDeviceId() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, value.getDeviceId());
                        }
                        stmt.bindLong(9, value.getMeasureTime());
                    }
                };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM blood_pressure_research_data";
                return _query;
            }
        };
        this.updateSyncStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query =
                        "update blood_pressure_research_data set isSync=?, modifyTime=? where measureTime=?";
                return _query;
            }
        };
    }

    // Reports that no type converters are used; every column is bound and read as a plain string
    // or number.
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }

    // Writes the whole list in one transaction, so either every entity is stored (with clashes
    // replaced) or, if the adapter throws, none is.
    @Override
    public void insertList(List<BloodPressureDataEntity> list) {
        // The try/finally makes sure endTransaction() runs even when the adapter throws, and setTransactionSuccessful() is reached
        // only after every row was written.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Returns the row with the greatest measureTime strictly below time, or null when there is
    // none. For example, with rows at 100, 200 and 300, time 300 gives the 200 row and time 100
    // gives null.
    @Override
    public BloodPressureDataEntity getLatestBefore(long time) {
        final String _sql =
                "select * from blood_pressure_research_data where measureTime < ? order by measureTime desc limit 1";
        // The acquired statement is returned through release() in the finally block, after the cursor
        // has closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The query has one placeholder, and SQLite argument indexes start at 1.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        // Room check that this blocking read is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the cursor moves. The mapping
            // therefore does not depend on the column order of select *, and a missing column
            // throws instead of filling the wrong field.
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfSystolicPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "systolicPressure");
            final int _cursorIndexOfDiastolicPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolicPressure");
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singleMeasureTag");
            final BloodPressureDataEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final long _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                final int _tmpSystolicPressure = _cursor.getInt(_cursorIndexOfSystolicPressure);
                final int _tmpDiastolicPressure = _cursor.getInt(_cursorIndexOfDiastolicPressure);
                final int _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                final long _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                // The constructor takes only six values, so singleMeasureTag must be applied
                // separately with setStatus. Every read method repeats this two-step mapping.
                _result = new BloodPressureDataEntity(_tmpDeviceId, _tmpMeasureTime, _tmpSystolicPressure, _tmpDiastolicPressure, _tmpIsSync, _tmpModifyTime);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first, then the query object is released back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Updates every entity in one transaction. An entity whose key matches no row changes nothing
    // and raises no error.
    @Override
    public void updateList(List<BloodPressureDataEntity> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // BETWEEN includes both ends: start 100 and end 200 keep rows at 100 and at 200. If start is
    // greater than end, the list is empty. Results are sorted oldest first.
    @Override
    public LiveData<List<BloodPressureDataEntity>> getBetweenLive(long start, long end) {
        final String _sql =
                "select * from blood_pressure_research_data where measureTime between ? and ? order by measureTime asc";
        // The query is acquired and bound once here, then reused by every re-run of call(), so it
        // is not released after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        // Watching this table name makes Room re-run call() after any write to
        // blood_pressure_research_data and post the new list. false means the query is not wrapped
        // in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"blood_pressure_research_data"}, false, new Callable<List<BloodPressureDataEntity>>() {
            @Override
            public List<BloodPressureDataEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
                    final int _cursorIndexOfSystolicPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "systolicPressure");
                    final int _cursorIndexOfDiastolicPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolicPressure");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singleMeasureTag");
                    // Pre-sized to the row count. No matching rows gives an empty list, not null.
                    final List<BloodPressureDataEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BloodPressureDataEntity _item;
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final long _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                        final int _tmpSystolicPressure = _cursor.getInt(_cursorIndexOfSystolicPressure);
                        final int _tmpDiastolicPressure = _cursor.getInt(_cursorIndexOfDiastolicPressure);
                        final int _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                        final long _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                        _item = new BloodPressureDataEntity(_tmpDeviceId, _tmpMeasureTime, _tmpSystolicPressure, _tmpDiastolicPressure, _tmpIsSync, _tmpModifyTime);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the bound query must survive for
                    // later re-runs.
                    _cursor.close();
                }
            }

            // Releases the shared query only when this callable is garbage collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Emits the row with the largest measureTime, or null while the table is empty, and emits
    // again after any change to the table.
    @Override
    public LiveData<BloodPressureDataEntity> getLatestLive() {
        final String _sql =
                "select * from blood_pressure_research_data order by measureTime desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"blood_pressure_research_data"}, false, new Callable<BloodPressureDataEntity>() {
            @Override
            public BloodPressureDataEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
                    final int _cursorIndexOfSystolicPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "systolicPressure");
                    final int _cursorIndexOfDiastolicPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolicPressure");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singleMeasureTag");
                    final BloodPressureDataEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final long _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                        final int _tmpSystolicPressure = _cursor.getInt(_cursorIndexOfSystolicPressure);
                        final int _tmpDiastolicPressure = _cursor.getInt(_cursorIndexOfDiastolicPressure);
                        final int _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                        final long _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                        _result = new BloodPressureDataEntity(_tmpDeviceId, _tmpMeasureTime, _tmpSystolicPressure, _tmpDiastolicPressure, _tmpIsSync, _tmpModifyTime);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _result.setStatus(_tmpStatus);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Varargs form of insertList with the same replace-on-clash rule. With no arguments it commits
    // an empty transaction.
    @Override
    public void insertArray(BloodPressureDataEntity... data) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Returns the rows whose isSync is exactly 0. The query has no ORDER BY, so the order is
    // whatever SQLite yields.
    @Override
    public List<BloodPressureDataEntity> getUnsynced() {
        final String _sql = "select * from blood_pressure_research_data where isSync=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfSystolicPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "systolicPressure");
            final int _cursorIndexOfDiastolicPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolicPressure");
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singleMeasureTag");
            final List<BloodPressureDataEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BloodPressureDataEntity _item;
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final long _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                final int _tmpSystolicPressure = _cursor.getInt(_cursorIndexOfSystolicPressure);
                final int _tmpDiastolicPressure = _cursor.getInt(_cursorIndexOfDiastolicPressure);
                final int _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                final long _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                _item = new BloodPressureDataEntity(_tmpDeviceId, _tmpMeasureTime, _tmpSystolicPressure, _tmpDiastolicPressure, _tmpIsSync, _tmpModifyTime);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the newest measureTime among rows whose singleMeasureTag is 0, or 0 when there is
    // none. For example, rows (500, tag 1) and (300, tag 0) give 300. A stored measureTime of 0
    // cannot be told apart from an empty result.
    @Override
    public long getLatestTime() {
        final String _sql = "select measureTime from blood_pressure_research_data where singleMeasureTag = 0 order by measureTime desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the only selected column, measureTime.
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The shared statement is released in finally, after the transaction has ended, so it goes
    // back even when the delete throws.
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
}
