/*
 * Declares how UserEntity records are inserted, updated and looked up by openId, including an
 * observable lookup.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.health.model.UserEntity;

public interface UserDao {
    void insert(UserEntity models);

    UserEntity getUser(String openId);

    void update(UserEntity models);

    LiveData<UserEntity> observeUser(String openId);

    void updateLoginState(boolean loginStatus, String openId);
}
