package com.github.fennerel.jarboot.common.gateway.rule;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.http.server.reactive.ServerHttpRequest;

/**
 * 灰度负载均衡器.
 *
 */
public interface GrayLoadBalancer {
    /**
     * 根据服务名和请求选择服务实例
     * @param serviceId 服务(应用)名称
     * @param request 当前请求
     * @return 服务实例对象
     */
    ServiceInstance choose(String serviceId, ServerHttpRequest request);
}
