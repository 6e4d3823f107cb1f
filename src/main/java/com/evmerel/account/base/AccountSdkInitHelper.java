/*
 * Performs one-time startup of the account SDK. It sets up the base library, fills the shared
 * SdkPackageInfo singleton with app and SDK version data, and registers an account-update listener
 * that evicts the account cache when nobody is logged in. It then starts password verification,
 * either on an executor or through a manager callback, and initializes the login and exit proxies
 * when their delegates are the expected presenter types. The static isInited flag makes repeat
 * calls log a warning and return early. It is set only after every step has run, so an exception
 * thrown midway leaves it false and a later call repeats the whole sequence.
 */
package com.evmerel.account.base;

import android.accounts.Account;
import android.content.Context;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.data.AccountCache;
import com.evmerel.account.base.data.SdkPackageInfo;
import com.evmerel.account.base.manager.AccountManagerHolder;
import com.evmerel.account.base.manager.PassportSupportChecker;
import com.evmerel.account.base.presenter.AccountPresenter;
import com.evmerel.account.base.presenter.AidlPresenter;
import com.evmerel.account.base.presenter.VerifyPasswordCallback;
import com.evmerel.account.base.presenter.VerifyPasswordTask;
import com.evmerel.account.base.presenter.PasswordVerifier;
import com.evmerel.account.base.proxy.AccountExitProxy;
import com.evmerel.account.base.proxy.AccountLoginProxy;
import com.evmerel.account.base.utils.AccountLog;
import com.evmerel.account.base.utils.AccountUtils;
import com.evmerel.account.base.utils.ExecutorHolder;

public class AccountSdkInitHelper {
    public static final String TAG = "AccountSdkInitHelper";
    /**
     * Read at the start of init and set at its very end; nothing here synchronizes it.
     */
    public static boolean isInited;

    /**
     * AccountSdk初始化
     */
    public static void init(Context context) {
        AccountLog.d(TAG, "------ sdk init begin ------");
        if (isInited) {
            AccountLog.w(TAG, "sdk has inited!");
            return;
        }

        //AccountBaseLib初始化
        AccountBaseLib.init(context);

        // 收集应用及SDK版本信息
        SdkPackageInfo packageInfo = SdkPackageInfo.getInstance();
        // Reads the context back from AccountBaseLib instead of using the argument, so the package
        // info is filled only when the base library holds a context; otherwise this method sets
        // none of these fields.
        Context appContext = AccountBaseLib.getContext();
        if (appContext != null) {
            packageInfo.context = appContext;
            packageInfo.packageName = AccountUtils.getAppPackageName(appContext);
            packageInfo.versionCode = AccountUtils.getAppVersionCode(packageInfo.context);
            packageInfo.versionName = AccountUtils.getAppVersionName(packageInfo.context);
            packageInfo.isDebug = AccountUtils.isAppDebuggable(packageInfo.context);
            packageInfo.sdkVersionName = "2.1.3.0";
            packageInfo.sdkVersionCode = 2130;
            // Depends on packageName having been computed just above.
            packageInfo.isSystemApp = AccountUtils.isSystemSign(appContext, packageInfo.packageName);
            try {
                packageInfo.passportSdkVersion = 1102;
            } catch (Throwable e) {
                AccountLog.d("AppPackageInfo", "app not import account passport sdk");
            }
            packageInfo.passportSdkVersion = packageInfo.passportSdkVersion;
            // The minimum required passport version is 1100. With 1102 assigned above the check
            // passes; a value below 1100 would only log a warning in release builds but throw and
            // abort init in debuggable builds.
            if (packageInfo.isImportPassportSdk() && 1100 > packageInfo.passportSdkVersion) {
                AccountLog.w("AppPackageInfo", "Account Passport sdk version is lower than require version");
                if (packageInfo.isDebug) {
                    throw new RuntimeException("Account Passport sdk version is lower than require version:1100");
                }
            }
            AccountLog.i("AppPackageInfo",
                    "AccountSDK init packageName:" + packageInfo.packageName + ", versionName:"
                    + packageInfo.versionName + ", versionCode:" + packageInfo.versionCode
                    + ", sdkVersionName:" + packageInfo.sdkVersionName + ", sdkVersionCode:"
                    + packageInfo.sdkVersionCode + ", isSystemApp:" + packageInfo.isSystemApp
                    + ", ImportPassportSdk:" + packageInfo.isImportPassportSdk() + ", isDebug:"
                    + packageInfo.isDebug);
            // Logs the installed account app's version alongside the SDK data for diagnosis.
            AccountLog.i("AppPackageInfo",
                    "BBKAccount app versionName:" + AccountUtils.getAccountVersionName() + ", versionCode:"
                    + AccountUtils.getAccountVersion());
        }

        //注册账号中心数据更新监听器
        registerAccountExitListener();

        // 密码校验：支持AIDL时在线程池中执行，否则通过管理器回调执行
        PasswordVerifier verifier = new PasswordVerifier();
        // Verification starts only when PassportSupportChecker accepts the base library's context.
        // On the AIDL path the task is queued on the shared executor, so init returns without
        // waiting for the result.
        if (PassportSupportChecker.isSupported(AccountBaseLib.getContext())) {
            if (AccountUtils.isAccountSupportAIDLVerifyPassword()) {
                ExecutorHolder.getExecutor().execute(new VerifyPasswordTask(verifier));
            } else {
                AccountManagerHolder.getInstance().registerCallback(new VerifyPasswordCallback(verifier));
            }
        }

        // The proxies are initialized only when their delegate is of the matching presenter type;
        // any other delegate is left as is.
        AccountLoginProxy loginProxy = AccountLoginProxy.getInstance();
        if (loginProxy.delegate instanceof AidlPresenter) {
            loginProxy.init();
        }

        AccountExitProxy exitProxy = AccountExitProxy.getInstance();
        if (exitProxy.delegate instanceof AccountPresenter) {
            exitProxy.init();
        }

        // Set last so that a throw anywhere above leaves a retry possible.
        isInited = true;
        AccountLog.d(TAG, "------ sdk init end ------");
    }

    /**
     * 账号退出、数据层更新监听
     */
    public static void registerAccountExitListener() {
        AccountLog.d(TAG, "registerAccountExitListener");
        // On every account update the listener checks login state. It evicts every entry of the
        // shared AccountCache only when no account is logged in, so cached account data does not
        // outlive a logout, and does nothing while an account is still logged in.
        BBKAccountManager.getInstance()
                .registBBKAccountsUpdateListener(new OnBBKAccountsUpdateListener() {
                    @Override
                    public void onAccountsUpdated(Account[] accountArray) {
                        if (!BBKAccountManager.getInstance().isLogin()) {
                            AccountLog.i("AccountManagerProxy", "clearCache");
                            AccountCache.getInstance().cache.evictAll();
                        }
                    }
                });
    }
}
