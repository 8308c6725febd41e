/*
 * Renders by calling sendRedirect on the context's response with the URL given at construction; an
 * IOException is only printed.
 */
package cn.norroto.framework.render;

import cn.norroto.framework.servlet.HttpContext;

import java.io.IOException;

/**
 * 重定向渲染器
 */
public class RedirectRender extends AbstractRender {

    private String url;

    public RedirectRender(String url) {
        this.url = url;
    }

    /**
     * 执行重定向逻辑
     *
     * @param httpContext 上下文
     */
    @Override
    public void doRender(HttpContext httpContext) {
        try {
            httpContext.getResponse().sendRedirect(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
