/*
 * Declares an empty interface that currently holds no constants or methods.
 */
package com.github.fennerel.jarboot.common.gateway.constants;

public interface GatewayConstants {

}
