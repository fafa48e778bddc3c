/*
 * Keeps the context and app key given to init, which every call here and the helpers reading
 * SDK.getContext or getAppKey need, so init must run first. Network and URL work runs on
 * BackgroundThread's single thread, and results are posted to the main looper before reaching a
 * listener. getCheckResult stores the listener that check later calls back, so a reCheckResult
 * before any getCheckResult finds no listener. startWebViewPage builds a server URL and opens it
 * in WebViewActivity as a new task.
 */
package com.android.cardsdk.sdklib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.cardsdk.sdklib.check.LControlListener;
import com.android.cardsdk.sdklib.log.LogUtils;
import com.android.cardsdk.sdklib.preference.SPHelper;
import com.android.cardsdk.sdklib.util.BackgroundThread;
import com.android.cardsdk.sdklib.util.CommonUtils;
import com.dalrorex.sdklib.SdkConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SDK {
    private static final String TAG = "SDK";
    /**
     * Null until init; getPackageName, needLocationPermission and every background task here
     * dereference it.
     */
    private static Context sContext;
    private static String sAppKey;
    /**
     * Set only by getCheckResult; both check paths read it on the main thread.
     */
    private static LControlListener sListener;

    public static void init(Context context, String appKey) {
        sContext = context;
        sAppKey = appKey;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    public static String getAppKey() {
        return sAppKey;
    }

    /**
     * True while fine location is not yet granted, meaning the permission still has to be asked
     * for.
     */
    public static boolean needLocationPermission() {
        return sContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static void getCommonInfo(final CommonInfoResultListener listener) {
        BackgroundThread.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject info = new JSONObject();
                try {
                    // The parameters of a common URL, one key each.
                    String query = CommonUtils.buildCommonUrl("").substring(1);
                    // substring(1) drops the first character, the separator put before the first
                    // parameter; the rest is split into pairs on '&'.
                    for (String param : query.split("&")) {
                        // Splits at the first '=', so "pkg=a=b" gives key "pkg" and value "a=b"; a
                        // pair with no '=' gives i = -1, substring throws, and the catch leaves
                        // info with the keys put so far.
                        int i = param.indexOf('=');
                        info.put(param.substring(0, i), param.substring(i + 1));
                    }
                } catch (Exception e) {
                    LogUtils.printThrowable(TAG, e);
                }
                // The listener is always called on the main thread, also after a failure, with
                // whatever info then holds.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getCommonInfoResult(info);
                    }
                });
            }
        });
    }

    public static void startWebViewPage(final String uid, final String type) {
        BackgroundThread.execute(new Runnable() {
            @Override
            public void run() {
                // uid and type go into the query as given; buildCommonUrl appends the common
                // parameters with '&', so uid 7 and type tc give SERVER/web?uid=7&type=tc&pkg=...
                String url = CommonUtils.buildCommonUrl(SdkConfig.SERVER + "/web?uid=" + uid + "&type=" + type);
                Intent intent = new Intent(sContext, WebViewActivity.class).setData(Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the
                // application, start the page.
                sContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    public static void getCheckResult(Activity activity, LControlListener listener) {
        sListener = listener;
        check(false);
    }

    public static void reCheckResult(Activity activity, String channel) {
        // Stored before the check is queued, so the check request built on the background thread
        // sends this channel as its gc parameter.
        SPHelper.putString("key_game_channel", channel);
        check(true);
    }

    /**
     * Asks the server whether real-money mode is on; "off" when it can't be reached or answers badly.
     */
    private static void check(final boolean recheck) {
        BackgroundThread.execute(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            CommonUtils.buildCommonUrl(SdkConfig.SERVER + "/check")).openConnection();
                    // Only connecting is bounded, to 3000 ms; a refused or unreachable server ends
                    // in the catch with answer still null.
                    connection.setConnectTimeout(3000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Only the first line of a 200 body is read; any other status leaves
                        // answer null.
                        answer = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtils.printThrowable(TAG, e);
                }
                final String result = answer;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // reCheckOK fires only on a recheck that got any 200 answer, "on" or
                        // "off"; callback then always fires, true only for exactly "on", so a
                        // failed request gives callback(false).
                        if (recheck && result != null) {
                            sListener.reCheckOK();
                        }
                        sListener.callback("on".equals(result));
                    }
                });
            }
        });
    }
}
