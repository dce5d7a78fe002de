/*
 * Application object that stores itself in a static field during onCreate. This gives other code a
 * global handle for reading manifest meta-data and for ending the process.
 */
package com.zalvidor.shentu;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MainApplication extends Application {

    private static MainApplication instance;

    /**
     * Returns null until the framework has run onCreate.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // 读取 manifest 中 application 的 meta-data，没有时返回 defValue
    public String getAppMetaDataString(String key, String defValue) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A manifest with no meta-data at all leaves metaData null. A key whose value is not a
            // string, such as a number, also yields defValue through Bundle.getString.
            return info.metaData == null ? defValue : info.metaData.getString(key, defValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defValue;
        }
    }

    // 结束本应用的进程
    public void exitApp() {
        // Ends the current process outright, without finishing activities first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
