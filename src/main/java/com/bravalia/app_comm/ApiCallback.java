/*
 * A callback taking one string result; only success is signalled.
 */
package com.bravalia.app_comm;

public interface ApiCallback {
    void onSuccess(String result);
}
