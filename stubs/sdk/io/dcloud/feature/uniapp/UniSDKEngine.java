/*
 * Stand-in for DCloud's uniMP SDK (io.dcloud, the mini-program host, which no registry serves):
 * the registry of native modules, by the name a mini-program asks for.
 */
package io.dcloud.feature.uniapp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UniSDKEngine {
    public static final Map<String, Class<?>> MODULES = new ConcurrentHashMap<>();

    public static void registerModule(String name, Class<?> moduleClass) {
        MODULES.put(name, moduleClass);
    }
}
