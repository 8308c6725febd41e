/*
 * Starts one embedded Jetty server with DispatcherServlet mapped to the root path and drives it
 * over real HTTP connections, checking text output, POST-only routes, redirects, validation and
 * failures. The server is shared by all tests, started before the first and stopped after the
 * last. Unknown paths, wrong methods, failed validation and thrown exceptions all end as 404.
 */
package cn.norroto.framework.servlet;

import cn.norroto.framework.annnotion.Before;
import cn.norroto.framework.annnotion.Process;
import cn.norroto.framework.enums.ProcessMethod;
import cn.norroto.framework.render.RedirectRender;
import cn.norroto.framework.render.TextRender;
import cn.norroto.framework.validation.Validation;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 在内嵌 Jetty 中经 DispatcherServlet 测试各项功能
 */
public class DispatcherServletTest {

    /**
     * 测试控制器，由 src/test/resources/route.properties 注册在 /t/
     */
    public static class TestController {

        @Process("/text")
        public void text(HttpContext httpContext) {
            // A missing name parameter yields "hi null", since string concatenation renders null
            // as text.
            httpContext.setRender(new TextRender("hi " + httpContext.getRequest().getParameter("name")));
        }

        @Process(value = "/post", method = ProcessMethod.POST)
        public void post(HttpContext httpContext) {
            httpContext.setRender(new TextRender("posted"));
        }

        @Process("/go")
        public void go(HttpContext httpContext) {
            httpContext.setRender(new RedirectRender("/t/text"));
        }

        @Process("/guarded")
        @Before(values = PassValidation.class)
        public void guarded(HttpContext httpContext) {
            httpContext.setRender(new TextRender("ok"));
        }

        @Process("/fail")
        public void fail(HttpContext httpContext) {
            // The exception leaves the method; throwingMethodIsNotFound expects it to surface as a
            // 404.
            throw new IllegalStateException("fails");
        }
    }

    /**
     * 请求参数 pass=1 时通过
     */
    public static class PassValidation implements Validation {

        @Override
        public boolean validate(HttpContext httpContext) {
            // Comparing from the literal side gives false rather than an exception when pass is
            // absent.
            return "1".equals(httpContext.getRequest().getParameter("pass"));
        }
    }

    /**
     * Set in start and stopped in stop, so every test talks to the same instance.
     */
    private static Server server;

    @BeforeClass
    public static void start() throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        // No port is set, so the connector binds a free one, which open reads back after start.
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        // Mapping to "/" sends every path, including unknown prefixes, to the dispatcher.
        context.addServlet(DispatcherServlet.class, "/");
        server.setHandler(context);
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static HttpURLConnection open(String method, String path) throws Exception {
        // getLocalPort gives the port actually bound, which differs from run to run.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        // Redirects are not followed, so the 302 and its Location header stay visible.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(method);
        return connection;
    }

    private static String body(HttpURLConnection connection) throws Exception {
        // HttpURLConnection throws from getInputStream on codes of 400 and above, so error bodies
        // are read from getErrorStream.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        // The \A delimiter matches only at input start, so next returns the whole body as one
        // token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void textIsComputedFromParameter() throws Exception {
        HttpURLConnection connection = open("GET", "/t/text?name=tom");
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        assertEquals("hi tom", body(connection));
    }

    @Test
    public void postMethodAnswersPostOnly() throws Exception {
        HttpURLConnection connection = open("POST", "/t/post");
        assertEquals(200, connection.getResponseCode());
        assertEquals("posted", body(connection));
        // A GET to a POST-only route is treated as not found rather than as a method error.
        assertEquals(404, open("GET", "/t/post").getResponseCode());
    }

    @Test
    public void redirectSendsLocation() throws Exception {
        HttpURLConnection connection = open("GET", "/t/go");
        assertEquals(302, connection.getResponseCode());
        // endsWith accepts the Location whether it is absolute or relative.
        assertTrue(connection.getHeaderField("Location").endsWith("/t/text"));
    }

    @Test
    public void validationGuardsMethod() throws Exception {
        // Without pass=1 the validation fails and the guarded method answers 404.
        assertEquals(404, open("GET", "/t/guarded").getResponseCode());
        assertEquals(200, open("GET", "/t/guarded?pass=1").getResponseCode());
    }

    @Test
    public void unknownPrefixIsNotFound() throws Exception {
        HttpURLConnection connection = open("GET", "/nothing");
        assertEquals(404, connection.getResponseCode());
        // The body text checked here comes from the framework's not-found response.
        assertTrue(body(connection).contains("this request is not find"));
    }

    @Test
    public void throwingMethodIsNotFound() throws Exception {
        assertEquals(404, open("GET", "/t/fail").getResponseCode());
    }
}
