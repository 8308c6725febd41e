/*
 * Lists Validation classes that are instantiated and run in order before the annotated route
 * method; any failure blocks the call.
 */
package cn.norroto.framework.annnotion;

import cn.norroto.framework.validation.Validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 检验注解
 */
@Target({ElementType.ANNOTATION_TYPE,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Before {

    public Class<? extends Validation>[] values();
}
