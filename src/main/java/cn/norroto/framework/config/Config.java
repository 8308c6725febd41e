package cn.norroto.framework.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫描和配置工具类
 */
public class Config {

    private static Map<String, Class> urlMapping = new HashMap<>();

    public static void route() {
    }

    /**
     * Runs route() first, then returns the shared static map itself, so every caller sees the same
     * entries.
     */
    public static Map getUrlMapping() {
        route();
        return urlMapping;
    }

}
