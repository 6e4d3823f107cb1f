/*
 * Stores UserEntity objects in the user_data table, keyed in every query by openId, on top of a
 * Room database given to the constructor. The constructor prepares an insert adapter, an update
 * adapter and three shared statements. insert, update and updateLoginState each run their write
 * inside a transaction of their own. getUser and observeUser run the same openId query: getUser
 * runs it once, and observeUser wraps it in a LiveData that reloads after writes to user_data. The
 * boolean loginState is stored as 1 or 0 and read back as true for any non-zero value.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.health.model.UserEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method here calls assertNotSuspendingTransaction except observeUser, whose query runs
 * later on Room's executor.
 */
public final class UserDaoImpl implements UserDao {
    /**
     * Every adapter and shared statement below is compiled against this database, and every
     * transaction is opened on it.
     */
    public final RoomDatabase __db;

    /**
     * Writes one INSERT OR REPLACE per call to insert, binding all nine columns.
     */
    public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    /**
     * Runs the UPDATE OR REPLACE below and matches the target row by the entity's openId.
     */
    public final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

    /**
     * A reusable DELETE with no WHERE clause; executing it empties user_data.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The reusable statement that updateLoginState acquires. It writes only loginState and leaves
     * the other columns as they are.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateLoginState;

    /**
     * A reusable statement whose placeholders are height, weight and openId, in that order, so
     * callers must bind them in that order.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateHeightWeight;

    public UserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // The placeholder order must match this column list and the bind positions in bind().
                // With OR REPLACE, a row colliding on a unique or primary key is deleted and
                // replaced, so the insert does not fail.
                return "INSERT OR REPLACE INTO `user_data` (`openId`,`userNickName`,`userNumber`,`userPic`,`sex`,`birthday`,`height`,`weight`,`loginState`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // The six text fields bind NULL when absent, and height and weight are bound as longs.
            // loginState becomes 1 for true and 0 for false, because SQLite has no boolean column
            // type.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final UserEntity entity) {
                if (entity.getOpenId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOpenId());
                }
                if (entity.getUserNickName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserNickName());
                }
                if (entity.getUserNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUserNumber());
                }
                if (entity.getUserPic() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserPic());
                }
                if (entity.getSex() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSex());
                }
                if (entity.getBirthday() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBirthday());
                }
                statement.bindLong(7, entity.getHeight());
                statement.bindLong(8, entity.getWeight());
                final int _tmp;
                _tmp = entity.getLoginState() ? 1 : 0;
                statement.bindLong(9, _tmp);
            }
        };
        // With OR REPLACE, if the new values collide with another row's unique or primary key,
        // that other row is deleted so the update can go through.
        this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `user_data` SET `openId` = ?,`userNickName` = ?,`userNumber` = ?,`userPic` = ?,`sex` = ?,`birthday` = ?,`height` = ?,`weight` = ?,`loginState` = ? WHERE `openId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final UserEntity entity) {
                if (entity.getOpenId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOpenId());
                }
                if (entity.getUserNickName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserNickName());
                }
                if (entity.getUserNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUserNumber());
                }
                if (entity.getUserPic() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserPic());
                }
                if (entity.getSex() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSex());
                }
                if (entity.getBirthday() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBirthday());
                }
                statement.bindLong(7, entity.getHeight());
                statement.bindLong(8, entity.getWeight());
                final int _tmp;
                _tmp = entity.getLoginState() ? 1 : 0;
                statement.bindLong(9, _tmp);
                // Position 10 fills WHERE openId = ? with the entity's own openId. A null openId
                // binds NULL, and since NULL = NULL is not true in SQL, the update then matches no
                // row and changes nothing.
                if (entity.getOpenId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getOpenId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_data";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLoginState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update user_data set loginState=?  where openId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateHeightWeight = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update user_data set height=?, weight=? where openId=?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every field maps to a String, int or boolean that this class
     * binds and reads without a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one entity in a transaction of its own, so an insert that throws leaves the table
     * unchanged.
     */
    @Override
    public void insert(final UserEntity models) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if insert() returns without throwing; endTransaction() runs either way.
            __insertionAdapterOfUserEntity.insert(models);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets loginState on the rows whose openId matches. Example: updateLoginState(true, "a") binds
     * 1 and then "a", and leaves every other column untouched. A null openId binds NULL, which
     * updates no row. The number of changed rows is discarded.
     */
    @Override
    public void updateLoginState(final boolean loginStatus, final String openId) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before beginTransaction(). release(_stmt) runs last in the finally, after endTransaction(), whether or
        // not executeUpdateDelete() threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoginState.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = loginStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (openId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, openId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLoginState.release(_stmt);
        }
    }

    /**
     * Updates one entity inside a transaction. handle() returns the number of changed rows, which
     * is discarded, so an openId that matches no row passes without notice.
     */
    @Override
    public void update(final UserEntity models) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserEntity.handle(models);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a LiveData that reruns the openId lookup on Room's executor after changes to
     * user_data while it is observed, and delivers the mapped user or null. Every run reuses the
     * bound query, which is released only in finalize.
     */
    @Override
    public LiveData<UserEntity> observeUser(final String openId) {
        final String _sql = "select * from user_data where openId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // openId is bound here once, before the LiveData exists, so every reload looks up the same
        // user.
        if (openId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, openId);
        }
        // Naming user_data makes the invalidation tracker reload after any write to that table,
        // including writes that touch other users.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user_data"}, false, new Callable<UserEntity>() {
            @Override
            public UserEntity call() {
                // The cursor is closed after each run but the statement is not, because the next
                // reload needs it still bound.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
                    final int _cursorIndexOfUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickName");
                    final int _cursorIndexOfUserNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "userNumber");
                    final int _cursorIndexOfUserPic = CursorUtil.getColumnIndexOrThrow(_cursor, "userPic");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfLoginState = CursorUtil.getColumnIndexOrThrow(_cursor, "loginState");
                    final UserEntity _result;
                    // Only the first matching row is mapped; an empty result delivers null to
                    // observers.
                    if (_cursor.moveToFirst()) {
                        final String _tmpOpenId;
                        if (_cursor.isNull(_cursorIndexOfOpenId)) {
                            _tmpOpenId = null;
                        } else {
                            _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
                        }
                        final String _tmpUserNickName;
                        if (_cursor.isNull(_cursorIndexOfUserNickName)) {
                            _tmpUserNickName = null;
                        } else {
                            _tmpUserNickName = _cursor.getString(_cursorIndexOfUserNickName);
                        }
                        final String _tmpUserNumber;
                        if (_cursor.isNull(_cursorIndexOfUserNumber)) {
                            _tmpUserNumber = null;
                        } else {
                            _tmpUserNumber = _cursor.getString(_cursorIndexOfUserNumber);
                        }
                        final String _tmpUserPic;
                        if (_cursor.isNull(_cursorIndexOfUserPic)) {
                            _tmpUserPic = null;
                        } else {
                            _tmpUserPic = _cursor.getString(_cursorIndexOfUserPic);
                        }
                        final String _tmpSex;
                        if (_cursor.isNull(_cursorIndexOfSex)) {
                            _tmpSex = null;
                        } else {
                            _tmpSex = _cursor.getString(_cursorIndexOfSex);
                        }
                        final String _tmpBirthday;
                        if (_cursor.isNull(_cursorIndexOfBirthday)) {
                            _tmpBirthday = null;
                        } else {
                            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                        }
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final int _tmpWeight;
                        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        final boolean _tmpLoginState;
                        // Reads loginState as an int and turns it into a boolean with != 0, the
                        // reverse of the 1/0 binding in the adapters. A stored 1 reads back as
                        // true and 0 as false; any other non-zero value also reads as true.
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLoginState);
                        _tmpLoginState = _tmp != 0;
                        // The argument order must match UserEntity's constructor, which follows
                        // the table's column order. The six String arguments could be swapped
                        // without a compile error.
                        _result = new UserEntity(_tmpOpenId,_tmpUserNickName,_tmpUserNumber,_tmpUserPic,_tmpSex,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpLoginState);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Gives the pooled query back when the callable is garbage-collected, since every
            // reload needs it bound until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the openId lookup once on the calling thread and returns the first matching user, or
     * null when none matches. A null openId binds NULL, which matches no row, so the result is
     * then null.
     */
    @Override
    public UserEntity getUser(final String openId) {
        final String _sql = "select * from user_data where openId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (openId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, openId);
        }
        __db.assertNotSuspendingTransaction();
        // Blocks the calling thread until the cursor comes back; the mapping below mirrors the one
        // in observeUser.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
            final int _cursorIndexOfUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickName");
            final int _cursorIndexOfUserNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "userNumber");
            final int _cursorIndexOfUserPic = CursorUtil.getColumnIndexOrThrow(_cursor, "userPic");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfLoginState = CursorUtil.getColumnIndexOrThrow(_cursor, "loginState");
            final UserEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpOpenId;
                if (_cursor.isNull(_cursorIndexOfOpenId)) {
                    _tmpOpenId = null;
                } else {
                    _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
                }
                final String _tmpUserNickName;
                if (_cursor.isNull(_cursorIndexOfUserNickName)) {
                    _tmpUserNickName = null;
                } else {
                    _tmpUserNickName = _cursor.getString(_cursorIndexOfUserNickName);
                }
                final String _tmpUserNumber;
                if (_cursor.isNull(_cursorIndexOfUserNumber)) {
                    _tmpUserNumber = null;
                } else {
                    _tmpUserNumber = _cursor.getString(_cursorIndexOfUserNumber);
                }
                final String _tmpUserPic;
                if (_cursor.isNull(_cursorIndexOfUserPic)) {
                    _tmpUserPic = null;
                } else {
                    _tmpUserPic = _cursor.getString(_cursorIndexOfUserPic);
                }
                final String _tmpSex;
                if (_cursor.isNull(_cursorIndexOfSex)) {
                    _tmpSex = null;
                } else {
                    _tmpSex = _cursor.getString(_cursorIndexOfSex);
                }
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final boolean _tmpLoginState;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLoginState);
                _tmpLoginState = _tmp != 0;
                _result = new UserEntity(_tmpOpenId,_tmpUserNickName,_tmpUserNumber,_tmpUserPic,_tmpSex,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpLoginState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both calls run even if a column lookup throws. The cursor is closed before the
            // pooled query goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
