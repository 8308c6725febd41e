/*
 * Routes each request by reflection in two steps. The URI is matched against route.properties
 * prefixes to pick a controller class. The rest of the path and the HTTP verb then pick one of its
 * Process methods, which runs on a fresh instance once its Before validations pass. A prefix that
 * fails falls through to the next matching prefix, and if none handles the request a 404 is sent;
 * prefixes and method paths are tried in HashMap order, so overlapping matches have no fixed
 * priority.
 */
package cn.norroto.framework.handler;

import cn.norroto.framework.annnotion.Before;
import cn.norroto.framework.annnotion.Process;
import cn.norroto.framework.config.Config;
import cn.norroto.framework.servlet.HttpContext;
import cn.norroto.framework.validation.Validation;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 请求处理器
 */
public class RequestServletHandler extends AbstractHandler {

    /**
     * Loaded once per handler instance, so constructing a handler rereads route.properties.
     */
    private Map<String, Class> urlMapping = Config.getUrlMapping();

    /**
     * 路由逻辑
     *
     * @param httpContext
     * @param iterator
     */
    @Override
    public void handler(HttpContext httpContext, Iterator<Handler> iterator) {
        request = httpContext.getRequest();
        response = httpContext.getResponse();
        String url = request.getRequestURI();
        try {
            // Any exception that escapes routing, including no matching prefix, becomes a 404
            // response.
            handlerUrl(url, httpContext);
        } catch (Exception e) {
            try {
                httpContext.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND,"this request is not find");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 用url找到访问处理类
     *
     * @param url         访问路径
     * @param httpContext 当前上下文
     */
    public void handlerUrl(String url, HttpContext httpContext) {
        Set<String> keys = urlMapping.keySet();
        for (String urlKey : keys) {
            if (url.startsWith(urlKey)) {
                try {
                    // A RuntimeException means this controller had no usable method, so the loop
                    // goes on to the next matching prefix.
                    handlerRequest(urlKey, urlMapping.get(urlKey), httpContext);
                    return;
                } catch (RuntimeException e) {}
            }
        }
        throw new RuntimeException("this request is not find");
    }

    /**
     * 请求分配的某个处理类中的方法
     *
     * @param clazzUrl    处理类路径
     * @param clazz       处理类class
     * @param httpContext 当前上下文
     */
    public void handlerRequest(String clazzUrl, Class clazz, HttpContext httpContext) { //可做优化，使用缓存

        try {
            HttpServletRequest request = httpContext.getRequest();
            Map<String, Method> methodUrls = getMethodUrlByClass(clazz);
            // Keeps the prefix's final character: prefix /user/ (length 6) with URI /user/list
            // gives substring(5) = /list, so method paths should begin with a slash.
            String queryUrl = httpContext.getRequest().getRequestURI().substring(clazzUrl.length() - 1);
            Set<String> methodKeyUrls = methodUrls.keySet();

            for (String methodUrl : methodKeyUrls) {

                // This is a prefix match, so a method mapped to the default / accepts every query
                // path.
                if (!queryUrl.startsWith(methodUrl))
                    continue;

                Method method = methodUrls.get(methodUrl);
                Process[] process = method.getAnnotationsByType(Process.class);
                // The enum name GET or POST is compared to the request verb ignoring case; a
                // mismatch or a failed validation moves on to the next matching path.
                if (process[0].method().toString().equalsIgnoreCase(request.getMethod())) {
                    if (doBefore(method, httpContext)) {
                        method.invoke(clazz.newInstance(), httpContext);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no method was invoked, a render already set on the context counts as handled and
        // stops the fallthrough.
        if (httpContext.getRender() != null) {
            return;
        } else {
            throw new RuntimeException("this request is not this class");
        }
    }

    /**
     * 获取类中的方法与路径的map集合
     *
     * @param clazz 处理类class
     * @return methodUrl：method
     */
    public Map<String, Method> getMethodUrlByClass(Class clazz) {

        Map<String, Method> methodUrls = new HashMap<>();
        // Only methods declared directly on the class are scanned; if two methods share a path,
        // the one visited last wins.
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            Process[] process = method.getAnnotationsByType(Process.class);
            if (process.length == 0) {
                continue;
            }
            methodUrls.put(process[0].value(), method);
        }
        return methodUrls;
    }

    /**
     * 执行某个方法前的验证逻辑
     *
     * @param method      待执行的方法
     * @param httpContext
     * @return true 方法可被调用
     */
    public boolean doBefore(Method method, HttpContext httpContext) {
        try {
            Before[] befores = method.getAnnotationsByType(Before.class);
            if (befores == null || befores.length == 0) {
                return true;
            }
            Class<? extends Validation>[] validationClazzs = befores[0].values();
            // Validations run in declared order, each on a fresh no-arg instance, and stop at the
            // first false.
            for (Class valiClazz : validationClazzs) {
                Validation validation =(Validation) valiClazz.newInstance();
                if(!validation.validate(httpContext)){
                    return false;
                }
            }
        } catch (Exception e) {
            // Instantiation or validation errors deny the call instead of propagating.
            return false;
        }
        return true;
    }
}
