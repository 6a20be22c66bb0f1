/*
 * Joins the device's supported ABIs into one comma-separated string, leaving a trailing comma
 * after the last entry.
 */
package com.cyridor.library.yun.util;

import android.os.Build;

public class GetCpuArchitectureUtil {

    public static String getCpuName() {
        StringBuilder sb = new StringBuilder();
        String[] abis = Build.SUPPORTED_ABIS;
        for (String abi : abis) {
            sb.append(abi).append(',');
        }
        return sb.toString();
    }
}
