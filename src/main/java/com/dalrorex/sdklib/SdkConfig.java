package com.dalrorex.sdklib;

public final class SdkConfig {
    /**
     * A boxed Boolean, so this is not a compile-time constant.
     */
    public static final Boolean DEBUG = false;
}
