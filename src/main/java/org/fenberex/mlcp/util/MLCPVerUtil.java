/*
 * Returns the fixed protocol SDK version 5 on every call.
 */
package org.fenberex.mlcp.util;

/**
 * 协议版本
 */
public class MLCPVerUtil {
    private static final int DEFAULT_SDK_VERSION = 5;
    /**
     * 获取SDK的版本代号
     */
    public static int getSdkVersion() {
        return DEFAULT_SDK_VERSION;
    }
}
