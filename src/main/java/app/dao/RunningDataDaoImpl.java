/*
 * Stores and reads running-session records in the running_data table through Room, implementing
 * StatusDao. The constructor prepares reusable statement objects once per database. insert,
 * insertAll, updateAll and deleteAll write through those objects inside a transaction. The
 * one-shot query methods acquire a pooled RoomSQLiteQuery per call, map cursor rows into
 * RunningDataEntity objects and release the query in a finally block. Each entity spans 41
 * columns: on reads, 24 go through the entity constructor and the other 17 through setters, and
 * the column order in every SQL string must match the bind indexes. observeRange and observeAll
 * instead return LiveData that re-runs its query whenever running_data changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.running.RunningDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Apart from the database, the four fields are statement objects created once and kept for the
 * DAO's lifetime. Every one of them is a SharedSQLiteStatement or a subclass of it. Such an object
 * gives its cached compiled statement to one caller at a time and compiles a fresh one for a
 * concurrent caller, so this DAO can be shared across threads without each write recompiling its
 * SQL.
 */
@SuppressWarnings("unchecked")
public final class RunningDataDaoImpl implements StatusDao {
    /**
     * Every statement and query in this class runs against this database. The adapters and shared
     * statements are built from it in the constructor, and the write methods open and end their
     * transactions on it, so the adapters' work joins those transactions.
     */
    public final RoomDatabase __db;
    /**
     * Writes whole entities with the INSERT OR REPLACE statement. Its bind method fills all 41
     * placeholders from one entity, and insert and insertAll hand it every element they receive.
     */
    public final EntityInsertionAdapter<RunningDataEntity> __insertionAdapterOfRunningDataEntity;
    /**
     * Rewrites all 41 columns of a stored row, locating that row by the entity's own deviceId and
     * measureTime. Only updateAll uses it.
     */
    public final EntityDeletionOrUpdateAdapter<RunningDataEntity> __updateAdapterOfRunningDataEntity;
    public final SharedSQLiteStatement __updateSyncStatement;
    /**
     * Holds the statement that empties running_data. deleteAll acquires it, runs it inside a
     * transaction and hands it back afterwards.
     */
    public final SharedSQLiteStatement __deleteAllStatement;
    /**
     * Builds both entity adapters and the shared statements against the given database. No SQL is
     * compiled here; each object supplies its text through createQuery only when a statement is
     * first acquired, so constructing the DAO is cheap and touches no table.
     */
    public RunningDataDaoImpl(RoomDatabase db) {
        this.__db = db;
        // Each anonymous adapter pairs an SQL string with a bind method. The placeholder numbers
        // in bind are positions in that string's column list, so adding, removing or reordering a
        // column means changing the string, the bind calls and the matching column reads in every
        // query method together.
        this.__insertionAdapterOfRunningDataEntity = new EntityInsertionAdapter<RunningDataEntity>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means that when a new row would break a uniqueness constraint
                // on the table, the existing row is deleted and the new one stored instead of the
                // insert failing, so insert also works as an overwrite. There are 41 columns and
                // 41 placeholders; the k-th column receives the value bound at index k, for
                // example measureTime is third and gets getMeasureTime at index 3.
                return "INSERT OR REPLACE INTO `running_data` (`deviceId`,`sportType`,`measureTime`,`distance`,`timeConsume`,`score`,`percentage`,`overallRrValue`,`maxRrValue`,`minRrValue`,`aveHeartRate`,`maxHeartRate`,`minHeartRate`,`avePace`,`maxPace`,`minPace`,`aveStepFrequency`,`maxStepFrequency`,`minStepFrequency`,`aveGroundContact`,`aveFlyingTime`,`aveVerticalAmplitude`,`isSync`,`modifyTime`,`riskRatios`,`aveEnergyConsume`,`maxEnergyConsume`,`minEnergyConsume`,`kcalKmValues`,`heartRates`,`matchPaces`,`frequencys`,`intervalSpeedStart`,`intervalSpeedEnd`,`intervalSpeeds`,`minGroundContact`,`groundContactTimes`,`maxFlyingTime`,`flyingTimes`,`maxVerticalAmplitude`,`verticalAmplitudes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RunningDataEntity entity) {
                // Android's SQLite binding rejects a null string, so a null deviceId is written as
                // SQL NULL through bindNull instead. Every nullable text field below uses the same
                // two-way branch.
                if (entity.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getDeviceId());
                }
                // Integer fields are widened to long for bindLong. Each int or long getter goes
                // into exactly one column with no scaling or conversion, so the stored number
                // equals the Java value.
                stmt.bindLong(2, entity.getSportType());
                stmt.bindLong(3, entity.getMeasureTime());
                stmt.bindLong(4, entity.getDistance());
                stmt.bindLong(5, entity.getTimeConsume());
                stmt.bindLong(6, entity.getScore());
                stmt.bindLong(7, entity.getPercentage());
                // All read paths load these three RR columns with getFloat, so whatever bindDouble
                // stores is narrowed back to float when the row is loaded.
                stmt.bindDouble(8, entity.getOverallRrValue());
                stmt.bindDouble(9, entity.getMaxRrValue());
                stmt.bindDouble(10, entity.getMinRrValue());
                stmt.bindLong(11, entity.getAveHeartRate());
                stmt.bindLong(12, entity.getMaxHeartRate());
                stmt.bindLong(13, entity.getMinHeartRate());
                stmt.bindLong(14, entity.getAvePace());
                stmt.bindLong(15, entity.getMaxPace());
                stmt.bindLong(16, entity.getMinPace());
                stmt.bindLong(17, entity.getAveStepFrequency());
                stmt.bindLong(18, entity.getMaxStepFrequency());
                stmt.bindLong(19, entity.getMinStepFrequency());
                stmt.bindLong(20, entity.getAveGroundContact());
                stmt.bindLong(21, entity.getAveFlyingTime());
                stmt.bindLong(22, entity.getAveVerticalAmplitude());
                // isSync is stored as an integer. getAll selects only rows where it equals 0, so
                // the value bound here decides whether a saved row shows up in that list.
                stmt.bindLong(23, entity.isSync());
                stmt.bindLong(24, entity.getModifyTime());
                // The riskRatios column is filled from getRiskRatioText, and every read path puts
                // the same column back through setRiskRatioText, so writer and readers agree on
                // this pairing.
                if (entity.getRiskRatioText() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, entity.getRiskRatioText());
                }
                // Columns 26 to 28, aveEnergyConsume, maxEnergyConsume and minEnergyConsume, take
                // getKcalKmSum, getMaxKcalKm and getMinKcalKm in that order. Reads map them back
                // through setKcalKmSum, setMaxKcalKm and setMinKcalKm.
                stmt.bindDouble(26, entity.getKcalKmSum());
                stmt.bindDouble(27, entity.getMaxKcalKm());
                stmt.bindDouble(28, entity.getMinKcalKm());
                // Columns 29 to 32 hold text from getKcalKmValuesText, getHeartRatesText,
                // getMatchPacesText and getFrequencysText. Each is written as NULL when its getter
                // returns null and restored through the matching setter on reads.
                if (entity.getKcalKmValuesText() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, entity.getKcalKmValuesText());
                }
                if (entity.getHeartRatesText() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, entity.getHeartRatesText());
                }
                if (entity.getMatchPacesText() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, entity.getMatchPacesText());
                }
                if (entity.getFrequencysText() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, entity.getFrequencysText());
                }
                // Column 33 is intervalSpeedStart and column 34 is intervalSpeedEnd; they receive
                // getPaceSampleCount and getSampleCount. Every read maps intervalSpeedStart to
                // setPaceSampleCount and intervalSpeedEnd to setSampleCount, so a change to these
                // pairings has to be made in both adapters and all five row-mapping blocks at
                // once.
                stmt.bindLong(33, entity.getPaceSampleCount());
                stmt.bindLong(34, entity.getSampleCount());
                if (entity.getIntervalSpeedsText() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, entity.getIntervalSpeedsText());
                }
                // Column 36, minGroundContact, holds getPaceCount, and reads return it through
                // setPaceCount.
                stmt.bindLong(36, entity.getPaceCount());
                if (entity.getGroundContactTimesText() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, entity.getGroundContactTimesText());
                }
                // Column 38, maxFlyingTime, holds getStrideCount, and reads return it through
                // setStrideCount.
                stmt.bindLong(38, entity.getStrideCount());
                if (entity.getFlyingTimesText() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, entity.getFlyingTimesText());
                }
                // Column 40, maxVerticalAmplitude, holds getVerticalCount. Column 41, the last
                // placeholder, holds the verticalAmplitudes text.
                stmt.bindLong(40, entity.getVerticalCount());
                if (entity.getVerticalAmplitudesText() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, entity.getVerticalAmplitudesText());
                }
            }
        };
        // Binds the same 41 values as the insertion adapter, then two more for the row lookup. A
        // matching row has every column overwritten, including deviceId and measureTime, which are
        // set to the very values used to find it.
        this.__updateAdapterOfRunningDataEntity = new EntityDeletionOrUpdateAdapter<RunningDataEntity>(db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and undoes its own change if the new values
                // break a constraint. The exception then reaches updateAll, whose transaction is
                // never marked successful and is rolled back as a whole. The SET list has 41
                // placeholders and the WHERE clause two more, 43 in all.
                return "UPDATE OR ABORT `running_data` SET `deviceId` = ?,`sportType` = ?,`measureTime` = ?,`distance` = ?,`timeConsume` = ?,`score` = ?,`percentage` = ?,`overallRrValue` = ?,`maxRrValue` = ?,`minRrValue` = ?,`aveHeartRate` = ?,`maxHeartRate` = ?,`minHeartRate` = ?,`avePace` = ?,`maxPace` = ?,`minPace` = ?,`aveStepFrequency` = ?,`maxStepFrequency` = ?,`minStepFrequency` = ?,`aveGroundContact` = ?,`aveFlyingTime` = ?,`aveVerticalAmplitude` = ?,`isSync` = ?,`modifyTime` = ?,`riskRatios` = ?,`aveEnergyConsume` = ?,`maxEnergyConsume` = ?,`minEnergyConsume` = ?,`kcalKmValues` = ?,`heartRates` = ?,`matchPaces` = ?,`frequencys` = ?,`intervalSpeedStart` = ?,`intervalSpeedEnd` = ?,`intervalSpeeds` = ?,`minGroundContact` = ?,`groundContactTimes` = ?,`maxFlyingTime` = ?,`flyingTimes` = ?,`maxVerticalAmplitude` = ?,`verticalAmplitudes` = ? WHERE `deviceId` = ? AND `measureTime` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RunningDataEntity entity) {
                // Indexes 1 to 41 mirror the insertion adapter's bind one for one. Only the two
                // WHERE bindings at the end are extra, so a column change must be copied into both
                // bind methods.
                if (entity.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getDeviceId());
                }
                stmt.bindLong(2, entity.getSportType());
                stmt.bindLong(3, entity.getMeasureTime());
                stmt.bindLong(4, entity.getDistance());
                stmt.bindLong(5, entity.getTimeConsume());
                stmt.bindLong(6, entity.getScore());
                stmt.bindLong(7, entity.getPercentage());
                stmt.bindDouble(8, entity.getOverallRrValue());
                stmt.bindDouble(9, entity.getMaxRrValue());
                stmt.bindDouble(10, entity.getMinRrValue());
                stmt.bindLong(11, entity.getAveHeartRate());
                stmt.bindLong(12, entity.getMaxHeartRate());
                stmt.bindLong(13, entity.getMinHeartRate());
                stmt.bindLong(14, entity.getAvePace());
                stmt.bindLong(15, entity.getMaxPace());
                stmt.bindLong(16, entity.getMinPace());
                stmt.bindLong(17, entity.getAveStepFrequency());
                stmt.bindLong(18, entity.getMaxStepFrequency());
                stmt.bindLong(19, entity.getMinStepFrequency());
                stmt.bindLong(20, entity.getAveGroundContact());
                stmt.bindLong(21, entity.getAveFlyingTime());
                stmt.bindLong(22, entity.getAveVerticalAmplitude());
                stmt.bindLong(23, entity.isSync());
                stmt.bindLong(24, entity.getModifyTime());
                if (entity.getRiskRatioText() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, entity.getRiskRatioText());
                }
                stmt.bindDouble(26, entity.getKcalKmSum());
                stmt.bindDouble(27, entity.getMaxKcalKm());
                stmt.bindDouble(28, entity.getMinKcalKm());
                if (entity.getKcalKmValuesText() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, entity.getKcalKmValuesText());
                }
                if (entity.getHeartRatesText() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, entity.getHeartRatesText());
                }
                if (entity.getMatchPacesText() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, entity.getMatchPacesText());
                }
                if (entity.getFrequencysText() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, entity.getFrequencysText());
                }
                stmt.bindLong(33, entity.getPaceSampleCount());
                stmt.bindLong(34, entity.getSampleCount());
                if (entity.getIntervalSpeedsText() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, entity.getIntervalSpeedsText());
                }
                stmt.bindLong(36, entity.getPaceCount());
                if (entity.getGroundContactTimesText() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, entity.getGroundContactTimesText());
                }
                stmt.bindLong(38, entity.getStrideCount());
                if (entity.getFlyingTimesText() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, entity.getFlyingTimesText());
                }
                stmt.bindLong(40, entity.getVerticalCount());
                if (entity.getVerticalAmplitudesText() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, entity.getVerticalAmplitudesText());
                }
                // Index 42 is the WHERE deviceId value. In SQL, NULL never compares equal with =,
                // so an entity whose deviceId is null matches no row, and its update changes
                // nothing and raises no error.
                if (entity.getDeviceId() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, entity.getDeviceId());
                }
                // Index 43 is the WHERE measureTime value. Together with index 42 it picks the row
                // by the pair: deviceId "A" with measureTime 1000 leaves the row for deviceId "B"
                // with measureTime 1000 untouched.
                stmt.bindLong(43, entity.getMeasureTime());
            }
        };
        this.__updateSyncStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "update running_data set isSync=?, modifyTime=? where measureTime=? and deviceId=?";
                return _query;
            }
        };
        // Statement text for deleteAll. It has no placeholders, so the same compiled statement can
        // be reused without binding anything between runs.
        this.__deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM running_data";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column here is read and written directly as a primitive
     * or a String, so no type converter classes have to be supplied for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces every given entity in one transaction, so either all of them are stored
     * or, if one fails, none are. An empty varargs array still opens and commits an empty
     * transaction.
     */
    @Override
    public void insert(final RunningDataEntity... entities) {
        // Room's check that this blocking write is not made from inside a suspending transaction;
        // it throws instead of running.
        __db.assertNotSuspendingTransaction();
        // The begin, mark-successful, end sequence makes the batch atomic. If the adapter throws
        // partway, setTransactionSuccessful is skipped and endTransaction in the finally block
        // rolls back the rows already written.
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled statement, then binds and executes it once per
            // entity before releasing it. A thousand entities therefore cost a thousand executions
            // but only one compilation.
            __insertionAdapterOfRunningDataEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form of insert, with the same transaction and replace behaviour. An empty list commits
     * an empty transaction, and a failure on any element rolls back the whole list.
     */
    @Override
    public void insertAll(final List<RunningDataEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRunningDataEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every listed entity in one transaction, matching each by its deviceId and
     * measureTime. An entity that matches no stored row is skipped without error, because an
     * UPDATE touching zero rows is not a failure, and no row is inserted for it.
     */
    @Override
    public void updateAll(final List<RunningDataEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the update statement once per entity and returns the
            // total number of changed rows. That count is not returned from this method, so
            // callers cannot tell how many entities found a match.
            __updateAdapterOfRunningDataEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up a row by measureTime alone and returns it as an entity, or null when none exists.
     * deviceId is not part of the filter, so if several devices stored a row with the same
     * measureTime, the one the cursor yields first is returned.
     */
    @Override
    public RunningDataEntity getById(final long measureTime) {
        final String _sql = "select * from running_data where measureTime=?";
        // Takes a pooled query object sized for one argument. It must be released exactly once
        // after use, which the finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholders are 1-based, so the single ? takes index 1.
        _statement.bindLong(_argIndex, measureTime);
        __db.assertNotSuspendingTransaction();
        // Runs the query synchronously on the calling thread. false means the cursor is used as
        // returned rather than copied into memory first, and null means the query cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read, so SELECT * may
            // return the columns in any order. A missing column throws IllegalArgumentException
            // here instead of silently producing wrong data.
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfTimeConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "timeConsume");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final int _cursorIndexOfOverallRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overallRrValue");
            final int _cursorIndexOfMaxRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRrValue");
            final int _cursorIndexOfMinRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minRrValue");
            final int _cursorIndexOfAveHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "aveHeartRate");
            final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeartRate");
            final int _cursorIndexOfMinHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeartRate");
            final int _cursorIndexOfAvePace = CursorUtil.getColumnIndexOrThrow(_cursor, "avePace");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfAveStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "aveStepFrequency");
            final int _cursorIndexOfMaxStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStepFrequency");
            final int _cursorIndexOfMinStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "minStepFrequency");
            final int _cursorIndexOfAveGroundContact = CursorUtil.getColumnIndexOrThrow(_cursor, "aveGroundContact");
            final int _cursorIndexOfAveFlyingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aveFlyingTime");
            final int _cursorIndexOfAveVerticalAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "aveVerticalAmplitude");
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            // From here on the index names follow the entity's getters and setters while the
            // strings follow the table, for example riskRatios for the risk ratio text and
            // aveEnergyConsume for the kcal sum.
            final int _cursorIndexOfRiskRatioText = CursorUtil.getColumnIndexOrThrow(_cursor, "riskRatios");
            final int _cursorIndexOfKcalKmSum = CursorUtil.getColumnIndexOrThrow(_cursor, "aveEnergyConsume");
            final int _cursorIndexOfMaxKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxEnergyConsume");
            final int _cursorIndexOfMinKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "minEnergyConsume");
            final int _cursorIndexOfKcalKmValuesText = CursorUtil.getColumnIndexOrThrow(_cursor, "kcalKmValues");
            final int _cursorIndexOfHeartRatesText = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
            final int _cursorIndexOfMatchPacesText = CursorUtil.getColumnIndexOrThrow(_cursor, "matchPaces");
            final int _cursorIndexOfFrequencysText = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencys");
            // intervalSpeedStart feeds PaceSampleCount, intervalSpeedEnd feeds SampleCount,
            // minGroundContact feeds PaceCount, maxFlyingTime feeds StrideCount and
            // maxVerticalAmplitude feeds VerticalCount. These are the same pairings the adapters
            // use when writing.
            final int _cursorIndexOfPaceSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedStart");
            final int _cursorIndexOfSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedEnd");
            final int _cursorIndexOfIntervalSpeedsText = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeeds");
            final int _cursorIndexOfPaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "minGroundContact");
            final int _cursorIndexOfGroundContactTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "groundContactTimes");
            final int _cursorIndexOfStrideCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFlyingTime");
            final int _cursorIndexOfFlyingTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "flyingTimes");
            final int _cursorIndexOfVerticalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVerticalAmplitude");
            final int _cursorIndexOfVerticalAmplitudesText = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAmplitudes");
            final RunningDataEntity _result;
            // moveToFirst returns false on an empty result, which is the only path to the null
            // return. Otherwise only the first row is mapped, even when more rows matched.
            if(_cursor.moveToFirst()) {
                final String _tmpDeviceId;
                // Text columns check isNull first so a stored NULL becomes a Java null. The
                // numeric columns have no such check and are read straight into primitives.
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final int _tmpSportType;
                _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                final int _tmpDistance;
                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                final int _tmpTimeConsume;
                _tmpTimeConsume = _cursor.getInt(_cursorIndexOfTimeConsume);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                final int _tmpPercentage;
                _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                final float _tmpOverallRrValue;
                // The three RR columns are read as float, matching the float parameters the entity
                // constructor receives them into.
                _tmpOverallRrValue = _cursor.getFloat(_cursorIndexOfOverallRrValue);
                final float _tmpMaxRrValue;
                _tmpMaxRrValue = _cursor.getFloat(_cursorIndexOfMaxRrValue);
                final float _tmpMinRrValue;
                _tmpMinRrValue = _cursor.getFloat(_cursorIndexOfMinRrValue);
                final int _tmpAveHeartRate;
                _tmpAveHeartRate = _cursor.getInt(_cursorIndexOfAveHeartRate);
                final int _tmpMaxHeartRate;
                _tmpMaxHeartRate = _cursor.getInt(_cursorIndexOfMaxHeartRate);
                final int _tmpMinHeartRate;
                _tmpMinHeartRate = _cursor.getInt(_cursorIndexOfMinHeartRate);
                final int _tmpAvePace;
                _tmpAvePace = _cursor.getInt(_cursorIndexOfAvePace);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                final int _tmpAveStepFrequency;
                _tmpAveStepFrequency = _cursor.getInt(_cursorIndexOfAveStepFrequency);
                final int _tmpMaxStepFrequency;
                _tmpMaxStepFrequency = _cursor.getInt(_cursorIndexOfMaxStepFrequency);
                final int _tmpMinStepFrequency;
                _tmpMinStepFrequency = _cursor.getInt(_cursorIndexOfMinStepFrequency);
                final int _tmpAveGroundContact;
                _tmpAveGroundContact = _cursor.getInt(_cursorIndexOfAveGroundContact);
                final int _tmpAveFlyingTime;
                _tmpAveFlyingTime = _cursor.getInt(_cursorIndexOfAveFlyingTime);
                final int _tmpAveVerticalAmplitude;
                _tmpAveVerticalAmplitude = _cursor.getInt(_cursorIndexOfAveVerticalAmplitude);
                final int _tmpIsSync;
                _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                final long _tmpModifyTime;
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                // The constructor receives the first 24 columns, deviceId through modifyTime, in
                // table order. Its argument order must stay in step with the entity's constructor,
                // because swapping two arguments of the same type would still compile and misplace
                // values.
                _result = new RunningDataEntity(_tmpDeviceId,_tmpSportType,_tmpMeasureTime,_tmpDistance,_tmpTimeConsume,_tmpScore,_tmpPercentage,_tmpOverallRrValue,_tmpMaxRrValue,_tmpMinRrValue,_tmpAveHeartRate,_tmpMaxHeartRate,_tmpMinHeartRate,_tmpAvePace,_tmpMaxPace,_tmpMinPace,_tmpAveStepFrequency,_tmpMaxStepFrequency,_tmpMinStepFrequency,_tmpAveGroundContact,_tmpAveFlyingTime,_tmpAveVerticalAmplitude,_tmpIsSync,_tmpModifyTime);
                final String _tmpRiskRatioText;
                if (_cursor.isNull(_cursorIndexOfRiskRatioText)) {
                    _tmpRiskRatioText = null;
                } else {
                    _tmpRiskRatioText = _cursor.getString(_cursorIndexOfRiskRatioText);
                }
                // The remaining 17 columns, riskRatios onward, are applied through setters after
                // construction. Leaving one out would leave that field as the constructor set it,
                // not as stored.
                _result.setRiskRatioText(_tmpRiskRatioText);
                final float _tmpKcalKmSum;
                _tmpKcalKmSum = _cursor.getFloat(_cursorIndexOfKcalKmSum);
                _result.setKcalKmSum(_tmpKcalKmSum);
                final float _tmpMaxKcalKm;
                _tmpMaxKcalKm = _cursor.getFloat(_cursorIndexOfMaxKcalKm);
                _result.setMaxKcalKm(_tmpMaxKcalKm);
                final float _tmpMinKcalKm;
                _tmpMinKcalKm = _cursor.getFloat(_cursorIndexOfMinKcalKm);
                _result.setMinKcalKm(_tmpMinKcalKm);
                final String _tmpKcalKmValuesText;
                if (_cursor.isNull(_cursorIndexOfKcalKmValuesText)) {
                    _tmpKcalKmValuesText = null;
                } else {
                    _tmpKcalKmValuesText = _cursor.getString(_cursorIndexOfKcalKmValuesText);
                }
                _result.setKcalKmValuesText(_tmpKcalKmValuesText);
                final String _tmpHeartRatesText;
                if (_cursor.isNull(_cursorIndexOfHeartRatesText)) {
                    _tmpHeartRatesText = null;
                } else {
                    _tmpHeartRatesText = _cursor.getString(_cursorIndexOfHeartRatesText);
                }
                _result.setHeartRatesText(_tmpHeartRatesText);
                final String _tmpMatchPacesText;
                if (_cursor.isNull(_cursorIndexOfMatchPacesText)) {
                    _tmpMatchPacesText = null;
                } else {
                    _tmpMatchPacesText = _cursor.getString(_cursorIndexOfMatchPacesText);
                }
                _result.setMatchPacesText(_tmpMatchPacesText);
                final String _tmpFrequencysText;
                if (_cursor.isNull(_cursorIndexOfFrequencysText)) {
                    _tmpFrequencysText = null;
                } else {
                    _tmpFrequencysText = _cursor.getString(_cursorIndexOfFrequencysText);
                }
                _result.setFrequencysText(_tmpFrequencysText);
                final int _tmpPaceSampleCount;
                _tmpPaceSampleCount = _cursor.getInt(_cursorIndexOfPaceSampleCount);
                _result.setPaceSampleCount(_tmpPaceSampleCount);
                final int _tmpSampleCount;
                _tmpSampleCount = _cursor.getInt(_cursorIndexOfSampleCount);
                _result.setSampleCount(_tmpSampleCount);
                final String _tmpIntervalSpeedsText;
                if (_cursor.isNull(_cursorIndexOfIntervalSpeedsText)) {
                    _tmpIntervalSpeedsText = null;
                } else {
                    _tmpIntervalSpeedsText = _cursor.getString(_cursorIndexOfIntervalSpeedsText);
                }
                _result.setIntervalSpeedsText(_tmpIntervalSpeedsText);
                final int _tmpPaceCount;
                _tmpPaceCount = _cursor.getInt(_cursorIndexOfPaceCount);
                _result.setPaceCount(_tmpPaceCount);
                final String _tmpGroundContactTimesText;
                if (_cursor.isNull(_cursorIndexOfGroundContactTimesText)) {
                    _tmpGroundContactTimesText = null;
                } else {
                    _tmpGroundContactTimesText = _cursor.getString(_cursorIndexOfGroundContactTimesText);
                }
                _result.setGroundContactTimesText(_tmpGroundContactTimesText);
                final int _tmpStrideCount;
                _tmpStrideCount = _cursor.getInt(_cursorIndexOfStrideCount);
                _result.setStrideCount(_tmpStrideCount);
                final String _tmpFlyingTimesText;
                if (_cursor.isNull(_cursorIndexOfFlyingTimesText)) {
                    _tmpFlyingTimesText = null;
                } else {
                    _tmpFlyingTimesText = _cursor.getString(_cursorIndexOfFlyingTimesText);
                }
                _result.setFlyingTimesText(_tmpFlyingTimesText);
                final int _tmpVerticalCount;
                _tmpVerticalCount = _cursor.getInt(_cursorIndexOfVerticalCount);
                _result.setVerticalCount(_tmpVerticalCount);
                final String _tmpVerticalAmplitudesText;
                if (_cursor.isNull(_cursorIndexOfVerticalAmplitudesText)) {
                    _tmpVerticalAmplitudesText = null;
                } else {
                    _tmpVerticalAmplitudesText = _cursor.getString(_cursorIndexOfVerticalAmplitudesText);
                }
                _result.setVerticalAmplitudesText(_tmpVerticalAmplitudesText);
            } else {
                // Reached only when no row has the requested measureTime; callers receive null,
                // not an empty entity.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, because release returns the query
            // object to a shared pool where another call may rebind it. Both steps run even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest row whose measureTime is strictly less than rowid, or null if there is
     * none.
     */
    @Override
    public RunningDataEntity getByRowId(final long rowid) {
        // Strictly-less plus descending order plus limit 1 gives the nearest earlier row. With
        // stored times 100, 200 and 300, an argument of 300 yields the row at 200, 201 also yields
        // 200, and 100 or less yields null.
        final String _sql = "select * from running_data where measureTime < ? order by measureTime desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The long argument goes to the single placeholder at index 1 and is compared against
        // measureTime.
        _statement.bindLong(_argIndex, rowid);
        __db.assertNotSuspendingTransaction();
        // Same synchronous, uncopied, uncancellable execution as getById.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfTimeConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "timeConsume");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final int _cursorIndexOfOverallRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overallRrValue");
            final int _cursorIndexOfMaxRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRrValue");
            final int _cursorIndexOfMinRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minRrValue");
            final int _cursorIndexOfAveHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "aveHeartRate");
            final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeartRate");
            final int _cursorIndexOfMinHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeartRate");
            final int _cursorIndexOfAvePace = CursorUtil.getColumnIndexOrThrow(_cursor, "avePace");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfAveStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "aveStepFrequency");
            final int _cursorIndexOfMaxStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStepFrequency");
            final int _cursorIndexOfMinStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "minStepFrequency");
            final int _cursorIndexOfAveGroundContact = CursorUtil.getColumnIndexOrThrow(_cursor, "aveGroundContact");
            final int _cursorIndexOfAveFlyingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aveFlyingTime");
            final int _cursorIndexOfAveVerticalAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "aveVerticalAmplitude");
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfRiskRatioText = CursorUtil.getColumnIndexOrThrow(_cursor, "riskRatios");
            final int _cursorIndexOfKcalKmSum = CursorUtil.getColumnIndexOrThrow(_cursor, "aveEnergyConsume");
            final int _cursorIndexOfMaxKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxEnergyConsume");
            final int _cursorIndexOfMinKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "minEnergyConsume");
            final int _cursorIndexOfKcalKmValuesText = CursorUtil.getColumnIndexOrThrow(_cursor, "kcalKmValues");
            final int _cursorIndexOfHeartRatesText = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
            final int _cursorIndexOfMatchPacesText = CursorUtil.getColumnIndexOrThrow(_cursor, "matchPaces");
            final int _cursorIndexOfFrequencysText = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencys");
            final int _cursorIndexOfPaceSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedStart");
            final int _cursorIndexOfSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedEnd");
            final int _cursorIndexOfIntervalSpeedsText = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeeds");
            final int _cursorIndexOfPaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "minGroundContact");
            final int _cursorIndexOfGroundContactTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "groundContactTimes");
            final int _cursorIndexOfStrideCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFlyingTime");
            final int _cursorIndexOfFlyingTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "flyingTimes");
            final int _cursorIndexOfVerticalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVerticalAmplitude");
            final int _cursorIndexOfVerticalAmplitudesText = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAmplitudes");
            final RunningDataEntity _result;
            // Because of limit 1 the cursor holds at most one row, so moveToFirst alone decides
            // between an entity and null.
            if(_cursor.moveToFirst()) {
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final int _tmpSportType;
                _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                final int _tmpDistance;
                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                final int _tmpTimeConsume;
                _tmpTimeConsume = _cursor.getInt(_cursorIndexOfTimeConsume);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                final int _tmpPercentage;
                _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                final float _tmpOverallRrValue;
                _tmpOverallRrValue = _cursor.getFloat(_cursorIndexOfOverallRrValue);
                final float _tmpMaxRrValue;
                _tmpMaxRrValue = _cursor.getFloat(_cursorIndexOfMaxRrValue);
                final float _tmpMinRrValue;
                _tmpMinRrValue = _cursor.getFloat(_cursorIndexOfMinRrValue);
                final int _tmpAveHeartRate;
                _tmpAveHeartRate = _cursor.getInt(_cursorIndexOfAveHeartRate);
                final int _tmpMaxHeartRate;
                _tmpMaxHeartRate = _cursor.getInt(_cursorIndexOfMaxHeartRate);
                final int _tmpMinHeartRate;
                _tmpMinHeartRate = _cursor.getInt(_cursorIndexOfMinHeartRate);
                final int _tmpAvePace;
                _tmpAvePace = _cursor.getInt(_cursorIndexOfAvePace);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                final int _tmpAveStepFrequency;
                _tmpAveStepFrequency = _cursor.getInt(_cursorIndexOfAveStepFrequency);
                final int _tmpMaxStepFrequency;
                _tmpMaxStepFrequency = _cursor.getInt(_cursorIndexOfMaxStepFrequency);
                final int _tmpMinStepFrequency;
                _tmpMinStepFrequency = _cursor.getInt(_cursorIndexOfMinStepFrequency);
                final int _tmpAveGroundContact;
                _tmpAveGroundContact = _cursor.getInt(_cursorIndexOfAveGroundContact);
                final int _tmpAveFlyingTime;
                _tmpAveFlyingTime = _cursor.getInt(_cursorIndexOfAveFlyingTime);
                final int _tmpAveVerticalAmplitude;
                _tmpAveVerticalAmplitude = _cursor.getInt(_cursorIndexOfAveVerticalAmplitude);
                final int _tmpIsSync;
                _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                final long _tmpModifyTime;
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                // Construction and the 17 setters below repeat getById's mapping exactly. A schema
                // change has to be made in each of the five row-mapping blocks in this class.
                _result = new RunningDataEntity(_tmpDeviceId,_tmpSportType,_tmpMeasureTime,_tmpDistance,_tmpTimeConsume,_tmpScore,_tmpPercentage,_tmpOverallRrValue,_tmpMaxRrValue,_tmpMinRrValue,_tmpAveHeartRate,_tmpMaxHeartRate,_tmpMinHeartRate,_tmpAvePace,_tmpMaxPace,_tmpMinPace,_tmpAveStepFrequency,_tmpMaxStepFrequency,_tmpMinStepFrequency,_tmpAveGroundContact,_tmpAveFlyingTime,_tmpAveVerticalAmplitude,_tmpIsSync,_tmpModifyTime);
                final String _tmpRiskRatioText;
                if (_cursor.isNull(_cursorIndexOfRiskRatioText)) {
                    _tmpRiskRatioText = null;
                } else {
                    _tmpRiskRatioText = _cursor.getString(_cursorIndexOfRiskRatioText);
                }
                _result.setRiskRatioText(_tmpRiskRatioText);
                final float _tmpKcalKmSum;
                _tmpKcalKmSum = _cursor.getFloat(_cursorIndexOfKcalKmSum);
                _result.setKcalKmSum(_tmpKcalKmSum);
                final float _tmpMaxKcalKm;
                _tmpMaxKcalKm = _cursor.getFloat(_cursorIndexOfMaxKcalKm);
                _result.setMaxKcalKm(_tmpMaxKcalKm);
                final float _tmpMinKcalKm;
                _tmpMinKcalKm = _cursor.getFloat(_cursorIndexOfMinKcalKm);
                _result.setMinKcalKm(_tmpMinKcalKm);
                final String _tmpKcalKmValuesText;
                if (_cursor.isNull(_cursorIndexOfKcalKmValuesText)) {
                    _tmpKcalKmValuesText = null;
                } else {
                    _tmpKcalKmValuesText = _cursor.getString(_cursorIndexOfKcalKmValuesText);
                }
                _result.setKcalKmValuesText(_tmpKcalKmValuesText);
                final String _tmpHeartRatesText;
                if (_cursor.isNull(_cursorIndexOfHeartRatesText)) {
                    _tmpHeartRatesText = null;
                } else {
                    _tmpHeartRatesText = _cursor.getString(_cursorIndexOfHeartRatesText);
                }
                _result.setHeartRatesText(_tmpHeartRatesText);
                final String _tmpMatchPacesText;
                if (_cursor.isNull(_cursorIndexOfMatchPacesText)) {
                    _tmpMatchPacesText = null;
                } else {
                    _tmpMatchPacesText = _cursor.getString(_cursorIndexOfMatchPacesText);
                }
                _result.setMatchPacesText(_tmpMatchPacesText);
                final String _tmpFrequencysText;
                if (_cursor.isNull(_cursorIndexOfFrequencysText)) {
                    _tmpFrequencysText = null;
                } else {
                    _tmpFrequencysText = _cursor.getString(_cursorIndexOfFrequencysText);
                }
                _result.setFrequencysText(_tmpFrequencysText);
                final int _tmpPaceSampleCount;
                _tmpPaceSampleCount = _cursor.getInt(_cursorIndexOfPaceSampleCount);
                _result.setPaceSampleCount(_tmpPaceSampleCount);
                final int _tmpSampleCount;
                _tmpSampleCount = _cursor.getInt(_cursorIndexOfSampleCount);
                _result.setSampleCount(_tmpSampleCount);
                final String _tmpIntervalSpeedsText;
                if (_cursor.isNull(_cursorIndexOfIntervalSpeedsText)) {
                    _tmpIntervalSpeedsText = null;
                } else {
                    _tmpIntervalSpeedsText = _cursor.getString(_cursorIndexOfIntervalSpeedsText);
                }
                _result.setIntervalSpeedsText(_tmpIntervalSpeedsText);
                final int _tmpPaceCount;
                _tmpPaceCount = _cursor.getInt(_cursorIndexOfPaceCount);
                _result.setPaceCount(_tmpPaceCount);
                final String _tmpGroundContactTimesText;
                if (_cursor.isNull(_cursorIndexOfGroundContactTimesText)) {
                    _tmpGroundContactTimesText = null;
                } else {
                    _tmpGroundContactTimesText = _cursor.getString(_cursorIndexOfGroundContactTimesText);
                }
                _result.setGroundContactTimesText(_tmpGroundContactTimesText);
                final int _tmpStrideCount;
                _tmpStrideCount = _cursor.getInt(_cursorIndexOfStrideCount);
                _result.setStrideCount(_tmpStrideCount);
                final String _tmpFlyingTimesText;
                if (_cursor.isNull(_cursorIndexOfFlyingTimesText)) {
                    _tmpFlyingTimesText = null;
                } else {
                    _tmpFlyingTimesText = _cursor.getString(_cursorIndexOfFlyingTimesText);
                }
                _result.setFlyingTimesText(_tmpFlyingTimesText);
                final int _tmpVerticalCount;
                _tmpVerticalCount = _cursor.getInt(_cursorIndexOfVerticalCount);
                _result.setVerticalCount(_tmpVerticalCount);
                final String _tmpVerticalAmplitudesText;
                if (_cursor.isNull(_cursorIndexOfVerticalAmplitudesText)) {
                    _tmpVerticalAmplitudesText = null;
                } else {
                    _tmpVerticalAmplitudesText = _cursor.getString(_cursorIndexOfVerticalAmplitudesText);
                }
                _result.setVerticalAmplitudesText(_tmpVerticalAmplitudesText);
            } else {
                // Null here means no row is older than the given time, for example when rowid is
                // at or below the oldest stored measureTime.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose isSync is 0. Rows with any other isSync value, such as 1, are left
     * out, and because the query has no ORDER BY the list follows whatever order SQLite returns.
     */
    @Override
    public List<RunningDataEntity> getAll() {
        final String _sql = "select * from running_data where isSync=0";
        // The query has no placeholders, so the pooled query is acquired with an argument count of
        // 0 and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfTimeConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "timeConsume");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final int _cursorIndexOfOverallRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overallRrValue");
            final int _cursorIndexOfMaxRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRrValue");
            final int _cursorIndexOfMinRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minRrValue");
            final int _cursorIndexOfAveHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "aveHeartRate");
            final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeartRate");
            final int _cursorIndexOfMinHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeartRate");
            final int _cursorIndexOfAvePace = CursorUtil.getColumnIndexOrThrow(_cursor, "avePace");
            final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
            final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
            final int _cursorIndexOfAveStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "aveStepFrequency");
            final int _cursorIndexOfMaxStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStepFrequency");
            final int _cursorIndexOfMinStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "minStepFrequency");
            final int _cursorIndexOfAveGroundContact = CursorUtil.getColumnIndexOrThrow(_cursor, "aveGroundContact");
            final int _cursorIndexOfAveFlyingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aveFlyingTime");
            final int _cursorIndexOfAveVerticalAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "aveVerticalAmplitude");
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfRiskRatioText = CursorUtil.getColumnIndexOrThrow(_cursor, "riskRatios");
            final int _cursorIndexOfKcalKmSum = CursorUtil.getColumnIndexOrThrow(_cursor, "aveEnergyConsume");
            final int _cursorIndexOfMaxKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxEnergyConsume");
            final int _cursorIndexOfMinKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "minEnergyConsume");
            final int _cursorIndexOfKcalKmValuesText = CursorUtil.getColumnIndexOrThrow(_cursor, "kcalKmValues");
            final int _cursorIndexOfHeartRatesText = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
            final int _cursorIndexOfMatchPacesText = CursorUtil.getColumnIndexOrThrow(_cursor, "matchPaces");
            final int _cursorIndexOfFrequencysText = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencys");
            final int _cursorIndexOfPaceSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedStart");
            final int _cursorIndexOfSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedEnd");
            final int _cursorIndexOfIntervalSpeedsText = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeeds");
            final int _cursorIndexOfPaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "minGroundContact");
            final int _cursorIndexOfGroundContactTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "groundContactTimes");
            final int _cursorIndexOfStrideCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFlyingTime");
            final int _cursorIndexOfFlyingTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "flyingTimes");
            final int _cursorIndexOfVerticalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVerticalAmplitude");
            final int _cursorIndexOfVerticalAmplitudesText = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAmplitudes");
            // The list is sized from getCount so adding rows never grows it. When nothing matches,
            // the loop never runs and an empty list is returned, never null.
            final List<RunningDataEntity> _result = new ArrayList<RunningDataEntity>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances and reports
            // whether a row exists, visiting each row exactly once.
            while(_cursor.moveToNext()) {
                final RunningDataEntity _item;
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final int _tmpSportType;
                _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                final int _tmpDistance;
                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                final int _tmpTimeConsume;
                _tmpTimeConsume = _cursor.getInt(_cursorIndexOfTimeConsume);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                final int _tmpPercentage;
                _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                final float _tmpOverallRrValue;
                _tmpOverallRrValue = _cursor.getFloat(_cursorIndexOfOverallRrValue);
                final float _tmpMaxRrValue;
                _tmpMaxRrValue = _cursor.getFloat(_cursorIndexOfMaxRrValue);
                final float _tmpMinRrValue;
                _tmpMinRrValue = _cursor.getFloat(_cursorIndexOfMinRrValue);
                final int _tmpAveHeartRate;
                _tmpAveHeartRate = _cursor.getInt(_cursorIndexOfAveHeartRate);
                final int _tmpMaxHeartRate;
                _tmpMaxHeartRate = _cursor.getInt(_cursorIndexOfMaxHeartRate);
                final int _tmpMinHeartRate;
                _tmpMinHeartRate = _cursor.getInt(_cursorIndexOfMinHeartRate);
                final int _tmpAvePace;
                _tmpAvePace = _cursor.getInt(_cursorIndexOfAvePace);
                final int _tmpMaxPace;
                _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                final int _tmpMinPace;
                _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                final int _tmpAveStepFrequency;
                _tmpAveStepFrequency = _cursor.getInt(_cursorIndexOfAveStepFrequency);
                final int _tmpMaxStepFrequency;
                _tmpMaxStepFrequency = _cursor.getInt(_cursorIndexOfMaxStepFrequency);
                final int _tmpMinStepFrequency;
                _tmpMinStepFrequency = _cursor.getInt(_cursorIndexOfMinStepFrequency);
                final int _tmpAveGroundContact;
                _tmpAveGroundContact = _cursor.getInt(_cursorIndexOfAveGroundContact);
                final int _tmpAveFlyingTime;
                _tmpAveFlyingTime = _cursor.getInt(_cursorIndexOfAveFlyingTime);
                final int _tmpAveVerticalAmplitude;
                _tmpAveVerticalAmplitude = _cursor.getInt(_cursorIndexOfAveVerticalAmplitude);
                final int _tmpIsSync;
                _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                final long _tmpModifyTime;
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                // Each iteration builds a new entity, so the returned list holds separate objects
                // and changing one does not affect another.
                _item = new RunningDataEntity(_tmpDeviceId,_tmpSportType,_tmpMeasureTime,_tmpDistance,_tmpTimeConsume,_tmpScore,_tmpPercentage,_tmpOverallRrValue,_tmpMaxRrValue,_tmpMinRrValue,_tmpAveHeartRate,_tmpMaxHeartRate,_tmpMinHeartRate,_tmpAvePace,_tmpMaxPace,_tmpMinPace,_tmpAveStepFrequency,_tmpMaxStepFrequency,_tmpMinStepFrequency,_tmpAveGroundContact,_tmpAveFlyingTime,_tmpAveVerticalAmplitude,_tmpIsSync,_tmpModifyTime);
                final String _tmpRiskRatioText;
                if (_cursor.isNull(_cursorIndexOfRiskRatioText)) {
                    _tmpRiskRatioText = null;
                } else {
                    _tmpRiskRatioText = _cursor.getString(_cursorIndexOfRiskRatioText);
                }
                _item.setRiskRatioText(_tmpRiskRatioText);
                final float _tmpKcalKmSum;
                _tmpKcalKmSum = _cursor.getFloat(_cursorIndexOfKcalKmSum);
                _item.setKcalKmSum(_tmpKcalKmSum);
                final float _tmpMaxKcalKm;
                _tmpMaxKcalKm = _cursor.getFloat(_cursorIndexOfMaxKcalKm);
                _item.setMaxKcalKm(_tmpMaxKcalKm);
                final float _tmpMinKcalKm;
                _tmpMinKcalKm = _cursor.getFloat(_cursorIndexOfMinKcalKm);
                _item.setMinKcalKm(_tmpMinKcalKm);
                final String _tmpKcalKmValuesText;
                if (_cursor.isNull(_cursorIndexOfKcalKmValuesText)) {
                    _tmpKcalKmValuesText = null;
                } else {
                    _tmpKcalKmValuesText = _cursor.getString(_cursorIndexOfKcalKmValuesText);
                }
                _item.setKcalKmValuesText(_tmpKcalKmValuesText);
                final String _tmpHeartRatesText;
                if (_cursor.isNull(_cursorIndexOfHeartRatesText)) {
                    _tmpHeartRatesText = null;
                } else {
                    _tmpHeartRatesText = _cursor.getString(_cursorIndexOfHeartRatesText);
                }
                _item.setHeartRatesText(_tmpHeartRatesText);
                final String _tmpMatchPacesText;
                if (_cursor.isNull(_cursorIndexOfMatchPacesText)) {
                    _tmpMatchPacesText = null;
                } else {
                    _tmpMatchPacesText = _cursor.getString(_cursorIndexOfMatchPacesText);
                }
                _item.setMatchPacesText(_tmpMatchPacesText);
                final String _tmpFrequencysText;
                if (_cursor.isNull(_cursorIndexOfFrequencysText)) {
                    _tmpFrequencysText = null;
                } else {
                    _tmpFrequencysText = _cursor.getString(_cursorIndexOfFrequencysText);
                }
                _item.setFrequencysText(_tmpFrequencysText);
                final int _tmpPaceSampleCount;
                _tmpPaceSampleCount = _cursor.getInt(_cursorIndexOfPaceSampleCount);
                _item.setPaceSampleCount(_tmpPaceSampleCount);
                final int _tmpSampleCount;
                _tmpSampleCount = _cursor.getInt(_cursorIndexOfSampleCount);
                _item.setSampleCount(_tmpSampleCount);
                final String _tmpIntervalSpeedsText;
                if (_cursor.isNull(_cursorIndexOfIntervalSpeedsText)) {
                    _tmpIntervalSpeedsText = null;
                } else {
                    _tmpIntervalSpeedsText = _cursor.getString(_cursorIndexOfIntervalSpeedsText);
                }
                _item.setIntervalSpeedsText(_tmpIntervalSpeedsText);
                final int _tmpPaceCount;
                _tmpPaceCount = _cursor.getInt(_cursorIndexOfPaceCount);
                _item.setPaceCount(_tmpPaceCount);
                final String _tmpGroundContactTimesText;
                if (_cursor.isNull(_cursorIndexOfGroundContactTimesText)) {
                    _tmpGroundContactTimesText = null;
                } else {
                    _tmpGroundContactTimesText = _cursor.getString(_cursorIndexOfGroundContactTimesText);
                }
                _item.setGroundContactTimesText(_tmpGroundContactTimesText);
                final int _tmpStrideCount;
                _tmpStrideCount = _cursor.getInt(_cursorIndexOfStrideCount);
                _item.setStrideCount(_tmpStrideCount);
                final String _tmpFlyingTimesText;
                if (_cursor.isNull(_cursorIndexOfFlyingTimesText)) {
                    _tmpFlyingTimesText = null;
                } else {
                    _tmpFlyingTimesText = _cursor.getString(_cursorIndexOfFlyingTimesText);
                }
                _item.setFlyingTimesText(_tmpFlyingTimesText);
                final int _tmpVerticalCount;
                _tmpVerticalCount = _cursor.getInt(_cursorIndexOfVerticalCount);
                _item.setVerticalCount(_tmpVerticalCount);
                final String _tmpVerticalAmplitudesText;
                if (_cursor.isNull(_cursorIndexOfVerticalAmplitudesText)) {
                    _tmpVerticalAmplitudesText = null;
                } else {
                    _tmpVerticalAmplitudesText = _cursor.getString(_cursorIndexOfVerticalAmplitudesText);
                }
                _item.setVerticalAmplitudesText(_tmpVerticalAmplitudesText);
                // Rows are appended in cursor order, so list position k is the k-th row SQLite
                // returned.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the total number of rows in running_data, regardless of isSync or device.
     */
    @Override
    public int size() {
        final String _sql = "select count(*) from running_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields one row, holding 0 for an empty table, so the else branch is
            // only a fallback for an empty cursor.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData holding one page of rows, newest measureTime first, recomputed whenever
     * running_data changes while the LiveData is observed. The return type is raw, but each value
     * it emits is the List<RunningDataEntity> built by the callable below.
     */
    @Override
    public LiveData observeRange(final int offset, final int count) {
        // SQLite's two-argument LIMIT reads as LIMIT offset, count. Offset 20 and count 10 skip
        // the 20 newest rows and return the next 10, the 21st to 30th newest. A negative count
        // means no upper bound.
        final String _sql = "select * from running_data order by measureTime desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The bound offset and count stay fixed for the life of the returned LiveData; showing a
        // different page needs a new call.
        _statement.bindLong(_argIndex, offset);
        _argIndex = 2;
        _statement.bindLong(_argIndex, count);
        // The table name array tells Room's invalidation tracker which table to watch, and false
        // means the callable is not wrapped in a transaction. The callable runs on Room's
        // background executor each time the LiveData becomes active or the table is invalidated.
        return __db.getInvalidationTracker().createLiveData(new String[]{"running_data"}, false, new Callable<List<RunningDataEntity>>() {
            @Override
            public List<RunningDataEntity> call() throws Exception {
                // Each refresh opens a new cursor over the same bound query, so an insert or
                // delete produces a freshly built list rather than changes to the previous one.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
                    final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfTimeConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "timeConsume");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfOverallRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overallRrValue");
                    final int _cursorIndexOfMaxRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRrValue");
                    final int _cursorIndexOfMinRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minRrValue");
                    final int _cursorIndexOfAveHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "aveHeartRate");
                    final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeartRate");
                    final int _cursorIndexOfMinHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeartRate");
                    final int _cursorIndexOfAvePace = CursorUtil.getColumnIndexOrThrow(_cursor, "avePace");
                    final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
                    final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
                    final int _cursorIndexOfAveStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "aveStepFrequency");
                    final int _cursorIndexOfMaxStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStepFrequency");
                    final int _cursorIndexOfMinStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "minStepFrequency");
                    final int _cursorIndexOfAveGroundContact = CursorUtil.getColumnIndexOrThrow(_cursor, "aveGroundContact");
                    final int _cursorIndexOfAveFlyingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aveFlyingTime");
                    final int _cursorIndexOfAveVerticalAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "aveVerticalAmplitude");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
                    final int _cursorIndexOfRiskRatioText = CursorUtil.getColumnIndexOrThrow(_cursor, "riskRatios");
                    final int _cursorIndexOfKcalKmSum = CursorUtil.getColumnIndexOrThrow(_cursor, "aveEnergyConsume");
                    final int _cursorIndexOfMaxKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxEnergyConsume");
                    final int _cursorIndexOfMinKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "minEnergyConsume");
                    final int _cursorIndexOfKcalKmValuesText = CursorUtil.getColumnIndexOrThrow(_cursor, "kcalKmValues");
                    final int _cursorIndexOfHeartRatesText = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
                    final int _cursorIndexOfMatchPacesText = CursorUtil.getColumnIndexOrThrow(_cursor, "matchPaces");
                    final int _cursorIndexOfFrequencysText = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencys");
                    final int _cursorIndexOfPaceSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedStart");
                    final int _cursorIndexOfSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedEnd");
                    final int _cursorIndexOfIntervalSpeedsText = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeeds");
                    final int _cursorIndexOfPaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "minGroundContact");
                    final int _cursorIndexOfGroundContactTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "groundContactTimes");
                    final int _cursorIndexOfStrideCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFlyingTime");
                    final int _cursorIndexOfFlyingTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "flyingTimes");
                    final int _cursorIndexOfVerticalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVerticalAmplitude");
                    final int _cursorIndexOfVerticalAmplitudesText = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAmplitudes");
                    // An empty page gives an empty list, which observers receive as a value rather
                    // than null.
                    final List<RunningDataEntity> _result = new ArrayList<RunningDataEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RunningDataEntity _item;
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final int _tmpSportType;
                        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                        final long _tmpMeasureTime;
                        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                        final int _tmpDistance;
                        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                        final int _tmpTimeConsume;
                        _tmpTimeConsume = _cursor.getInt(_cursorIndexOfTimeConsume);
                        final int _tmpScore;
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        final int _tmpPercentage;
                        _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        final float _tmpOverallRrValue;
                        _tmpOverallRrValue = _cursor.getFloat(_cursorIndexOfOverallRrValue);
                        final float _tmpMaxRrValue;
                        _tmpMaxRrValue = _cursor.getFloat(_cursorIndexOfMaxRrValue);
                        final float _tmpMinRrValue;
                        _tmpMinRrValue = _cursor.getFloat(_cursorIndexOfMinRrValue);
                        final int _tmpAveHeartRate;
                        _tmpAveHeartRate = _cursor.getInt(_cursorIndexOfAveHeartRate);
                        final int _tmpMaxHeartRate;
                        _tmpMaxHeartRate = _cursor.getInt(_cursorIndexOfMaxHeartRate);
                        final int _tmpMinHeartRate;
                        _tmpMinHeartRate = _cursor.getInt(_cursorIndexOfMinHeartRate);
                        final int _tmpAvePace;
                        _tmpAvePace = _cursor.getInt(_cursorIndexOfAvePace);
                        final int _tmpMaxPace;
                        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                        final int _tmpMinPace;
                        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                        final int _tmpAveStepFrequency;
                        _tmpAveStepFrequency = _cursor.getInt(_cursorIndexOfAveStepFrequency);
                        final int _tmpMaxStepFrequency;
                        _tmpMaxStepFrequency = _cursor.getInt(_cursorIndexOfMaxStepFrequency);
                        final int _tmpMinStepFrequency;
                        _tmpMinStepFrequency = _cursor.getInt(_cursorIndexOfMinStepFrequency);
                        final int _tmpAveGroundContact;
                        _tmpAveGroundContact = _cursor.getInt(_cursorIndexOfAveGroundContact);
                        final int _tmpAveFlyingTime;
                        _tmpAveFlyingTime = _cursor.getInt(_cursorIndexOfAveFlyingTime);
                        final int _tmpAveVerticalAmplitude;
                        _tmpAveVerticalAmplitude = _cursor.getInt(_cursorIndexOfAveVerticalAmplitude);
                        final int _tmpIsSync;
                        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                        final long _tmpModifyTime;
                        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                        _item = new RunningDataEntity(_tmpDeviceId,_tmpSportType,_tmpMeasureTime,_tmpDistance,_tmpTimeConsume,_tmpScore,_tmpPercentage,_tmpOverallRrValue,_tmpMaxRrValue,_tmpMinRrValue,_tmpAveHeartRate,_tmpMaxHeartRate,_tmpMinHeartRate,_tmpAvePace,_tmpMaxPace,_tmpMinPace,_tmpAveStepFrequency,_tmpMaxStepFrequency,_tmpMinStepFrequency,_tmpAveGroundContact,_tmpAveFlyingTime,_tmpAveVerticalAmplitude,_tmpIsSync,_tmpModifyTime);
                        final String _tmpRiskRatioText;
                        if (_cursor.isNull(_cursorIndexOfRiskRatioText)) {
                            _tmpRiskRatioText = null;
                        } else {
                            _tmpRiskRatioText = _cursor.getString(_cursorIndexOfRiskRatioText);
                        }
                        _item.setRiskRatioText(_tmpRiskRatioText);
                        final float _tmpKcalKmSum;
                        _tmpKcalKmSum = _cursor.getFloat(_cursorIndexOfKcalKmSum);
                        _item.setKcalKmSum(_tmpKcalKmSum);
                        final float _tmpMaxKcalKm;
                        _tmpMaxKcalKm = _cursor.getFloat(_cursorIndexOfMaxKcalKm);
                        _item.setMaxKcalKm(_tmpMaxKcalKm);
                        final float _tmpMinKcalKm;
                        _tmpMinKcalKm = _cursor.getFloat(_cursorIndexOfMinKcalKm);
                        _item.setMinKcalKm(_tmpMinKcalKm);
                        final String _tmpKcalKmValuesText;
                        if (_cursor.isNull(_cursorIndexOfKcalKmValuesText)) {
                            _tmpKcalKmValuesText = null;
                        } else {
                            _tmpKcalKmValuesText = _cursor.getString(_cursorIndexOfKcalKmValuesText);
                        }
                        _item.setKcalKmValuesText(_tmpKcalKmValuesText);
                        final String _tmpHeartRatesText;
                        if (_cursor.isNull(_cursorIndexOfHeartRatesText)) {
                            _tmpHeartRatesText = null;
                        } else {
                            _tmpHeartRatesText = _cursor.getString(_cursorIndexOfHeartRatesText);
                        }
                        _item.setHeartRatesText(_tmpHeartRatesText);
                        final String _tmpMatchPacesText;
                        if (_cursor.isNull(_cursorIndexOfMatchPacesText)) {
                            _tmpMatchPacesText = null;
                        } else {
                            _tmpMatchPacesText = _cursor.getString(_cursorIndexOfMatchPacesText);
                        }
                        _item.setMatchPacesText(_tmpMatchPacesText);
                        final String _tmpFrequencysText;
                        if (_cursor.isNull(_cursorIndexOfFrequencysText)) {
                            _tmpFrequencysText = null;
                        } else {
                            _tmpFrequencysText = _cursor.getString(_cursorIndexOfFrequencysText);
                        }
                        _item.setFrequencysText(_tmpFrequencysText);
                        final int _tmpPaceSampleCount;
                        _tmpPaceSampleCount = _cursor.getInt(_cursorIndexOfPaceSampleCount);
                        _item.setPaceSampleCount(_tmpPaceSampleCount);
                        final int _tmpSampleCount;
                        _tmpSampleCount = _cursor.getInt(_cursorIndexOfSampleCount);
                        _item.setSampleCount(_tmpSampleCount);
                        final String _tmpIntervalSpeedsText;
                        if (_cursor.isNull(_cursorIndexOfIntervalSpeedsText)) {
                            _tmpIntervalSpeedsText = null;
                        } else {
                            _tmpIntervalSpeedsText = _cursor.getString(_cursorIndexOfIntervalSpeedsText);
                        }
                        _item.setIntervalSpeedsText(_tmpIntervalSpeedsText);
                        final int _tmpPaceCount;
                        _tmpPaceCount = _cursor.getInt(_cursorIndexOfPaceCount);
                        _item.setPaceCount(_tmpPaceCount);
                        final String _tmpGroundContactTimesText;
                        if (_cursor.isNull(_cursorIndexOfGroundContactTimesText)) {
                            _tmpGroundContactTimesText = null;
                        } else {
                            _tmpGroundContactTimesText = _cursor.getString(_cursorIndexOfGroundContactTimesText);
                        }
                        _item.setGroundContactTimesText(_tmpGroundContactTimesText);
                        final int _tmpStrideCount;
                        _tmpStrideCount = _cursor.getInt(_cursorIndexOfStrideCount);
                        _item.setStrideCount(_tmpStrideCount);
                        final String _tmpFlyingTimesText;
                        if (_cursor.isNull(_cursorIndexOfFlyingTimesText)) {
                            _tmpFlyingTimesText = null;
                        } else {
                            _tmpFlyingTimesText = _cursor.getString(_cursorIndexOfFlyingTimesText);
                        }
                        _item.setFlyingTimesText(_tmpFlyingTimesText);
                        final int _tmpVerticalCount;
                        _tmpVerticalCount = _cursor.getInt(_cursorIndexOfVerticalCount);
                        _item.setVerticalCount(_tmpVerticalCount);
                        final String _tmpVerticalAmplitudesText;
                        if (_cursor.isNull(_cursorIndexOfVerticalAmplitudesText)) {
                            _tmpVerticalAmplitudesText = null;
                        } else {
                            _tmpVerticalAmplitudesText = _cursor.getString(_cursorIndexOfVerticalAmplitudesText);
                        }
                        _item.setVerticalAmplitudesText(_tmpVerticalAmplitudesText);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The query object stays acquired
                    // because later refreshes reuse it.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable itself is garbage collected. It cannot be
            // released sooner, since a refresh may run at any time while the LiveData is alive.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns LiveData holding the single row with the largest measureTime, or null when the table
     * is empty, refreshed whenever running_data changes.
     */
    @Override
    public LiveData observeAll() {
        // Descending order with limit 1 picks the newest row. With times 100, 200 and 300 stored,
        // observers get the row at 300, and after a row at 400 is inserted they receive that row
        // next.
        final String _sql = "select * from running_data order by measureTime desc limit 1";
        // No parameters, so nothing is bound and the same query object serves every refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"running_data"}, false, new Callable<RunningDataEntity>() {
            @Override
            public RunningDataEntity call() throws Exception {
                // Runs on Room's background executor per refresh; the cursor is opened fresh each
                // time and closed in the finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sportType");
                    final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfTimeConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "timeConsume");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
                    final int _cursorIndexOfOverallRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overallRrValue");
                    final int _cursorIndexOfMaxRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRrValue");
                    final int _cursorIndexOfMinRrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minRrValue");
                    final int _cursorIndexOfAveHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "aveHeartRate");
                    final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeartRate");
                    final int _cursorIndexOfMinHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "minHeartRate");
                    final int _cursorIndexOfAvePace = CursorUtil.getColumnIndexOrThrow(_cursor, "avePace");
                    final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPace");
                    final int _cursorIndexOfMinPace = CursorUtil.getColumnIndexOrThrow(_cursor, "minPace");
                    final int _cursorIndexOfAveStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "aveStepFrequency");
                    final int _cursorIndexOfMaxStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "maxStepFrequency");
                    final int _cursorIndexOfMinStepFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "minStepFrequency");
                    final int _cursorIndexOfAveGroundContact = CursorUtil.getColumnIndexOrThrow(_cursor, "aveGroundContact");
                    final int _cursorIndexOfAveFlyingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aveFlyingTime");
                    final int _cursorIndexOfAveVerticalAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "aveVerticalAmplitude");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
                    final int _cursorIndexOfRiskRatioText = CursorUtil.getColumnIndexOrThrow(_cursor, "riskRatios");
                    final int _cursorIndexOfKcalKmSum = CursorUtil.getColumnIndexOrThrow(_cursor, "aveEnergyConsume");
                    final int _cursorIndexOfMaxKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxEnergyConsume");
                    final int _cursorIndexOfMinKcalKm = CursorUtil.getColumnIndexOrThrow(_cursor, "minEnergyConsume");
                    final int _cursorIndexOfKcalKmValuesText = CursorUtil.getColumnIndexOrThrow(_cursor, "kcalKmValues");
                    final int _cursorIndexOfHeartRatesText = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
                    final int _cursorIndexOfMatchPacesText = CursorUtil.getColumnIndexOrThrow(_cursor, "matchPaces");
                    final int _cursorIndexOfFrequencysText = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencys");
                    final int _cursorIndexOfPaceSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedStart");
                    final int _cursorIndexOfSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeedEnd");
                    final int _cursorIndexOfIntervalSpeedsText = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalSpeeds");
                    final int _cursorIndexOfPaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "minGroundContact");
                    final int _cursorIndexOfGroundContactTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "groundContactTimes");
                    final int _cursorIndexOfStrideCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFlyingTime");
                    final int _cursorIndexOfFlyingTimesText = CursorUtil.getColumnIndexOrThrow(_cursor, "flyingTimes");
                    final int _cursorIndexOfVerticalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVerticalAmplitude");
                    final int _cursorIndexOfVerticalAmplitudesText = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAmplitudes");
                    final RunningDataEntity _result;
                    // An empty table sends null to observers, for example after deleteAll, so they
                    // must accept a null value.
                    if(_cursor.moveToFirst()) {
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final int _tmpSportType;
                        _tmpSportType = _cursor.getInt(_cursorIndexOfSportType);
                        final long _tmpMeasureTime;
                        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                        final int _tmpDistance;
                        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                        final int _tmpTimeConsume;
                        _tmpTimeConsume = _cursor.getInt(_cursorIndexOfTimeConsume);
                        final int _tmpScore;
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        final int _tmpPercentage;
                        _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
                        final float _tmpOverallRrValue;
                        _tmpOverallRrValue = _cursor.getFloat(_cursorIndexOfOverallRrValue);
                        final float _tmpMaxRrValue;
                        _tmpMaxRrValue = _cursor.getFloat(_cursorIndexOfMaxRrValue);
                        final float _tmpMinRrValue;
                        _tmpMinRrValue = _cursor.getFloat(_cursorIndexOfMinRrValue);
                        final int _tmpAveHeartRate;
                        _tmpAveHeartRate = _cursor.getInt(_cursorIndexOfAveHeartRate);
                        final int _tmpMaxHeartRate;
                        _tmpMaxHeartRate = _cursor.getInt(_cursorIndexOfMaxHeartRate);
                        final int _tmpMinHeartRate;
                        _tmpMinHeartRate = _cursor.getInt(_cursorIndexOfMinHeartRate);
                        final int _tmpAvePace;
                        _tmpAvePace = _cursor.getInt(_cursorIndexOfAvePace);
                        final int _tmpMaxPace;
                        _tmpMaxPace = _cursor.getInt(_cursorIndexOfMaxPace);
                        final int _tmpMinPace;
                        _tmpMinPace = _cursor.getInt(_cursorIndexOfMinPace);
                        final int _tmpAveStepFrequency;
                        _tmpAveStepFrequency = _cursor.getInt(_cursorIndexOfAveStepFrequency);
                        final int _tmpMaxStepFrequency;
                        _tmpMaxStepFrequency = _cursor.getInt(_cursorIndexOfMaxStepFrequency);
                        final int _tmpMinStepFrequency;
                        _tmpMinStepFrequency = _cursor.getInt(_cursorIndexOfMinStepFrequency);
                        final int _tmpAveGroundContact;
                        _tmpAveGroundContact = _cursor.getInt(_cursorIndexOfAveGroundContact);
                        final int _tmpAveFlyingTime;
                        _tmpAveFlyingTime = _cursor.getInt(_cursorIndexOfAveFlyingTime);
                        final int _tmpAveVerticalAmplitude;
                        _tmpAveVerticalAmplitude = _cursor.getInt(_cursorIndexOfAveVerticalAmplitude);
                        final int _tmpIsSync;
                        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
                        final long _tmpModifyTime;
                        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                        _result = new RunningDataEntity(_tmpDeviceId,_tmpSportType,_tmpMeasureTime,_tmpDistance,_tmpTimeConsume,_tmpScore,_tmpPercentage,_tmpOverallRrValue,_tmpMaxRrValue,_tmpMinRrValue,_tmpAveHeartRate,_tmpMaxHeartRate,_tmpMinHeartRate,_tmpAvePace,_tmpMaxPace,_tmpMinPace,_tmpAveStepFrequency,_tmpMaxStepFrequency,_tmpMinStepFrequency,_tmpAveGroundContact,_tmpAveFlyingTime,_tmpAveVerticalAmplitude,_tmpIsSync,_tmpModifyTime);
                        final String _tmpRiskRatioText;
                        if (_cursor.isNull(_cursorIndexOfRiskRatioText)) {
                            _tmpRiskRatioText = null;
                        } else {
                            _tmpRiskRatioText = _cursor.getString(_cursorIndexOfRiskRatioText);
                        }
                        _result.setRiskRatioText(_tmpRiskRatioText);
                        final float _tmpKcalKmSum;
                        _tmpKcalKmSum = _cursor.getFloat(_cursorIndexOfKcalKmSum);
                        _result.setKcalKmSum(_tmpKcalKmSum);
                        final float _tmpMaxKcalKm;
                        _tmpMaxKcalKm = _cursor.getFloat(_cursorIndexOfMaxKcalKm);
                        _result.setMaxKcalKm(_tmpMaxKcalKm);
                        final float _tmpMinKcalKm;
                        _tmpMinKcalKm = _cursor.getFloat(_cursorIndexOfMinKcalKm);
                        _result.setMinKcalKm(_tmpMinKcalKm);
                        final String _tmpKcalKmValuesText;
                        if (_cursor.isNull(_cursorIndexOfKcalKmValuesText)) {
                            _tmpKcalKmValuesText = null;
                        } else {
                            _tmpKcalKmValuesText = _cursor.getString(_cursorIndexOfKcalKmValuesText);
                        }
                        _result.setKcalKmValuesText(_tmpKcalKmValuesText);
                        final String _tmpHeartRatesText;
                        if (_cursor.isNull(_cursorIndexOfHeartRatesText)) {
                            _tmpHeartRatesText = null;
                        } else {
                            _tmpHeartRatesText = _cursor.getString(_cursorIndexOfHeartRatesText);
                        }
                        _result.setHeartRatesText(_tmpHeartRatesText);
                        final String _tmpMatchPacesText;
                        if (_cursor.isNull(_cursorIndexOfMatchPacesText)) {
                            _tmpMatchPacesText = null;
                        } else {
                            _tmpMatchPacesText = _cursor.getString(_cursorIndexOfMatchPacesText);
                        }
                        _result.setMatchPacesText(_tmpMatchPacesText);
                        final String _tmpFrequencysText;
                        if (_cursor.isNull(_cursorIndexOfFrequencysText)) {
                            _tmpFrequencysText = null;
                        } else {
                            _tmpFrequencysText = _cursor.getString(_cursorIndexOfFrequencysText);
                        }
                        _result.setFrequencysText(_tmpFrequencysText);
                        final int _tmpPaceSampleCount;
                        _tmpPaceSampleCount = _cursor.getInt(_cursorIndexOfPaceSampleCount);
                        _result.setPaceSampleCount(_tmpPaceSampleCount);
                        final int _tmpSampleCount;
                        _tmpSampleCount = _cursor.getInt(_cursorIndexOfSampleCount);
                        _result.setSampleCount(_tmpSampleCount);
                        final String _tmpIntervalSpeedsText;
                        if (_cursor.isNull(_cursorIndexOfIntervalSpeedsText)) {
                            _tmpIntervalSpeedsText = null;
                        } else {
                            _tmpIntervalSpeedsText = _cursor.getString(_cursorIndexOfIntervalSpeedsText);
                        }
                        _result.setIntervalSpeedsText(_tmpIntervalSpeedsText);
                        final int _tmpPaceCount;
                        _tmpPaceCount = _cursor.getInt(_cursorIndexOfPaceCount);
                        _result.setPaceCount(_tmpPaceCount);
                        final String _tmpGroundContactTimesText;
                        if (_cursor.isNull(_cursorIndexOfGroundContactTimesText)) {
                            _tmpGroundContactTimesText = null;
                        } else {
                            _tmpGroundContactTimesText = _cursor.getString(_cursorIndexOfGroundContactTimesText);
                        }
                        _result.setGroundContactTimesText(_tmpGroundContactTimesText);
                        final int _tmpStrideCount;
                        _tmpStrideCount = _cursor.getInt(_cursorIndexOfStrideCount);
                        _result.setStrideCount(_tmpStrideCount);
                        final String _tmpFlyingTimesText;
                        if (_cursor.isNull(_cursorIndexOfFlyingTimesText)) {
                            _tmpFlyingTimesText = null;
                        } else {
                            _tmpFlyingTimesText = _cursor.getString(_cursorIndexOfFlyingTimesText);
                        }
                        _result.setFlyingTimesText(_tmpFlyingTimesText);
                        final int _tmpVerticalCount;
                        _tmpVerticalCount = _cursor.getInt(_cursorIndexOfVerticalCount);
                        _result.setVerticalCount(_tmpVerticalCount);
                        final String _tmpVerticalAmplitudesText;
                        if (_cursor.isNull(_cursorIndexOfVerticalAmplitudesText)) {
                            _tmpVerticalAmplitudesText = null;
                        } else {
                            _tmpVerticalAmplitudesText = _cursor.getString(_cursorIndexOfVerticalAmplitudesText);
                        }
                        _result.setVerticalAmplitudesText(_tmpVerticalAmplitudesText);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query when the callable is collected, for the same reason as in
            // observeRange.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the largest stored measureTime, reading only that column, or 0 when the table is
     * empty. With rows at 100, 200 and 300 it returns 300.
     */
    @Override
    public long count2() {
        final String _sql = "select measureTime from running_data order by measureTime desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if(_cursor.moveToFirst()) {
                // Column 0 is the only selected column, measureTime.
                _result = _cursor.getLong(0);
            } else {
                // A stored measureTime of 0 would give the same result as an empty table.
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row from running_data in one transaction. Active LiveData from observeRange
     * and observeAll then refresh to an empty list and null.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement when it is free, so repeated deletes do
        // not recompile the SQL. The statement is obtained before the transaction begins.
        SupportSQLiteStatement statement = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which is not passed on. An
            // already empty table simply removes zero rows and still commits.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs first so the delete commits or rolls back, and then the
            // statement goes back to the shared object, even if the delete threw.
            this.__db.endTransaction();
            this.__deleteAllStatement.release(statement);
        }
    }
}
