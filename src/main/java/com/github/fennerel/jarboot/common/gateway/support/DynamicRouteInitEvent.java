/*
 * Defines a Spring application event that carries only its source object and no further data.
 */
package com.github.fennerel.jarboot.common.gateway.support;

import org.springframework.context.ApplicationEvent;

/**
 * 路由初始化事件
 */
public class DynamicRouteInitEvent extends ApplicationEvent {

    public DynamicRouteInitEvent(Object source) {
        super(source);
    }
}
