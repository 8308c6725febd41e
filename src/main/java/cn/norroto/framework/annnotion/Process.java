package cn.norroto.framework.annnotion;

import cn.norroto.framework.enums.ProcessMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法注解
 */
@Target({ElementType.ANNOTATION_TYPE,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Process {

    /**
     * 访问路径
     */
    String value() default "/";

    /**
     * 访问方法
     */
    ProcessMethod method() default ProcessMethod.GET;
}
