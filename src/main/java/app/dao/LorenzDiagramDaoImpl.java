/*
 * Reads and writes LorenzDiagramDataEntity rows in the lorenz_diagram_data table through Room's
 * runtime classes. The constructor builds an INSERT OR REPLACE adapter, an UPDATE adapter keyed on
 * id, and a shared DELETE statement. Bulk inserts and deletes run inside transactions. Reads take
 * a pooled RoomSQLiteQuery, map each row by column name, and release the query in finally. The
 * entity's stage and level values are stored in the id and deal columns, and the readers copy
 * those columns back the same way.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.health.model.LorenzDiagramDataEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Access to lorenz_diagram_data. Binding numbers in each bind() must match the placeholder order in
 * the SQL beside it.
 */
public final class LorenzDiagramDaoImpl implements LorenzDiagramDao {
    /**
     * The Room database that every statement here runs against.
     */
    public final RoomDatabase databaseHandle;
    
    /**
     * Used by insertAll(). INSERT OR REPLACE replaces any row that conflicts on a unique or
     * primary key.
     */
    public final EntityInsertionAdapter insertionAdapter;
    
    /**
     * Its UPDATE matches rows on the id column only.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    
    /**
     * A compiled DELETE that deleteAll() takes with acquire() and hands back with release().
     */
    public final SharedSQLiteStatement deleteAllStatement;
    
    public LorenzDiagramDaoImpl(RoomDatabase database) {

        this.databaseHandle = database;
        
        this.insertionAdapter = new EntityInsertionAdapter<LorenzDiagramDataEntity>(database) {

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in id when the bound value is 0, and stores any other
                // value unchanged. For example, stage 0 gives id NULL and stage 7 gives id 7.
                return "INSERT OR REPLACE INTO `lorenz_diagram_data` (`deviceId`,`measureTime`,`heartRates`,`heartBeats`,`isSync`,`modifyTime`,`id`,`deal`) VALUES (?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LorenzDiagramDataEntity value) {
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceId());
                }
                statement.bindLong(2, value.getMeasureTime());
                statement.bindLong(3, value.getHeartRates());
                statement.bindLong(4, value.getHeartBeats());
                statement.bindLong(5, value.isSync());
                statement.bindLong(6, value.getModifyTime());
                // Slot 7 (id) takes getStage() and slot 8 (deal) takes getLevel().
                statement.bindLong(7, value.getStage());
                statement.bindLong(8, value.getLevel());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LorenzDiagramDataEntity>(database) {

            @Override
            public String createQuery() {
                // Slot 9 is filled from the same getStage() as slot 7, so this update cannot change a
                // row's id. It only rewrites the row that already has it.
                return "UPDATE OR ABORT `lorenz_diagram_data` SET `deviceId` = ?,`measureTime` = ?,`heartRates` = ?,`heartBeats` = ?,`isSync` = ?,`modifyTime` = ?,`id` = ?,`deal` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LorenzDiagramDataEntity value) {
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceId());
                }
                statement.bindLong(2, value.getMeasureTime());
                statement.bindLong(3, value.getHeartRates());
                statement.bindLong(4, value.getHeartBeats());
                statement.bindLong(5, value.isSync());
                statement.bindLong(6, value.getModifyTime());
                // Here slot 7 has no nullif, so a stage of 0 is written as 0, and the WHERE clause
                // then matches only a row whose id is 0.
                statement.bindLong(7, value.getStage());
                statement.bindLong(8, value.getLevel());
                statement.bindLong(9, value.getStage());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed.
                return "DELETE FROM lorenz_diagram_data";
            }
        };
    }

    /**
     * Returns the shared immutable empty list. Calling add() on it throws
     * UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    
    @Override
    public void deleteAll() {
        // The statement is obtained before beginTransaction() and handed back through release() only after endTransaction(). This
        // keeps it out of use for the whole transaction, even when executeUpdateDelete() throws.
        this.databaseHandle.assertNotSuspendingTransaction();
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

    
    @Override
    public List<LorenzDiagramDataEntity> getAll() {
        // Rows come back ordered by measureTime, oldest first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from lorenz_diagram_data order by measureTime ASC", 0);
        this.databaseHandle.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.databaseHandle, statement, false, null);
        try {
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int measureTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureTime");
            int heartRatesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRates");
            int heartBeatsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartBeats");
            int isSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
            int modifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dealIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deal");

            List<LorenzDiagramDataEntity> resultList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                long measureTime = cursor.getLong(measureTimeIndex);
                int heartRates = cursor.getInt(heartRatesIndex);
                int heartBeats = cursor.getInt(heartBeatsIndex);
                int isSync = cursor.getInt(isSyncIndex);
                long modifyTime = cursor.getLong(modifyTimeIndex);
                // The constructor takes six values. The id and deal columns are applied afterwards
                // as stage and level, the reverse of the insert binding.
                LorenzDiagramDataEntity item = new LorenzDiagramDataEntity(deviceId, measureTime, heartRates, heartBeats, isSync, modifyTime);
                int id = cursor.getInt(idIndex);
                item.setStage(id);
                int deal = cursor.getInt(dealIndex);
                item.setLevel(deal);
                resultList.add(item);
            }
            return resultList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    
    @Override
    public void insertAll(List<LorenzDiagramDataEntity> list) {
        this.databaseHandle.assertNotSuspendingTransaction();
        this.databaseHandle.beginTransaction();
        try {
            // Every element is written in one transaction. If one row throws, endTransaction()
            // rolls back the rows already written in this call.
            this.insertionAdapter.insert(list);
            this.databaseHandle.setTransactionSuccessful();
        } finally {
            this.databaseHandle.endTransaction();
        }
    }

    
    @Override
    public List<LorenzDiagramDataEntity> getUnsyncedRecords() {
        // Only rows with deal = 1 and isSync = 0 are returned. For example, a row with deal 1 and
        // isSync 0 is included, while a row with deal 0 is left out whatever its isSync.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from lorenz_diagram_data where deal=1 and isSync=0 order by measureTime ASC", 0);
        this.databaseHandle.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.databaseHandle, statement, false, null);
        try {
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int measureTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measureTime");
            int heartRatesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRates");
            int heartBeatsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartBeats");
            int isSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
            int modifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dealIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deal");

            List<LorenzDiagramDataEntity> resultList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                long measureTime = cursor.getLong(measureTimeIndex);
                int heartRates = cursor.getInt(heartRatesIndex);
                int heartBeats = cursor.getInt(heartBeatsIndex);
                int isSync = cursor.getInt(isSyncIndex);
                long modifyTime = cursor.getLong(modifyTimeIndex);
                LorenzDiagramDataEntity item = new LorenzDiagramDataEntity(deviceId, measureTime, heartRates, heartBeats, isSync, modifyTime);
                int id = cursor.getInt(idIndex);
                item.setStage(id);
                int deal = cursor.getInt(dealIndex);
                item.setLevel(deal);
                resultList.add(item);
            }
            return resultList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    
    @Override
    public long getLatestMeasureTime() {
        // No filter is applied, so this is the newest time among all rows. An empty table gives 0.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select measureTime from lorenz_diagram_data order by measureTime desc limit 1", 0);
        this.databaseHandle.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.databaseHandle, statement, false, null);
        try {
            final long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
