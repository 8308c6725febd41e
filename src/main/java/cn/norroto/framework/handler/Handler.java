/*
 * Contract for request handlers: each receives the request context and a handler iterator.
 */
package cn.norroto.framework.handler;

import cn.norroto.framework.servlet.HttpContext;

import java.util.Iterator;

/**
 * 处理器接口
 */
public interface Handler {
    void handler(HttpContext httpContext, Iterator<Handler> iterator);
}
