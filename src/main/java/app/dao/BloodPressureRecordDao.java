/*
 * Declares storage operations for HeartDataEntity records: list insert and update, varargs update,
 * wiping, full and time-range reads, and lookups of the newest entry or newest measure time.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.health.model.HeartDataEntity;

public interface BloodPressureRecordDao {
    void insertList(List<HeartDataEntity> list);

    void deleteAll();

    long getLatestTime();

    void updateList(List<HeartDataEntity> list);


    void updateArray(HeartDataEntity... entity);

    LiveData<List<HeartDataEntity>> getBetweenLive(long start, long end);

    List<HeartDataEntity> getAll();

    LiveData<HeartDataEntity> getLatestLive();

    HeartDataEntity getLatestBefore(long time);
}
