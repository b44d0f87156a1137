// Stands in for the app's backend (CommonApi.APP_HOUSE_DOMAIN) and its ad server: a small HTTP server on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves JSON on a loopback port. handle looks up the path's Route, reads the exchange into a Req,
 * calls checkSign, then, under a lock on the shared State, calls settle and runs the handler,
 * passing the authenticated user only for auth routes. Paths under /v1/ get a code 20000 or 40000
 * envelope, other paths Req.OK or the refusal's own code. Unknown paths answer 404 and other
 * runtime errors 500.
 */
public final class BackendServer {
    /** One path: the data it answers with (null for none), or a Req.Refused. u is null for open paths. */
    interface H {
        Object run(Req q, State.User u);
    }

    private record Route(H h, boolean auth) {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.createContext("/files/", x -> FileApi.serve(state, x));
        http.createContext("/news/", x -> NewsApi.page(baseUrl(), x));
        UserApi.routes(this);
        MoneyApi.routes(this);
        SignApi.routes(this);
        TaskApi.routes(this);
        WalkApi.routes(this);
        ClockApi.routes(this);
        NewsApi.routes(this);
        GameApi.routes(this);
        InviteApi.routes(this);
        MiscApi.routes(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public State state() {
        return state;
    }

    void auth(String path, H h) {
        routes.put(path, new Route(h, true));
    }

    void open(String path, H h) {
        routes.put(path, new Route(h, false));
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        boolean v1 = path.startsWith("/v1/");
        Route r = routes.get(path);
        int status = 200;
        Object out;
        try {
            if (r == null) {
                status = 404;
                throw new Req.Refused(Req.UNKNOWN, "接口不存在: " + path);
            }
            Req q = Req.read(state, baseUrl(), x);
            q.checkSign();
            synchronized (state) {
                state.settle();
                Object data = r.h.run(q, r.auth ? q.auth() : null);
                out = v1 ? Req.m("code", 20000, "message", "success", "data", data) : Req.m("code", Req.OK, "msg", "成功", "data", data);
            }
        } catch (Req.Refused e) {
            out = v1 ? Req.m("code", 40000, "message", e.getMessage()) : Req.m("code", e.code, "msg", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = Req.m("code", "50001", "msg", String.valueOf(e));
        }
        reply(x, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) x.getResponseBody().write(bytes);
        x.close();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}
