package com.bravalia.app_nativepay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.cardsdk.sdklib.CommonInfoResultListener;
import com.android.cardsdk.sdklib.SDK;
import com.android.cardsdk.sdklib.check.LControlListener;
import com.android.report.impl.Report;
import com.bravalia.app_comm.ApiCallback;

import org.json.JSONObject;

/**
 * The instance, Activity and callbacks are all static, so every caller shares them.
 */
public class GameVungoManager {

    /**
     * 日志Tag
     */
    private static String TAG = "GameVungoManager";
    /**
     * 实例化成员变量对象
     */
    private static GameVungoManager payManager;
    /**
     * 上下文Activity
     */
    private static Activity mActivity;
    protected static ApiCallback checkCallback;
    protected static ApiCallback changeCallback;

    /**
     * 获取实例化成员变量对象
     *
     * @return 返回实例化成员变量对象
     */
    public static GameVungoManager getInstance(Activity activity) {
        if (payManager == null) {
            payManager = new GameVungoManager();
        }
        //设置成员变量Activity
        mActivity = activity;
        return payManager;
    }

    public static void attachBaseContext(Context context, String appKey) {
        try {
            //初始化sdk
            SDK.init(context, appKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean needLocation() {
        //默认需要申请权限
        boolean need = true;
        try {
            //调用sdk接口，是否需要权限
            need = SDK.needLocationPermission();
        } catch (Exception e) {
            // If the SDK query fails, location permission is still treated as needed.
            need = true;
            Log.e(TAG, "needLocation2: " + need);
        }

        Log.e(TAG, "needLocation1: " + need);
        return need;
    }

    public void startVip(String num){
        try {
            Log.e(TAG, "startVip: ");
            // Same as startWebPage with type "tm". The tv, tc and tm values match the WEBTYPE
            // constants in Data.
            SDK.startWebViewPage(num, "tm");
        }catch (Exception exception){

        }
    }

    /**
     * 打开网页界面
     *
     * @param num  用户uid
     * @param type tv、tc、tm
     */
    public void startWebPage(String num, String type) {
        try {
            Log.e(TAG, "startWebPage: type:" + type + "   ----uid:" + num);
            SDK.startWebViewPage(num, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startWebViewPage(String num) {

        try {
            Log.e(TAG, "startWebViewPage: " + num);
            SDK.startWebViewPage(num, "tv");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取sdk通用信息
     *
     * @param callback 返回参数
     */
    public void getUserMsg(final ApiCallback callback) {
        SDK.getCommonInfo(new CommonInfoResultListener() {
            @Override
            public void getCommonInfoResult(JSONObject message) {
                callback.onSuccess(message.toString());
            }
        });
    }


    /**
     * Both results arrive through onSuccess as "on" or "off", so callers must read the string. The
     * static callback is read at delivery time, so a later registration receives an earlier
     * result.
     */
    LControlListener lControlListener = new LControlListener() {
        @Override
        public void callback(boolean switchOn) {

            Log.w("Check Result", "result:" + switchOn);
            if (checkCallback != null) {
                if (switchOn) {
                    checkCallback.onSuccess("on");
                } else {
                    checkCallback.onSuccess("off");
                }
            }
        }

        @Override
        public void reCheckOK() {
            Log.w("reCheck", "recheckOk");
            if (changeCallback != null) {
                changeCallback.onSuccess("1");
            }
        }
    };

    //获取真金模式
    public void getCheckResult(ApiCallback callback) {
        try {
            // Stored before the SDK call so it is already set if the listener fires during that
            // call.
            checkCallback = callback;
            SDK.getCheckResult(mActivity, lControlListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //改变真金模式
    public void changeZhenJinModel(ApiCallback callback, String distributionChannelId) {
        try {
            // Set first for the same reason. reCheckOK reports "1" to whichever callback was
            // stored last.
            changeCallback = callback;
            try {
                SDK.reCheckResult(mActivity, distributionChannelId);
            } catch (Exception thrown) {
                thrown.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportData(String eventName, String value) {
        try {
            Report.getInstance().report(eventName, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
