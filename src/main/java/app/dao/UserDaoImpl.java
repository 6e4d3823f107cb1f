package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.d0_2;
import androidx.room.h_2;
import androidx.room.i_2;
import androidx.room.u_2;
import androidx.room.x_2;

import app.health.model.UserEntity;

import d1.a_2;
import d1.b_2;
import e1.k_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps UserEntity rows of table user_data. Every lookup and targeted update matches on openId.
 */
public final class UserDaoImpl implements UserDao {
    public final u_2 __db;

    public final i_2<UserEntity> __insertionAdapterOfUserEntity;

    public final h_2<UserEntity> __updateAdapterOfUserEntity;

    public final d0_2 __preparedStmtOfDeleteAll;

    public final d0_2 __preparedStmtOfUpdateLoginState;

    public final d0_2 __preparedStmtOfUpdateHeightWeight;

    public UserDaoImpl(final u_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserEntity = new i_2<UserEntity>(__db) {
            @Override
            public String e() {
                // The placeholder order must match this column list and the bind positions in i().
                // With OR REPLACE, a row colliding on a unique or primary key is deleted and
                // replaced, so the insert does not fail.
                return "INSERT OR REPLACE INTO `user_data` (`openId`,`userNickName`,`userNumber`,`userPic`,`sex`,`birthday`,`height`,`weight`,`loginState`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final k_2 statement,
                    final UserEntity entity) {
                if (entity.getOpenId() == null) {
                    statement.C(1);
                } else {
                    statement.q(1, entity.getOpenId());
                }
                if (entity.getUserNickName() == null) {
                    statement.C(2);
                } else {
                    statement.q(2, entity.getUserNickName());
                }
                if (entity.getUserNumber() == null) {
                    statement.C(3);
                } else {
                    statement.q(3, entity.getUserNumber());
                }
                if (entity.getUserPic() == null) {
                    statement.C(4);
                } else {
                    statement.q(4, entity.getUserPic());
                }
                if (entity.getSex() == null) {
                    statement.C(5);
                } else {
                    statement.q(5, entity.getSex());
                }
                if (entity.getBirthday() == null) {
                    statement.C(6);
                } else {
                    statement.q(6, entity.getBirthday());
                }
                statement.W(7, entity.getHeight());
                statement.W(8, entity.getWeight());
                // loginState is stored as 1 or 0, and readers treat any non-zero value as true.
                final int _tmp;
                _tmp = entity.isLoginState() ? 1 : 0;
                statement.W(9, _tmp);
            }
        };
        this.__updateAdapterOfUserEntity = new h_2<UserEntity>(__db) {
            @Override
            public String e() {
                // Position 10 is the WHERE openId. With OR REPLACE, if the new values collide with
                // another row's unique key, that other row is deleted so this update can proceed.
                return "UPDATE OR REPLACE `user_data` SET `openId` = ?,`userNickName` = ?,`userNumber` = ?,`userPic` = ?,`sex` = ?,`birthday` = ?,`height` = ?,`weight` = ?,`loginState` = ? WHERE `openId` = ?";
            }

            @Override
            public void i(final k_2 statement,
                    final UserEntity entity) {
                if (entity.getOpenId() == null) {
                    statement.C(1);
                } else {
                    statement.q(1, entity.getOpenId());
                }
                if (entity.getUserNickName() == null) {
                    statement.C(2);
                } else {
                    statement.q(2, entity.getUserNickName());
                }
                if (entity.getUserNumber() == null) {
                    statement.C(3);
                } else {
                    statement.q(3, entity.getUserNumber());
                }
                if (entity.getUserPic() == null) {
                    statement.C(4);
                } else {
                    statement.q(4, entity.getUserPic());
                }
                if (entity.getSex() == null) {
                    statement.C(5);
                } else {
                    statement.q(5, entity.getSex());
                }
                if (entity.getBirthday() == null) {
                    statement.C(6);
                } else {
                    statement.q(6, entity.getBirthday());
                }
                statement.W(7, entity.getHeight());
                statement.W(8, entity.getWeight());
                final int _tmp;
                _tmp = entity.isLoginState() ? 1 : 0;
                statement.W(9, _tmp);
                // A null openId binds NULL. openId = NULL is never true in SQL, so such an entity
                // updates no row.
                if (entity.getOpenId() == null) {
                    statement.C(10);
                } else {
                    statement.q(10, entity.getOpenId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new d0_2(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM user_data";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLoginState = new d0_2(__db) {
            @Override
            public String e() {
                // Position 1 is loginState and position 2 is openId.
                final String _query = "update user_data set loginState=?  where openId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateHeightWeight = new d0_2(__db) {
            @Override
            public String e() {
                final String _query = "update user_data set height=?, weight=? where openId=?";
                return _query;
            }
        };
    }

    /**
     * All fields are String, int, or boolean stored as 1/0, so no converter classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final UserEntity models) {
        __db.d();
        __db.e();
        try {
            // B() is reached only if k() returns without throwing; j() runs either way.
            __insertionAdapterOfUserEntity.k(models);
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public void updateLoginState(final boolean loginStatus, final String openId) {
        __db.d();
        // Arguments are bound before e(). h(_stmt) runs last in the finally, after j(), whether or
        // not x() threw.
        final k_2 _stmt = __preparedStmtOfUpdateLoginState.b();
        int _argIndex = 1;
        final int _tmp;
        _tmp = loginStatus ? 1 : 0;
        _stmt.W(_argIndex, _tmp);
        _argIndex = 2;
        // With a null openId, the WHERE compares against NULL and matches no row, so nothing
        // changes.
        if (openId == null) {
            _stmt.C(_argIndex);
        } else {
            _stmt.q(_argIndex, openId);
        }
        __db.e();
        try {
            _stmt.x();
            __db.B();
        } finally {
            __db.j();
            __preparedStmtOfUpdateLoginState.h(_stmt);
        }
    }

    @Override
    public void update(final UserEntity models) {
        __db.d();
        __db.e();
        try {
            __updateAdapterOfUserEntity.j(models);
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public LiveData<UserEntity> observeUser(final String openId) {
        // The LiveData value is null while no user has this openId. This includes a null openId,
        // since NULL never equals anything in SQL.
        final String _sql = "select * from user_data where openId=?";
        final x_2 _statement = x_2.d(_sql, 1);
        int _argIndex = 1;
        if (openId == null) {
            _statement.C(_argIndex);
        } else {
            _statement.q(_argIndex, openId);
        }
        return __db.m().d(new String[]{"user_data"}, false, new Callable<UserEntity>() {
            @Override
            public UserEntity call() {
                // Each call() opens a new cursor on the same bound _statement, and only the cursor
                // is closed per call.
                final Cursor _cursor = b_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOpenId = a_2.d(_cursor, "openId");
                    final int _cursorIndexOfUserNickName = a_2.d(_cursor, "userNickName");
                    final int _cursorIndexOfUserNumber = a_2.d(_cursor, "userNumber");
                    final int _cursorIndexOfUserPic = a_2.d(_cursor, "userPic");
                    final int _cursorIndexOfSex = a_2.d(_cursor, "sex");
                    final int _cursorIndexOfBirthday = a_2.d(_cursor, "birthday");
                    final int _cursorIndexOfHeight = a_2.d(_cursor, "height");
                    final int _cursorIndexOfWeight = a_2.d(_cursor, "weight");
                    final int _cursorIndexOfLoginState = a_2.d(_cursor, "loginState");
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
                        // Any non-zero stored value reads as logged in, matching the 1/0 written
                        // on insert and update.
                        _tmpLoginState = _tmp != 0;
                        _result = new UserEntity(_tmpOpenId,_tmpUserNickName,_tmpUserNumber,_tmpUserPic,_tmpSex,_tmpBirthday,_tmpHeight,_tmpWeight,_tmpLoginState);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.A() waits until finalize because later call() runs still need the same
            // _statement.
            @Override
            public void finalize() {
                _statement.A();
            }
        });
    }

    @Override
    public UserEntity getUser(final String openId) {
        // Only the first matching row is mapped. No match, or a null openId, returns null.
        final String _sql = "select * from user_data where openId=?";
        final x_2 _statement = x_2.d(_sql, 1);
        int _argIndex = 1;
        if (openId == null) {
            _statement.C(_argIndex);
        } else {
            _statement.q(_argIndex, openId);
        }
        __db.d();
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOpenId = a_2.d(_cursor, "openId");
            final int _cursorIndexOfUserNickName = a_2.d(_cursor, "userNickName");
            final int _cursorIndexOfUserNumber = a_2.d(_cursor, "userNumber");
            final int _cursorIndexOfUserPic = a_2.d(_cursor, "userPic");
            final int _cursorIndexOfSex = a_2.d(_cursor, "sex");
            final int _cursorIndexOfBirthday = a_2.d(_cursor, "birthday");
            final int _cursorIndexOfHeight = a_2.d(_cursor, "height");
            final int _cursorIndexOfWeight = a_2.d(_cursor, "weight");
            final int _cursorIndexOfLoginState = a_2.d(_cursor, "loginState");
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
            _cursor.close();
            _statement.A();
        }
    }
}
