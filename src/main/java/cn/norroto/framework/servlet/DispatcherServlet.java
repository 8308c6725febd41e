package cn.norroto.framework.servlet;

import cn.norroto.framework.config.Config;
import cn.norroto.framework.handler.Handler;
import cn.norroto.framework.handler.RequestServletHandler;

import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 请求分发 Servlet
 */
public class DispatcherServlet extends HttpServlet {

    /**
     * Routes are read once before any request, so later reads only replace the same keys.
     */
    @Override
    public void init() {
        Config.route();
    }

    /**
     * Every HTTP method comes here. Context and handler chain are new for each request.
     */
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) {
        HttpContext httpContext = new HttpContext(request, response);
        Iterator<Handler> iterator = Collections.<Handler>singletonList(new RequestServletHandler()).iterator();
        iterator.next().handler(httpContext, iterator);
        if (httpContext.getRender() != null) {
            httpContext.getRender().doRender(httpContext);
        }
    }
}
