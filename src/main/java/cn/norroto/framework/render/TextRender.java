/*
 * Writes the fixed message as text/html to the response writer. Request and response are taken
 * from the context at render time, because the constructor uses the no-arg super constructor and
 * leaves them null.
 */
package cn.norroto.framework.render;

import cn.norroto.framework.servlet.HttpContext;

import java.io.IOException;

/**
 * 文本渲染器
 */
public class TextRender extends AbstractRender {

    private String message;

    public TextRender(String message) {
        this.message = message;
    }

    /**
     * 执行文本渲染逻辑
     *
     * @param httpContext 上下文
     */
    @Override
    public void doRender(HttpContext httpContext) {
        this.request = httpContext.getRequest();
        this.response = httpContext.getResponse();

        response.setContentType("text/html");
        try {
            response.getWriter().append(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
