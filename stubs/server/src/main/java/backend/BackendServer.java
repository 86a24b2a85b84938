package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stands in for the app's backend: the new API, the legacy API and the shop API, all served under one
 * base URL on 127.0.0.1 (the app is pointed at it through the mock_host preference). JDK HttpServer and
 * Gson; in-memory state seeded from backend-seed.json on the class path. Each service family answers in
 * its own envelope: new API by HTTP status (401 login, 416 token expired), legacy by code (0 ok, 14
 * login, 15 expired), shop by code 1 with msg codes (1002 login, 1004 expired, -1008 out of stock).
 */
public final class BackendServer {
    /** An SMS code the server sent. */
    public record Sms(String mobile, String code, String time) {}

    enum Fam { NEW, OLD, SHOP }

    interface H { Object on(Req r); }

    private record Route(Fam fam, boolean auth, H h) {}

    /** A refused request: HTTP status (or its legacy/shop code), message and optional data. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object data;

        Fail(int status, String msg, Object data) {
            super(msg, null, false, false);
            this.status = status;
            this.data = data;
        }
    }

    static Fail fail(int status, String msg) {
        return new Fail(status, msg, null);
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    final Store st = new Store(this);
    Consumer<Sms> onSms = m -> { };

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new Accounts(st).routes(this);
        new Shop(st).routes(this);
        new Community(st).routes(this);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every SMS code issued so far, oldest first. */
    public List<Sms> outbox() {
        synchronized (st) {
            return new ArrayList<>(st.outbox);
        }
    }

    /** Ends the life of every access token issued so far (the next call gets the "expired" answer). */
    public void expireTokens() {
        synchronized (st) {
            st.sessions.replaceAll((k, v) -> new Store.Tok(v.v(), 0));
        }
    }

    /** Runs r while the backend answers nothing, as over a slow network: the calls r makes are answered after it. */
    public void slow(Runnable r) {
        synchronized (st) {
            r.run();
        }
    }

    /** The push client id the user with this phone registered last ("" when none). */
    public String pushId(String mobile) {
        synchronized (st) {
            return Store.s(Store.find(st.users, "mobile", mobile), "getui");
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.onSms = m -> System.out.println("SMS to " + m.mobile() + ": " + m.code());
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (set mock_host to it)");
    }

    /** Registers a handler; spec is "METHOD path|path...". */
    void on(Fam fam, boolean auth, String spec, H h) {
        String[] p = spec.split(" ", 2);
        for (String path : p[1].split("\\|")) {
            routes.put(p[0] + " " + path, new Route(fam, auth, h));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").trim();
        Route rt = routes.get(ex.getRequestMethod() + " " + path);
        Fam fam = rt == null ? Fam.NEW : rt.fam();
        JsonObject env = new JsonObject();
        int status = 200;
        try {
            if (rt == null) {
                byte[] file;
                synchronized (st) {
                    file = st.files.get(path);
                }
                if (file != null) {
                    send(ex, 200, "application/octet-stream", file);
                    return;
                }
                throw fail(404, "接口不存在: " + path);
            }
            Req r = new Req(ex);
            Object data;
            synchronized (st) {
                st.tick();
                r.user = st.user(r.token, fam, rt.auth());
                data = rt.h().on(r);
            }
            if (data instanceof byte[] b) {
                send(ex, 200, "image/png", b);
                return;
            }
            env.addProperty("code", fam == Fam.SHOP ? 1 : 0);
            env.addProperty("msg", r.msg);
            env.add("data", Store.el(data));
        } catch (Fail f) {
            int s = f.status;
            String msg = f.getMessage();
            if (fam == Fam.NEW) {
                status = s;
                env.addProperty("code", s);
            } else if (fam == Fam.OLD) {
                env.addProperty("code", s == 401 ? 14 : s == 416 ? 15 : 1);
            } else {
                env.addProperty("code", 0);
                msg = s == 401 ? "1002" : s == 416 ? "1004" : f.data != null ? "-1008" : msg;
            }
            env.addProperty("msg", msg);
            env.add("data", Store.el(f.data));
        } catch (RuntimeException e) {
            status = fam == Fam.NEW ? 500 : 200;
            env.addProperty("code", fam == Fam.OLD ? 1 : fam == Fam.SHOP ? 0 : 500);
            env.addProperty("msg", "系统错误: " + e);
        }
        send(ex, status, "application/json; charset=utf-8", Store.G.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
