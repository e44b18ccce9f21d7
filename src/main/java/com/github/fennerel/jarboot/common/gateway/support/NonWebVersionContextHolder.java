/*
 * Holds a version string per thread in one static TransmittableThreadLocal: setVersion stores it,
 * getVersion reads it back (null if unset or cleared), and clear removes the entry.
 */
package com.github.fennerel.jarboot.common.gateway.support;

import com.alibaba.ttl.TransmittableThreadLocal;

/**
 * 版本持有器, 使用TransmittableThreadLocal.
 *
 *   该工具类可在非Web请求线程场景下使用, 例如各种调度任务.
 */
public final class NonWebVersionContextHolder {

    private static final ThreadLocal<String> THREAD_LOCAL_VERSION = new TransmittableThreadLocal<>();

    /**
     * 缓存版本.
     * @param version 版本信息
     */
    public static void setVersion(String version) {
        THREAD_LOCAL_VERSION.set(version);
    }


    /**
     * 获取版本信息.
     * @return version
     */
    public static String getVersion() {
        return THREAD_LOCAL_VERSION.get();
    }

    /**
     * 清理上下文.
     */
    public static void clear() {
        // Removing the entry keeps a reused pooled thread from reporting a previous task's
        // version.
        THREAD_LOCAL_VERSION.remove();
    }

    private NonWebVersionContextHolder() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
