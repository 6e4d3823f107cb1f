// Stand-in for the maker's upgrade library (com.vivo.upgradelibrary.UpgrageModleHelper): there is no
// upgrade server here, so the newest version code comes from the system property
// stub.upgrade.versionCode; with none set, or one not above the installed version, there is no new version.
package com.vivo.upgradelibrary;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public class UpgrageModleHelper {
    private static final UpgrageModleHelper INSTANCE = new UpgrageModleHelper();

    private Application application;
    private Identifier identifier;

    public interface OnUpgradeQueryListener {
        void onUpgradeQueryResult(AppUpdateInfo info);
    }

    public static UpgrageModleHelper getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application, Identifier identifier) {
        this.application = application;
        this.identifier = identifier;
    }

    /**
     * Answers the listener on the main thread, where the app's listeners touch views (the mine tab's version
     * row); onExit would run when a forced update is refused.
     */
    public void doQueryProgress(UpgradeConfigure configure, OnUpgradeQueryListener listener, Runnable onExit) {
        AppUpdateInfo info = new AppUpdateInfo();
        info.vercode = Integer.parseInt(System.getProperty("stub.upgrade.versionCode", "0"));
        info.stat = info.vercode > installedVersionCode() ? AppUpdateInfo.STAT_NEW_VERSION : AppUpdateInfo.STAT_NO_NEW_VERSION;
        Log.i("UpgradeStub", "query vaid set:" + (identifier != null) + " flags:"
                + (configure == null ? 0 : configure.flags) + " -> " + info);
        new Handler(Looper.getMainLooper()).post(() -> listener.onUpgradeQueryResult(info));
    }

    /** There is no package to fetch here; the request is only logged. */
    public void doDownloadProgress(AppUpdateInfo info) {
        Log.i("UpgradeStub", "download requested for version " + info.vercode);
    }

    private int installedVersionCode() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
