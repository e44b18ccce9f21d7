/*
 * Checks how the version value travels. The Feign interceptor takes VERSION from the web request
 * bound to the thread, or from NonWebVersionContextHolder when no request is bound. The holder's
 * value follows tasks through a TTL-wrapped executor until it is cleared. A published
 * DynamicRouteInitEvent reaches a context listener with its source.
 */
package com.github.fennerel.jarboot.common.gateway.support;

import static org.junit.jupiter.api.Assertions.*;

import com.alibaba.ttl.threadpool.TtlExecutors;
import com.github.fennerel.jarboot.common.gateway.interceptor.KebestRequestHeadInterceptor;

import feign.RequestTemplate;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationListener;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.*;

import java.util.*;
import java.util.concurrent.*;

/**
 * One test a job of the library.
 */
class GrayReleaseTest {

    /**
     * Applies the interceptor to an empty template and returns the VERSION values it added, or
     * null when it added none.
     */
    private static Collection<String> versionSent() {
        RequestTemplate template = new RequestTemplate();
        new KebestRequestHeadInterceptor().apply(template);
        return template.headers().get("VERSION");
    }

    @Test
    void interceptorCopiesWebHeaderElseHolderVersion() {
        NonWebVersionContextHolder.setVersion("v2");
        assertIterableEquals(List.of("v2"), versionSent());
        var request = new MockHttpServletRequest();
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        // Once a request is bound, only that request counts: it lacks the header, so the holder's
        // "v2" is not sent.
        assertNull(versionSent());
        request.addHeader("VERSION", "v1");
        assertIterableEquals(List.of("v1"), versionSent());
        RequestContextHolder.resetRequestAttributes();
        // A blank holder version is treated as absent.
        NonWebVersionContextHolder.setVersion(" ");
        assertNull(versionSent());
    }

    @Test
    void versionFollowsTtlExecutorUntilCleared() throws Exception {
        var executor = TtlExecutors.getTtlExecutorService(Executors.newSingleThreadExecutor());
        // This first task starts the worker thread before the version is set, so "v3" can only
        // reach it through capture at submit time.
        executor.submit(() -> { }).get();
        NonWebVersionContextHolder.setVersion("v3");
        assertEquals("v3", executor.submit(NonWebVersionContextHolder::getVersion).get());
        NonWebVersionContextHolder.clear();
        // After clear, later submits carry null.
        assertNull(executor.submit(NonWebVersionContextHolder::getVersion).get());
        executor.shutdown();
    }

    @Test
    void routeInitEventReachesListener() {
        List<Object> sources = new ArrayList<>();
        try (var context = new GenericApplicationContext()) {
            context.addApplicationListener((ApplicationListener<DynamicRouteInitEvent>) e -> sources.add(e.getSource()));
            context.refresh();
            context.publishEvent(new DynamicRouteInitEvent("routes"));
        }
        assertEquals(List.of("routes"), sources);
    }
}
