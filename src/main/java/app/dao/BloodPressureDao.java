/*
 * Declares the storage operations for blood pressure entities: list and varargs inserts, a list
 * update, wiping the table, lookups by measure time, fetching unsynced rows, and LiveData views
 * over a time range or the newest entry.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.health.model.BloodPressureDataEntity;

public interface BloodPressureDao {
    void insertList(List<BloodPressureDataEntity> list);

    void deleteAll();

    BloodPressureDataEntity getLatestBefore(long time);

    void updateList(List<BloodPressureDataEntity> list);

    LiveData<List<BloodPressureDataEntity>> getBetweenLive(long start, long end);

    LiveData<BloodPressureDataEntity> getLatestLive();


    /**
     * 插入
     * @param data 要插入的数据
     */
    void insertArray(BloodPressureDataEntity... data);

    /**
     * 查询未同步的数据
     * @return list
     */
    List<BloodPressureDataEntity> getUnsynced();

    /**
     * 查询最新的一条数据
     * @return time
     */
    long getLatestTime();
}
