// Stand-in for the maker's account SDK (com.evmerel.account.base.BBKAccountManager): there is no
// system account app here, so signing in takes the account configured in the system properties
// stub.account.openid, .token, .vivoid, .nickname, .avatar, .gender and .birthday, keeps it in the
// stand-in's own preferences and tells the registered listeners.
package com.evmerel.account.base;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evmerel.account.base.listener.IAccountIdentifierCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BBKAccountManager {
    private static final BBKAccountManager INSTANCE = new BBKAccountManager();
    private static final String ACCOUNT_TYPE = "BBKOnLineService";

    private final List<OnAccountsChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private final List<OnBBKAccountsUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private IAccountIdentifierCallback identifierCallback;
    private SharedPreferences prefs;

    public static BBKAccountManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("stub_account", Context.MODE_PRIVATE);
        AccountSdkInitHelper.init(context);
    }

    public void registerIdentifierCallback(IAccountIdentifierCallback callback) {
        identifierCallback = callback;
    }

    public void registeOnAccountsChangeListeners(OnAccountsChangeListener listener) {
        changeListeners.add(listener);
    }

    public void registBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener) {
        updateListeners.add(listener);
    }

    public boolean isLogin() {
        return prefs != null && prefs.getString("openid", null) != null;
    }

    public String getOpenid() {
        return isLogin() ? prefs.getString("openid", "") : "";
    }

    public String getVivoId() {
        return isLogin() ? prefs.getString("vivoid", null) : null;
    }

    public String getvivoToken() {
        return isLogin() ? prefs.getString("token", "") : "";
    }

    /** Signs in the configured account at once (no login screen here), then tells the listeners. */
    public void accountLoginForExternalApp(String packageName, String from, String type, Activity activity) {
        if (prefs == null) {
            init(activity);
        }
        prefs.edit()
                .putString("openid", setting("openid", "research-user"))
                .putString("token", setting("token", "research-token"))
                .putString("vivoid", System.getProperty("stub.account.vivoid"))
                .putString("nickname", setting("nickname", "Researcher"))
                .putString("avatar", setting("avatar", ""))
                .putString("gender", setting("gender", "1"))
                .putString("birthday", setting("birthday", "1990-01-01"))
                .commit();
        notifyListeners(-1);
    }

    public void removeAccount() {
        if (isLogin()) {
            prefs.edit().clear().commit();
            notifyListeners(1);
        }
    }

    public void getUserInfo(String appId, String appKey, int a, int b, OnUserInfoReceiveListener listener) {
        Bundle data = new Bundle();
        if (!isLogin()) {
            listener.onUserInfoReceive(new AccountSDKRspCode(AccountSDKRspCode.LOGIN_STATUS_INVALID), data);
            return;
        }
        data.putString("openid", getOpenid());
        data.putString("nickname", prefs.getString("nickname", ""));
        data.putString("smallAvatar", prefs.getString("avatar", ""));
        data.putString("gender", prefs.getString("gender", ""));
        data.putString("birthday", prefs.getString("birthday", ""));
        listener.onUserInfoReceive(new AccountSDKRspCode(AccountSDKRspCode.SUCCESS), data);
    }

    /** The stored token is valid while it still equals the configured one. */
    public void validateToken(String appId, String appKey, Activity activity, OnUserInfoReceiveListener listener) {
        boolean valid = isLogin() && getvivoToken().equals(setting("token", "research-token"));
        listener.onUserInfoReceive(new AccountSDKRspCode(valid ? AccountSDKRspCode.LOGIN_STATUS_VALID
                : AccountSDKRspCode.LOGIN_STATUS_INVALID), new Bundle());
    }

    private void notifyListeners(int stat) {
        for (OnAccountsChangeListener listener : changeListeners) {
            listener.onAccountsChange("{\"stat\":" + stat + "}");
        }
        Account[] accounts = isLogin() ? new Account[]{new Account(getOpenid(), ACCOUNT_TYPE)} : new Account[0];
        for (OnBBKAccountsUpdateListener listener : updateListeners) {
            listener.onAccountsUpdated(accounts);
        }
    }

    private static String setting(String key, String fallback) {
        return System.getProperty("stub.account." + key, fallback);
    }
}
