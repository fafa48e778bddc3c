/*
 * Reads the host app's version code and name from its own package info, giving 0 or an empty
 * string when the package manager can't find the package; the SDK's own version is a fixed
 * constant.
 */
package com.android.cardsdk.sdklib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {
    private static final int SDK_VERSION_CODE = 1;

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName itself may be null when the package declares none; that null is returned
        // unchanged.
        return info == null ? "" : info.versionName;
    }

    public static int getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic fields only, which include versionCode and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
