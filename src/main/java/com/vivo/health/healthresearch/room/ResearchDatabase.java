/*
 * Abstract Room database exposing six DAO accessors. Each accessor's name differs from the DAO
 * type it returns; for example, getAccountDao yields a BloodPressureDao, so callers must go by the
 * return type.
 */
package com.vivo.health.healthresearch.room;

import androidx.room.RoomDatabase;

import app.dao.BloodPressureDao;
import app.dao.BloodPressureRecordDao;
import app.dao.LorenzDiagramDao;
import app.dao.MeasureRecordDao;
import app.dao.StatusDao;
import app.dao.UserDao;

public abstract class ResearchDatabase extends RoomDatabase {
    public abstract BloodPressureDao getAccountDao();

    public abstract BloodPressureRecordDao getDeviceDao();

    public abstract LorenzDiagramDao getResponseCodeDao();

    public abstract MeasureRecordDao getCommonDao();

    public abstract StatusDao getFileDao();

    public abstract UserDao getSyncDao();
}
