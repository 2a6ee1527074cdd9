/*
 * Stand-in for the app's servers (their hosts are placeholders): one HTTP server on the loopback
 * address and a free port, keeping its data in memory and answering in the {code, data}
 * envelope. Tests and the start command call start(); it points the app's hosts here through the
 * domain table setting that RetrofitServiceImpl reads.
 *
 * Endpoints come in areas, one class per area of the app (FileArea: uploads and the files they
 * store; UpgradeArea: the update check and its APK; PhraseArea: the editors' fonts, stickers,
 * tags, translation and publishing; ConfigArea: the hotfix config and its patches; AccountArea: the account endpoints). A later area
 * registers its routes in its register method and is listed in AREAS.
 */
package com.evrovan.stubserver;

import com.evrovan.okhttp.client.RetrofitServiceImpl;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The hosts the app's code names, all answered here. */
    public static final String[] HOSTS = {"phrase.example", "phrase-api.example", "feed.example",
            "creation.example", "service.example", "upload.example", "sign-api.example",
            "sign-api-test.example", "upgrade.example", ConfigArea.HOST, ConfigArea.TEST_HOST};

    private static final FileArea FILES = new FileArea();
    /** The areas whose endpoints this server answers. */
    private static final Area[] AREAS = {FILES, new UpgradeArea(), new PhraseArea(), new ConfigArea(), new AccountArea(),
            new FeedArea(), new PictureArea(), new CreationArea()};

    /** Server code of a signed request whose W-Sign doesn't match. */
    public static final int BAD_SIGN = 401;
    /** Server code of a request whose user token names no session held here. */
    public static final int SESSION_EXPIRED = 11003;

    /** How an area registers its endpoints. */
    public interface Area {
        void register(StubServer server);
    }

    /** Answers one endpoint. */
    public interface Handler {
        Reply handle(StubRequest request) throws IOException;
    }

    private static StubServer running;

    private final HttpServer http;
    private final String baseUrl;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> works = new ConcurrentHashMap<>();
    private final List<StubRequest> received = Collections.synchronizedList(new ArrayList<>());

    private StubServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::dispatch);
        baseUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
    }

    /**
     * Starts the server once per process and points the app's hosts at it.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer server = new StubServer();
            for (Area area : AREAS) {
                area.register(server);
            }
            server.http.start();
            StringBuilder table = new StringBuilder();
            for (String host : HOSTS) {
                table.append(table.length() > 0 ? "," : "").append(host).append('=').append(server.baseUrl);
            }
            System.setProperty(RetrofitServiceImpl.DOMAINS_PROPERTY, table.toString());
            running = server;
        }
        return running;
    }

    /** This server's address for a path, as the URLs it hands out read. */
    public String url(String path) {
        return baseUrl + path;
    }

    /**
     * Answers method and path with the handler; a path ending in "*" answers every path under it.
     */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Tokens of the sessions held here; the login area adds them. */
    public Set<String> sessions() {
        return sessions;
    }

    /** The works published here by work id, as posted plus their workId; the phrase area adds them. */
    public Map<String, JsonObject> works() {
        return works;
    }

    /** Whether an upload stored a file under this id. */
    public boolean uploaded(int id) {
        return FILES.has(id);
    }

    /** The requests received, oldest first. */
    public List<StubRequest> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            StubRequest request = new StubRequest(exchange.getRequestMethod(), exchange.getRequestURI(),
                    exchange.getRequestHeaders(), in.readAllBytes());
            received.add(request);
            reply = answer(request);
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(StubRequest request) throws IOException {
        if (request.header("W-Sign") != null && !Signature.verify(request)) {
            return Reply.error(BAD_SIGN, "bad sign");
        }
        // A signed-out app sends the token "0": it has no session to lose.
        String token = Signature.userToken(request);
        if (!token.isEmpty() && !"0".equals(token) && !sessions.contains(token)) {
            return Reply.error(SESSION_EXPIRED, "session expired");
        }
        String key = request.method + " " + request.path;
        Handler handler = routes.get(key);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String prefix = route.getKey();
            if (handler == null && prefix.endsWith("*") && key.startsWith(prefix.substring(0, prefix.length() - 1))) {
                handler = route.getValue();
            }
        }
        return handler != null ? handler.handle(request) : Reply.notFound();
    }
}
