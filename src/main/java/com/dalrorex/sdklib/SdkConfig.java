package com.dalrorex.sdklib;

public final class SdkConfig {
    /**
     * A boxed Boolean, so this is not a compile-time constant.
     */
    public static final Boolean DEBUG = false;

    /**
     * The SDK's server; every URL of the SDK is built from it.
     */
    public static String SERVER = "https://up.report-host.example";
}
