package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.d0_2;
import androidx.room.h_2;
import androidx.room.i_2;
import androidx.room.u_2;
import androidx.room.x_2;

import app.health.model.HeartDataEntity;

import d1.a_2;
import d1.b_2;
import e1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style access to the heart_research_data table. Each SQL string below numbers its
 * placeholders from 1, and the matching i() methods bind by those numbers, so any column added or
 * reordered must change both.
 */
public final class HeartResearchDaoImpl implements BloodPressureRecordDao {
    public final u_2 databaseHandle;
    
    public final i_2 insertionAdapter;
    
    public final h_2 updateAdapter;
    
    public final d0_2 updateSyncStatement;
    
    public final d0_2 deleteAllStatement;
    
    public HeartResearchDaoImpl(u_2 database) {

        this.databaseHandle = database;
        
        this.insertionAdapter = new i_2<HeartDataEntity>(database) {

            @Override
            public String e() {
                // INSERT OR REPLACE deletes any row that conflicts on a unique key and writes the
                // new one, so every column is overwritten, not only the changed ones.
                return "INSERT OR REPLACE INTO `heart_research_data` (`deviceId`,`measureTime`,`averageHeartRate`,`measureResult`,`estimateAtrialFibrillation`,`estimatedPrematureBeats`,`isSync`,`modifyTime`,`singleMeasureTag`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(k_2 statement, HeartDataEntity value) {
                // A null deviceId goes through C(1) instead of q(1, ...), so q never receives
                // null.
                if (value.getDeviceId() == null) {
                    statement.C(1);
                } else {
                    statement.q(1, value.getDeviceId());
                }
                statement.W(2, value.getMeasureTime());
                statement.W(3, value.getAverageHeartRate());
                statement.W(4, value.getMeasureResult());
                statement.W(5, value.getEstimateAtrialFibrillation());
                statement.W(6, value.getEstimatedPrematureBeats());
                statement.W(7, value.getIsSync());
                statement.W(8, value.getModifyTime());
                statement.W(9, value.getSingleMeasureTag());
            }
        };
        this.updateAdapter = new h_2<HeartDataEntity>(database) {

            @Override
            public String e() {
                // Slots 1 to 9 hold the new values and slots 10 and 11 pick the row by deviceId
                // and measureTime. OR ABORT stops the statement if a constraint fails.
                return "UPDATE OR ABORT `heart_research_data` SET `deviceId` = ?,`measureTime` = ?,`averageHeartRate` = ?,`measureResult` = ?,`estimateAtrialFibrillation` = ?,`estimatedPrematureBeats` = ?,`isSync` = ?,`modifyTime` = ?,`singleMeasureTag` = ? WHERE `deviceId` = ? AND `measureTime` = ?";
            }

            @Override
            public void i(k_2 statement, HeartDataEntity value) {
                if (value.getDeviceId() == null) {
                    statement.C(1);
                } else {
                    statement.q(1, value.getDeviceId());
                }
                statement.W(2, value.getMeasureTime());
                statement.W(3, value.getAverageHeartRate());
                statement.W(4, value.getMeasureResult());
                statement.W(5, value.getEstimateAtrialFibrillation());
                statement.W(6, value.getEstimatedPrematureBeats());
                statement.W(7, value.getIsSync());
                statement.W(8, value.getModifyTime());
                statement.W(9, value.getSingleMeasureTag());
                // The WHERE slots are filled from the same entity as the SET slots, so the row is
                // found by the entity's current deviceId and measureTime. If either key value has
                // changed, no row matches. A null deviceId also matches nothing, because `deviceId
                // = NULL` is never true in SQL.
                if (value.getDeviceId() == null) {
                    statement.C(10);
                } else {
                    statement.q(10, value.getDeviceId());
                }
                statement.W(11, value.getMeasureTime());
            }
        };
        this.updateSyncStatement = new d0_2(database) {

            @Override
            public String e() {
                return "update heart_research_data set isSync=?, modifyTime=? where measureTime=?";
            }
        };
        this.deleteAllStatement = new d0_2(database) {

            @Override
            public String e() {
                return "DELETE FROM heart_research_data";
            }
        };
    }

    // Gives the anonymous callables access to the database.
    public static u_2 getDatabase(HeartResearchDaoImpl dao) {
        return dao.databaseHandle;
    }

    public static List getEmptyList() {
        return Collections.emptyList();
    }

    
    @Override
    public void insertList(List<HeartDataEntity> list) {
        // B() runs only if the adapter call returns without throwing. j() runs in the finally
        // block either way, so it must stay outside the try body.
        this.databaseHandle.d();
        this.databaseHandle.e();
        try {
            this.insertionAdapter.j(list);
            this.databaseHandle.B();
        } finally {
            this.databaseHandle.j();
        }
    }

    
    @Override
    public long getLatestTime() {
        // Only rows with singleMeasureTag = 0 count here. getLatestLive, by contrast, looks at
        // every row.
        final x_2 statement = x_2.d("select measureTime from heart_research_data  where singleMeasureTag = 0  order by measureTime desc limit 1", 0);
        this.databaseHandle.d();
        Cursor cursor = b_2.b(this.databaseHandle, statement, false, null);
        try {
            final long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                // An empty result gives 0, so callers can't tell "no rows" from a row whose
                // measureTime is 0.
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            statement.A();
        }
    }

    
    @Override
    public void updateList(List<HeartDataEntity> list) {
        this.databaseHandle.d();
        this.databaseHandle.e();
        try {
            this.updateAdapter.k(list);
            this.databaseHandle.B();
        } finally {
            this.databaseHandle.j();
        }
    }

    
    /**
     * This uses the INSERT OR REPLACE adapter, not updateAdapter. An entity with no matching row
     * is added rather than skipped, and a conflicting row is replaced as a whole. An empty array
     * writes nothing.
     */
    @Override
    public void updateArray(HeartDataEntity... array) {
        this.databaseHandle.d();
        this.databaseHandle.e();
        try {
            this.insertionAdapter.l(array);
            this.databaseHandle.B();
        } finally {
            this.databaseHandle.j();
        }
    }

    
    @Override
    public LiveData<List<HeartDataEntity>> getBetweenLive(long from, long to) {
        // BETWEEN includes both ends, so rows at exactly from or to are returned. If from > to,
        // the result is empty.
        final x_2 statement = x_2.d("select * from heart_research_data where measureTime between ? and ? order by measureTime asc", 2);
        statement.W(1, from);
        statement.W(2, to);
        // The bound statement is shared by every run of call(), so all reruns query the same
        // range. For that reason A() is called in finalize, not in call()'s finally block.
        return this.databaseHandle.m().d(new String[]{"heart_research_data"}, false, new Callable<List<HeartDataEntity>>() {
            @Override
            public List<HeartDataEntity> call() {
                Cursor cursor = b_2.b(getDatabase(HeartResearchDaoImpl.this), statement, false, null);
                try {
                    int deviceIdIndex = a_2.d(cursor, "deviceId");
                    int measureTimeIndex = a_2.d(cursor, "measureTime");
                    int hrIndex = a_2.d(cursor, "averageHeartRate");
                    int resultCodeIndex = a_2.d(cursor, "measureResult");
                    int afIndex = a_2.d(cursor, "estimateAtrialFibrillation");
                    int prematureIndex = a_2.d(cursor, "estimatedPrematureBeats");
                    int syncIndex = a_2.d(cursor, "isSync");
                    int updatedIndex = a_2.d(cursor, "modifyTime");
                    int countIndex = a_2.d(cursor, "singleMeasureTag");

                    // The list is presized to the row count. An empty result gives an empty list,
                    // never null.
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
                        // The singleMeasureTag column is not a constructor argument. It is copied
                        // in afterwards through setRecordCount.
                        int count = cursor.getInt(countIndex);
                        entity.setRecordCount(count);
                        resultList.add(entity);
                    }
                    return resultList;
                } finally {
                    cursor.close();
                }
            }

            // This runs only when the callable is garbage-collected, because the statement must
            // outlive each single query.
            @Override
            public void finalize() {
                statement.A();
            }
        });
    }

    
    @Override
    public List<HeartDataEntity> getAll() {
        // Only rows with isSync = 0 are read, whatever the method name suggests. There is no ORDER
        // BY, so row order is not fixed.
        final x_2 statement = x_2.d("select * from heart_research_data where isSync=0", 0);
        this.databaseHandle.d();
        Cursor cursor = b_2.b(this.databaseHandle, statement, false, null);
        try {
            int deviceIdIndex = a_2.d(cursor, "deviceId");
            int measureTimeIndex = a_2.d(cursor, "measureTime");
            int hrIndex = a_2.d(cursor, "averageHeartRate");
            int resultCodeIndex = a_2.d(cursor, "measureResult");
            int afIndex = a_2.d(cursor, "estimateAtrialFibrillation");
            int prematureIndex = a_2.d(cursor, "estimatedPrematureBeats");
            int syncIndex = a_2.d(cursor, "isSync");
            int updatedIndex = a_2.d(cursor, "modifyTime");
            int countIndex = a_2.d(cursor, "singleMeasureTag");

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
            statement.A();
        }
    }

    
    @Override
    public LiveData<HeartDataEntity> getLatestLive() {
        // There is no WHERE clause, so tagged and untagged rows are both candidates. If
        // measureTimes tie, LIMIT 1 keeps an arbitrary one.
        final x_2 statement = x_2.d("select * from heart_research_data order by measureTime desc limit 1", 0);
        return this.databaseHandle.m().d(new String[]{"heart_research_data"}, false, new Callable<HeartDataEntity>() {
            @Override
            public HeartDataEntity call() {
                Cursor cursor = b_2.b(getDatabase(HeartResearchDaoImpl.this), statement, false, null);
                try {
                    int deviceIdIndex = a_2.d(cursor, "deviceId");
                    int measureTimeIndex = a_2.d(cursor, "measureTime");
                    int hrIndex = a_2.d(cursor, "averageHeartRate");
                    int resultCodeIndex = a_2.d(cursor, "measureResult");
                    int afIndex = a_2.d(cursor, "estimateAtrialFibrillation");
                    int prematureIndex = a_2.d(cursor, "estimatedPrematureBeats");
                    int syncIndex = a_2.d(cursor, "isSync");
                    int updatedIndex = a_2.d(cursor, "modifyTime");
                    int countIndex = a_2.d(cursor, "singleMeasureTag");

                    // This stays null when the table is empty, so observers receive null.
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
                statement.A();
            }
        });
    }

    
    @Override
    public HeartDataEntity getLatestBefore(long time) {
        // The comparison is strictly less than, so a row at exactly `time` is excluded. Returns
        // null when no earlier row exists.
        final x_2 statement = x_2.d("select * from heart_research_data where measureTime < ? order by measureTime desc limit 1", 1);
        statement.W(1, time);
        this.databaseHandle.d();
        HeartDataEntity result = null;
        Cursor cursor = b_2.b(this.databaseHandle, statement, false, null);
        try {
            int deviceIdIndex = a_2.d(cursor, "deviceId");
            int measureTimeIndex = a_2.d(cursor, "measureTime");
            int hrIndex = a_2.d(cursor, "averageHeartRate");
            int resultCodeIndex = a_2.d(cursor, "measureResult");
            int afIndex = a_2.d(cursor, "estimateAtrialFibrillation");
            int prematureIndex = a_2.d(cursor, "estimatedPrematureBeats");
            int syncIndex = a_2.d(cursor, "isSync");
            int updatedIndex = a_2.d(cursor, "modifyTime");
            int countIndex = a_2.d(cursor, "singleMeasureTag");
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
            statement.A();
        }
    }
}
