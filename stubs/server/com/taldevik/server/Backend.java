package com.taldevik.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's backend (the real server can't be had). The app calls one backend under
 * many made-up host names; this server answers them all on one local port, routing by request
 * path only. The app reaches it through the JVM's proxy setting (http.proxyHost/http.proxyPort),
 * which {@link #start()} points at this server; https calls come through https.proxyHost to a
 * CONNECT tunnel that speaks TLS with a certificate (made once per JVM with the JDK's keytool)
 * this JVM's trust store holds. State lives in memory, seeded from
 * stubs/server/seed.json; each reply is computed from that state and the request.
 */
public class Backend {

    /** One backend path: computes the reply body (JSON) from the call. */
    public interface Route {
        Object reply(Call call) throws Exception;
    }

    /** A request: its path and its parameters, from the query, a form body or a multipart body. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        /** Files of a multipart body, by part name (the last file of a name wins). */
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        /** Every file of a multipart body, by part name, in the order sent. */
        public final Map<String, List<byte[]>> fileLists = new LinkedHashMap<String, List<byte[]>>();

        Call(String path) {
            this.path = path;
        }

        /** The parameter's value, or "" when it was not sent. */
        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The host names the app calls over https. */
    private static final String TLS_HOSTS = "SAN=dns:www.shop.example,dns:www.service.example,dns:www.giftservice.example,"
            + "dns:api.giftshop.example,dns:www.giftshop.example,dns:api.shop.example,dns:shop.example,dns:www.payservice.example,"
            + "dns:www.circle-service.example,dns:www.gift-server.example,dns:www.server.example,dns:www.api-host.example,"
            + "dns:www.giftserver.example,dns:server.example";
    private static SSLContext tls;

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private HttpServer server;
    private ServerSocket tunnel;
    /** The paths that came as plain http, not through the TLS tunnel. */
    public final Set<String> cleartext = ConcurrentHashMap.newKeySet();
    /** The paths whose requests are read and then dropped with no reply, as a lost network would. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    /** The seed data, one section per area. */
    public final JsonObject seed;
    public final Members members;
    public final Shop shop;
    public final Wallet wallet;
    public final Circles circles;
    public final GiftBox giftBox;
    public final Talents talents;

    public Backend(JsonObject seed) {
        this.seed = seed;
        members = new Members(this);
        new Chats(this);
        new Profiles(this);
        wallet = new Wallet(this);
        shop = new Shop(this);
        circles = new Circles(this);
        new Birthdays(this);
        giftBox = new GiftBox(this);
        new Barters(this);
        new Sponsors(this);
        talents = new Talents(this);
        new Merchants(this);
        new Orders(this);
        // each area registers its paths in its constructor; add one line per area above this one
    }

    /** Registers the reply of one path (e.g. "/HRTLWF.APP/service/member/login.do"). */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * Starts a backend with the seed data on a free local port and points this JVM's HTTP proxy
     * setting at it, so the app's requests reach it.
     */
    public static Backend start() throws IOException {
        File file = new File("stubs/server/seed.json");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Backend backend = new Backend(JsonParser.parseString(text).getAsJsonObject());
        backend.listen();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tunnel.getLocalPort()));
        return backend;
    }

    void listen() throws IOException {
        HttpHandler handler = exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        };
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        SSLContext context = tls();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                try {
                    Socket app = tunnel.accept();
                    daemon(() -> connect(app, context, port()));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    private static Thread daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** The TLS key and certificate of the https host names, made once per JVM; this JVM then trusts it. */
    private static synchronized SSLContext tls() throws IOException {
        try {
            if (tls == null) {
                File dir = Files.createTempDirectory("backend-tls").toFile();
                File keys = new File(dir, "keys.p12");
                File trust = new File(dir, "trust.p12");
                char[] password = "backend".toCharArray();
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=backend", "-ext", TLS_HOSTS, "-storetype", "PKCS12",
                        "-keystore", keys.getPath(), "-storepass", "backend").redirectErrorStream(true)
                        .redirectOutput(new File(dir, "keytool.log")).start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keys)) {
                    keyStore.load(in, password);
                }
                KeyStore trusted = KeyStore.getInstance("PKCS12");
                trusted.load(null, null);
                trusted.setCertificateEntry("backend", keyStore.getCertificate("backend"));
                try (OutputStream out = new FileOutputStream(trust)) {
                    trusted.store(out, password);
                }
                System.setProperty("javax.net.ssl.trustStore", trust.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", "backend");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keyStore, password);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keyManagers.getKeyManagers(), null, null);
                tls = context;
            }
            return tls;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Answers the app's CONNECT request, then speaks TLS with the app and passes the plain bytes both ways to the server. */
    private static void connect(Socket socket, SSLContext context, int port) {
        try (Socket tcp = socket; Socket server = new Socket("127.0.0.1", port)) {
            InputStream raw = tcp.getInputStream();
            String end = "\r\n\r\n";
            for (int matched = 0, b; matched < 4; ) {
                if ((b = raw.read()) < 0) {
                    return;
                }
                matched = b == end.charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            tcp.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket app = (SSLSocket) context.getSocketFactory().createSocket(tcp, null, tcp.getPort(), false);
            app.setUseClientMode(false);
            InputStream in = app.getInputStream();
            Thread up = daemon(() -> copy(in, server));
            copy(server.getInputStream(), app);
            up.join();
        } catch (Exception closed) {
            // either side went away
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = from.read(buffer)) > 0; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException closed) {
            // either side went away
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Call call = new Call(uri.getPath());
        if (uri.isAbsolute()) {
            cleartext.add(call.path);
        }
        parseForm(uri.getRawQuery(), call);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call);
        }
        if (down.contains(call.path)) {
            System.out.println("[backend] " + call.path + " " + call.params + " -> dropped");
            return;
        }
        Route route = routes.get(call.path);
        int status = 200;
        String reply;
        if (route == null) {
            status = 404;
            reply = "{\"STATUS\":\"FAIL\",\"info\":\"no such path\"}";
        } else {
            try {
                Object result = route.reply(call);
                reply = result instanceof String ? (String) result : GSON.toJson(result);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply = "{\"STATUS\":\"FAIL\",\"info\":\"" + e + "\"}";
            }
        }
        System.out.println("[backend] " + call.path + " " + call.params + " -> " + status + " " + reply);
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }

    private static void parseForm(String text, Call call) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            call.params.put(name, value);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(headers, "filename") != null) {
                call.files.put(name, bytes);
                call.fileLists.computeIfAbsent(name, key -> new ArrayList<byte[]>()).add(bytes);
            } else {
                call.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON object reply built from name/value pairs: reply("STATUS", "0", "LOGIN", member). */
    public static Map<String, Object> reply(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /** Runs the backend on its own, printing its port. */
    public static void main(String[] args) throws Exception {
        Backend backend = start();
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port());
        Thread.currentThread().join();
    }
}
