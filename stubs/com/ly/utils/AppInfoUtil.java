// Stand-in for the host framework that loads the plug-in: the app's context and the host's settings,
// which the host reads from the plain settings file that it ships.
package com.ly.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Properties;

public class AppInfoUtil {
    private static Context sContext;
    private static Properties sSettings = new Properties();

    public static void init(Context context, Properties settings) {
        sContext = context.getApplicationContext();
        sSettings = settings;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getProperty(String key) {
        return sSettings.getProperty(key);
    }

    public static boolean getPropertyBoolean(String key, boolean defaultValue) {
        String value = getProperty(key);
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public static boolean isDebug() {
        return getPropertyBoolean("Debug", false);
    }

    public static String getAppName() {
        return sContext.getApplicationInfo().loadLabel(sContext.getPackageManager()).toString();
    }

    public static boolean checkAppInstalled(String packageName) {
        try {
            sContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
