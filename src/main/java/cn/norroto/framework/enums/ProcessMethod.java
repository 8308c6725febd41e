/*
 * HTTP verbs a Process route can match, compared by enum name.
 */
package cn.norroto.framework.enums;

/**
 * 内部访问方法
 */
public enum ProcessMethod {
    GET, POST
}
