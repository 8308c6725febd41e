/*
 * Bundles one request, its response and the render a controller method chooses; DispatcherServlet
 * creates one per request and renders afterwards only if a render was set.
 */
package cn.norroto.framework.servlet;

import cn.norroto.framework.render.Render;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 请求上下文
 */
public class HttpContext {

    private HttpServletRequest request;
    private HttpServletResponse response;

    /**
     * 控制器方法设置的渲染器
     */
    private Render render;

    public HttpContext(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public Render getRender() {
        return render;
    }

    /**
     * A later call replaces the earlier render, so only the last one set is rendered.
     */
    public void setRender(Render render) {
        this.render = render;
    }
}
