/*
 * Implements the abstract ResearchDatabase for Room. It creates six data tables plus Room's
 * bookkeeping table, checks on open or migration that each table in the file still has the
 * expected column layout, and hands out one lazily built DAO implementation per accessor. Room
 * calls createOpenHelper() while building the database. RoomOpenHelper then drives the anonymous
 * delegate through create, migrate, validate and open events, and onOpen() stores the live handle
 * and starts the invalidation tracker. The six table names are repeated in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding,
 * renaming or removing a table means editing all five lists together.
 */
package com.vivo.health.healthresearch.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.BloodPressureDao;
import app.dao.BloodPressureDaoImpl;
import app.dao.BloodPressureRecordDao;
import app.dao.HeartResearchDaoImpl;
import app.dao.LorenzDiagramDao;
import app.dao.LorenzDiagramDaoImpl;
import app.dao.MeasureRecordDao;
import app.dao.ResearchBasicDaoImpl;
import app.dao.RunningDataDaoImpl;
import app.dao.StatusDao;
import app.dao.UserDao;
import app.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Its own state is only the six DAO fields. mDatabase and mCallbacks belong to the Room base
 * class, which is why the anonymous delegate reaches them through ResearchDatabase_Impl.this.
 */
public final class ResearchDatabase_Impl extends ResearchDatabase {
    /**
     * Each DAO field starts null and is filled on the first call to its getter; this one is filled
     * by getSyncDao() with a UserDaoImpl. Because the fields are volatile, a thread that reads a
     * non-null value without the lock also sees a fully constructed object.
     */
    public volatile UserDao userDao;

    /**
     * Filled once by getFileDao() with a RunningDataDaoImpl.
     */
    public volatile StatusDao runningDataDao;

    /**
     * Filled once by getCommonDao() with a ResearchBasicDaoImpl.
     */
    public volatile MeasureRecordDao researchBasicDao;

    /**
     * Filled once by getResponseCodeDao() with a LorenzDiagramDaoImpl.
     */
    public volatile LorenzDiagramDao lorenzDiagramDao;

    /**
     * Filled once by getDeviceDao() with a HeartResearchDaoImpl.
     */
    public volatile BloodPressureRecordDao heartResearchDao;

    /**
     * Filled once by getAccountDao() with a BloodPressureDaoImpl.
     */
    public volatile BloodPressureDao bloodPressureDao;

    /**
     * Room calls this during initialisation with the builder's configuration, and every later
     * database access goes through the returned helper. None of the delegate's SQL runs here; it
     * runs only when the helper first opens the file.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version this delegate reports. When a file's stored version differs,
        // RoomOpenHelper looks for migrations. If the builder allows destructive fallback, it
        // instead calls dropAllTables() and then createAllTables().
        final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every statement uses IF NOT EXISTS, so an existing table keeps its old shape
                // untouched. Only the comparison in onValidateSchema() catches such a mismatch. Each column list
                // here must stay in step with the TableInfo built for the same table in onValidateSchema().
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_data` (`openId` TEXT NOT NULL, `userNickName` TEXT NOT NULL, `userNumber` TEXT NOT NULL, `userPic` TEXT NOT NULL, `sex` TEXT NOT NULL, `birthday` TEXT NOT NULL, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `loginState` INTEGER NOT NULL, PRIMARY KEY(`openId`))");
                // The composite key (deviceId, measureTime) means a second row with the same
                // device and time conflicts with the existing one, and the DAO's conflict strategy
                // decides what happens. List-like columns such as heartRates and matchPaces are
                // stored as plain TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `running_data` (`deviceId` TEXT NOT NULL, `sportType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `timeConsume` INTEGER NOT NULL, `score` INTEGER NOT NULL, `percentage` INTEGER NOT NULL, `overallRrValue` REAL NOT NULL, `maxRrValue` REAL NOT NULL, `minRrValue` REAL NOT NULL, `aveHeartRate` INTEGER NOT NULL, `maxHeartRate` INTEGER NOT NULL, `minHeartRate` INTEGER NOT NULL, `avePace` INTEGER NOT NULL, `maxPace` INTEGER NOT NULL, `minPace` INTEGER NOT NULL, `aveStepFrequency` INTEGER NOT NULL, `maxStepFrequency` INTEGER NOT NULL, `minStepFrequency` INTEGER NOT NULL, `aveGroundContact` INTEGER NOT NULL, `aveFlyingTime` INTEGER NOT NULL, `aveVerticalAmplitude` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `riskRatios` TEXT NOT NULL, `aveEnergyConsume` REAL NOT NULL, `maxEnergyConsume` REAL NOT NULL, `minEnergyConsume` REAL NOT NULL, `kcalKmValues` TEXT NOT NULL, `heartRates` TEXT NOT NULL, `matchPaces` TEXT NOT NULL, `frequencys` TEXT NOT NULL, `intervalSpeedStart` INTEGER NOT NULL, `intervalSpeedEnd` INTEGER NOT NULL, `intervalSpeeds` TEXT NOT NULL, `minGroundContact` INTEGER NOT NULL, `groundContactTimes` TEXT NOT NULL, `maxFlyingTime` INTEGER NOT NULL, `flyingTimes` TEXT NOT NULL, `maxVerticalAmplitude` INTEGER NOT NULL, `verticalAmplitudes` TEXT NOT NULL, PRIMARY KEY(`deviceId`, `measureTime`))");
                // deviceId is the only column in the whole schema declared without NOT NULL, so a
                // row may carry a null device. The key is researchType alone, so the table holds
                // at most one row per research type whatever the device.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `research_basic_data` (`deviceId` TEXT, `researchType` INTEGER NOT NULL, `isJoin` INTEGER NOT NULL, `isJoinSync` INTEGER NOT NULL, `isJoinModifyTime` INTEGER NOT NULL, `monitorStatus` INTEGER NOT NULL, `monitorStatusIsSync` INTEGER NOT NULL, `monitorStatusModifyTime` INTEGER NOT NULL, `calibrationTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, PRIMARY KEY(`researchType`))");
                // This table is keyed by an AUTOINCREMENT id instead of device and time, so
                // repeated inserts with the same deviceId and measureTime add new rows rather than
                // conflicting. With AUTOINCREMENT, ids are also not reused after rows are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lorenz_diagram_data` (`deviceId` TEXT NOT NULL, `measureTime` INTEGER NOT NULL, `heartRates` INTEGER NOT NULL, `heartBeats` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deal` INTEGER NOT NULL)");
                // Uses the same (deviceId, measureTime) key shape as running_data and
                // blood_pressure_research_data.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_research_data` (`deviceId` TEXT NOT NULL, `measureTime` INTEGER NOT NULL, `averageHeartRate` INTEGER NOT NULL, `measureResult` INTEGER NOT NULL, `estimateAtrialFibrillation` INTEGER NOT NULL, `estimatedPrematureBeats` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `singleMeasureTag` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `measureTime`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `blood_pressure_research_data` (`deviceId` TEXT NOT NULL, `measureTime` INTEGER NOT NULL, `systolicPressure` INTEGER NOT NULL, `diastolicPressure` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `singleMeasureTag` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `measureTime`))");
                // room_master_table is not in dropAllTables(), so after a destructive rebuild its
                // old row survives and the INSERT OR REPLACE below overwrites it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row in this table, so
                // running this block again overwrites that row instead of adding a second. The
                // hash literal must stay identical to the first hash passed to RoomOpenHelper in
                // createOpenHelper(). If the two differ, a file created here will not match what the helper
                // checks on a later open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df4f960117de7f987332d24e496dedd6')");
            }

            // Runs only on the destructive path, just before createAllTables() rebuilds the
            // schema, so every row in the six tables is lost. Callbacks are notified after the
            // drops and therefore see the tables already gone.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user_data`");
                _db.execSQL("DROP TABLE IF EXISTS `running_data`");
                _db.execSQL("DROP TABLE IF EXISTS `research_basic_data`");
                _db.execSQL("DROP TABLE IF EXISTS `lorenz_diagram_data`");
                _db.execSQL("DROP TABLE IF EXISTS `heart_research_data`");
                _db.execSQL("DROP TABLE IF EXISTS `blood_pressure_research_data`");
                // mCallbacks holds the callbacks registered on the builder and may be null when
                // none were added, hence the null check before each loop in this delegate.
                if (ResearchDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ResearchDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ResearchDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // RoomOpenHelper calls this right after createAllTables() on a brand-new file, so
                // callbacks can insert seed rows into tables that already exist.
                if (ResearchDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ResearchDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ResearchDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the invalidation tracker initialised with it before the
                // callbacks run. Writes a callback makes from onOpen are therefore already
                // tracked.
                ResearchDatabase_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (ResearchDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ResearchDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ResearchDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing has to happen before migrations, because the schema has no FTS tables or
            // views to prepare.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers from the migrated file. None of this
                // schema's tables create such triggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Runs after migrations, and on open for a file that lacks a stored identity hash. The
            // six tables are checked in order and the first mismatch returns at once, so the
            // message names only that table. A false result makes Room stop opening the database
            // with an error that carries the Expected and Found text.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected columns of user_data. The map's capacity of 9 equals the
                // column count but is only a sizing hint.
                final HashMap<String, TableInfo.Column> _columnsUserData = new HashMap<String, TableInfo.Column>(9);
                // The fourth argument is the column's 1-based position in the primary key, and 0
                // means it is not part of the key. openId at 1 therefore matches PRIMARY
                // KEY(`openId`). The third argument is the NOT NULL flag.
                _columnsUserData.put("openId", new TableInfo.Column("openId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserData.put("userNickName", new TableInfo.Column("userNickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserData.put("userNumber", new TableInfo.Column("userNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserData.put("userPic", new TableInfo.Column("userPic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserData.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserData.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserData.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserData.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserData.put("loginState", new TableInfo.Column("loginState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because createAllTables() declares no foreign keys or
                // indices for this table.
                final HashSet _foreignKeysUserData = new HashSet<>(0);
                final HashSet _indicesUserData = new HashSet<>(0);
                final TableInfo _infoUserData = new TableInfo("user_data", _columnsUserData, _foreignKeysUserData, _indicesUserData);
                final TableInfo _existingUserData = TableInfo.read(_db, "user_data");
                // Any column difference in name, type, NOT NULL flag or key position fails
                // validation. The message names the table and the entity class meant to hold it.
                if (!_infoUserData.equals(_existingUserData)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_data(com.vivo.health.healthresearch.room.entity.UserEntity).\n"
                            + " Expected:\n" + _infoUserData + "\n"
                            + " Found:\n" + _existingUserData);
                }
                // running_data has 41 columns. deviceId at key position 1 and measureTime at 2
                // mirror PRIMARY KEY(`deviceId`, `measureTime`), and swapping those two numbers
                // would fail validation even though the same columns form the key.
                final HashMap<String, TableInfo.Column> _columnsRunningData = new HashMap<String, TableInfo.Column>(41);
                _columnsRunningData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("sportType", new TableInfo.Column("sportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("timeConsume", new TableInfo.Column("timeConsume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("percentage", new TableInfo.Column("percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("overallRrValue", new TableInfo.Column("overallRrValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("maxRrValue", new TableInfo.Column("maxRrValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("minRrValue", new TableInfo.Column("minRrValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("aveHeartRate", new TableInfo.Column("aveHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("maxHeartRate", new TableInfo.Column("maxHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("minHeartRate", new TableInfo.Column("minHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("avePace", new TableInfo.Column("avePace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("maxPace", new TableInfo.Column("maxPace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("minPace", new TableInfo.Column("minPace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("aveStepFrequency", new TableInfo.Column("aveStepFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("maxStepFrequency", new TableInfo.Column("maxStepFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("minStepFrequency", new TableInfo.Column("minStepFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("aveGroundContact", new TableInfo.Column("aveGroundContact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("aveFlyingTime", new TableInfo.Column("aveFlyingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("aveVerticalAmplitude", new TableInfo.Column("aveVerticalAmplitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("riskRatios", new TableInfo.Column("riskRatios", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("aveEnergyConsume", new TableInfo.Column("aveEnergyConsume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("maxEnergyConsume", new TableInfo.Column("maxEnergyConsume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("minEnergyConsume", new TableInfo.Column("minEnergyConsume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("kcalKmValues", new TableInfo.Column("kcalKmValues", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("heartRates", new TableInfo.Column("heartRates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("matchPaces", new TableInfo.Column("matchPaces", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("frequencys", new TableInfo.Column("frequencys", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("intervalSpeedStart", new TableInfo.Column("intervalSpeedStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("intervalSpeedEnd", new TableInfo.Column("intervalSpeedEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("intervalSpeeds", new TableInfo.Column("intervalSpeeds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("minGroundContact", new TableInfo.Column("minGroundContact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("groundContactTimes", new TableInfo.Column("groundContactTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("maxFlyingTime", new TableInfo.Column("maxFlyingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("flyingTimes", new TableInfo.Column("flyingTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("maxVerticalAmplitude", new TableInfo.Column("maxVerticalAmplitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRunningData.put("verticalAmplitudes", new TableInfo.Column("verticalAmplitudes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysRunningData = new HashSet<>(0);
                final HashSet _indicesRunningData = new HashSet<>(0);
                final TableInfo _infoRunningData = new TableInfo("running_data", _columnsRunningData, _foreignKeysRunningData, _indicesRunningData);
                final TableInfo _existingRunningData = TableInfo.read(_db, "running_data");
                if (!_infoRunningData.equals(_existingRunningData)) {
                    return new RoomOpenHelper.ValidationResult(false, "running_data(com.vivo.health.healthresearch.room.entity.run.RunningDataEntity).\n"
                            + " Expected:\n" + _infoRunningData + "\n"
                            + " Found:\n" + _existingRunningData);
                }
                // Ten columns, keyed only by researchType at position 1.
                final HashMap<String, TableInfo.Column> _columnsResearchBasicData = new HashMap<String, TableInfo.Column>(10);
                // notNull is false here to match the bare `deviceId` TEXT in the CREATE statement.
                // Changing it to true alone would make every existing file fail validation.
                _columnsResearchBasicData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("researchType", new TableInfo.Column("researchType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("isJoin", new TableInfo.Column("isJoin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("isJoinSync", new TableInfo.Column("isJoinSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("isJoinModifyTime", new TableInfo.Column("isJoinModifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("monitorStatus", new TableInfo.Column("monitorStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("monitorStatusIsSync", new TableInfo.Column("monitorStatusIsSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("monitorStatusModifyTime", new TableInfo.Column("monitorStatusModifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("calibrationTime", new TableInfo.Column("calibrationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResearchBasicData.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysResearchBasicData = new HashSet<>(0);
                final HashSet _indicesResearchBasicData = new HashSet<>(0);
                final TableInfo _infoResearchBasicData = new TableInfo("research_basic_data", _columnsResearchBasicData, _foreignKeysResearchBasicData, _indicesResearchBasicData);
                final TableInfo _existingResearchBasicData = TableInfo.read(_db, "research_basic_data");
                if (!_infoResearchBasicData.equals(_existingResearchBasicData)) {
                    return new RoomOpenHelper.ValidationResult(false, "research_basic_data(com.vivo.health.healthresearch.room.entity.ResearchBasicDataEntity).\n"
                            + " Expected:\n" + _infoResearchBasicData + "\n"
                            + " Found:\n" + _existingResearchBasicData);
                }
                // The eight expected columns of lorenz_diagram_data.
                final HashMap<String, TableInfo.Column> _columnsLorenzDiagramData = new HashMap<String, TableInfo.Column>(8);
                // deviceId and measureTime sit at key position 0 because this table's key is the
                // id column alone.
                _columnsLorenzDiagramData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLorenzDiagramData.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // heartRates is INTEGER here but TEXT in running_data. Each table is checked on
                // its own, so the same column name may have different types in different tables.
                _columnsLorenzDiagramData.put("heartRates", new TableInfo.Column("heartRates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLorenzDiagramData.put("heartBeats", new TableInfo.Column("heartBeats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLorenzDiagramData.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLorenzDiagramData.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id is at key position 1 and NOT NULL, which matches `id` INTEGER PRIMARY KEY
                // AUTOINCREMENT NOT NULL. The AUTOINCREMENT keyword itself is not part of this
                // column comparison.
                _columnsLorenzDiagramData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLorenzDiagramData.put("deal", new TableInfo.Column("deal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysLorenzDiagramData = new HashSet<>(0);
                final HashSet _indicesLorenzDiagramData = new HashSet<>(0);
                final TableInfo _infoLorenzDiagramData = new TableInfo("lorenz_diagram_data", _columnsLorenzDiagramData, _foreignKeysLorenzDiagramData, _indicesLorenzDiagramData);
                final TableInfo _existingLorenzDiagramData = TableInfo.read(_db, "lorenz_diagram_data");
                if (!_infoLorenzDiagramData.equals(_existingLorenzDiagramData)) {
                    return new RoomOpenHelper.ValidationResult(false, "lorenz_diagram_data(com.vivo.health.healthresearch.room.entity.LorenzDiagramDataEntity).\n"
                            + " Expected:\n" + _infoLorenzDiagramData + "\n"
                            + " Found:\n" + _existingLorenzDiagramData);
                }
                // Nine columns with the same two-part key as running_data: deviceId at 1,
                // measureTime at 2.
                final HashMap<String, TableInfo.Column> _columnsHeartResearchData = new HashMap<String, TableInfo.Column>(9);
                _columnsHeartResearchData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartResearchData.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartResearchData.put("averageHeartRate", new TableInfo.Column("averageHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartResearchData.put("measureResult", new TableInfo.Column("measureResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartResearchData.put("estimateAtrialFibrillation", new TableInfo.Column("estimateAtrialFibrillation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartResearchData.put("estimatedPrematureBeats", new TableInfo.Column("estimatedPrematureBeats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartResearchData.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartResearchData.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartResearchData.put("singleMeasureTag", new TableInfo.Column("singleMeasureTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysHeartResearchData = new HashSet<>(0);
                final HashSet _indicesHeartResearchData = new HashSet<>(0);
                final TableInfo _infoHeartResearchData = new TableInfo("heart_research_data", _columnsHeartResearchData, _foreignKeysHeartResearchData, _indicesHeartResearchData);
                final TableInfo _existingHeartResearchData = TableInfo.read(_db, "heart_research_data");
                if (!_infoHeartResearchData.equals(_existingHeartResearchData)) {
                    return new RoomOpenHelper.ValidationResult(false, "heart_research_data(com.vivo.health.healthresearch.room.entity.HeartDataEntity).\n"
                            + " Expected:\n" + _infoHeartResearchData + "\n"
                            + " Found:\n" + _existingHeartResearchData);
                }
                // Seven columns, again keyed by deviceId at 1 and measureTime at 2.
                final HashMap<String, TableInfo.Column> _columnsBloodPressureResearchData = new HashMap<String, TableInfo.Column>(7);
                _columnsBloodPressureResearchData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureResearchData.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureResearchData.put("systolicPressure", new TableInfo.Column("systolicPressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureResearchData.put("diastolicPressure", new TableInfo.Column("diastolicPressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureResearchData.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureResearchData.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureResearchData.put("singleMeasureTag", new TableInfo.Column("singleMeasureTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysBloodPressureResearchData = new HashSet<>(0);
                final HashSet _indicesBloodPressureResearchData = new HashSet<>(0);
                final TableInfo _infoBloodPressureResearchData = new TableInfo("blood_pressure_research_data", _columnsBloodPressureResearchData, _foreignKeysBloodPressureResearchData, _indicesBloodPressureResearchData);
                final TableInfo _existingBloodPressureResearchData = TableInfo.read(_db, "blood_pressure_research_data");
                if (!_infoBloodPressureResearchData.equals(_existingBloodPressureResearchData)) {
                    return new RoomOpenHelper.ValidationResult(false, "blood_pressure_research_data(com.vivo.health.healthresearch.room.entity.BloodPressureDataEntity).\n"
                            + " Expected:\n" + _infoBloodPressureResearchData + "\n"
                            + " Found:\n" + _existingBloodPressureResearchData);
                }
                // Reached only when all six tables matched. The message is null because Room reads
                // it only on failure.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The first hash must equal the value written into room_master_table in createAllTables(), so change
        // both together. The two hashes are passed as they stand and carry no other meaning here.
        final RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(configuration, _openCallback, "df4f960117de7f987332d24e496dedd6", "c3854ab8a2a117b241356725b2e1851d");
        // Installs the RoomOpenHelper as the SQLite callback, so create, upgrade and open events
        // from the framework reach the delegate above. The name comes from the builder, and a null
        // name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_roomOpenHelper)
                .build();
        // The factory only builds the helper. The file is created or opened on the first
        // getWritableDatabase() or getReadableDatabase() call.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Both maps are empty because the schema has no FTS tables and no views. The listed names must
     * match the tables created in createAllTables(); a table missing from this list would never signal changes
     * to observers of that table.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Adding an observer for a table name not listed here is rejected by the tracker. Each
        // name must therefore match a table created in createAllTables().
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_data","running_data","research_basic_data","lorenz_diagram_data","heart_research_data","blood_pressure_research_data");
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports. Room checks
     * these against the converters given on the builder while the database is built. The keys must
     * match the return types of the DAO getters below.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StatusDao.class, RunningDataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MeasureRecordDao.class, ResearchBasicDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LorenzDiagramDao.class, LorenzDiagramDaoImpl.getEmptyList());
        _typeConvertersMap.put(BloodPressureRecordDao.class, HeartResearchDaoImpl.getEmptyList());
        _typeConvertersMap.put(BloodPressureDao.class, BloodPressureDaoImpl.getTypeConverters());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because deleting from six tables blocks.
        super.assertNotMainThread();
        // Getting the writable database opens the file if needed. That may run the create, migrate
        // and validate callbacks above before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction. If any of them throws, endTransaction() in
            // the finally block rolls back all of them and every table is left as it was.
            super.beginTransaction();
            // No foreign keys link these tables, so the delete order carries no constraint.
            // room_master_table is not cleared, so the identity hash stays in place.
            _db.execSQL("DELETE FROM `user_data`");
            _db.execSQL("DELETE FROM `running_data`");
            _db.execSQL("DELETE FROM `research_basic_data`");
            _db.execSQL("DELETE FROM `lorenz_diagram_data`");
            _db.execSQL("DELETE FROM `heart_research_data`");
            _db.execSQL("DELETE FROM `blood_pressure_research_data`");
            // Only this call marks the transaction to commit. An exception in any earlier delete
            // skips it, and the work is rolled back.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction is never left open on this
            // thread.
            super.endTransaction();
        }
    }

    /**
     * Returns an empty set because getAutoMigrations() supplies no migration that needs a spec.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations exist. A change to the schema version needs migrations added on
        // the builder or destructive fallback, or opening an older file fails.
        return Arrays.asList();
    }

    /**
     * Double-checked lazy creation. The unlocked read returns quickly once the DAO exists, and the
     * second null check under the lock stops two threads that both saw null from building two
     * instances. All six getters lock on this, so they share one lock during first creation.
     */
    @Override
    public UserDao getSyncDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                // Checked again because another thread may have created the DAO while this one
                // waited for the lock.
                if(userDao == null) {
                    userDao = new UserDaoImpl(this);
                }
                return userDao;
            }
        }
    }

    @Override
    public StatusDao getFileDao() {
        // Same pattern as getSyncDao(): one RunningDataDaoImpl per database instance, created on
        // first use.
        if (runningDataDao != null) {
            return runningDataDao;
        } else {
            synchronized(this) {
                if(runningDataDao == null) {
                    runningDataDao = new RunningDataDaoImpl(this);
                }
                return runningDataDao;
            }
        }
    }

    @Override
    public MeasureRecordDao getCommonDao() {
        // Same pattern: one ResearchBasicDaoImpl per database instance, created on first use.
        if (researchBasicDao != null) {
            return researchBasicDao;
        } else {
            synchronized(this) {
                if(researchBasicDao == null) {
                    researchBasicDao = new ResearchBasicDaoImpl(this);
                }
                return researchBasicDao;
            }
        }
    }

    @Override
    public LorenzDiagramDao getResponseCodeDao() {
        // Same pattern: one LorenzDiagramDaoImpl per database instance, created on first use.
        if (lorenzDiagramDao != null) {
            return lorenzDiagramDao;
        } else {
            synchronized(this) {
                if(lorenzDiagramDao == null) {
                    lorenzDiagramDao = new LorenzDiagramDaoImpl(this);
                }
                return lorenzDiagramDao;
            }
        }
    }

    @Override
    public BloodPressureRecordDao getDeviceDao() {
        // Same pattern: one HeartResearchDaoImpl per database instance, created on first use.
        if (heartResearchDao != null) {
            return heartResearchDao;
        } else {
            synchronized(this) {
                if(heartResearchDao == null) {
                    heartResearchDao = new HeartResearchDaoImpl(this);
                }
                return heartResearchDao;
            }
        }
    }

    @Override
    public BloodPressureDao getAccountDao() {
        // Same pattern: one BloodPressureDaoImpl per database instance, created on first use.
        if (bloodPressureDao != null) {
            return bloodPressureDao;
        } else {
            synchronized(this) {
                if(bloodPressureDao == null) {
                    bloodPressureDao = new BloodPressureDaoImpl(this);
                }
                return bloodPressureDao;
            }
        }
    }
}
