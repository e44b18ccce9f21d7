/*
 * Copies a version value onto outgoing Feign requests as the "VERSION" header, reading it from the
 * current inbound request when one exists and otherwise from NonWebVersionContextHolder.
 */
package com.github.fennerel.jarboot.common.gateway.interceptor;

import cn.hutool.core.util.StrUtil;

import com.github.fennerel.jarboot.common.core.util.WebUtils;
import com.github.fennerel.jarboot.common.gateway.support.NonWebVersionContextHolder;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Objects;

public class KebestRequestHeadInterceptor implements RequestInterceptor {
    private static final Logger log = LoggerFactory.getLogger(KebestRequestHeadInterceptor.class);

    /**
     * Feign calls this for each outgoing call, so the version is looked up again for every
     * request.
     */
    @Override
    public void apply(RequestTemplate requestTemplate) {
        //无请求上下文时从NonWebVersionContextHolder获取版本号
        String version = Objects.nonNull(WebUtils.getRequest()) ?
                WebUtils.getRequest().getHeader("VERSION") : NonWebVersionContextHolder.getVersion();
        // A null or blank version adds no header. A present request without the header never falls
        // back to NonWebVersionContextHolder.
        if (StrUtil.isNotBlank(version)) {
            log.debug("feign add header version :{}", version);
            // The same header name is read and written, so an inbound VERSION "v2" becomes an
            // outgoing VERSION "v2".
            requestTemplate.header("VERSION", version);
        }
    }
}
