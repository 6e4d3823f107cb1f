/*
 * Reads and writes HeartDataEntity rows in the heart_research_data table through Room's runtime
 * classes. The constructor builds the SQL helpers that later methods reuse: an INSERT OR REPLACE
 * adapter, an UPDATE adapter that matches rows on deviceId and measureTime, and two shared
 * statements. Writes run those helpers inside a transaction. Synchronous reads take a pooled
 * RoomSQLiteQuery, map cursor rows to entities by column name, and release the query in a finally
 * block. Two methods return LiveData whose query reruns whenever the table is invalidated. Every
 * synchronous read or write first calls assertNotSuspendingTransaction().
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.health.model.HeartDataEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to the heart_research_data table. Each SQL string below numbers its
 * placeholders from 1, and the matching bind() methods bind by those numbers, so any column added or
 * reordered must change both.
 */
public final class HeartResearchDaoImpl implements BloodPressureRecordDao {
    /**
     * The Room database that every statement in this class runs against. The LiveData callables
     * reach it through getDatabase().
     */
    public final RoomDatabase databaseHandle;
    
    /**
     * Used by both insertList() and updateArray(). With INSERT OR REPLACE, a row that conflicts on
     * a unique or primary key is removed and the new row is written in its place.
     */
    public final EntityInsertionAdapter insertionAdapter;
    
    /**
     * Used by updateList(). Each entity updates the row whose deviceId and measureTime equal the
     * entity's own values.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    
    /**
     * Its placeholders are, in order, isSync, modifyTime and measureTime. The WHERE clause tests
     * only measureTime, so every row with that time is changed, whatever its deviceId.
     */
    public final SharedSQLiteStatement updateSyncStatement;
    
    /**
     * A compiled statement that deleteAll() takes with acquire() and hands back with release().
     */
    public final SharedSQLiteStatement deleteAllStatement;
    
    /**
     * Only stores the database and creates the helpers. No SQL is compiled until a statement is
     * first acquired.
     */
    public HeartResearchDaoImpl(RoomDatabase database) {

        this.databaseHandle = database;
        
        this.insertionAdapter = new EntityInsertionAdapter<HeartDataEntity>(database) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `heart_research_data` (`deviceId`,`measureTime`,`averageHeartRate`,`measureResult`,`estimateAtrialFibrillation`,`estimatedPrematureBeats`,`isSync`,`modifyTime`,`singleMeasureTag`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HeartDataEntity value) {
                // A null deviceId goes through bindNull(1) instead of bindString(1, ...), so bindString never receives
                // null.
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceId());
                }
                // Slots 2 to 9 use bindLong, so each getter's numeric value is widened to a 64-bit
                // integer.
                statement.bindLong(2, value.getMeasureTime());
                statement.bindLong(3, value.getAverageHeartRate());
                statement.bindLong(4, value.getMeasureResult());
                statement.bindLong(5, value.getEstimateAtrialFibrillation());
                statement.bindLong(6, value.getEstimatedPrematureBeats());
                statement.bindLong(7, value.isSync());
                statement.bindLong(8, value.getModifyTime());
                // The singleMeasureTag column is filled from getRecordCount(). The readers below
                // copy the same column back through setRecordCount().
                statement.bindLong(9, value.getRecordCount());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HeartDataEntity>(database) {

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation aborts this statement and throws. Inside
                // updateList() the exception skips setTransactionSuccessful(), so endTransaction()
                // rolls back the whole batch.
                return "UPDATE OR ABORT `heart_research_data` SET `deviceId` = ?,`measureTime` = ?,`averageHeartRate` = ?,`measureResult` = ?,`estimateAtrialFibrillation` = ?,`estimatedPrematureBeats` = ?,`isSync` = ?,`modifyTime` = ?,`singleMeasureTag` = ? WHERE `deviceId` = ? AND `measureTime` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HeartDataEntity value) {
                // Slots 1 to 9 fill the SET list in the same order as the insert binding above.
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceId());
                }
                statement.bindLong(2, value.getMeasureTime());
                statement.bindLong(3, value.getAverageHeartRate());
                statement.bindLong(4, value.getMeasureResult());
                statement.bindLong(5, value.getEstimateAtrialFibrillation());
                statement.bindLong(6, value.getEstimatedPrematureBeats());
                statement.bindLong(7, value.isSync());
                statement.bindLong(8, value.getModifyTime());
                statement.bindLong(9, value.getRecordCount());
                // Slots 10 and 11 fill the WHERE clause from the same getters as slots 1 and 2.
                // The key columns are therefore rewritten with the values they are matched on.
                if (value.getDeviceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getDeviceId());
                }
                statement.bindLong(11, value.getMeasureTime());
            }
        };
        this.updateSyncStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // Placeholder order is isSync, modifyTime, measureTime.
                return "update heart_research_data set isSync=?, modifyTime=? where measureTime=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                return "DELETE FROM heart_research_data";
            }
        };
    }

    // Gives the anonymous callables access to the database.
    public static RoomDatabase getDatabase(HeartResearchDaoImpl dao) {
        return dao.databaseHandle;
    }

    /**
     * Returns the shared immutable empty list. Calling add() on it throws
     * UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    
    @Override
    public void insertList(List<HeartDataEntity> list) {
        // setTransactionSuccessful() runs only if the adapter call returns without throwing. endTransaction() runs in the finally
        // block either way, so it must stay outside the try body.
        this.databaseHandle.assertNotSuspendingTransaction();
        this.databaseHandle.beginTransaction();
        try {
            // Each element runs the INSERT OR REPLACE in the same transaction. If the second of
            // three entities throws, none of the three remains stored.
            this.insertionAdapter.insert(list);
            this.databaseHandle.setTransactionSuccessful();
        } finally {
            this.databaseHandle.endTransaction();
        }
    }

    
    @Override
    public long getLatestTime() {
        // Only rows with singleMeasureTag 0 are considered. For example, rows at times 100 (tag 0)
        // and 200 (tag 1) give 100.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select measureTime from heart_research_data  where singleMeasureTag = 0  order by measureTime desc limit 1", 0);
        this.databaseHandle.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.databaseHandle, statement, false, null);
        try {
            final long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                // 0 is returned when no row matches, including when the table is empty. A caller
                // cannot tell this apart from a stored time of 0.
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    
    @Override
    public void updateList(List<HeartDataEntity> list) {
        this.databaseHandle.assertNotSuspendingTransaction();
        this.databaseHandle.beginTransaction();
        try {
            // Runs the UPDATE once per element. An element with no matching row changes nothing
            // and raises no error. The affected-row total that handleMultiple() returns is not
            // used.
            this.updateAdapter.handleMultiple(list);
            this.databaseHandle.setTransactionSuccessful();
        } finally {
            this.databaseHandle.endTransaction();
        }
    }

    
    @Override
    public void updateArray(HeartDataEntity... array) {
        this.databaseHandle.assertNotSuspendingTransaction();
        this.databaseHandle.beginTransaction();
        try {
            // This goes through the insertion adapter, so the SQL is INSERT OR REPLACE and not
            // UPDATE. An entity whose row does not exist yet is inserted, and a row that conflicts
            // on a unique or primary key is replaced.
            this.insertionAdapter.insert(array);
            this.databaseHandle.setTransactionSuccessful();
        } finally {
            this.databaseHandle.endTransaction();
        }
    }

    
    @Override
    public LiveData<List<HeartDataEntity>> getBetweenLive(long from, long to) {
        // BETWEEN includes both ends. With from = 100 and to = 200, rows at 100, 150 and 200 are
        // returned, oldest first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from heart_research_data where measureTime between ? and ? order by measureTime asc", 2);
        statement.bindLong(1, from);
        statement.bindLong(2, to);
        // The bound statement is shared by every run of call(), so all reruns query the same
        // range. For that reason release() is called in finalize, not in call()'s finally block.
        return this.databaseHandle.getInvalidationTracker().createLiveData(new String[]{"heart_research_data"}, false, new Callable<List<HeartDataEntity>>() {
            // Room runs call() when the LiveData becomes active and again after each change to
            // heart_research_data. The false argument to createLiveData means the query is not
            // wrapped in a transaction.
            @Override
            public List<HeartDataEntity> call() {
                // The null cancellation signal means this query cannot be cancelled once started.
                Cursor cursor = DBUtil.query(getDatabase(HeartResearchDaoImpl.this), statement, false, null);
                try {
                    // Columns are found by name, so the column order of select * does not matter.
                    // A missing column throws IllegalArgumentException.
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int measureTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureTime");
                    int hrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "averageHeartRate");
                    int resultCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureResult");
                    int afIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimateAtrialFibrillation");
                    int prematureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedPrematureBeats");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
                    int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singleMeasureTag");

                    // Sized to the row count so the list does not grow while rows are added.
                    List<HeartDataEntity> resultList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The isNull check turns an SQL NULL deviceId into Java null explicitly.
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        long measureTime = cursor.getLong(measureTimeIndex);
                        int hrValue = cursor.getInt(hrIndex);
                        int resultCode = cursor.getInt(resultCodeIndex);
                        int afValue = cursor.getInt(afIndex);
                        int prematureValue = cursor.getInt(prematureIndex);
                        int syncValue = cursor.getInt(syncIndex);
                        long updateTime = cursor.getLong(updatedIndex);
                        HeartDataEntity entity = new HeartDataEntity(deviceId, measureTime, hrValue, resultCode, afValue, prematureValue, syncValue, updateTime);
                        // The constructor takes eight values, so singleMeasureTag is applied
                        // afterwards through setRecordCount().
                        int count = cursor.getInt(countIndex);
                        entity.setRecordCount(count);
                        resultList.add(entity);
                    }
                    // An empty range gives an empty list, never null.
                    return resultList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    
    @Override
    public List<HeartDataEntity> getAll() {
        // Returns only rows with isSync = 0. There is no ORDER BY, so the order of the rows is not
        // fixed by the query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from heart_research_data where isSync=0", 0);
        this.databaseHandle.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.databaseHandle, statement, false, null);
        try {
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int measureTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureTime");
            int hrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "averageHeartRate");
            int resultCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureResult");
            int afIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimateAtrialFibrillation");
            int prematureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedPrematureBeats");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
            int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singleMeasureTag");

            List<HeartDataEntity> resultList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                long measureTime = cursor.getLong(measureTimeIndex);
                int hrValue = cursor.getInt(hrIndex);
                int resultCode = cursor.getInt(resultCodeIndex);
                int afValue = cursor.getInt(afIndex);
                int prematureValue = cursor.getInt(prematureIndex);
                int syncValue = cursor.getInt(syncIndex);
                long updateTime = cursor.getLong(updatedIndex);
                HeartDataEntity entity = new HeartDataEntity(deviceId, measureTime, hrValue, resultCode, afValue, prematureValue, syncValue, updateTime);
                int count = cursor.getInt(countIndex);
                entity.setRecordCount(count);
                resultList.add(entity);
            }
            return resultList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    
    @Override
    public LiveData<HeartDataEntity> getLatestLive() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from heart_research_data order by measureTime desc limit 1", 0);
        return this.databaseHandle.getInvalidationTracker().createLiveData(new String[]{"heart_research_data"}, false, new Callable<HeartDataEntity>() {
            // Gives null while the table is empty. Unlike getLatestTime(), there is no
            // singleMeasureTag filter, so the newest row is returned whatever its tag.
            @Override
            public HeartDataEntity call() {
                Cursor cursor = DBUtil.query(getDatabase(HeartResearchDaoImpl.this), statement, false, null);
                try {
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int measureTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureTime");
                    int hrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "averageHeartRate");
                    int resultCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureResult");
                    int afIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimateAtrialFibrillation");
                    int prematureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedPrematureBeats");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
                    int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singleMeasureTag");

                    HeartDataEntity entity = null;
                    if (cursor.moveToFirst()) {
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        long measureTime = cursor.getLong(measureTimeIndex);
                        int hrValue = cursor.getInt(hrIndex);
                        int resultCode = cursor.getInt(resultCodeIndex);
                        int afValue = cursor.getInt(afIndex);
                        int prematureValue = cursor.getInt(prematureIndex);
                        int syncValue = cursor.getInt(syncIndex);
                        long updateTime = cursor.getLong(updatedIndex);
                        entity = new HeartDataEntity(deviceId, measureTime, hrValue, resultCode, afValue, prematureValue, syncValue, updateTime);
                        int count = cursor.getInt(countIndex);
                        entity.setRecordCount(count);
                    }
                    return entity;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    
    @Override
    public HeartDataEntity getLatestBefore(long time) {
        // The comparison is strict. With rows at 100 and 200, time = 200 gives the row at 100, and
        // time = 100 gives null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from heart_research_data where measureTime < ? order by measureTime desc limit 1", 1);
        statement.bindLong(1, time);
        this.databaseHandle.assertNotSuspendingTransaction();
        HeartDataEntity result = null;
        Cursor cursor = DBUtil.query(this.databaseHandle, statement, false, null);
        try {
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int measureTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureTime");
            int hrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "averageHeartRate");
            int resultCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureResult");
            int afIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimateAtrialFibrillation");
            int prematureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedPrematureBeats");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
            int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singleMeasureTag");
            if (cursor.moveToFirst()) {
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                long measureTime = cursor.getLong(measureTimeIndex);
                int hrValue = cursor.getInt(hrIndex);
                int resultCode = cursor.getInt(resultCodeIndex);
                int afValue = cursor.getInt(afIndex);
                int prematureValue = cursor.getInt(prematureIndex);
                int syncValue = cursor.getInt(syncIndex);
                long updateTime = cursor.getLong(updatedIndex);
                result = new HeartDataEntity(deviceId, measureTime, hrValue, resultCode, afValue, prematureValue, syncValue, updateTime);
                int count = cursor.getInt(countIndex);
                result.setRecordCount(count);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteAll() {
        this.databaseHandle.assertNotSuspendingTransaction();
        // acquire() reuses the compiled DELETE unless another caller holds it. The row count
        // returned by executeUpdateDelete() is not used.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.databaseHandle.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.databaseHandle.setTransactionSuccessful();
        } finally {
            this.databaseHandle.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
}
