/*
 * Declares three private static boolean flags and no methods, so each keeps its default false.
 */
package com.cyridor.library.yun.util;

public class MtUpdateUtil {
    private static boolean checkUpdated;
    private static boolean forceUpdate;
    private static boolean autoCheckUpdated;
}
