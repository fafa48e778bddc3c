/*
 * Receives SDK.check's answer on the main thread; on a recheck, reCheckOK comes before callback.
 */
package com.android.cardsdk.sdklib.check;

public interface LControlListener {
    void callback(boolean switchOn);

    void reCheckOK();
}
