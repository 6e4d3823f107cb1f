/*
 * Declares clear, read-all, bulk insert, unsynced-read and latest-time operations for
 * LorenzDiagramDataEntity.
 */
package app.dao;

import app.health.model.LorenzDiagramDataEntity;

import java.util.List;

public interface LorenzDiagramDao {
    void deleteAll();

    List<LorenzDiagramDataEntity> getAll();

    void insertAll(List<LorenzDiagramDataEntity> list);

    List<LorenzDiagramDataEntity> getUnsyncedRecords();

    long getLatestMeasureTime();
}
