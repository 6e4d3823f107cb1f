/*
 * Declares lookups by int id (plain and as LiveData), a full read, varargs insert and update, and
 * a count for a given sync value, all over ResearchBasicDataEntity.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.health.model.ResearchBasicDataEntity;

import java.util.List;

public interface MeasureRecordDao {
    ResearchBasicDataEntity getById(int id);

    LiveData<ResearchBasicDataEntity> getLiveById(int id);

    List<ResearchBasicDataEntity> getAll();

    void insertRecords(ResearchBasicDataEntity... records);

    void updateRecords(ResearchBasicDataEntity... records);

    int getCountFor(int sync);
}
