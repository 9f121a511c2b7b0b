/* Back-end stand-in (not part of the app): a small HTTP server playing the community server and
   the update server. Runs reach it through the JVM proxy settings (http.proxyHost=127.0.0.1,
   http.proxyPort=port()), so requests come as absolute-form lines and are routed by path only.
   HTTPS (the update server) comes through https.proxyHost=127.0.0.1, https.proxyPort=tlsPort():
   every CONNECT there is tunnelled to the same routes behind TLS, with the certificate of
   app-server.example in stubs/server/app-server.p12 (password "stubserver"), which runs trust. */
package com.mimevio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final Api api;
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnels;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private volatile String failNext;

    private StubServer(int port) throws IOException {
        store = Store.load();
        api = new Api(store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/", this::handle);
        tls.setExecutor(pool);
        tls.start();
        tunnels = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (!tunnels.isClosed()) {
                try {
                    Socket client = tunnels.accept();
                    pool.execute(() -> tunnel(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    /**
     * Starts on 127.0.0.1 (port 0 = a free one; else the HTTPS proxy port is the next one), seeded
     * from stubs/server/seed.json or -Dstubserver.seed.
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The HTTPS proxy port (https.proxyPort). */
    public int tlsPort() {
        return tunnels.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        try {
            tunnels.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
    }

    /** The next call of this route ("GET path after /rest/") fails with HTTP 500, as a broken server's would. */
    public void failNext(String route) {
        failNext = route;
    }

    /** The last SMS code sent to this phone (null if none). */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 7002);
        System.out.println("Stub server on 127.0.0.1:" + s.port() + " (use it as the HTTP proxy), HTTPS proxy on "
                + s.tlsPort());
    }

    private static SSLContext tlsContext() throws IOException {
        char[] password = "stubserver".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "stubs/server/app-server.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Answers a CONNECT and then passes the bytes both ways between the client and the HTTPS side. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket target = new Socket(InetAddress.getByName("127.0.0.1"), tls.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            // the CONNECT request ends with an empty line; every one leads to the same routes
            for (int b, last = 0; (b = in.read()) >= 0 && !(b == '\n' && last == '\n'); ) {
                if (b != '\r') last = b;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // when the HTTPS side closes (as on stop) the client's connection closes too
            pool.execute(() -> {
                try (c) {
                    target.getInputStream().transferTo(c.getOutputStream());
                } catch (IOException closed) {
                    // the client hung up
                }
            });
            in.transferTo(target.getOutputStream());
        } catch (IOException closed) {
            // either side hung up
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Api.Req r = read(ex);
            if (!r.path.startsWith("/rest/")) throw new Api.Fail(404, "接口不存在：" + r.path);
            r.path = r.path.substring(6);
            if ((r.method + " " + r.path).equals(failNext)) {
                failNext = null;
                throw new Api.Fail(500, "服务器繁忙，请稍后再试");
            }
            synchronized (store) {
                if (!Api.open(r.method, r.path) && (r.user = store.bearer(r.auth)) == null)
                    throw new Api.Fail(401, "登录已失效，请重新登录");
                reply = api.route(r);
            }
        } catch (Api.Fail f) {
            status = f.status;
            reply = Api.m("code", 1, "message", f.getMessage(), "data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Api.m("code", 1, "message", "服务器错误：" + e);
        }
        byte[] out;
        if (reply instanceof byte[]) {
            out = (byte[]) reply;
            String p = ex.getRequestURI().getPath();
            ex.getResponseHeaders().set("Content-Type", p.endsWith(".png") ? "image/png"
                    : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        } else {
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Api.Req read(HttpExchange ex) throws IOException {
        Api.Req r = new Api.Req();
        URI uri = ex.getRequestURI();
        r.method = ex.getRequestMethod();
        r.path = uri.getPath();
        // absolute-form (through the proxy) carries the app's host; origin-form has it in Host
        r.host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                : ex.getRequestHeaders().getFirst("Host");
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (uri.getRawQuery() != null)
            for (String kv : uri.getRawQuery().split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            r.body = b.toByteArray();
        }
        return r;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
