/*
 * Pre-invocation check; returning false keeps the routed method from running.
 */
package cn.norroto.framework.validation;

import cn.norroto.framework.servlet.HttpContext;

/**
 * 验证接口
 */
public interface Validation {

    boolean validate(HttpContext httpContext);
}
