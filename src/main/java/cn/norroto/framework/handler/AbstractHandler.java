/*
 * Base handler that keeps the current request and response in fields, which subclasses fill on
 * each call.
 */
package cn.norroto.framework.handler;

import cn.norroto.framework.servlet.HttpContext;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 抽象处理器
 */
public abstract class AbstractHandler implements Handler {

    protected HttpServletRequest request;
    protected HttpServletResponse response;

    @Override
    public abstract void handler(HttpContext httpContext, Iterator<Handler> iterator);

}
