/*
 * Base renderer that carries a per-instance model map and the request and response. The no-arg
 * constructor leaves request and response null until a subclass assigns them; the context
 * constructor copies both from the given HttpContext.
 */
package cn.norroto.framework.render;

import cn.norroto.framework.servlet.HttpContext;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 抽象渲染器
 */
public abstract class AbstractRender implements Render {

    private Map<String, Object> modelMap = new HashMap<>();
    protected HttpServletRequest request;
    protected HttpServletResponse response;

    public AbstractRender() {
    }

    public AbstractRender(HttpContext context) {
        this.request = context.getRequest();
        this.response = context.getResponse();
    }

    @Override
    public abstract void doRender(HttpContext httpContext);

    public Map<String, Object> getModelMap() {
        return modelMap;
    }

    public void setModelMap(Map<String, Object> modelMap) {
        this.modelMap = modelMap;
    }
}
