package com.android.cardsdk.sdklib.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.android.cardsdk.sdklib.SDK;
import com.android.cardsdk.sdklib.preference.SPHelper;

public class CommonUtils {
    public static String buildCommonUrl(String url) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        if (url.contains("?")) {
            stringBuilder.append("&pkg=" + SDK.getPackageName());
            stringBuilder.append("&pvc=" + VersionUtil.getVersionCode(SDK.getContext()));
            stringBuilder.append("&svc=" + VersionUtil.getSDKVersionCode());
            stringBuilder.append("&aid=" + getAndroidId(SDK.getContext()));
            stringBuilder.append("&fid=" + getFacebookid(SDK.getContext()));
            stringBuilder.append("&gaid=" + getGaid(SDK.getContext()));
            stringBuilder.append("&pvn=" + VersionUtil.getVersionName(SDK.getContext()));
            stringBuilder.append("&osv=" + Build.VERSION.RELEASE);
            stringBuilder.append("&pn=HY");
            stringBuilder.append("&pc=HY_1.0");
            // When key_game_channel has no stored value, the default "EMPTY" is sent.
            stringBuilder.append("&gc=" + SPHelper.getString("key_game_channel", "EMPTY"));
        } else {
            stringBuilder.append("?");
            stringBuilder.append("pkg=" + SDK.getPackageName());
            stringBuilder.append("&pvc=" + VersionUtil.getVersionCode(SDK.getContext()));
            stringBuilder.append("&svc=" + VersionUtil.getSDKVersionCode());
            stringBuilder.append("&aid=" + getAndroidId(SDK.getContext()));
            stringBuilder.append("&fid=" + getFacebookid(SDK.getContext()));
            stringBuilder.append("&gaid=" + getGaid(SDK.getContext()));
            stringBuilder.append("&pvn=" + VersionUtil.getVersionName(SDK.getContext()));
            stringBuilder.append("&osv=" + Build.VERSION.RELEASE);
            stringBuilder.append("&pn=HY");
            stringBuilder.append("&pc=HY_1.0");
            stringBuilder.append("&gc=" + SPHelper.getString("key_game_channel", "EMPTY"));
        }

        // Outside both branches, so lsvc=2 is always the last parameter.
        stringBuilder.append("&lsvc=2");
        return stringBuilder.toString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 从Facebook应用的AttributionIdProvider读取aid，读取失败时返回空字符串
     */
    public static String getFacebookid(Context context) {

        try {
            // Throws when the Facebook app is not installed, and the outer catch then returns "".
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            String fid = "";
            final String ATTRIBUTION_ID_CONTENT_PROVIDER = "com.facebook.katana.provider.AttributionIdProvider";
            String ATTRIBUTION_ID_COLUMN_NAME = "aid";
            String[] projection = {ATTRIBUTION_ID_COLUMN_NAME};
            Cursor c = context.getContentResolver().query(Uri.parse("content://" + ATTRIBUTION_ID_CONTENT_PROVIDER), projection, null, null, null);
            // A null cursor means the provider could not be queried, so an empty id is returned.
            if (c == null) {
                return "";
            }
            try {
                // An empty cursor leaves fid as "". A read failure is swallowed so the cursor
                // still gets closed below.
                if (c.moveToFirst()) {
                    fid = c.getString(c.getColumnIndex(ATTRIBUTION_ID_COLUMN_NAME));
                }
            } catch (Throwable e) {
            }
            try {
                c.close();
            } catch (Throwable e) {
            }
            return fid;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getGaid(Context context) {
        try {
            // Failure returns null, not "" as in getFacebookid.
            return AdvertisingIdInfo.fetch(context).id;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
