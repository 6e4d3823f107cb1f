package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.d0_2;
import androidx.room.h_2;
import androidx.room.i_2;
import androidx.room.u_2;
import androidx.room.x_2;

import app.health.model.ResearchBasicDataEntity;

import d1.a_2;
import d1.b_2;
import e1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ResearchBasicDataEntity rows of table research_basic_data for MeasureRecordDao. Reads and
 * updates pick a row by researchType. If several rows share a researchType, the single-row reads
 * return whichever row the cursor yields first.
 */
public final class ResearchBasicDaoImpl implements MeasureRecordDao {
    public final u_2 __db;

    public final i_2<ResearchBasicDataEntity> __insertionAdapterOfResearchBasicDataEntity;

    public final h_2<ResearchBasicDataEntity> __updateAdapterOfResearchBasicDataEntity;

    public final d0_2 __preparedStmtOfDeleteAll;

    public ResearchBasicDaoImpl(final u_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfResearchBasicDataEntity = new i_2<ResearchBasicDataEntity>(__db) {
            @Override
            public String e() {
                // The placeholder order must match this column list, and i() binds positions 1 to
                // 10 in the same order. With OR REPLACE, a row that collides on a unique or
                // primary key is deleted and the new row takes its place, so the insert does not
                // fail.
                return "INSERT OR REPLACE INTO `research_basic_data` (`deviceId`,`researchType`,`isJoin`,`isJoinSync`,`isJoinModifyTime`,`monitorStatus`,`monitorStatusIsSync`,`monitorStatusModifyTime`,`calibrationTime`,`modifyTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final k_2 statement,
                    final ResearchBasicDataEntity entity) {
                // deviceId is the only reference-typed field, so it is the only one that needs an
                // explicit NULL bind. The other fields are primitives and cannot be null.
                if (entity.getDeviceId() == null) {
                    statement.C(1);
                } else {
                    statement.q(1, entity.getDeviceId());
                }
                statement.W(2, entity.getResearchType());
                statement.W(3, entity.getIsJoin());
                statement.W(4, entity.getIsJoinSync());
                statement.W(5, entity.getIsJoinModifyTime());
                statement.W(6, entity.getMonitorStatus());
                statement.W(7, entity.getMonitorStatusIsSync());
                statement.W(8, entity.getMonitorStatusModifyTime());
                statement.W(9, entity.getCalibrationTime());
                statement.W(10, entity.getModifyTime());
            }
        };
        this.__updateAdapterOfResearchBasicDataEntity = new h_2<ResearchBasicDataEntity>(__db) {
            @Override
            public String e() {
                // Position 11 is the WHERE value. researchType is both set and matched from the
                // same entity, so this update can never move a row to a different researchType.
                // With OR ABORT, a constraint violation fails this statement and undoes its
                // changes.
                return "UPDATE OR ABORT `research_basic_data` SET `deviceId` = ?,`researchType` = ?,`isJoin` = ?,`isJoinSync` = ?,`isJoinModifyTime` = ?,`monitorStatus` = ?,`monitorStatusIsSync` = ?,`monitorStatusModifyTime` = ?,`calibrationTime` = ?,`modifyTime` = ? WHERE `researchType` = ?";
            }

            @Override
            public void i(final k_2 statement,
                    final ResearchBasicDataEntity entity) {
                if (entity.getDeviceId() == null) {
                    statement.C(1);
                } else {
                    statement.q(1, entity.getDeviceId());
                }
                statement.W(2, entity.getResearchType());
                statement.W(3, entity.getIsJoin());
                statement.W(4, entity.getIsJoinSync());
                statement.W(5, entity.getIsJoinModifyTime());
                statement.W(6, entity.getMonitorStatus());
                statement.W(7, entity.getMonitorStatusIsSync());
                statement.W(8, entity.getMonitorStatusModifyTime());
                statement.W(9, entity.getCalibrationTime());
                statement.W(10, entity.getModifyTime());
                // Binds the WHERE clause. An entity whose researchType matches no row updates
                // nothing.
                statement.W(11, entity.getResearchType());
            }
        };
        this.__preparedStmtOfDeleteAll = new d0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM research_basic_data";
                return _query;
            }
        };
    }

    /**
     * Every column maps to String, int or long, so no converter classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<ResearchBasicDataEntity> getAll() {
        // An empty table yields an empty list, never null.
        final String _sql = "select * from research_basic_data";
        final x_2 _statement = x_2.d(_sql, 0);
        __db.d();
        // Column indices are looked up by name once, before the loop, so the mapping does not
        // depend on the column order that select * returns.
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = a_2.d(_cursor, "deviceId");
            final int _cursorIndexOfResearchType = a_2.d(_cursor, "researchType");
            final int _cursorIndexOfIsJoin = a_2.d(_cursor, "isJoin");
            final int _cursorIndexOfIsJoinSync = a_2.d(_cursor, "isJoinSync");
            final int _cursorIndexOfIsJoinModifyTime = a_2.d(_cursor, "isJoinModifyTime");
            final int _cursorIndexOfMonitorStatus = a_2.d(_cursor, "monitorStatus");
            final int _cursorIndexOfMonitorStatusIsSync = a_2.d(_cursor, "monitorStatusIsSync");
            final int _cursorIndexOfMonitorStatusModifyTime = a_2.d(_cursor, "monitorStatusModifyTime");
            final int _cursorIndexOfCalibrationTime = a_2.d(_cursor, "calibrationTime");
            final int _cursorIndexOfModifyTime = a_2.d(_cursor, "modifyTime");
            // The list is presized to the row count, so adding each row does not grow it.
            final List<ResearchBasicDataEntity> _result = new ArrayList<ResearchBasicDataEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ResearchBasicDataEntity _item;
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final int _tmpResearchType;
                _tmpResearchType = _cursor.getInt(_cursorIndexOfResearchType);
                final int _tmpIsJoin;
                _tmpIsJoin = _cursor.getInt(_cursorIndexOfIsJoin);
                final int _tmpIsJoinSync;
                _tmpIsJoinSync = _cursor.getInt(_cursorIndexOfIsJoinSync);
                final long _tmpIsJoinModifyTime;
                _tmpIsJoinModifyTime = _cursor.getLong(_cursorIndexOfIsJoinModifyTime);
                final int _tmpMonitorStatus;
                _tmpMonitorStatus = _cursor.getInt(_cursorIndexOfMonitorStatus);
                final int _tmpMonitorStatusIsSync;
                _tmpMonitorStatusIsSync = _cursor.getInt(_cursorIndexOfMonitorStatusIsSync);
                final long _tmpMonitorStatusModifyTime;
                _tmpMonitorStatusModifyTime = _cursor.getLong(_cursorIndexOfMonitorStatusModifyTime);
                final long _tmpCalibrationTime;
                _tmpCalibrationTime = _cursor.getLong(_cursorIndexOfCalibrationTime);
                final long _tmpModifyTime;
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                _item = new ResearchBasicDataEntity(_tmpDeviceId,_tmpResearchType,_tmpIsJoin,_tmpIsJoinSync,_tmpIsJoinModifyTime,_tmpMonitorStatus,_tmpMonitorStatusIsSync,_tmpMonitorStatusModifyTime,_tmpCalibrationTime,_tmpModifyTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed in finally, so it is released even when mapping a row throws.
            _cursor.close();
            _statement.A();
        }
    }

    @Override
    public void insertRecords(final ResearchBasicDataEntity... models) {
        __db.d();
        __db.e();
        try {
            // B() is reached only if l() returns without throwing; j() runs either way.
            __insertionAdapterOfResearchBasicDataEntity.l(models);
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public void updateRecords(final ResearchBasicDataEntity... models) {
        __db.d();
        __db.e();
        try {
            // B() is reached only if l() returns without throwing; j() runs either way.
            __updateAdapterOfResearchBasicDataEntity.l(models);
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public ResearchBasicDataEntity getById(final int id) {
        // The parameter is named id, but it is compared against researchType.
        final String _sql = "select * from research_basic_data where researchType=?";
        final x_2 _statement = x_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.W(_argIndex, id);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = a_2.d(_cursor, "deviceId");
            final int _cursorIndexOfResearchType = a_2.d(_cursor, "researchType");
            final int _cursorIndexOfIsJoin = a_2.d(_cursor, "isJoin");
            final int _cursorIndexOfIsJoinSync = a_2.d(_cursor, "isJoinSync");
            final int _cursorIndexOfIsJoinModifyTime = a_2.d(_cursor, "isJoinModifyTime");
            final int _cursorIndexOfMonitorStatus = a_2.d(_cursor, "monitorStatus");
            final int _cursorIndexOfMonitorStatusIsSync = a_2.d(_cursor, "monitorStatusIsSync");
            final int _cursorIndexOfMonitorStatusModifyTime = a_2.d(_cursor, "monitorStatusModifyTime");
            final int _cursorIndexOfCalibrationTime = a_2.d(_cursor, "calibrationTime");
            final int _cursorIndexOfModifyTime = a_2.d(_cursor, "modifyTime");
            final ResearchBasicDataEntity _result;
            // Only the first row is mapped. No match returns null rather than throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final int _tmpResearchType;
                _tmpResearchType = _cursor.getInt(_cursorIndexOfResearchType);
                final int _tmpIsJoin;
                _tmpIsJoin = _cursor.getInt(_cursorIndexOfIsJoin);
                final int _tmpIsJoinSync;
                _tmpIsJoinSync = _cursor.getInt(_cursorIndexOfIsJoinSync);
                final long _tmpIsJoinModifyTime;
                _tmpIsJoinModifyTime = _cursor.getLong(_cursorIndexOfIsJoinModifyTime);
                final int _tmpMonitorStatus;
                _tmpMonitorStatus = _cursor.getInt(_cursorIndexOfMonitorStatus);
                final int _tmpMonitorStatusIsSync;
                _tmpMonitorStatusIsSync = _cursor.getInt(_cursorIndexOfMonitorStatusIsSync);
                final long _tmpMonitorStatusModifyTime;
                _tmpMonitorStatusModifyTime = _cursor.getLong(_cursorIndexOfMonitorStatusModifyTime);
                final long _tmpCalibrationTime;
                _tmpCalibrationTime = _cursor.getLong(_cursorIndexOfCalibrationTime);
                final long _tmpModifyTime;
                _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                _result = new ResearchBasicDataEntity(_tmpDeviceId,_tmpResearchType,_tmpIsJoin,_tmpIsJoinSync,_tmpIsJoinModifyTime,_tmpMonitorStatus,_tmpMonitorStatusIsSync,_tmpMonitorStatusModifyTime,_tmpCalibrationTime,_tmpModifyTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.A();
        }
    }

    @Override
    public LiveData<ResearchBasicDataEntity> getLiveById(final int id) {
        // This is the same query as getById. The LiveData value is null while no row has this
        // researchType.
        final String _sql = "select * from research_basic_data where researchType=?";
        final x_2 _statement = x_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.W(_argIndex, id);
        return __db.m().d(new String[]{"research_basic_data"}, false, new Callable<ResearchBasicDataEntity>() {
            @Override
            public ResearchBasicDataEntity call() {
                // Each call() opens a fresh cursor on the same already-bound _statement. The
                // finally closes only the cursor.
                final Cursor _cursor = b_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDeviceId = a_2.d(_cursor, "deviceId");
                    final int _cursorIndexOfResearchType = a_2.d(_cursor, "researchType");
                    final int _cursorIndexOfIsJoin = a_2.d(_cursor, "isJoin");
                    final int _cursorIndexOfIsJoinSync = a_2.d(_cursor, "isJoinSync");
                    final int _cursorIndexOfIsJoinModifyTime = a_2.d(_cursor, "isJoinModifyTime");
                    final int _cursorIndexOfMonitorStatus = a_2.d(_cursor, "monitorStatus");
                    final int _cursorIndexOfMonitorStatusIsSync = a_2.d(_cursor, "monitorStatusIsSync");
                    final int _cursorIndexOfMonitorStatusModifyTime = a_2.d(_cursor, "monitorStatusModifyTime");
                    final int _cursorIndexOfCalibrationTime = a_2.d(_cursor, "calibrationTime");
                    final int _cursorIndexOfModifyTime = a_2.d(_cursor, "modifyTime");
                    final ResearchBasicDataEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final int _tmpResearchType;
                        _tmpResearchType = _cursor.getInt(_cursorIndexOfResearchType);
                        final int _tmpIsJoin;
                        _tmpIsJoin = _cursor.getInt(_cursorIndexOfIsJoin);
                        final int _tmpIsJoinSync;
                        _tmpIsJoinSync = _cursor.getInt(_cursorIndexOfIsJoinSync);
                        final long _tmpIsJoinModifyTime;
                        _tmpIsJoinModifyTime = _cursor.getLong(_cursorIndexOfIsJoinModifyTime);
                        final int _tmpMonitorStatus;
                        _tmpMonitorStatus = _cursor.getInt(_cursorIndexOfMonitorStatus);
                        final int _tmpMonitorStatusIsSync;
                        _tmpMonitorStatusIsSync = _cursor.getInt(_cursorIndexOfMonitorStatusIsSync);
                        final long _tmpMonitorStatusModifyTime;
                        _tmpMonitorStatusModifyTime = _cursor.getLong(_cursorIndexOfMonitorStatusModifyTime);
                        final long _tmpCalibrationTime;
                        _tmpCalibrationTime = _cursor.getLong(_cursorIndexOfCalibrationTime);
                        final long _tmpModifyTime;
                        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                        _result = new ResearchBasicDataEntity(_tmpDeviceId,_tmpResearchType,_tmpIsJoin,_tmpIsJoinSync,_tmpIsJoinModifyTime,_tmpMonitorStatus,_tmpMonitorStatusIsSync,_tmpMonitorStatusModifyTime,_tmpCalibrationTime,_tmpModifyTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.A() runs here rather than in call()'s finally, because every later call()
            // reuses the same _statement.
            @Override
            public void finalize() {
                _statement.A();
            }
        });
    }

    @Override
    public int getCountFor(final int id) {
        // Despite the method name, this returns the isJoin value of the matching row. It reads
        // column 0 because isJoin is the only selected column.
        final String _sql = "select isJoin from research_basic_data where researchType=?";
        final x_2 _statement = x_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.W(_argIndex, id);
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final int _result;
            // No matching row yields 0, which callers cannot tell apart from a stored isJoin of 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.A();
        }
    }
}
