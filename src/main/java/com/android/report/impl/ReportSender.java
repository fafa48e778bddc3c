package com.android.report.impl;

import android.text.TextUtils;

import com.android.cardsdk.sdklib.log.LogUtils;
import com.android.cardsdk.sdklib.util.AesUtils;
import com.android.cardsdk.sdklib.util.BackgroundThread;
import com.android.cardsdk.sdklib.util.CommonUtils;
import com.android.report.b.a.ReportEvent;
import com.android.report.b.b.ReportStore;
import com.dalrorex.sdklib.SdkConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call sends one event in its own POST. Events that fail to send are handed to ReportStore.
 */
public final class ReportSender extends Data {

    protected ReportSender() {}

    @Override
    public final void report(final String key, String value) {
        LogUtils.w("ReportOwn", "start report");
        // Filled on the caller's thread, so time holds the time of the call, not the time of sending.
        final ReportEvent report = new ReportEvent();
        report.time = System.currentTimeMillis();
        report.key = key;
        report.value = value;

        LogUtils.w("ReportOwn", "report key:" + key + ", value:" + value);

        BackgroundThread.execute(new Runnable() {
            @Override
            public final void run() {
                List<ReportEvent> list = new ArrayList<ReportEvent>();
                list.add(report);

                String url = CommonUtils.buildCommonUrl(SdkConfig.SERVER + "/log/ly/rp");
                boolean suc = false;
                HttpURLConnection connection = null;
                OutputStream outputStream = null;
                try {
                    JSONArray array = new JSONArray();
                    if (!list.isEmpty()) {
                        for (ReportEvent report : list) {
                            // Entries with an empty key or value are dropped, and so is a null
                            // from report.toJson().
                            if (!TextUtils.isEmpty(report.key) && !TextUtils.isEmpty(report.value)) {
                                JSONObject reportObject = report.toJson();
                                if (reportObject != null) {
                                    array.put(reportObject);
                                }
                            }
                        }
                    }
                    // With nothing left to send, no request is made and suc stays false. The list
                    // then still reaches the failure handling in finally.
                    if (array.length() > 0) {
                        byte[] byteArray = AesUtils.encrypt(array.toString().getBytes());
                        URL u = new URL(url);
                        connection = (HttpURLConnection) u.openConnection();
                        connection.setConnectTimeout(3000);
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setUseCaches(false);
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("crypto", "aes");
                        connection.setRequestProperty("cryptores", "aes");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        // Must be the length of the bytes from AesUtils.encrypt, not of the JSON text,
                        // because those bytes are what gets written.
                        connection.setRequestProperty("Content-Length", String.valueOf(byteArray.length));
                        connection.connect();
                        outputStream = connection.getOutputStream();
                        outputStream.write(byteArray, 0, byteArray.length);
                        // Only 200 counts as success. Any other status, including other 2xx codes,
                        // takes the failure path.
                        int response = connection.getResponseCode();
                        LogUtils.w("ReportOwn", "rresponse code:" + response);
                        if (response == HttpURLConnection.HTTP_OK) {
                            suc = true;
                            LogUtils.d("send post suc");
                        }
                    }
                } catch (Throwable e) {
                    LogUtils.w("ReportOwn", "error:" + e.getMessage());
                    LogUtils.printThrowable("LogUtils", e);
                } finally {
                    // Closing errors are caught here so they cannot skip the failure handling that
                    // follows.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 未成功发送的数据保存起来
                    if (!suc) {
                        // open() is called before save(list); keep this order.
                        ReportStore.open();
                        ReportStore.save(list);
                    }
                }
            }
        });
    }
}
