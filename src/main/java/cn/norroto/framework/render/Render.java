/*
 * Contract for renderers that write a result into the context's response.
 */
package cn.norroto.framework.render;

import cn.norroto.framework.servlet.HttpContext;

/**
 * 渲染器顶级接口
 */
public interface Render {
    void doRender(HttpContext httpContext);
}
