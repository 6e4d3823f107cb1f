/*
 * Declares the operations on RunningDataEntity records: inserts, a full delete and update, reads
 * by id or row id, observable reads of a range or of all records, and two counts.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.running.RunningDataEntity;

import java.util.List;

public interface StatusDao {
    void insert(RunningDataEntity... user);

    void insertAll(List<RunningDataEntity> users);

    void deleteAll();

    List<RunningDataEntity> getAll();

    LiveData<List<RunningDataEntity>> observeRange(int startIndex, int count);

    LiveData<RunningDataEntity> observeAll();

    RunningDataEntity getById(long id);

    RunningDataEntity getByRowId(long id);

    void updateAll(List<RunningDataEntity> statusDataEntity);

    int size();

    long count2();
}
