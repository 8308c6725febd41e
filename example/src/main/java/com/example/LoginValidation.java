/*
 * Accepts a request only when an existing session carries the Const.LOGIN_SIGN attribute set at
 * login.
 */
package com.example;

import cn.norroto.framework.servlet.HttpContext;
import cn.norroto.framework.util.Const;
import cn.norroto.framework.validation.Validation;

import javax.servlet.http.HttpSession;

/**
 * 登录验证
 */
public class LoginValidation implements Validation {

    @Override
    public boolean validate(HttpContext httpContext) {
        // Passing false never creates a session for anonymous callers.
        HttpSession session = httpContext.getRequest().getSession(false);
        return session != null && session.getAttribute(Const.LOGIN_SIGN) != null;
    }
}
