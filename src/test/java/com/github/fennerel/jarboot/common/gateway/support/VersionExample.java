package com.github.fennerel.jarboot.common.gateway.support;

import com.github.fennerel.jarboot.common.gateway.interceptor.KebestRequestHeadInterceptor;

import feign.Feign;
import feign.RequestLine;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Example: a Feign client, called outside any web request, sends the version given as the argument.
 */
public interface VersionExample {

    @RequestLine("GET /")
    String version();

    /**
     * Calls the client; the called side answers with the VERSION header it received.
     * @param args the version
     */
    static void main(String[] args) {
        VersionExample client = Feign.builder().requestInterceptor(new KebestRequestHeadInterceptor())
                .client((request, options) -> Response.builder().request(request).status(200)
                        .body(request.headers().getOrDefault("VERSION", List.of("none")).iterator().next(),
                                StandardCharsets.UTF_8).build())
                .target(VersionExample.class, "http://localhost");
        NonWebVersionContextHolder.setVersion(String.join(" ", args));
        System.out.println("VERSION received: " + client.version());
    }
}
