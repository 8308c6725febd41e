/*
 * Builds the URL-prefix-to-controller-class table from route.properties into one static map. Each
 * getUrlMapping call reloads the file into that same map, so keys are added or overwritten but
 * never removed, and callers receive the live map.
 */
package cn.norroto.framework.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 扫描和配置工具类
 */
public class Config {

    private static Map<String, Class> urlMapping = new HashMap<>();

    /**
     * 读取 classpath 中的 route.properties，每行 前缀=控制器类全名，如 /user/=com.example.UserController
     */
    public static void route() {
        Properties routes = new Properties();
        try (InputStream in = Config.class.getClassLoader().getResourceAsStream("route.properties")) {
            routes.load(in);
            for (String prefix : routes.stringPropertyNames()) {
                urlMapping.put(prefix, Class.forName(routes.getProperty(prefix).trim()));
            }
        } catch (IOException | ClassNotFoundException e) {
            // Unknown class names and read failures become unchecked exceptions, so they surface
            // when a RequestServletHandler is constructed.
            throw new RuntimeException(e);
        }
    }

    public static Map getUrlMapping() {
        route();
        return urlMapping;
    }

}
