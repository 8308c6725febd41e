package com.example;

import cn.norroto.framework.annnotion.Before;
import cn.norroto.framework.annnotion.Process;
import cn.norroto.framework.enums.ProcessMethod;
import cn.norroto.framework.render.RedirectRender;
import cn.norroto.framework.render.TextRender;
import cn.norroto.framework.servlet.HttpContext;
import cn.norroto.framework.util.Const;

/**
 * 用户控制器
 */
public class UserController {

    /**
     * GET /user/square?n=7 answers 49; a missing or bad n throws, which ends as a 404
     */
    @Process("/square")
    public void square(HttpContext httpContext) {
        int n = Integer.parseInt(httpContext.getRequest().getParameter("n"));
        httpContext.setRender(new TextRender(String.valueOf(n * n)));
    }

    /**
     * POST /user/login with name=... keeps the name in the session, then redirects to the home page
     */
    @Process(value = "/login", method = ProcessMethod.POST)
    public void login(HttpContext httpContext) {
        String name = httpContext.getRequest().getParameter("name");
        httpContext.getRequest().getSession().setAttribute(Const.LOGIN_SIGN, name);
        httpContext.setRender(new RedirectRender("/user/home"));
    }

    /**
     * GET /user/home, only after login
     */
    @Process("/home")
    @Before(values = LoginValidation.class)
    public void home(HttpContext httpContext) {
        httpContext.setRender(new TextRender("welcome home"));
    }
}
